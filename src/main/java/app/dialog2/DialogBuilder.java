/*
 * Default builder for DialogSetup. It holds the message text and a cancel flag. Before
 * createDialog builds the dialog, prepare fills in any section the caller neither set nor cleared
 * with a default header, title, message body and button footer.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;

import app.dialog.content.ButtonDialog;
import app.dialog.content.FooterDialog;
import app.dialog.content.FrameDialog;
import app.dialog.content.HeaderDialog;
import app.dialog.content.ImageHeaderDialog;
import app.dialog.content.MessageDialog;
import app.dialog.content.PlainDialog;
import app.dialog.content.TextDialog;
import app.dialog.content.TitleDialog;

public class DialogBuilder extends AbstractDialogBuilder<DialogBuilder, DialogSetup> {

    public DialogBuilder(Context context, float dimAmount) {
        super(context);
        setCancelable2(true);
        setDimAmount(dimAmount);
    }

    public DialogBuilder(Context context) {
        // Reads the static isDarkTheme, which every builder shares, to pick 0.4 or 0.7 for
        // setDimAmount.
        this(context, isDarkTheme ? 0.4F : 0.7F);
    }

    public CharSequence message;
    public boolean cancelable2;
    /**
     * These flags record an explicit call even with null, so prepare does not replace a deliberate
     * null. For example, setTitle(null) keeps the dialog without a title.
     */
    public boolean headerSet;
    public boolean titleSet;
    public boolean contentSet;
    public boolean buttonsSet;

    public static boolean isDarkTheme;

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setCancelable2(boolean cancelable) {
        this.cancelable2 = cancelable;
        return this;
    }

    /**
     * Resolves the string at call time from the builder's context.
     */
    public DialogBuilder setMessageRes(int messageRes) {
        this.message = context.getString(messageRes);
        return this;
    }

    public DialogBuilder setButtons(ButtonDialog buttonDialog) {
        super.setButtonsView(buttonDialog);
        buttonsSet = true;
        return this;
    }

    public DialogBuilder setContent(PlainDialog messageDialog) {
        super.setContentView(messageDialog);
        contentSet = true;
        return this;
    }

    public DialogBuilder setFooter(FrameDialog footerDialog) {
        super.setFooterView(footerDialog);
        return this;
    }

    public DialogBuilder setHeader(ImageHeaderDialog imageHeaderDialog) {
        super.setImageHeader(imageHeaderDialog);
        headerSet = true;
        return this;
    }

    public DialogBuilder setTitle(TextDialog titleDialog) {
        super.setTitleView(titleDialog);
        titleSet = true;
        return this;
    }

    /**
     * The title step runs before the style reset, so the reset sees the final title. The footer
     * section is never given a default.
     */
    @Override
    public void prepare(Context context) {
        // 如果未指定表头，则显示一个空的 ImageHeaderDialog
        if (imageHeader == null && !headerSet) {
            setHeader(new HeaderDialog(context));
        }

        // 如果未指定标题，则显示标题
        if (titleView == null && !titleSet) {
            // A title section is built only when the title text is non-empty. Otherwise
            // setTitle(null) marks the title as set.
            setTitle(TextUtils.isEmpty(title) ? null : new TitleDialog(context));
        }

        // 如果未指定主体，则显示添加默认消息主体
        if (contentView == null&& !contentSet) {
            setContent(new MessageDialog(context));
        }

        // 如果没有标题，则将主体样式重置为默认样式
        if (titleView == null
                && contentView != null
                && contentView instanceof MessageDialog
        ) {
            ((MessageDialog) contentView).applyDefaultStyle();
        }

        // 如果未指定按钮，则显示按钮容器
        if (buttonsView == null && !buttonsSet) {
            setButtons(new FooterDialog(context));
        }
    }

    @Override
    public DialogSetup createDialog() {
        return new DialogSetup(this);
    }

}
