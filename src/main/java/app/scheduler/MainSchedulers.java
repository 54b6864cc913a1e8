/*
 * Supplies an RxJava Scheduler that runs work on the Android main thread through a Handler on the
 * main Looper. The scheduler is routed through RxAndroidPlugins, so installed hooks can replace
 * it.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

/**
 * android util
 * 将RxJava与Android绑定
 */

public final class MainSchedulers {

    /**
     * 一个基于{@link Looper#getMainLooper()主线程}的Scheduler实例。
     */
    public static Scheduler getScheduler() {
        // Applies the onMainThreadScheduler hook on every call, so a hook set later still takes
        // effect.
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }

    /**
     * Runs the init hook, or the callable, once when the class is initialised.
     */
    public static final Scheduler mainScheduler = RxAndroidPlugins.initMainThreadScheduler(
            new Callable<Scheduler>() {
                @Override
                public Scheduler call() {
                    return MainThreadHolder.INSTANCE;
                }
            });

    /**
     * The Handler is created only when INSTANCE is first read, because the nested class is
     * initialised lazily.
     */
    private static final class MainThreadHolder {
        public static final Scheduler INSTANCE = new MainThreadScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
