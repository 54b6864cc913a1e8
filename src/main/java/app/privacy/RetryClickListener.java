/*
 * Retry button of the exit dialog: it closes that dialog and shows the first privacy dialog again
 * with the original context and callback. The decline cycle can therefore repeat any number of
 * times.
 */
package app.privacy;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 第三次弹窗 -> 重新显示首次弹窗
 */
final class RetryClickListener implements DialogInterface.OnClickListener {

    private final Context context;
    private final PrivacyManager.AgreementCallback callback;

    RetryClickListener(Context context, PrivacyManager.AgreementCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PrivacyManager.INSTANCE.showFirstDialog(context, callback);
    }
}
