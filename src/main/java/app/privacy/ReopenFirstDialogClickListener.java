/*
 * Decline button of the first privacy dialog: it closes that dialog and opens the second one. It
 * keeps the same context and callback so that a later agreement still reaches the original caller.
 */
package app.privacy;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 首次弹窗 -> 不同意 -> 弹出第二次确认
 */
final class ReopenFirstDialogClickListener implements DialogInterface.OnClickListener {

    private final Context context;
    private final PrivacyManager.AgreementCallback callback;

    ReopenFirstDialogClickListener(Context context, PrivacyManager.AgreementCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PrivacyManager.INSTANCE.showSecondDialog(context, callback);
    }
}
