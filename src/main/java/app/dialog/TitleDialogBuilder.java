/*
 * DialogBuilder whose prepare step fills in each part the caller neither supplied nor flagged as
 * set: the header, an auto-size title, the message content and the footer buttons.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;

import app.dialog2.DialogBuilder;
import app.dialog.content.FooterDialog;
import app.dialog.content.HeaderDialog;
import app.dialog.content.MessageDialog;

public class TitleDialogBuilder extends DialogBuilder {

    public TitleDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public void prepare(Context context) {
        if (imageHeader == null && !headerSet) {
            setHeader(new HeaderDialog(context));
        }
        if (titleView == null && !titleSet) {
            // TextUtils.isEmpty treats null and "" alike, so either one sets the title to null.
            // This title step runs before the content-style check below, which reads titleView.
            setTitle(TextUtils.isEmpty(title) ? null : new AutoSizeTitleView(context));
        }

        if (contentView == null && !contentSet) {
            setContent(new MessageDialog(context));
        }

        // without a title view the message content gets its default style
        if (titleView == null && (contentView != null && contentView instanceof MessageDialog)) {
            ((MessageDialog) contentView).applyDefaultStyle();
        }

        if (buttonsView == null && !buttonsSet) {
            setButtons(new FooterDialog(context));
        }
    }
}
