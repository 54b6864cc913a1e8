package app.dialog.content;

import android.content.Context;
import android.widget.TextView;

/**
 * 文本信息弹层
 */
public abstract class TextDialog extends DialogBase {

    public TextView titleView;

    public TextDialog(Context context) {
        super(context);
    }


    /**
     * Set the title of the dialog.
     *
     * @param title the title text.
     */
    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

}
