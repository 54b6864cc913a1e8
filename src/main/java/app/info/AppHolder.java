/*
 * Keeps the application context and an optional navigation hook in static fields so any code can
 * reach them. init stores the context, initializes DensityUtil with it and sets the hook, and
 * getContext returns null until init runs. handleIntent forwards to the hook only when one is set.
 */
package app.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class AppHolder {
    public static Context appContext = null;
    public static NavigationHook hook = null;

    public static NavigationHook getTag() {
        return hook;
    }

    public static void handleIntent(Activity activity, Intent intent) {
        // Copied to a local so the null check and the call use the same reference.
        NavigationHook hook = AppHolder.hook;
        if (hook != null) {
            hook.handleIntent(activity, intent);
        }
    }

    public static void init(Context applicationContext, NavigationHook hook) {
        appContext = applicationContext;
        DensityUtil.init(appContext);
        setHook(hook);
    }

    /**
     * @brief 设置hook
     * @param hook NavigationHook
     */
    public static void setHook(NavigationHook hook) {
        AppHolder.hook = hook;
    }

    public static Context getContext() {
        return appContext;
    }

    public interface NavigationHook {
        String getTag();

        void handleIntent(Activity activity, Intent intent);
    }
}
