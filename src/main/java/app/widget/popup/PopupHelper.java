/*
 * Wraps a content view in a focusable PopupWindow and dims the host Activity's window while it
 * shows. Callers chain setDimEnabled and setDimAmount, then show the window from getPopupWindow.
 * The content view's attach callback applies the dim on show, and the dismiss listener restores
 * full opacity, so the dim settings only take effect if set before showing.
 */
package app.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A full-width popup of a view that closes on an outside tap and can dim the window behind it
 * while it shows.
 */
public final class PopupHelper {

    private final Context context;
    private final PopupWindow popupWindow;
    private boolean dimEnabled;
    private float dimAmount = 0.5f;

    private PopupHelper(Context context, View content) {
        this.context = context;
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // ColorDrawable(0) is a fully transparent background, so only the content view is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        content.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (dimEnabled) {
                    // Window alpha is the inverse of the dim amount: the default 0.5 gives alpha
                    // 0.5, and an amount of 0.3 gives 0.7.
                    setWindowAlpha(1f - dimAmount);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets to fully opaque on every dismiss, whether or not dimming was enabled.
                setWindowAlpha(1f);
            }
        });
    }

    public static PopupHelper create(Context context, View content) {
        return new PopupHelper(context, content);
    }

    public PopupHelper setDimEnabled(boolean enabled) {
        this.dimEnabled = enabled;
        return this;
    }

    public PopupHelper setDimAmount(float amount) {
        this.dimAmount = amount;
        return this;
    }

    /** The popup; dims the window behind it (when enabled) as it is shown. */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    private void setWindowAlpha(float alpha) {
        Context c = context;
        // Unwraps wrapper contexts until an Activity is reached. A context that leads to no
        // Activity, such as the application context, leaves the window untouched.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof Activity)) {
            return;
        }
        Window window = ((Activity) c).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
