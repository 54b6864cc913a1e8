package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Stand-in for Tencent Bugly (crash reporting service, not served here): init installs an uncaught-exception
 * handler that writes each crash of an uploading process to files/bugly/crash-TIME.txt, then hands the
 * crash on to the handler that was there before. Nothing is sent anywhere.
 */
public class Bugly {
    private static boolean developmentDevice;
    private static String appId;

    public static void setIsDevelopmentDevice(Context context, boolean dev) {
        developmentDevice = dev;
    }

    public static boolean isDevelopmentDevice() {
        return developmentDevice;
    }

    public static String getAppId() {
        return appId;
    }

    public static void init(Context context, String id, boolean debug, BuglyStrategy strategy) {
        appId = id;
        if (strategy != null && !strategy.isUploadProcess()) {
            return;
        }
        final File dir = new File(context.getFilesDir(), "bugly");
        final String channel = strategy == null ? null : strategy.getAppChannel();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                try {
                    dir.mkdirs();
                    PrintWriter w = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".txt")));
                    w.println("app=" + appId + " channel=" + channel + " thread=" + t.getName());
                    e.printStackTrace(w);
                    w.close();
                } catch (Exception ignored) {
                    Log.w("Bugly", "crash not written", ignored);
                }
                if (previous != null) {
                    previous.uncaughtException(t, e);
                }
            }
        });
        if (debug) {
            Log.d("Bugly", "crash records in " + dir);
        }
    }
}
