package app.info;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Process;

import java.util.List;

/**
 * What the app runs on: the platform name ("android", or "android_pad" on a screen at least 600dp
 * wide, decided by init), whether the app is in the foreground, the main thread and the status bar
 * height.
 */
public final class PlatformInfo {
    private static Context context;
    private static String platform = "android";

    private PlatformInfo() {
    }

    public static void init(Context ctx) {
        // Keeps the application context when there is one, so a passed activity is not held by the
        // static field.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        Configuration config = ctx.getResources().getConfiguration();
        // The smallest width does not change with rotation, so one init decides the platform.
        // Until init runs, platform stays "android".
        platform = config.smallestScreenWidthDp >= 600 ? "android_pad" : "android";
    }

    public static String getPlatform() {
        return platform;
    }

    /**
     * Falls back to AppHolder's context when init has not run.
     */
    private static Context context() {
        return context != null ? context : AppHolder.getContext();
    }

    /** Opens the system settings page of this app, where a denied permission can be granted. */
    public static void openSettings() {
        DeviceInfo.openSettings(context());
    }

    /** True when this process is the foreground process. */
    public static boolean isForeground() {
        Context ctx = context();
        if (ctx == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a null process list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        // Only this process's entry decides. If the process is absent from the list, the answer is
        // false.
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static int getStatusBarHeight() {
        Context ctx = context();
        // Without a context, the system resources still carry the framework's status_bar_height.
        Resources res = ctx != null ? ctx.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the framework defines no status_bar_height dimension.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
