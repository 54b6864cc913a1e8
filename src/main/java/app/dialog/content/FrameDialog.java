package app.dialog.content;

import android.content.Context;

/**
 * Dialog section whose layout is left to subclasses.
 */
public abstract class FrameDialog extends DialogBase {

    public FrameDialog(Context context) {
        super(context);
    }
}
