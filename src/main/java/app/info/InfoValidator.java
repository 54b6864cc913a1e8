package app.info;

import ce.input.LimitTextWatcher;

/**
 * Checks of text the student types into the profile: a nickname may hold only Chinese characters, English
 * letters and digits (the CHINESE_ENGLISH_NUMBER input mode of ce.input.LimitTextWatcher).
 */
public final class InfoValidator {
    private static final LimitTextWatcher CHINESE_ENGLISH_NUMBER =
            new LimitTextWatcher(LimitTextWatcher.InputMode.CHINESE_ENGLISH_NUMBER);

    private InfoValidator() {
    }

    /** True when the text is not empty and every character is Chinese, an English letter or a digit. */
    public static boolean isValidText(String text) {
        // Null and empty text are invalid.
        if (text == null || text.isEmpty()) {
            return false;
        }
        // Steps by code point, so a character made of a surrogate pair is checked whole rather
        // than as two halves.
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (!CHINESE_ENGLISH_NUMBER.isAllowed(cp)) {
                return false;
            }
            i += Character.charCount(cp);
        }
        return true;
    }
}
