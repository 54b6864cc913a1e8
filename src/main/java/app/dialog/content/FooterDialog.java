/*
 * Footer section that inflates the console layout and looks up its three buttons and three
 * dividers by id. Construction goes through DialogBase (inflation) and ButtonDialog (button lookup
 * and click wiring), then looks up the dividers and sets the footer background. setButtonTextColor
 * and updateDividers look the buttons up again through the create methods. A subclass that returns
 * null for a button therefore turns these calls into no-ops for that button. Call updateDividers
 * after the setButtonText calls, because it reads the visible count and each button's current
 * visibility.
 */
package app.dialog.content;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * Footer (console) dialog which contains the console layout with the buttons.
 * <p>
 * 底部按钮弹层
 */
public class FooterDialog extends ButtonDialog {

    public View upDivider;
    public View verDivider1;
    public View verDivider2;
    /**
     * Copies of the button views cached by updateDividers on its first call. They are separate
     * from ButtonDialog's fields but refer to the same views.
     */
    public View positiveBtn;
    public View negativeBtn;
    public View neutralBtn;

    public FooterDialog(Context context) {
        super(context);
        upDivider = findViewById(ViewIds.compat_dlg_btn_up_divider);
        verDivider1 = findViewById(ViewIds.compat_dlg_btn_ver_divider1);
        verDivider2 = findViewById(ViewIds.compat_dlg_btn_ver_divider2);
        setBackgroundResource(DrawableRes2.comp_dialog_default_footer_bg);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(LayoutRes.comp_dialog_default_console, null);
    }

    @Override
    public View createPositiveButton() {
        return findViewById(ViewIds.compat_dlg_positive_btn);
    }

    @Override
    public View createNeutralButton() {
        return findViewById(ViewIds.compat_dlg_neutral_btn);
    }

    @Override
    public View createNegativeButton() {
        return findViewById(ViewIds.compat_dlg_negative_btn);
    }

    public FooterDialog setButtonTextColor(int which, @ColorInt int color) {
        View buttonView = null;
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Calls the create method again instead of reading the stored field; here that is
                // only a findViewById on the root view.
                buttonView = createPositiveButton();
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                buttonView = createNeutralButton();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                buttonView = createNegativeButton();
                break;
            default:
                break;
        }
        if (buttonView instanceof TextView) {
            ((TextView) buttonView).setTextColor(color);
        }
        return this;
    }

    public FooterDialog setUpDividerVisible(boolean visible) {
        if (upDivider != null) {
            upDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public final void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Shows the vertical dividers between the counted buttons when requested and more than one
     * button is visible; hides them otherwise.
     */
    public void updateDividers(boolean showDividers) {
        if (positiveBtn == null) {
            positiveBtn = createPositiveButton();
        }
        if (neutralBtn == null) {
            neutralBtn = createNeutralButton();
        }
        if (negativeBtn == null) {
            negativeBtn = createNegativeButton();
        }
        int btnCount = getVisibleCount();
        // For example, when texts are set on the positive and negative buttons, the count is 2 and
        // the positive button is visible, so the first divider is shown and the second is left as
        // it was. If the positive button is hidden, the first divider is hidden and the second is
        // shown. A count of 1, or showDividers set to false, hides both.
        if (showDividers && btnCount > 1) {
            if (positiveBtn != null && positiveBtn.getVisibility() == View.VISIBLE) {
                setViewVisibility(verDivider1, View.VISIBLE);
                if (btnCount > 2) {
                    setViewVisibility(verDivider2, View.VISIBLE);
                }
            } else {
                setViewVisibility(verDivider1, View.GONE);
                setViewVisibility(verDivider2, View.VISIBLE);
            }
        } else {
            setViewVisibility(verDivider1, View.GONE);
            setViewVisibility(verDivider2, View.GONE);
        }
    }

}
