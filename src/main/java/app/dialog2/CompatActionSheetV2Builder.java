/*
 * Builds the same bottom action sheet as CompatActionSheetBuilder, but with the V2 list
 * background, a SheetV2Dialog button area and item text colored from ColorRes2.black_333333.
 * Unlike the first version it calls no padding setter, so the padding fields keep their defaults.
 * A titled sheet keeps the V2 background on the list instead of switching to a footer-style
 * background.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import app.res2.ColorRes2;
import app.res2.DrawableRes2;
import app.res2.StyleResources;
import app.dialog.content.ListDialog;
import app.dialog.content.RecyclerDialog;
import app.dialog.content.SheetAdapter;
import app.dialog.content.SheetV2Dialog;
import app.dialog.content.TextDialog;
import app.recycler.DividerDecoration;

import java.util.Arrays;

/**
 * action sheet builder compat
 */
public class CompatActionSheetV2Builder extends ListDialogBuilder {
    /**
     * Same defaults as the first version apart from padding: no cancel on outside touch, bottom
     * gravity, dim amount 1 and the action sheet animation, with setTitle(null) ignored by the
     * override below.
     */
    public CompatActionSheetV2Builder(Context context) {
        super(context);
        ListDialog content = new ListDialog(context);
        content.addItemDecoration(new DividerDecoration(context));
        content.setBackgroundResource(DrawableRes2.compat_dlg_bg_light_v2);
        setCanceledOnTouchOutside(false);
        setHeader(null);
        setTitle((TextDialog) null);
        setContent(content);
        setButtons(new SheetV2Dialog(context));
        setGravity(Gravity.BOTTOM);
        setDimAmount(1f);
        setStyle(StyleResources.ActionSheetDialogAnimation);

    }

    @Override
    public DialogBuilder setTitle(TextDialog header) {
        // A null header is ignored and super.setTitle is not called.
        if (header != null) {
            super.setTitle(header);
            header.setBackgroundResource(DrawableRes2.comp_dialog_default_header_bg);
            // Uses the same V2 list background as the constructor rather than a footer-style one.
            contentView.setBackgroundResource(DrawableRes2.compat_dlg_bg_light_v2);

            // Requires contentView to hold a ListDialog, otherwise the cast throws
            // ClassCastException; each non-null call adds another DividerDecoration with the top
            // divider enabled.
            RecyclerDialog content = (ListDialog) contentView;
            DividerDecoration divider = new DividerDecoration(context);
            divider.setShowTopDivider(true);
            content.addItemDecoration(divider);
        }
        return this;
    }


    public CompatActionSheetV2Builder setItems(String[] items) {
        return setItems(items, null);
    }

    /**
     * 设置SheetDialog选项
     *
     * @param items    必须，选项
     * @param listener 可选，选项点击事件
     */
    public CompatActionSheetV2Builder setItems(String[] items, SheetAdapter.OnItemClickListener listener) {
        // Arrays.asList wraps the array without copying it, and a null array throws
        // NullPointerException here.
        SheetAdapter adapter = new SheetAdapter(context, Arrays.asList(items));
        // The color is resolved once with ContextCompat.getColor and applied before the adapter is
        // attached to the list.
        adapter.setTextColor(ContextCompat.getColor(context, ColorRes2.black_333333));
        ((ListDialog)contentView).setAdapter(adapter);
        if (listener != null)
            adapter.setClickListener(listener);
        return this;
    }


}
