package app.text;

import android.text.SpannableString;
import android.text.Spanned;

import androidx.annotation.ColorRes;

import ce.span.LinkSpan;

/**
 * Turns the 《...》 parts of a text into clickable links.
 */
public final class LinkTextUtil {

    private LinkTextUtil() {
    }

    /**
     * Each 《name》 becomes a LinkSpan in the given color; a click reports name (without the
     * brackets) to the listener.
     */
    public static SpannableString createLinkText(String text, @ColorRes int colorRes,
            LinkSpan.OnLinkClickListener listener) {
        SpannableString result = new SpannableString(text);
        int start = text.indexOf('《');
        while (start >= 0) {
            // The search starts after the opening bracket. An unmatched 《 ends the scan, and the
            // text after it gets no links.
            int end = text.indexOf('》', start + 1);
            if (end < 0) {
                break;
            }
            LinkSpan span = new LinkSpan()
                    .setColorRes(colorRes)
                    .setLinkData(text.substring(start + 1, end))
                    .setListener(listener);
            // The span covers both brackets. For "a《b》c" it covers 1 to 4 and the link data is
            // "b".
            result.setSpan(span, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The next link is searched after the closing bracket, so "《a《b》" gives one link with
            // data "a《b".
            start = text.indexOf('《', end + 1);
        }
        return result;
    }
}
