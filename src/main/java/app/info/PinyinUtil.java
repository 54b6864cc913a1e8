package app.info;

import android.icu.text.Transliterator;

/**
 * Initial letters of names, for sorting and indexing cities by the pinyin of their names.
 */
public final class PinyinUtil {

    private static Transliterator toLatin;

    private PinyinUtil() {
    }

    /**
     * The upper-case initial of the name's pinyin (of the name itself when it is Latin), or "#"
     * when it does not start with a letter.
     */
    public static String getAlpha(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        // The transliterator is built once, lazily, under the class lock, and reused by every
        // later call.
        synchronized (PinyinUtil.class) {
            if (toLatin == null) {
                toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
        }
        // Only the first character of the trimmed name is converted, which is all the initial
        // needs. For example, "  abc" gives "A".
        String latin = toLatin.transliterate(name.trim().substring(0, 1));
        char first = latin.isEmpty() ? '#' : Character.toUpperCase(latin.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
