/*
 * Builds, from a DialogBuilder, the four message and confirm dialog variants that ConfirmDialog
 * chooses between. Each factory applies the theme, the message, an optional title and the buttons,
 * marks the builder non-cancelable and builds it. If the built content section is a MessageDialog,
 * the factory then limits its message height to half the screen width. The titled variants can
 * also attach a close header, which has to be done before build() because addCloseButton works on
 * the builder. Each factory returns the built dialog without showing it.
 */
package app.dialog3;

import android.content.Context;
import android.content.DialogInterface;

import app.res2.DrawableRes2;
import app.info.DensityUtil;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogSetup;
import app.dialog.content.DialogBase;
import app.dialog.content.HeaderDialog;
import app.dialog.content.ImageHeaderDialog;
import app.dialog.content.MessageDialog;

public class DialogFactory {

    /**
     * Message dialog.
     */
    public static DialogSetup createMessageDialog(Context context, int theme, CharSequence message,
                                                  String buttonNeutral, DialogInterface.OnClickListener onClickListener) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTheme(theme);
        builder.setMessage(message);
        // In this single-button variant the neutral button is the only button, and its listener
        // receives all button clicks.
        builder.setNeutralButton(buttonNeutral, onClickListener);
        builder.setCancelable(false);
        DialogSetup dialog = builder.build();
        DialogBase section = dialog.getSection(DialogBase.Section.CONTENT);
        // The height cap applies only when the content section is a MessageDialog; any other
        // section keeps its own sizing. Example: a screen width of 1080 gives a maximum message
        // height of 540.
        if (section instanceof MessageDialog) {
            ((MessageDialog) section).setMessageMaxHeight(DensityUtil.getScreenWidth() / 2);
        }
        return dialog;
    }

    /**
     * Confirm dialog.
     */
    public static DialogSetup createConfirmDialog(Context context, int theme, CharSequence message,
                                                  String buttonNeutral, DialogInterface.OnClickListener neutralListener,
                                                  String buttonPositive, DialogInterface.OnClickListener positiveListener) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTheme(theme);
        builder.setMessage(message);
        builder.setNeutralButton(buttonNeutral, neutralListener);
        // The second button is the builder's positive button, and ConfirmDialog passes its
        // negative text here.
        builder.setPositiveButton(buttonPositive, positiveListener);
        builder.setCancelable(false);
        DialogSetup dialog = builder.build();
        DialogBase section = dialog.getSection(DialogBase.Section.CONTENT);
        if (section instanceof MessageDialog) {
            ((MessageDialog) section).setMessageMaxHeight(DensityUtil.getScreenWidth() / 2);
        }
        return dialog;
    }

    /**
     * Confirm dialog.
     */
    public static DialogSetup createTitledConfirmDialog(Context context, int theme, String title,
                                                        CharSequence message,
                                                        String buttonNeutral, DialogInterface.OnClickListener clickListener1,
                                                        String buttonPositive, DialogInterface.OnClickListener button2Listener, boolean closable) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTheme(theme);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton(buttonNeutral, clickListener1);
        builder.setPositiveButton(buttonPositive, button2Listener);
        builder.setCancelable(false);
        // The close header is added here, before build(), because addCloseButton configures the
        // builder rather than the built dialog.
        if (closable) {
            addCloseButton(context, builder);
        }
        DialogSetup dialog = builder.build();
        DialogBase section = dialog.getSection(DialogBase.Section.CONTENT);
        if (section instanceof MessageDialog) {
            ((MessageDialog) section).setMessageMaxHeight(DensityUtil.getScreenWidth() / 2);
        }
        return dialog;
    }

    /**
     * Message dialog.
     */
    public static DialogSetup createTitledMessageDialog(Context context, int theme,
                                                        String title, CharSequence message,
                                                        String buttonNeutral, DialogInterface.OnClickListener onClickListener,
                                                        boolean closable) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setTheme(theme);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setNeutralButton(buttonNeutral, onClickListener);
        builder.setCancelable(false);
        if (closable) {
            addCloseButton(context, builder);
        }
        DialogSetup dialog = builder.build();
        DialogBase section = dialog.getSection(DialogBase.Section.CONTENT);
        if (section instanceof MessageDialog) {
            ((MessageDialog) section).setMessageMaxHeight(DensityUtil.getScreenWidth() / 2);
        }
        return dialog;
    }

    /**
     * A null builder is ignored; otherwise the builder gets a new HeaderDialog that shows the
     * close icon.
     */
    public static void addCloseButton(Context context, DialogBuilder builder) {
        if (builder != null) {
            HeaderDialog header = new HeaderDialog(context);
            header.setCloseImage(DrawableRes2.icon_close);
            builder.setHeader(header);
        }
    }
}
