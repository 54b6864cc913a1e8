// Stand-in for the Sina Weibo share SDK, which is not served. It records every post it is handed
// (SHARED) and answers as Weibo would once the user confirmed: success when Weibo counts as
// installed, failure otherwise. Whether Weibo is installed is a setting: setWeiboInstalled(boolean),
// default from the system property standin.weibo.installed (false).
package com.sina.weibo.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class WbShareHandler {

    public static final List<WbShareMessage> SHARED = new ArrayList<>();
    private static boolean weiboInstalled = Boolean.getBoolean("standin.weibo.installed");

    public static void setWeiboInstalled(boolean installed) {
        weiboInstalled = installed;
    }

    public static boolean isWeiboInstalled() {
        return weiboInstalled;
    }

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void shareMessage(WbShareMessage message, WbShareCallback callback) {
        synchronized (SHARED) {
            SHARED.add(message);
        }
        // Answers within this call; the Weibo SDK answers only once the user returns from Weibo.
        if (callback == null) {
            return;
        }
        if (weiboInstalled && activity != null && !activity.isFinishing()) {
            callback.onWbShareSuccess();
        } else {
            callback.onWbShareFail();
        }
    }
}
