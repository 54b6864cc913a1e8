/*
 * Builds the share sheet on top of ListDialogBuilder. The constructor installs a ShareSheetHeader
 * title and a GridDialog content, then sets bottom gravity, full dim and the action-sheet
 * animation. setItems fills the grid and pads the content according to how few items there are.
 * setMessage2 writes the subtitle into the header, and createDialog wires a ShareFooter's cancel
 * to dismissing the built dialog.
 */
package app.share;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;

import java.util.ArrayList;

import app.dialog.content.DialogBase;
import app.dialog.content.GridDialog;
import app.dialog2.DialogSetup;
import app.dialog2.ListDialogBuilder;
import app.info.DensityUtil;
import app.res2.ColorRes2;
import app.res2.DimenRes2;
import app.res2.DrawableRes2;
import app.res2.StyleResources;

public class ShareSheetDialog extends ListDialogBuilder {
    public CharSequence message;

    public ShareSheetDialog(Context context) {
        super(context);
        setupDefaults();
        setGravity(Gravity.BOTTOM);
        setDimAmount(1.0f);
        setStyle(StyleResources.ActionSheetDialogAnimation);
    }

    /**
     * The padding scales with dimAmount and with one column's width: the screen width, or the
     * screen height in landscape, divided by spanCount. With width 1080, spanCount 4 and dimAmount
     * 1.0, one column is 270, so one item gives 405, two give 270, three give 135 and four or more
     * give 0.
     */
    public ShareSheetDialog setItems(final ArrayList<ShareItem> shareItems, final int spanCount) {
        GridDialog gridDialog = (GridDialog) contentView;
        gridDialog.setSpanCount2(spanCount);
        gridDialog.setAdapter(new ShareItemAdapter(this.context, shareItems));
        int width = DensityUtil.getScreenWidth();
        int mode = this.context.getResources().getConfiguration().orientation;
        if (mode == Configuration.ORIENTATION_LANDSCAPE) {
            width = DensityUtil.getScreenHeight();
        }
        // The adapter is set before this check, so a null list only skips the padding.
        if (shareItems == null) {
            return this;
        }
        int marginTop = 0;
        if (shareItems.size() == 1) {
            marginTop = (int) ((double) (this.dimAmount * (float) width / (float) spanCount) * 1.5d);
            this.setMarginTop(marginTop);
            return this;
        }
        if (shareItems.size() == 2) {
            marginTop = (int) ((double) (this.dimAmount * (float) width / (float) spanCount));
            this.setMarginTop(marginTop);
            return this;
        }
        if (shareItems.size() == 3) {
            marginTop = (int) ((double) (this.dimAmount * (float) width / (float) spanCount) * 0.5d);
        }
        this.setMarginTop(marginTop);
        return this;
    }

    @Override
    public DialogSetup createDialog() {
        final DialogSetup dialog = super.createDialog();
        // Only a ShareFooter gets the cancel callback; with no footer, or a footer of another
        // type, the dialog is returned unchanged.
        DialogBase footer = dialog.getSection(DialogBase.Section.FOOTER);
        if (footer instanceof ShareFooter) {
            ((ShareFooter) footer).setCallback(new ShareFooter.Callback() {
                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
        }
        return dialog;
    }

    /**
     * This casts titleView to ShareSheetHeader, so it needs a title of that type to be set.
     */
    public ShareSheetDialog setMessage2(CharSequence message) {
        this.message = message;
        ((ShareSheetHeader) titleView).setMessage(this.message);
        return this;
    }

    /**
     * Called from the constructor before gravity and dim are set. It clears buttons, header and
     * footer, so a footer must be set again afterwards, as ShareAssist does for its non-centered
     * style.
     */
    public void setupDefaults() {
        ShareSheetHeader defaultHeader = new ShareSheetHeader(context);
        defaultHeader.setTextSize(DimenRes2.font_size_14);
        defaultHeader.setTextColor(ColorRes2.gray_dark_deep);
        defaultHeader.setMaxLines(3);
        defaultHeader.apply();
        defaultHeader.setPaddingRes(DimenRes2.dimen_6, DimenRes2.dimen_12, DimenRes2.dimen_6, DimenRes2.dimen_12);
        setTitle(defaultHeader);
        setButtons(null);
        setHeader(null);
        setFooter(null);
        setContent(new GridDialog(this.context));
        setBackgroundRes(ColorRes2.white);
    }

    /**
     * The sheet-level background is cleared so the header and content backgrounds show through. It
     * needs both titleView and contentView to be non-null.
     */
    public void applyBackgrounds() {
        setBackground(null);
        titleView.getRootView().setBackgroundResource(DrawableRes2.comp_dialog_default_header_bg);
        contentView.getRootView().setBackgroundResource(DrawableRes2.comp_dialog_default_footer_bg);
    }

    /**
     * Applies size as the content's left padding and its negative as the right padding; top and
     * bottom padding are set to 0.
     */
    public final void setMarginTop(int size) {
        contentView.setPadding(size, 0, -size, 0);
    }
}
