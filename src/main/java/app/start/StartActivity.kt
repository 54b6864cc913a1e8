/*
 * Drives app startup for subclasses. onCreate handles a view intent, sends non-root launches to
 * the login page, sets up the layout and asks for permissions, which leads to startLoading.
 * Loading checks the network, refreshes common data on a fresh start, then loads config and the
 * grade/course list through DataCache. It then tries an auto login and finally calls onStartReady,
 * which subclasses implement. A network or config failure stops the chain at a dialog whose retry
 * button runs startLoading again. Each step is chained through callbacks, so the next one runs
 * only when the previous one reports back.
 */
package app.start

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import app.account.AccountManager
import app.api.ApiClient
import app.base.BaseActivity
import account.DataCache
import account.PrefManager
import account.UserSession
import app.dialog2.DialogBuilder
import ce.error.AppException
import app.exit.ActivityStack
import app.grade.Address
import app.http.client.ClientFactory
import app.info.AppInfo
import app.info.NetworkUtil
import app.info.VersionConfig
import app.keymap.TimeUtils
import app.location.UblManager.AppStartTracker
import app.location.ScoreManager
import app.location.UblManager
import util.log.Logger
import app.mqtt.MqttManager
import ce.model.PageType
import app.api.ApiRequest
import app.resources.IdRes2
import app.resources.LayoutRes
import app.resources.PrivilegeManager
import app.resources.StringResources
import ce.router.ModuleRouter
import app.scheme.SchemeHandler
import app.stat.AppStatistics
import com.velrator.base.BaseApplication
import com.velrator.base.test.TestActivity
import com.velrator.livestudent.logic.provider.IRouterService

abstract class StartActivity : BaseActivity() {

    private val tag = "StartActivity"


    /**
     * Read once on first use, so every later call in this activity returns that same value.
     */
    private val mIsFreshStart: Boolean by lazy {
        BaseApplication.isFreshStart()
    }

    private val autoLoginCallback = object : UblManager.LoginListener {
        // Only code 0 is logged as success. For any code the flow still goes on to
        // initAppAndEnter, so a failed auto login does not block startup.
        override fun onResult(code: Int, msg: String?) {
            if (code == 0)
                Logger.d(tag, "auto login for tk [done]")
            else
                Logger.w(tag, "auto login failed , error code=$code errorMsg=$msg")
            initAppAndEnter()
        }

        override fun onNotice(code: Int, msg: String?) {
        }

        override fun onWarning(code: Int, msg: String?) {
        }
    }

    protected open fun isSkipped() : Boolean {
        return false
    }

    abstract fun onStartReady()


    /**
     * show network failed dialog
     */
    protected fun showNetworkErrorDialog() {
        // The tracker is marked finished before the validity check, so it is recorded even when no
        // dialog can be shown.
        AppStartTracker.finish(System.currentTimeMillis(), 1)
        if (!isActivityValid())
            return
        // Cancels all pending requests of the shared client before asking the user.
        ClientFactory.getClient().cancelAll()
        val builder = DialogBuilder(this)
        builder.setTitle(StringResources.remind)
        builder.setMessageRes(StringResources.not_useable_net_try)
        builder.setNeutralButton(StringResources.try_again, retryListener)
        builder.setPositiveButton(StringResources.exit, exitListener)
        builder.setCancelable(false)
        // Only local test builds get the third button, which opens TestActivity.
        if (VersionConfig.isLocalTest()) {
            builder.setNegativeButton(StringResources.internal_test, testListener)
        }
        builder.show()
    }


    /**
     * 判断是否为全新启动
     *
     * @see BaseApplication.isFreshStart
     */
    fun isFreshStart(): Boolean {
        return mIsFreshStart
    }


    /**
     * 更新首页需要的基本数据
     */
    protected fun updateCommonData() { // 更新基本数据
        DataCache.getInstance().loadConfig(this) { success ->
            Logger.d("获取基本信息2  " + AppInfo.resolveHost("tutor.example"))
            if (success) {
                val grades = DataCache.getInstance().getGrades()
                val gradeCourses = DataCache.getInstance().getGradeCourses()
                // A missing or empty cache must be filled before auto login. With a cache present,
                // login starts at once and the list is refreshed alongside it.
                if (grades == null || grades.isEmpty() || gradeCourses == null || gradeCourses.isEmpty()) {
                    DataCache.getInstance().loadGradeCourseList(AccountManager.getInstance().getCityId(), object : DataCache.OnGradeCourseListener {
                        override fun onFinished() {
                            // Stores the current date as the last refresh; the failure branch
                            // below writes 0 instead.
                            PrefManager.getStore().putLong("update_common_data_date", TimeUtils.currentDate())
                            tryAutoLogin()
                        }
                    })
                } else {
                    tryAutoLogin()
                    DataCache.getInstance().loadGradeCourseList(AccountManager.getInstance().getCityId(), object : DataCache.OnGradeCourseListener {
                        override fun onFinished() {
                            PrefManager.getStore().putLong("update_common_data_date", TimeUtils.currentDate())
                        }
                    })
                }
            } else {
                PrefManager.getStore().putLong("update_common_data_date", 0L)
                showNetworkErrorDialog()
            }
        }
    }


    /**
     * 处理有URI的Intent，如scheme
     */
    protected fun handleViewIntent() {
        val intent = intent
        // Only ACTION_VIEW intents that carry a data URI reach SchemeHandler, as a string.
        if (Intent.ACTION_VIEW == intent.action) {  //有URI
            intent.data?.let {
                SchemeHandler.handle(it.toString())
                val schemeString = "schemeString:$it"
            }
        }
    }

    /**
     * 如果当前Activity非task的根Activity，重定向到登录页
     */
    protected fun redirectToLoginIfNotRoot(): Boolean {
        // A start activity that is not the task root goes to the login page and finishes itself.
        // The true result tells onCreate to skip normal startup.
        if (!isTaskRoot) {
            val service = ModuleRouter.instance.findService("/service/router_service") as IRouterService
            service.navigate(this@StartActivity, PageType.PAGE_LOGIN)
            finish()
            return true
        }
        return false
    }

    /**
     * The permissions step is over: loading starts.
     */
    override fun onPermissionsGranted() {
        startLoading()
    }

    /**
     * The startup ad to show: the first item that names an image, null when none does.
     */
    protected fun pickAdvertisement(items: Array<app.proto4.KeyValue>?): app.proto4.KeyValue? {
        // Example: keys ["", "a.png"] return the second item. A null array or all-empty keys give
        // null.
        return items?.firstOrNull { !TextUtils.isEmpty(it.key) }
    }

    open fun restart() {
        startLoading()
    }

    /**
     * 请求所需权限
     */
    protected open fun requestPermissions() {
        // startLoading is reached through onPermissionsGranted as soon as requestPermissionArray
        // returns.
        requestPermissionArray(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE))
        onPermissionsGranted()
    }

    /**
     * 子类实现此承载的ui
     */
    protected open fun initLayout() {
        setContentView(LayoutRes.logic_activity_start)
        initContainer(IdRes2.fl_content)
    }

    private val retryListener = DialogInterface.OnClickListener { dialog, _ ->
        AppStartTracker.begin()
        dialog.dismiss()
        restart()
    }

    private val exitListener = DialogInterface.OnClickListener { _, _ ->
        AppStartTracker.reset()
        // Exit resets the tracker and closes all activities through ActivityStack.
        ActivityStack.finishAll()
    }

    private val testListener = DialogInterface.OnClickListener { _, _ ->
        val intent = Intent(this@StartActivity, TestActivity::class.java)
        startActivity(intent)
    }


    /**
     * 尝试自动登陆登陆
     */
    protected fun tryAutoLogin() {

        // Needs both a logged-in session and a non-empty user id; otherwise the app is entered
        // without a login.
        if (UserSession.isLoggedIn() && !TextUtils.isEmpty(UserSession.getUserId())) {

            try {
                val request = UblManager.LoginRequest()
                request.setLatLng(Address.getCurrent().latLng)
                request.setListener(autoLoginCallback)
                UblManager.getInstance().login(request)
                // Returns so that initAppAndEnter runs only from the login callback. If building
                // or sending the request throws, the catch falls through to enter directly.
                return
            } catch (e: Exception) {
                Logger.d(tag, "auto login error", e)
            }

        }

        initAppAndEnter()
    }

    protected fun initAppAndEnter() {
        // 准备其他数据
        if (UserSession.isLoggedIn()) { // 如果已经登陆
            UblManager.getInstance().upload()
            UblManager.getInstance().uploadIfOnline()
            BaseApplication.isCurrentVersionFirstRun()
            MqttManager.requestConfig()
        }
        onStartReady()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // These window changes come before super.onCreate, so they are in place before the base
        // class sets up.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setBackgroundDrawable(null)

        super.onCreate(savedInstanceState)

        handleViewIntent()

        // A skipping subclass keeps the view-intent handling above but runs none of the startup
        // below.
        if (isSkipped())
            return

        if (redirectToLoginIfNotRoot()) {
            Logger.d("not task root")
            // Still starts a config load, with no callback, before returning.
            DataCache.getInstance().loadConfig(null)
            return
        }

        initBase()
        initLayout()
        AppStatistics.getInstance().start()

        requestPermissions()
    }

    /**
     * 准备系统启动数据
     */
    protected fun prepareStartData() {
        // A fresh start records its start time; otherwise any stored fresh-start time is cleared.
        // Both paths then load the common data.
        if (isFreshStart()) {
            // 全新启动
            TimeUtils.setFreshStartTime()
        } else {
            // 清楚全新启动标记
            TimeUtils.clearFreshStartTime()
        }
        updateCommonData()
    }

    /**
     * start loading app
     */
    protected open fun startLoading() {
        // Without a network the chain stops at the error dialog, whose retry button comes back
        // here.
        if (!NetworkUtil.isNetworkAvailable()) {
            Logger.w("current network invalid")
            showNetworkErrorDialog()
        } else {
            if (isFreshStart()) {
                // 更新公共数据
                if (ApiClient.getInstance().needsRefresh()) {
                    // Success and error both go on to prepareStartData, so a failed refresh does
                    // not block startup.
                    ApiClient.getInstance().fetchCommonData(object : ApiRequest.ResponseCallback<String>() {
                        override fun onSuccess(request: ApiRequest<String>, response: String?) {
                            prepareStartData()
                        }

                        override fun onError(request: ApiRequest<String>, error: AppException) {
                            prepareStartData()
                        }
                    })
                } else {
                    prepareStartData()
                }

                // Called on fresh starts only, right after the refresh is started, and their
                // results are not kept.
                ScoreManager.getInstance()
                PrivilegeManager.getInstance()
            } else {
                prepareStartData()
            }
        }
    }

    /**
     * A retry from the base class runs the whole loading chain again.
     */
    override fun onRetry() {
        super.onRetry()
        restart()
    }
}
