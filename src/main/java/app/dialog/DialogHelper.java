/*
 * Static helpers that create a DialogBuilder, fill in the message, an optional title and the
 * buttons, and show the dialog straight away. Every button handler first dismisses the dialog and
 * then forwards the click to the caller's listener, skipping that step when the listener is null.
 * The single-button helpers pass work down a chain: showSimpleDialog calls showMessageDialog with
 * no listener, which calls showCancelableDialog with cancelable true. No builder or dialog is
 * returned, so callers react only through their listeners.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import app.dialog2.DialogBuilder;

public class DialogHelper {

    /**
     * 显示两个按钮的提示信息
     * 按钮样式为：取消和确定
     */
    public static void showDualButtonDialog(Context context, String message,
                                            String negative,
                                            final DialogInterface.
                                                    OnClickListener neutralListener,
                                            String positive,
                                            final DialogInterface.
                                                    OnClickListener positiveListener) {
        // neutralListener is bound to the negative button and positiveListener to the positive
        // one. Both labels come straight from the caller, and setCancelable(false) ends the chain
        // just before show().
        DialogBuilder builder = new DialogBuilder(context);
        builder.setMessage(message)
                .setNegativeButton(negative,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Dismiss is requested before the callback runs, so a listener
                                // that opens another dialog does so after this one has started
                                // closing.
                                dialog.dismiss();
                                if (neutralListener != null) {
                                    neutralListener.onClick(dialog, which);
                                }
                            }
                        })
                .setPositiveButton(positive,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                // positiveListener receives the same dialog and which values that
                                // the builder passed to this wrapper.
                                if (positiveListener != null) {
                                    positiveListener.onClick(dialog, which);
                                }
                            }
                        }).setCancelable(false).show();

    }

    /**
     * Example: showSimpleDialog(ctx, t, c, ok) ends up as showCancelableDialog(ctx, t, c, ok,
     * null, true), so its button only dismisses.
     */
    public static void showSimpleDialog(Context context, String title, String content, String ok) {
        showMessageDialog(context, title, content, ok, null);
    }

    public static void showMessageDialog(Context context, String title, String content,
                                         String ok,
                                         final DialogInterface.OnClickListener okListener) {
        showCancelableDialog(context, title, content, ok, okListener, true);
    }

    /**
     * 显示两个按钮的提示信息
     * 按钮样式为：取消和确定 显示标题
     */
    public static void showTitledDialog(Context context, String title, String message,
                                        String negative,
                                        final DialogInterface.
                                                OnClickListener neutralListener,
                                        String positive,
                                        final DialogInterface.
                                                OnClickListener positiveListener) {
        // Same steps as showDualButtonDialog plus setTitle(title). The handlers are duplicated, so
        // a change to one helper's click behaviour has to be repeated here.
        DialogBuilder builder = new DialogBuilder(context);
        builder.setMessage(message).setTitle(title)
                .setNegativeButton(negative,
                        new DialogInterface.
                                OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                if (neutralListener != null) {
                                    neutralListener.onClick(dialog, which);
                                }
                            }
                        }
                )
                .setPositiveButton(positive,
                        new DialogInterface.
                                OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                if (positiveListener != null) {
                                    positiveListener.onClick(dialog, which);
                                }
                            }
                        }
                )
                .setCancelable(false).show();

    }

    /**
     * 单按钮显示提示信息
     * 按钮样式为：确定
     */
    public static void showCancelableDialog(Context context, String title, String message, String ok, final DialogInterface.OnClickListener okListener, boolean cancelable) {
        // The single button goes through setNegativeButton with the ok label. cancelable comes
        // from the caller, whereas both two-button helpers force it to false.
        DialogBuilder builder = new DialogBuilder(context);
        builder.setMessage(message)
                .setTitle(title)
                .setNegativeButton(ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        // A null okListener, as passed by showSimpleDialog, leaves the click as a
                        // plain dismiss.
                        if (okListener != null) {
                            okListener.onClick(dialog,
                                    which);
                        }
                    }
                })
                .setCancelable(cancelable)
                .show();
    }


}
