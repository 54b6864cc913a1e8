package app.info;

import android.text.Spannable;
import android.text.Spanned;

import androidx.annotation.ColorRes;

import ce.span.LinkSpan;

/**
 * Helpers for styled text: link spans and span placement.
 */
public final class SpanUtils {

    private SpanUtils() {
    }

    /** Puts span over start..end (end exclusive), not growing when text is typed at either edge. */
    public static void setSpan(Spannable text, Object span, int start, int end) {
        // start and end must lie within the text, with start not past end, or setSpan throws.
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A link span in the colour of colorRes that hands linkData to listener when clicked (a null
     * listener gives a styled span that does nothing).
     */
    public static LinkSpan createLinkSpan(LinkSpan.OnLinkClickListener listener, String linkData,
            @ColorRes int colorRes) {
        return new LinkSpan().setListener(listener).setLinkData(linkData).setColorRes(colorRes);
    }

    /** The text with start..end (end exclusive) in the colour of colorRes. */
    public static android.text.SpannableString getColorSpannable(String text, @ColorRes int colorRes, int start,
            int end) {
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        setSpan(spannable, colorSpan(colorRes), start, end);
        return spannable;
    }

    /** A span colouring text in the colour of colorRes. */
    public static android.text.style.ForegroundColorSpan colorSpan(@ColorRes int colorRes) {
        // The colour is resolved once, from AppHolder's context, when the span is made. A later
        // theme or night-mode change does not recolour it.
        return new android.text.style.ForegroundColorSpan(
                androidx.core.content.ContextCompat.getColor(AppHolder.getContext(), colorRes));
    }
}
