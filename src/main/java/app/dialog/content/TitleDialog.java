/*
 * Title section that inflates the title layout and assigns the titleView inherited from TextDialog
 * so that setTitle reaches it. It also provides chainable setters for text size, maximum line
 * count and color.
 */
package app.dialog.content;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * 标题弹层
 */
public class TitleDialog extends TextDialog {

    public TitleDialog(Context context) {
        super(context);
        titleView = (TextView) findViewById(ViewIds.compat_dlg_title);
        setBackgroundResource(ColorRes2.white);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(LayoutRes.comp_dialog_default_title, null);
    }

    public TitleDialog setTitleTextSize(float textSizeSp) {
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }
        return this;
    }

    public TitleDialog setTitleTextSizePx(@DimenRes int textSizeResId) {
        if (titleView != null) {
            // Resolves the dimension resource to whole pixels and applies it in pixel units,
            // unlike setTitleTextSize, which applies sp.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(textSizeResId));
        }
        return this;
    }

    public TitleDialog setTitleMaxLines(int maxLines) {
        if (titleView != null) {
            titleView.setMaxLines(maxLines);
        }
        return this;
    }

    public TitleDialog setTitleColor(@ColorRes int colorResId) {
        if (titleView != null) {
            // Takes a color resource id, not a color value, and resolves it through the root
            // view's resources.
            titleView.setTextColor(getResources().getColor(colorResId));
        }
        return this;
    }

}
