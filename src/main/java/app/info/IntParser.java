package app.info;

/**
 * Lenient number parsing: surrounding spaces are ignored, and text that is null, empty or not a
 * number gives 0 (or the given default).
 */
public final class IntParser {
    private IntParser() {
    }

    public static int parse(String text) {
        return parseInt(text);
    }

    public static int parseInt(String text) {
        try {
            // A null text throws on trim(), and that is caught here too. Out-of-range text such as
            // "2147483648" also gives 0.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public static float parseFloat(String text) {
        return parseFloat(text, 0f);
    }

    public static float parseFloat(String text, float defaultValue) {
        try {
            // Float.parseFloat also accepts forms like "1e3" and "NaN".
            return Float.parseFloat(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
