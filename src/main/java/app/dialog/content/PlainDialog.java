/*
 * Abstract section base that adds nothing to DialogBase; subclasses still supply createView.
 */
package app.dialog.content;

import android.content.Context;

/**
 * 纯弹层对话框
 */
public abstract class PlainDialog extends DialogBase {

    public PlainDialog(Context context) {
        super(context);
    }

}
