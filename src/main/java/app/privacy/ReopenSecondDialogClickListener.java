/*
 * Decline button of the second privacy dialog: it closes that dialog and opens the exit dialog. It
 * forwards the same context and callback so that the retry path can still report agreement.
 */
package app.privacy;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 第二次弹窗 -> 不同意 -> 弹出第三次确认
 */
final class ReopenSecondDialogClickListener implements DialogInterface.OnClickListener {

    private final Context context;
    private final PrivacyManager.AgreementCallback callback;

    ReopenSecondDialogClickListener(Context context, PrivacyManager.AgreementCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PrivacyManager.INSTANCE.showExitDialog(context, callback);
    }
}
