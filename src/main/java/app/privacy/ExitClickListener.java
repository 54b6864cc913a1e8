/*
 * Exit button of the third privacy dialog, shared as one stateless instance: it dismisses the
 * dialog, then calls ActivityStack.finishAll.
 */
package app.privacy;

import android.content.DialogInterface;

import app.exit.ActivityStack;

/**
 * 第三次弹窗 -> 退出
 */
final class ExitClickListener implements DialogInterface.OnClickListener {

    static final ExitClickListener INSTANCE = new ExitClickListener();

    private ExitClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityStack.finishAll();
    }
}
