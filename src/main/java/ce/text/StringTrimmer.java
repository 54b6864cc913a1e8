package ce.text;

/**
 * Trims leading and trailing whitespace of a char sequence without turning it into a String first.
 */
public final class StringTrimmer {

    private StringTrimmer() {
    }

    public static CharSequence trim(CharSequence text) {
        if (text == null) {
            return null;
        }
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        // end > start keeps the two scans from crossing, so all-whitespace input gives an empty
        // sequence.
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }
}
