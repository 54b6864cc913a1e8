/*
 * Shows one content view in a popup with a transparent background and, once it is on screen, dims
 * the window behind it by writing FLAG_DIM_BEHIND and the dim amount into the popup's root window
 * parameters. Builder settings reach the popup only in build. The anchored show and showAtLocation
 * both end in dimBehind, which needs the popup to be showing already.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window holding one content view, optionally dimming what lies behind it (dim amount 0..1) and
 * closing on a touch outside when cancelable. Built with {@link Builder}; shown centred in a parent
 * (showAtLocation) or next to an anchor (show: position 1 above it, otherwise below).
 */
public class PopupDialog extends PopupWindow {
    private float dimAmount;

    public PopupDialog(View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows the popup above (position 1) or below the anchor, moved sideways by offset pixels. */
    public void show(View anchor, int position, int offset) {
        View content = getContentView();
        // Measuring with UNSPECIFIED gives the content's natural size before layout, so it can be
        // centred: an anchor 200 px wide, content 120 px wide and offset 10 give x = (200 - 120) /
        // 2 + 10 = 50.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (anchor.getWidth() - content.getMeasuredWidth()) / 2 + offset;
        if (position == 1) {
            // A y of minus the anchor height minus the content height lifts the popup from the
            // anchor's bottom edge to just above it: anchor 40, content 100 gives y = -140.
            showAsDropDown(anchor, x, -anchor.getHeight() - content.getMeasuredHeight(), Gravity.START);
        } else {
            showAsDropDown(anchor, x, 0, Gravity.START);
        }
        // Dimming comes after showing because the root view and its window parameters exist only
        // once the popup window has been added.
        dimBehind();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        dimBehind();
    }

    private void dimBehind() {
        // A zero or negative amount leaves the window as it is, and no dim flag is set.
        if (dimAmount <= 0f || !isShowing()) {
            return;
        }
        View root = getContentView().getRootView();
        // Only a root that carries WindowManager.LayoutParams can be updated; otherwise nothing is
        // dimmed.
        if (root != null && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = dimAmount;
            WindowManager wm = (WindowManager) root.getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                try {
                    wm.updateViewLayout(root, lp);
                } catch (RuntimeException ignored) {
                    // the window may already be gone
                }
            }
        }
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public static final class Builder {
        private final View content;
        private float dimAmount;
        private float alpha = 1f;
        private boolean cancelable = true;
        private OnDismissListener dismissListener;

        private Builder(Context context, View content) {
            this.content = content;
        }

        public static Builder create(Context context, View content) {
            return new Builder(context, content);
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public PopupDialog build() {
            PopupDialog popup = new PopupDialog(content);
            popup.dimAmount = dimAmount;
            content.setAlpha(alpha);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Cancelable drives both outside touch and focus, so a non-cancelable popup neither
            // closes on an outside touch nor takes key events such as back.
            popup.setOutsideTouchable(cancelable);
            popup.setFocusable(cancelable);
            if (dismissListener != null) {
                popup.setOnDismissListener(dismissListener);
            }
            return popup;
        }
    }
}
