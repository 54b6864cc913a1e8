/*
 * Styles agreement names inside a consent sentence and maps such a name to its web page address.
 * spanAgreementLinks puts a clickable link span on each occurrence of the three agreement names
 * and a non-clickable one on each 、 separator. getAgreementUrl turns one of those names into the
 * matching H5 URL and defaults to the service agreement.
 */
package app.account;

import android.text.SpannableString;

import androidx.annotation.ColorRes;

import kotlin.jvm.internal.Intrinsics;
import ce.span.LinkSpan;
import app.info.SpanUtils;
import app.url.H5Url;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AgreementHelper {

    public static final AgreementHelper INSTANCE = new AgreementHelper();

    /**
     * 对《儿童隐私权政策》《服务协议》《隐私权协议》及分隔符“、”设置样式，协议名可点击
     */
    public final SpannableString spanAgreementLinks(String text,
            @ColorRes int colorId, LinkSpan.OnLinkClickListener listener) {
        // Fails fast on a null text through the Kotlin null check.
        Intrinsics.checkParameterIsNotNull(text, "text");
        String[] links = {"儿童隐私权政策", "服务协议", "隐私权协议", "、"};
        SpannableString agreementSpan = new SpannableString(text);

        for (String link : links) {
            // The names contain no regex metacharacters, so they match literally, and the loop
            // styles every occurrence rather than only the first.
            Matcher mIsLinkMat = Pattern.compile(link).matcher(text);
            while (mIsLinkMat.find()) {
                // The separator gets no listener, so it is styled but cannot be clicked.
                LinkSpan.OnLinkClickListener innerListener =
                        Intrinsics.areEqual((Object) link, (Object) "、") ? null : listener;
                // The span reaches one character past each side of the match, so a name written as
                // 《服务协议》 is covered together with its brackets; every match therefore needs a
                // character on both sides.
                SpanUtils.setSpan(agreementSpan, SpanUtils.createLinkSpan(innerListener, link, colorId),
                        mIsLinkMat.start() - 1, mIsLinkMat.end() + 1);
            }
        }
        return agreementSpan;
    }

    public final String getAgreementUrl(String title) {

        String agreeMentUrl;
        // A null title and any unrecognised title both yield the service agreement URL.
        if (title == null) {
            agreeMentUrl = H5Url.AGREEMENT_SERVICE_AGREEMENT.getService().getUrl();
            Intrinsics.checkExpressionValueIsNotNull((Object) agreeMentUrl,
                    "H5UrlConfig.AGREEMENT_SE…ICE_AGREEMENT.url().url()");
        } else {
            String name = title;
            // These strings only label the non-null checks below.
            String defaultExpr = "H5UrlConfig.AGREEMENT_SE…ICE_AGREEMENT.url().url()";
            String serviceExpr = "H5UrlConfig.AGREEMENT_SE…()\n                .url()";
            String privacyExpr = "H5UrlConfig.AGREEMENT_PR…()\n                .url()";
            String childrenExpr = "H5UrlConfig.AGREEMENT_CH…()\n                .url()";
            // The switch narrows by hash code and then confirms with equals, so only an exact
            // title picks its URL; other text with the same hash falls through to the default.
            switch (name.hashCode()) {
                case -2103855631:
                    if (name.equals("隐私权协议")) {
                        agreeMentUrl = H5Url.AGREEMENT_PRIVACY_POLICY.getService().getUrl();
                        Intrinsics.checkExpressionValueIsNotNull((Object) agreeMentUrl, privacyExpr);
                        return agreeMentUrl;
                    }
                    break;
                case 369460195:
                    if (name.equals("儿童隐私权政策")) {
                        agreeMentUrl = H5Url.AGREEMENT_CHILDREN_AGREEMENT.getService().getUrl();
                        Intrinsics.checkExpressionValueIsNotNull((Object) agreeMentUrl, childrenExpr);
                        return agreeMentUrl;
                    }
                    break;
                case 806941299:
                    if (name.equals("服务协议")) {
                        agreeMentUrl = H5Url.AGREEMENT_SERVICE_AGREEMENT.getService().getUrl();
                        Intrinsics.checkExpressionValueIsNotNull((Object) agreeMentUrl, serviceExpr);
                        return agreeMentUrl;
                    }
            }

            agreeMentUrl = H5Url.AGREEMENT_SERVICE_AGREEMENT.getService().getUrl();
            Intrinsics.checkExpressionValueIsNotNull((Object) agreeMentUrl, defaultExpr);

        }

        return agreeMentUrl;
    }
}
