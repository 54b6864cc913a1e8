/*
 * Works like SheetDialog but inflates the v2 sheet layout. Only the negative button exists, and
 * the transparent background replaces the footer background set by FooterDialog's constructor.
 */
package app.dialog.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class SheetV2Dialog extends FooterDialog {

    public SheetV2Dialog(Context context) {
        super(context);
        setBackgroundResource(ColorRes2.transparent);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(LayoutRes.comp_dialog_sheet_console_v2, null);
    }

    @Override
    public View createPositiveButton() {
        return null;
    }

    @Override
    public View createNeutralButton() {
        return null;
    }

    @Override
    public View createNegativeButton() {
        return findViewById(ViewIds.compat_dlg_negative_btn);
    }

}
