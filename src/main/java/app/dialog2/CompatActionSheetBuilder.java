/*
 * Configures a bottom-anchored action sheet whose body is a list of string items with a divider
 * decoration and whose button area is a SheetDialog. The constructor presets the layout and
 * behaviour. setItems then fills the list through a SheetAdapter. A non-null title passed to
 * setTitle restyles the header and the list and adds a top divider.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;

import app.res2.DrawableRes2;
import app.res2.StyleResources;
import app.dialog.content.ListDialog;
import app.dialog.content.RecyclerDialog;
import app.dialog.content.SheetAdapter;
import app.dialog.content.SheetDialog;
import app.dialog.content.TextDialog;
import app.recycler.DividerDecoration;

import java.util.Arrays;

/**
 * action sheet builder compat
 */
public class CompatActionSheetBuilder extends ListDialogBuilder {
    /**
     * Applies the sheet defaults: no cancel on outside touch, bottom gravity, dim amount 1, 12 dp
     * padding on every side and the action sheet animation. setTitle(null) dispatches to the
     * override below, which ignores null, so it is harmless even though it runs before setContent.
     */
    public CompatActionSheetBuilder(Context context) {
        super(context);
        ListDialog content = new ListDialog(context);
        content.addItemDecoration(new DividerDecoration(context));
        content.setBackgroundResource(DrawableRes2.compat_dlg_bg_light);
        setCanceledOnTouchOutside(false);
        setHeader(null);
        setTitle((TextDialog) null);
        setContent(content);
        setButtons(new SheetDialog(context));
        setGravity(Gravity.BOTTOM);
        setDimAmount(1f);
        setPadding(12);
        setStyle(StyleResources.ActionSheetDialogAnimation);

    }

    @Override
    public DialogBuilder setTitle(TextDialog header) {
        // A null header is ignored entirely and super.setTitle is not called.
        if (header != null) {
            super.setTitle(header);
            header.setBackgroundResource(DrawableRes2.comp_dialog_default_header_bg);
            contentView.setBackgroundResource(DrawableRes2.comp_dialog_default_footer_bg);

            // Requires contentView to hold a ListDialog, otherwise the cast throws
            // ClassCastException; each non-null call adds one more DividerDecoration with the top
            // divider enabled.
            RecyclerDialog content = (ListDialog) contentView;
            DividerDecoration divider = new DividerDecoration(context);
            divider.setShowTopDivider(true);
            content.addItemDecoration(divider);
        }
        return this;
    }


    public CompatActionSheetBuilder setItems(String[] items) {
        return setItems(items, null);
    }

    /**
     * 设置SheetDialog选项
     *
     * @param items    必须，选项
     * @param listener 可选，选项点击事件
     */
    public CompatActionSheetBuilder setItems(String[] items, SheetAdapter.OnItemClickListener listener) {
        // Arrays.asList wraps the array without copying it, and a null array throws
        // NullPointerException here.
        SheetAdapter adapter = new SheetAdapter(context, Arrays.asList(items));
        ((ListDialog)contentView).setAdapter(adapter);
        // The listener is optional; when it is null, no click listener is attached to the new
        // adapter.
        if (listener != null)
            adapter.setClickListener(listener);
        return this;
    }


}
