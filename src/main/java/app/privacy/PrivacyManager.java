/*
 * Gates the app behind acceptance of the user agreement and privacy policy, which is remembered as
 * a boolean preference under "sp_key_agreed_privacy". If the flag is already set, checkAgreement
 * calls back at once. Otherwise it starts a cycle of three dialogs that cannot be cancelled. The
 * first and second dialogs offer agree or decline. Declining the second leads to the third, which
 * offers a retry back to the first dialog or leaving the app. Each dialog's button listeners carry
 * the same context and callback onward, so the callback only fires through agree. The link text in
 * the first two dialogs opens the agreement pages in LogicHtmlActivity.
 */
package app.privacy;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import androidx.annotation.StringRes;

import account.PrefManager;
import app.dialog2.DialogBuilder;
import app.dialog.content.MessageDialog;
import app.dialog.content.TitleDialog;
import app.info.DensityUtil;
import app.text.LinkTextUtil;
import app.url.H5Url;

import com.baidu.mobstat.StatService;
import com.velrator.livestudent.R;
import com.velrator.livestudent.logic.webview.LogicHtmlActivity;

/**
 * 用户协议和隐私政策
 */
public final class PrivacyManager {

    public static final PrivacyManager INSTANCE = new PrivacyManager();

    private PrivacyManager() {
    }

    /**
     * 是否需要显示协议确认弹窗
     */
    public final boolean needsAgreement() {
        // Reads the same flag that agree writes. It defaults to false, so a fresh install needs
        // agreement.
        return !PrefManager.getBoolean("sp_key_agreed_privacy", false);
    }

    /**
     * 打开用户协议
     */
    public final void openUserAgreement(Context context) {
        // Both pages open in LogicHtmlActivity with the page URL taken from H5Url and the title
        // bar turned on.
        context.startActivity(new Intent(context, LogicHtmlActivity.class)
                .putExtra("param_url", H5Url.AGREEMENT_SERVICE_AGREEMENT.getService().getUrl())
                .putExtra("show_title_bar", true));
    }

    /**
     * 打开隐私政策
     */
    public final void openPrivacyPolicy(Context context) {
        context.startActivity(new Intent(context, LogicHtmlActivity.class)
                .putExtra("param_url", H5Url.AGREEMENT_PRIVACY_POLICY.getService().getUrl())
                .putExtra("show_title_bar", true));
    }

    /**
     * 生成带可点击链接的协议文本
     *
     * @param context    上下文
     * @param textResId  模板字符串 resId
     * @return SpannableString
     */
    public final SpannableString buildLinkText(Context context, @StringRes int textResId) {
        // Marks the links in the template text with R.color.k6 and hands taps to
        // ClickableLinkListener, which matches the link tag to a page.
        return LinkTextUtil.createLinkText(context.getString(textResId), R.color.k6,
                new ClickableLinkListener(context));
    }

    /**
     * 隐私政策同意回调
     */
    public interface AgreementCallback {
        /**
         * 同意隐私政策 & 用户服务协议后
         */
        void onAgreed();
    }

    /**
     * 未同意过时显示隐私政策弹窗，否则直接回调
     *
     * @param context          上下文
     * @param callback         确认回调
     */
    public final void checkAgreement(Context context, AgreementCallback callback) {
        // A null callback is allowed on both paths. When agreement is already stored, no dialog is
        // shown.
        if (PrefManager.getBoolean("sp_key_agreed_privacy", false)) {
            if (callback != null) callback.onAgreed();
        } else {
            showFirstDialog(context, callback);
        }
    }

    /**
     * 同意隐私政策
     */
    public final void agree(AgreementCallback callback) {
        // The flag is stored before the callback runs, so needsAgreement already returns false
        // inside onAgreed.
        PrefManager.putBoolean("sp_key_agreed_privacy", true);
        if (callback != null) callback.onAgreed();
        // The statistics service is marked authorized only after agreement, with a null context
        // argument.
        StatService.setAuthorizedState(null, true);
    }

    /**
     * 首次弹窗
     */
    public final void showFirstDialog(Context context, AgreementCallback callback) {
        DialogBuilder builder = new DialogBuilder(context);
        MessageDialog content = new MessageDialog(context);
        // Only the first dialog's message scrolls. All three dialogs cap the message height at
        // half the screen, e.g. 960 px on a 1920 px tall screen.
        content.setScrollable(true);
        content.setMessageMaxHeight(DensityUtil.getScreenHeight() / 2);
        content.setMessageGravity(3);
        content.build();
        builder.setContent(content);
        builder.setTitle(R.string.hj);
        builder.setMessage(buildLinkText(context, R.string.ya));
        // The neutral button agrees. The positive button declines and opens the second dialog.
        builder.setNeutralButton(R.string.y9, new AgreeClickListener(callback));
        builder.setPositiveButton(R.string.yd, new ReopenFirstDialogClickListener(context, callback));
        // The dialog cannot be cancelled, so the user must pick a button to leave it.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 第二次弹窗（不同意时）
     */
    public final void showSecondDialog(Context context, AgreementCallback callback) {
        DialogBuilder builder = new DialogBuilder(context);
        MessageDialog content = new MessageDialog(context);
        content.setMessageMaxHeight(DensityUtil.getScreenHeight() / 2);
        content.setMessageGravity(3);
        content.build();
        builder.setContent(content);
        builder.setTitle(R.string.hj);
        // Same layout as the first dialog, except that the message does not scroll and the decline
        // button leads to the exit dialog.
        builder.setMessage(buildLinkText(context, R.string.yb));
        builder.setNeutralButton(R.string.y9, new ConfirmAgreeClickListener(callback));
        builder.setPositiveButton(R.string.ye, new ReopenSecondDialogClickListener(context, callback));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 第三次弹窗（仍不同意）：可退出 App
     */
    public final void showExitDialog(Context context, AgreementCallback callback) {
        // The custom title view allows up to five lines and has 30 dp side padding.
        TitleDialog dialog = new TitleDialog(context);
        dialog.setTitleMaxLines(5);
        dialog.setPadding(DensityUtil.dp2px(30.0F), 0, DensityUtil.dp2px(30.0F), 0);
        DialogBuilder builder = new DialogBuilder(context).setTitle(dialog);
        MessageDialog content = new MessageDialog(context);
        content.setMessageMaxHeight(DensityUtil.getScreenHeight() / 2);
        content.setMessageGravity(3);
        content.build();
        builder.setContent(content);
        builder.setTitle(R.string.yh);
        // A plain message resource without links, unlike the first two dialogs.
        builder.setMessageRes(R.string.yc);
        // The neutral button restarts the cycle at the first dialog. The positive button leaves
        // through ExitClickListener.
        builder.setNeutralButton(R.string.y_, new RetryClickListener(context, callback));
        builder.setPositiveButton(R.string.yf, ExitClickListener.INSTANCE);
        builder.setCancelable(false);
        builder.show();
    }
}
