/*
 * Builds Handlers for a Looper that are asynchronous when asked and when the platform allows it.
 * On first use it also tries to wrap an async main-looper handler named "Main", and runCatching
 * drops any failure.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting

object MainHandler {

    init {
        runCatching {
            NamedHandler(createHandler(Looper.getMainLooper(), true), "Main")
        }
    }

    @VisibleForTesting
    @JvmStatic
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // API 16–27 uses the hidden three-argument constructor through reflection, and API 28+
        // calls createAsync. Below 16, sync requests, or a missing constructor fall through to the
        // plain constructor.
        if (Build.VERSION.SDK_INT in 16..27) {
            if (async) {
                try {
                    val constructor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
                    return constructor.newInstance(looper, null, true)
                } catch (ignored: NoSuchMethodException) {
                    // Hidden async constructor is missing, fall back to the plain constructor.
                }
            }
        } else if (async && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }

        return Handler(looper)
    }
}
