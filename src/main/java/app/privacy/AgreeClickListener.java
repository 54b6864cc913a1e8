/*
 * Button handler for the first privacy dialog: it closes the dialog, then records agreement
 * through the shared PrivacyManager and passes the caller's callback along.
 */
package app.privacy;

import android.content.DialogInterface;

/**
 * 首次弹窗 -> 同意
 */
final class AgreeClickListener implements DialogInterface.OnClickListener {

    private final PrivacyManager.AgreementCallback callback;

    AgreeClickListener(PrivacyManager.AgreementCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PrivacyManager.INSTANCE.agree(callback);
    }
}
