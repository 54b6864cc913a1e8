/*
 * Routes taps on links inside the agreement text to the matching page: the tag carried by the
 * clicked span picks either the user agreement or the privacy policy.
 */
package app.privacy;

import android.content.Context;
import android.view.View;

import ce.span.LinkSpan;

/**
 * 点击链接打开协议/隐私政策
 */
final class ClickableLinkListener implements LinkSpan.OnLinkClickListener {

    private final Context context;

    ClickableLinkListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onLinkClick(View widget, String tag) {
        // A null tag, or any tag other than the two below, is ignored.
        if (tag == null) return;
        switch (tag) {
            case "服务协议":
                PrivacyManager.INSTANCE.openUserAgreement(context);
                break;
            case "隐私权政策":
                PrivacyManager.INSTANCE.openPrivacyPolicy(context);
                break;
        }
    }
}
