/*
 * Clickable text span with builder-style setters. The color setters fix the link color,
 * updateDrawState applies that color and removes the underline unless underlined is set, and
 * onClick passes linkData to the listener after a 500 ms repeat-click filter.
 */
package ce.span;

import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import app.info.AppHolder;
import app.info.FastClickGuard;

public class LinkSpan extends ClickableSpan {
    public boolean underlined;
    public boolean colorSet;
    public int color;

    public String linkData;
    public OnLinkClickListener listener;

    public interface OnLinkClickListener {
        void onLinkClick(View widget, String data);
    }

    public LinkSpan setColor(@ColorInt int color) {
        this.color = color;
        // colorSet separates a chosen color from the default of 0, which is itself a valid
        // transparent color.
        colorSet = true;
        return this;
    }


    public LinkSpan setListener(OnLinkClickListener listener) {
        this.listener = listener;
        return this;
    }

    public LinkSpan setLinkData(String data) {
        this.linkData = data;
        return this;
    }

    public LinkSpan setColorRes(@ColorRes int colorResId) {
        Resources res = AppHolder.getContext().getResources();
        int color = res.getColor(colorResId);
        return setColor(color);
    }


    @Override
    public void onClick(View widget) {
        // The key joins this span with the widget's string form, so repeated taps on the same span
        // and view within 500 ms are dropped.
        if (FastClickGuard.isFastClick(this + widget.toString(), 500L))
            return;

        if (listener != null) {
            listener.onLinkClick(widget, linkData);
        }
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (colorSet) {
            ds.setColor(color);
        }
        // underlined defaults to false, so links lose the underline added by super.updateDrawState
        // unless the field is set to true.
        if (!underlined) {
            ds.setUnderlineText(false);
        }
    }

}
