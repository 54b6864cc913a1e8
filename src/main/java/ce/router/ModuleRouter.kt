package ce.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ce.binding.AnimRes
import app.base.BaseFragment
import app.exit.SystemUiHost
import util.log.Logger
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 模块路由
 */
object ModuleRouter {

    /** Activity 入场过渡动画. */
    var enterAnim: Int = AnimRes.activity_slide_in_from_right
    /** Activity 退场过渡动画. */
    var exitAnim: Int = AnimRes.lib_common_activity_empty_anim

    // ── Postcard construction ────────────────────────────────────

    /**
     * Create a Postcard for the given path, apply transition animations,
     * then let [block] further customise it (e.g. withXxx).
     */
    fun buildPostcard(
        path: String,
        block: Postcard.() -> Postcard = { this },
    ): Postcard = ARouter.getInstance().build(path).applyTransition().block()

    /** Apply [enterAnim] / [exitAnim] transitions when both are set. */
    fun Postcard.applyTransition(): Postcard {
        // A zero or negative id on either side skips withTransition, so both animations must be
        // set for either to apply.
        if (exitAnim > 0 && enterAnim > 0) {
            withTransition(enterAnim, exitAnim)
        }
        return this
    }

    // ── Fragment retrieval ───────────────────────────────────────

    /**
     * Retrieve a [BaseFragment] from ARouter by [path].
     * Returns `null` (with logging) when the path is empty or the object
     * is not a [BaseFragment].
     */
    fun getFragment(path: String?): BaseFragment? {
        if (path.isNullOrEmpty()) {
            Logger.log("getFragment : path empty")
            return null
        }
        val postcard = ARouter.getInstance().build(path)
        // navigation() resolves the route; only a BaseFragment result is returned, anything
        // else is logged and dropped.
        val obj = postcard.navigation()
        if (obj is BaseFragment) {
            return obj
        }
        Logger.log("getFragment : path=$path is not AbstractFragment")
        return null
    }

    // ── Service injection ────────────────────────────────────────

    /** Inject ARouter-managed fields into [host]. */
    fun injectService(host: SystemUiHost?) {
        // A null host is ignored.
        if (host == null) return
        ARouter.getInstance().inject(host)
    }

    // ── Activity navigation with transition extension functions ──

    /**
     * Navigate to [path] from [activity], with transitions applied.
     * Optionally customise the [Postcard] via [block].
     */
    fun navigate(
        activity: Activity?,
        path: String,
    ) {
        // Every navigation built through buildPostcard carries the enterAnim/exitAnim transition.
        buildPostcard(path).navigation(activity)
    }

    fun navigate(
        activity: Activity?,
        path: String,
        block: Postcard.() -> Postcard,
    ) {
        buildPostcard(path, block).navigation(activity)
    }

    /**
     * Navigate to [path] from [activity] expecting a result with [requestCode].
     */
    fun navigateForResult(
        activity: Activity?,
        path: String,
        requestCode: Int,
        block: Postcard.() -> Postcard,
    ) {
        buildPostcard(path, block).navigation(activity, requestCode)
    }

    // ── Fragment navigation ──

    /**
     * Navigate from [BaseFragment] to [path] expecting a result with [requestCode].
     * The result is delivered to the fragment.
     */
    fun BaseFragment.navigation(
        path: String,
        requestCode: Int,
        block: Postcard.() -> Postcard,
    ) = navigateFragmentForResult(this, path, requestCode, block)

    /**
     * 从 [fragment] 跳转到 [path]，通过 [startActivityForResult] 等待结果。
     */
    fun navigateFragmentForResult(
        fragment: Fragment?,
        path: String,
        requestCode: Int,
        block: Postcard.() -> Postcard,
    ) {
        // completion fills in the route's destination class, which the Intent below is built from.
        val postcard = buildPostcard(path, block).also { LogisticsCenter.completion(it) }
        val intent =
            Intent(fragment?.activity ?: return, postcard.destination).apply {
                // Only the extras are copied; other Postcard settings such as flags and transition
                // do not reach this Intent.
                putExtras(postcard.extras)
            }
        // Starting from the fragment delivers the result to that fragment; a null fragment starts
        // nothing.
        fragment?.startActivityForResult(intent, requestCode)
    }

    // ── Navigation without an activity ───────────────────────────

    /**
     * Navigate to [path] without an activity context.
     */
    fun navigateTo(path: String) {
        buildPostcard(path).navigation()
    }

    fun navigateToBuilt(
        path: String,
        block: Postcard.() -> Postcard,
    ) {
        buildPostcard(path, block).navigation()
    }

    /** Retrieve a registered service by its ARouter path [service]. */
    fun getService(service: String): Any = ARouter.getInstance().build(service).navigation()

    // ── The forms the other callers use (app.router / app.module / app.navigation / common.router) ──

    @JvmField val instance: ModuleRouter = this
    @JvmField val router: ModuleRouter = this
    @JvmField val navigator: ModuleRouter = this
    @JvmField val Companion: ModuleRouter = this

    @JvmStatic fun getRouter(): ModuleRouter = this

    /** Navigates to [path] and returns what the route gives (a fragment or a provider for such routes). */
    fun navigate(path: String): Any? = buildPostcard(path).navigation()

    fun navigate(activity: Activity?, path: String, requestCode: Int, block: Postcard.() -> Postcard) =
        navigateForResult(activity, path, requestCode, block)

    fun navigate(fragment: Fragment?, path: String, requestCode: Int, block: Postcard.() -> Postcard) =
        navigateFragmentForResult(fragment, path, requestCode, block)

    fun findService(path: String): Any? = ARouter.getInstance().build(path).navigation()

    fun route(path: String?): Fragment? = getFragment(path)

    fun route(path: String, block: Postcard.() -> Postcard): Any? = buildPostcard(path, block).navigation()

    fun routeFrom(context: Context?, path: String, block: Postcard.() -> Postcard): Any? =
        buildPostcard(path, block).navigation(context)

    fun routeFrom(activity: Activity?, path: String, requestCode: Int, block: Postcard.() -> Postcard) =
        navigateForResult(activity, path, requestCode, block)

    fun routeForResult(fragment: Fragment?, path: String, requestCode: Int, block: Postcard.() -> Postcard) =
        navigateFragmentForResult(fragment, path, requestCode, block)

    fun startForResult(fragment: Fragment?, path: String, requestCode: Int, block: Postcard.() -> Postcard) =
        navigateFragmentForResult(fragment, path, requestCode, block)

    /** The class the route [path] leads to, null when no route has that path. */
    fun getDestination(path: String): Class<*>? {
        val postcard = ARouter.getInstance().build(path)
        return try {
            LogisticsCenter.completion(postcard)
            postcard.destination
        } catch (e: Exception) {
            null
        }
    }
}
