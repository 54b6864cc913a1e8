/*
 * Content section that shows a text message. It inflates the content layout, finds the message
 * view and a bottom overlay view, and offers chainable setters for text, color, size, gravity and
 * height. setScrollable only records a flag, which build later applies as the scroll bar setting
 * while also installing link movement. Call build after the other setters; it also replaces the
 * movement method that setMessageMaxHeight installs.
 */
package app.dialog.content;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;
import androidx.core.content.ContextCompat;

import app.res2.ColorRes2;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * 对话框内容部分，以文本消息为主
 */
public class MessageDialog extends PlainDialog {
    public TextView messageView;
    public View bottomAlphaView;
    /**
     * Read only by build, so a change takes effect the next time build is called.
     */
    public boolean scrollable;

    public MessageDialog(Context context) {
        super(context);
        messageView = (TextView) findViewById(ViewIds.compat_dlg_message);
        bottomAlphaView = findViewById(ViewIds.v_alpha_bottom);
        setBackgroundResource(ColorRes2.white);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(LayoutRes.comp_dialog_default_content, null);
    }

    public MessageDialog setMessage(CharSequence message) {
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    /**
     * Set the message view's max height. If the message length is too long to show all in one
     * page, the view will become scrollable.
     *
     * @param maxHeight the max height, pixel used.
     */
    public MessageDialog setMessageMaxHeight(@Px int maxHeight) {
        // A scrolling movement method lets the text scroll within the capped height. build later
        // swaps in LinkMovementMethod, which also scrolls.
        messageView.setMovementMethod(new ScrollingMovementMethod());
        messageView.setMaxHeight(maxHeight);
        return this;
    }

    public MessageDialog setBottomAlphaVisible(boolean bottomAlphaVisible) {
        if (bottomAlphaView != null) {
            bottomAlphaView.setVisibility(bottomAlphaVisible ? View.VISIBLE : View.GONE);
            // Showing the overlay sets the message's bottom padding to 0; hiding the overlay again
            // leaves that padding at 0.
            if (bottomAlphaVisible) {
                messageView.setPadding(messageView.getPaddingLeft(), messageView.getPaddingTop(), messageView
                        .getPaddingRight(), 0);
            }
        }
        return this;
    }

    public MessageDialog setMessageColor(@ColorInt int color) {
        if (messageView != null) {
            messageView.setTextColor(color);
        }
        return this;
    }

    public MessageDialog setMessageTextSize(int sp) {
        if (messageView != null) {
            // The one-argument setTextSize reads the value in scaled pixels (sp).
            messageView.setTextSize(sp);
        }
        return this;
    }

    public MessageDialog setMessageGravity(int gravity) {
        if (messageView != null) {
            messageView.setGravity(gravity);
        }
        return this;
    }

    public MessageDialog enableLinkMovement() {
        if (messageView != null) {
            // Makes link spans in the message respond to taps, replacing any movement method set
            // earlier.
            messageView.setMovementMethod(new LinkMovementMethod());
        }
        return this;
    }

    public MessageDialog setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        return this;
    }

    /**
     * Finishes the setup: links in the message become clickable (the link movement also scrolls a
     * message taller than its max height), and a scrollable message shows its scroll bar.
     */
    public MessageDialog build() {
        enableLinkMovement();
        if (messageView != null) {
            messageView.setVerticalScrollBarEnabled(scrollable);
        }
        return this;
    }

    public MessageDialog applyDefaultStyle() {
        if (null != messageView) {
            messageView.setPadding(messageView.getPaddingLeft(), messageView.getPaddingTop(),
                    messageView.getPaddingRight(), messageView.getPaddingBottom());
            // Fixed default style: 17sp text in the black color resource.
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
            messageView.setTextColor(ContextCompat.getColor(messageView.getContext(), ColorRes2.black));
        }
        return this;
    }
}
