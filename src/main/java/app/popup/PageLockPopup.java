/*
 * Wraps a given view in a wrap-content popup window. The builder only collects a context, the view
 * and an alpha, and build applies that alpha to the view itself, leaving the window and its
 * background untouched.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** The courseware page's lock or unlock hint: a popup showing the given view. */
public class PageLockPopup extends PopupWindow {

    public PageLockPopup(View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        public final Context context;
        public final View content;
        public float alpha = 1f;

        public Builder(Context context, View content) {
            this.context = context;
            this.content = content;
        }

        public static Builder create(Context context, View content) {
            return new Builder(context, content);
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        /**
         * The alpha is read only here, so setAlpha calls made after build change nothing.
         */
        public PageLockPopup build() {
            content.setAlpha(alpha);
            return new PageLockPopup(content);
        }
    }
}
