/*
 * Bottom sheet footer whose layout has only a negative button. The positive and neutral create
 * methods return null, so those buttons get no click listener and ignore text and color calls.
 * updateDividers then takes its branch for a missing positive button.
 */
package app.dialog.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * 底部footer弹层
 */
public class SheetDialog extends FooterDialog {

    public SheetDialog(Context context) {
        super(context);
        // Replaces the footer background that the FooterDialog constructor has just set.
        setBackgroundResource(ColorRes2.transparent);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(LayoutRes.comp_dialog_sheet_console, null);
    }

    @Override
    public View createNegativeButton() {
        return findViewById(ViewIds.compat_dlg_negative_btn);
    }

    @Override
    public View createNeutralButton() {
        return null;
    }

    @Override
    public View createPositiveButton() {
        return null;
    }

}
