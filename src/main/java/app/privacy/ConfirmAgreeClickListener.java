/*
 * Agree button of the second privacy dialog. It behaves like the first dialog's agree button: it
 * dismisses the dialog, then records agreement and invokes the caller's callback.
 */
package app.privacy;

import android.content.DialogInterface;

/**
 * 第二次弹窗 -> 同意
 */
final class ConfirmAgreeClickListener implements DialogInterface.OnClickListener {

    private final PrivacyManager.AgreementCallback callback;

    ConfirmAgreeClickListener(PrivacyManager.AgreementCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PrivacyManager.INSTANCE.agree(callback);
    }
}
