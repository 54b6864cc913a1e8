package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup of actions shown next to the view that opens it (the homework screen's "more" menu). It may dim the
 * screen behind it and close on a touch outside.
 */
public class ActionPopup extends PopupWindow {
    /** Vertical places: above or below the anchor. */
    public static final int ABOVE = 1;
    public static final int BELOW = 2;
    /** Horizontal places: the anchor's left edge, its right edge, its centre. */
    public static final int ALIGN_LEFT = 3;
    public static final int ALIGN_RIGHT = 4;
    public static final int CENTER = 5;

    private final Context context;
    /**
     * 1 leaves the screen behind untouched; showAt applies it to the host Activity window, and
     * dismiss sets it back to 1.
     */
    private float dim = 1.0f;

    /**
     * Package-private, so popups come from the Builder.
     */
    ActionPopup(Context context, View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
    }

    public static class Builder {
        private final ActionPopup popup;

        private Builder(Context context, View content) {
            popup = new ActionPopup(context, content);
        }

        public static Builder begin(Context context, View content) {
            return new Builder(context, content);
        }

        /** Alpha of the screen behind while the popup shows (1 = not dimmed). */
        public Builder setDim(float dim) {
            popup.dim = dim;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismiss) {
            popup.setOutsideTouchable(dismiss);
            if (dismiss) {
                // Outside touches close the popup only when it has a background; ColorDrawable(0)
                // keeps that background transparent.
                popup.setBackgroundDrawable(new ColorDrawable(0));
            }
            return this;
        }

        public ActionPopup build() {
            return popup;
        }
    }

    /** Shows the popup at the anchor: vertical ABOVE/BELOW, horizontal ALIGN_LEFT/ALIGN_RIGHT/CENTER, then offsets. */
    public void showAt(View anchor, int vertical, int horizontal, int xOff, int yOff) {
        View content = getContentView();
        // The popup is not laid out yet, so it is measured unconstrained; the offsets below depend
        // on this size.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        // Anchor 200 wide and content 120: ALIGN_RIGHT gives x = 80 and CENTER gives x = 40. Any
        // other value aligns to the left edge.
        int x = horizontal == ALIGN_RIGHT ? anchor.getWidth() - width
                : horizontal == CENTER ? (anchor.getWidth() - width) / 2 : 0;
        // A drop-down sits below the anchor, so ABOVE lifts it by both heights: anchor 48 and
        // content 100 give y = -148. Any other value stays below.
        int y = vertical == ABOVE ? -anchor.getHeight() - height : 0;
        showAsDropDown(anchor, x + xOff, y + yOff, Gravity.NO_GRAVITY);
        // Dims only after showing, so a failed show leaves the screen as it was.
        setBehindAlpha(dim);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Always restores full brightness, even when no dim was set.
        setBehindAlpha(1.0f);
    }

    private void setBehindAlpha(float alpha) {
        // Only an Activity has a window to dim; with any other context, dim has no effect.
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }
}
