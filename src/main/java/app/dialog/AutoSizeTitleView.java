/*
 * Dialog title part that inflates its own auto-size title layout, finds the title view in it,
 * paints a white background and, when that view is an AutoResizeTextView, caps the view's width
 * against the screen width.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.dialog.content.TextDialog;
import app.resources.ColorRes2;
import app.resources.IdRes2;
import app.resources.LayoutRes;
import app.info.DensityUtil;

import com.velrator.livestudent.logic.view.AutoResizeTextView;

public class AutoSizeTitleView extends TextDialog {

    public AutoSizeTitleView(Context context) {
        super(context);
        titleView = (TextView) findViewById(IdRes2.compat_dlg_title);
        setBackgroundResource(ColorRes2.white);
        if (titleView instanceof AutoResizeTextView) {
            // the title may take at most 70% of the screen width
            int maxWidth = (int) (DensityUtil.getScreenWidth() * 0.7);
            ((AutoResizeTextView) titleView).setMaxWidth(maxWidth);
        }
    }

    @Override
    public View createView(Context context) {
        View v = LayoutInflater.from(context).inflate(
                LayoutRes.comp_dialog_auto_size_title, null);
        return v;
    }
}
