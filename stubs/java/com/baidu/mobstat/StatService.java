package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Baidu Mobile Statistics (usage-statistics service, not served here): keeps the key, channel
 * and the user's consent; with consent and auto-trace on it logs the pages it would count. Nothing is sent.
 */
public class StatService {
    private static boolean debugOn;
    private static String appKey;
    private static String channel;
    private static boolean authorized;
    private static boolean autoTrace;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void setAuthorizedState(Context context, boolean state) {
        authorized = state;
    }

    public static boolean isAuthorized() {
        return authorized;
    }

    public static void setAppChannel(Context context, String appChannel, boolean withManifest) {
        channel = appChannel;
    }

    public static void autoTrace(Context context, boolean trackPages, boolean trackWebView) {
        autoTrace = trackPages;
        if (debugOn) {
            Log.d("StatService", "key=" + appKey + " channel=" + channel + " autoTrace=" + autoTrace);
        }
    }

    public static void onPageStart(Context context, String page) {
        if (authorized && debugOn) {
            Log.d("StatService", "page start " + page);
        }
    }

    public static void onPageEnd(Context context, String page) {
        if (authorized && debugOn) {
            Log.d("StatService", "page end " + page);
        }
    }
}
