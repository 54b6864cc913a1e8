package com.velrator.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.List;

import account.DataCache;
import account.PrefManager;
import app.exit.ActivityStack;
import app.info.AppHolder;
import app.share.ShareResultListener;

/**
 * Base of the app's Application: holds the process context, tells the main process from the others,
 * keeps the first-run flags (app and current version), the activity stack and the top activity that
 * takes share results, and leaves the UI on a second back press.
 */
public class BaseApplication extends Application {

    private static final String PREF_NAME = "base_application";
    private static final String KEY_FIRST_RUN_DONE = "key_app_first_run_done";
    private static final String KEY_LAST_VERSION = "key_last_run_version_code";
    /**
     * Two back presses within this many milliseconds leave the UI.
     */
    private static final long QUIT_INTERVAL = 2000L;

    /**
     * Set in attachBaseContext, before any ContentProvider's onCreate, so start-up code already
     * finds it.
     */
    public static Context sCtx;
    private static BaseApplication sInstance;

    /** True until the UI has been left once in this process (see quitUI). */
    private static boolean sFreshStart = true;
    /**
     * Null means the flags are not read yet.
     */
    private static Boolean sAppFirstRun;
    private static Boolean sVersionFirstRun;
    private static long sLastQuitPress;

    /**
     * Null until the first isMainProcess call, then cached for this instance.
     */
    private Boolean mainProcess;
    private WeakReference<ShareResultListener> topShareActivity;

    public static Context getCtx() {
        return sCtx;
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }

    /** The label of the app as the manifest gives it, "" before the application exists. */
    public static String getAppNameInternal() {
        if (sCtx == null) {
            return "";
        }
        ApplicationInfo info = sCtx.getApplicationInfo();
        CharSequence label = info.loadLabel(sCtx.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /** Whether this start of the UI is the first one of the process. */
    public static boolean isFreshStart() {
        return sFreshStart;
    }

    /** Whether the app runs for the first time since it was installed. */
    public static boolean isAppFirstRun() {
        loadRunFlags();
        return sAppFirstRun;
    }

    /** Whether the installed version runs for the first time (also true on the app's first run). */
    public static boolean isCurrentVersionFirstRun() {
        loadRunFlags();
        return sVersionFirstRun;
    }

    /**
     * The flags are read once per process and the marks for the next run written at once, so they
     * stay the same for the whole of this run.
     */
    private static synchronized void loadRunFlags() {
        // A call before the context exists fixes both flags at false for the whole process, and no
        // mark is written.
        if (sAppFirstRun != null || sCtx == null) {
            if (sAppFirstRun == null) {
                sAppFirstRun = false;
                sVersionFirstRun = false;
            }
            return;
        }
        SharedPreferences sp = sCtx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        long version = getVersionCode(sCtx);
        // Read before the write below, so this run sees the old marks and the next run sees the
        // new ones.
        sAppFirstRun = !sp.getBoolean(KEY_FIRST_RUN_DONE, false);
        // A missing mark reads -1, which never equals a version code here. So the app's first run
        // is also a version first run.
        sVersionFirstRun = sp.getLong(KEY_LAST_VERSION, -1L) != version;
        // apply writes in the background; the flags in memory already hold this run's answer.
        sp.edit().putBoolean(KEY_FIRST_RUN_DONE, true).putLong(KEY_LAST_VERSION, version).apply();
    }

    private static long getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists from API 28 on; before that only the int versionCode is
            // there.
            return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            // A failed lookup gives 0, which still differs from a missing mark.
            return 0L;
        }
    }

    /**
     * Back on a root screen: the first press shows the message, a second one within two seconds
     * finishes every activity. The next start of the UI in this process is then no fresh start.
     */
    public static void quitUI(int msgRes) {
        long now = SystemClock.elapsedRealtime();
        // A value of 0 means no first press is waiting. elapsedRealtime does not jump with
        // wall-clock changes. For example, a press at 10000 and another at 11500 leave the UI,
        // while one at 12500 shows the message again.
        if (sLastQuitPress > 0 && now - sLastQuitPress < QUIT_INTERVAL) {
            // Cleared, so a further press starts a new pair.
            sLastQuitPress = 0;
            sFreshStart = false;
            ActivityStack.finishAll();
        } else {
            sLastQuitPress = now;
            // With msgRes 0, the timer is set without any message.
            if (sCtx != null && msgRes != 0) {
                Toast.makeText(sCtx, msgRes, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public boolean isMainProcess() {
        if (mainProcess == null) {
            String name = null;
            if (Build.VERSION.SDK_INT >= 28) {
                // Application.getProcessName exists from API 28 on.
                name = Application.getProcessName();
            } else {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
                if (list != null) {
                    int pid = Process.myPid();
                    for (ActivityManager.RunningAppProcessInfo info : list) {
                        if (info.pid == pid) {
                            name = info.processName;
                            break;
                        }
                    }
                }
            }
            // The main process is named after the package, and other processes carry a suffix. A
            // name that cannot be found counts as the main process.
            mainProcess = name == null || name.equals(getPackageName());
        }
        return mainProcess;
    }

    /** The resumed activity that takes share results (WeChat callback), or null. */
    public ShareResultListener getTopShareActivity() {
        return topShareActivity == null ? null : topShareActivity.get();
    }

    /** Hook of the subclass: how FileProvider authority and intents are adapted to the Android version. */
    public AppHolder.NavigationHook getAndroidVersionAdaptationHandler() {
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Both are set again in onCreate, with the same values.
        sCtx = this;
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sCtx = this;
        sInstance = this;
        // The hook comes from the subclass override and is read once, here.
        AppHolder.init(this, getAndroidVersionAdaptationHandler());
        PrefManager.init(getPackageName());
        DataCache.getInstance().loadFromDb();
        // Registered during Application.onCreate, before any activity of the process is created,
        // so the stack sees every one.
        registerActivityLifecycleCallbacks(new StackCallbacks());
    }

    private final class StackCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityStack.pushActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity instanceof ShareResultListener) {
                // Only share-result activities replace it, and others leave the last one in place.
                // The weak reference keeps no activity alive.
                topShareActivity = new WeakReference<>((ShareResultListener) activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.removeActivity(activity);
            // Cleared only when the destroyed activity is the one held, so a newer one is kept.
            if (topShareActivity != null && topShareActivity.get() == activity) {
                topShareActivity = null;
            }
        }
    }
}
