// Stand-in for the QQ open SDK (com.tencent.tauth), which is not served. It records every share it
// is handed (SHARED) and answers as QQ would once the user confirmed: onComplete when QQ counts as
// installed, onError (-6, QQ not installed) otherwise. Whether QQ is installed is a setting:
// setQQInstalled(boolean), default from the system property standin.qq.installed (false).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Tencent {

    /** One share handed to QQ: "qq" or "qzone", the app id and the share's params. */
    public static final class Share {
        public final String target;
        public final String appId;
        public final Bundle params;

        Share(String target, String appId, Bundle params) {
            this.target = target;
            this.appId = appId;
            this.params = params;
        }
    }

    public static final List<Share> SHARED = new ArrayList<>();
    private static boolean qqInstalled = Boolean.getBoolean("standin.qq.installed");

    public static void setQQInstalled(boolean installed) {
        qqInstalled = installed;
    }

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        return qqInstalled;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("qzone", params, listener);
    }

    private void share(String target, Bundle params, IUiListener listener) {
        synchronized (SHARED) {
            SHARED.add(new Share(target, appId, new Bundle(params)));
        }
        // Answers at once, on the caller's thread; the QQ SDK opens QQ and reports later through
        // onActivityResultData.
        if (listener == null) {
            return;
        }
        if (qqInstalled) {
            listener.onComplete(params);
        } else {
            listener.onError(new UiError(-6, "QQ not installed", target));
        }
    }

    /** Results come straight from share(); no QQ screen returns one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
