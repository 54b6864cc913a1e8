/*
 * Common base for each dialog section: holds the section's root view, the callback listener and
 * the hosting DialogInterface. The constructor calls the subclass's createView once. Each lookup
 * and styling helper acts on that root view and does nothing, or returns null, when it is null.
 * The listener and the dialog are stored references that subclasses read when they handle clicks.
 */
package app.dialog.content;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Px;

import app.dialog.callback.DialogCallback;
import app.res2.ColorRes2;

public abstract class DialogBase {

    /**
     * Read at click time by subclasses, which test it against ButtonCallback, CloseCallback or
     * ItemCallback, so it can be set after construction.
     */
    public DialogCallback listener;
    public View rootView;
    public DialogInterface dialog;

    public enum Section {
        HEADER, TITLE, CONTENT, CONSOLE, FOOTER
    }

    public DialogBase(Context context) {
        // createView runs here, before any subclass constructor body or field initializer, so
        // implementations should use only the context passed in.
        rootView = createView(context);
    }

    public abstract View createView(Context context);

    /**
     * @return android.view.View - the root view which contains the various sections: header,
     * title, content, console, footer.
     */
    public final View getRootView() {
        return rootView;
    }

    public Resources getResources() {
        if (rootView != null) {
            return rootView.getResources();
        }
        return null;
    }

    public final View findViewById(int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    public void setDialog(DialogInterface dialog) {
        this.dialog = dialog;
    }

    /**
     * Hook for subclasses, empty by default.
     */
    public void onReady() {

    }

    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    public void setBackgroundResource(@DrawableRes int resId) {
        if (rootView != null) {
            rootView.setBackgroundResource(resId);
        }
    }

    public void setBackgroundColor(@ColorInt int color) {
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }

    public void setTransparentBackground() {
        // Resolves the color through the root view's resources, so it requires createView to have
        // returned a view.
        setBackgroundColor(getResources().getColor(ColorRes2.transparent));
    }

    public void setPadding(@Px int paddingLeft, @Px int paddingTop, @Px int paddingRight, @Px int paddingBottom) {
        if (rootView != null) {
            rootView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public void setPaddingRes(@DimenRes int paddingLeftRes, @DimenRes int paddingTopRes,
                              @DimenRes int paddingRightRes, @DimenRes int paddingBottomRes) {
        if (rootView != null) {
            // getDimensionPixelSize turns each dimension resource into a whole pixel size before
            // it is applied.
            rootView.setPadding(getResources().getDimensionPixelSize(paddingLeftRes),
                    getResources().getDimensionPixelSize(paddingTopRes),
                    getResources().getDimensionPixelSize(paddingRightRes),
                    getResources().getDimensionPixelSize(paddingBottomRes));
        }
    }

    public DialogInterface getDialog() {
        return dialog;
    }
}
