package app.info;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Text with part of it coloured.
 */
public final class SpannableUtils {

    private SpannableUtils() {
    }

    /** text with the characters from start (inclusive) to end (exclusive) drawn in color. */
    public static CharSequence colorize(CharSequence text, int color, int start, int end) {
        SpannableString span = new SpannableString(text);
        // color is an ARGB int, not a resource id. A start or end outside the text throws.
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
