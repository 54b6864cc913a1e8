/*
 * Filters an editable text in place after each edit. afterTextChanged walks the text by code point
 * and drops each one that isAllowed rejects for the current InputMode. It then truncates to
 * maxLength and hands the result to the overridable onAfterTextChanged hook. The editing flag
 * makes the watcher ignore the change events caused by its own deletions.
 */
package ce.input;

import android.text.Editable;
import android.text.TextWatcher;

import app.info.EmojiFilter;

/**
 * Input limit watcher: after every change it removes the characters that the input mode does not
 * allow and cuts the text to the maximum length, then calls {@link #onAfterTextChanged(Editable)} with
 * the accepted text. The one watcher of the app (the app.text, app.ui, app.widget names were the
 * same class).
 */
public class LimitTextWatcher implements TextWatcher {

    public enum InputMode {
        NUMBER, A_Z_NUMBER, EMAIL, PASSWORD, CHINESE_ENGLISH, CHINESE_ENGLISH_NUMBER,
        CHINESE_ENGLISH_SPACE_DOT, NO_CHINESE, NO_EMOJI, NO_CHINESE_EMOJI, NONE, CITIZEN_CARD
    }

    public int maxLength;
    public InputMode inputMode = InputMode.NONE;
    private boolean editing;

    public LimitTextWatcher() {
        // Integer.MAX_VALUE means no practical length cut.
        this(Integer.MAX_VALUE);
    }

    public LimitTextWatcher(int maxLength) {
        this.maxLength = maxLength;
    }

    public LimitTextWatcher(InputMode inputMode) {
        this(Integer.MAX_VALUE, inputMode);
    }

    public LimitTextWatcher(int maxLength, InputMode inputMode) {
        this(maxLength);
        setInputMode(inputMode);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setInputMode(InputMode inputMode) {
        // Null falls back to NONE, so the switch in isAllowed never sees a null enum, which would
        // throw.
        this.inputMode = inputMode == null ? InputMode.NONE : inputMode;
    }

    public InputMode getFilterMode() {
        return inputMode;
    }

    public void setFilterMode(InputMode inputMode) {
        setInputMode(inputMode);
    }

    /**
     * Called with the text once it is filtered and limited.
     */
    public void onAfterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting from the Editable fires afterTextChanged again on this same watcher; the flag
        // returns early from those nested calls.
        if (editing) {
            return;
        }
        editing = true;
        try {
            // Walks backwards so deletions never shift positions not yet visited, and steps by
            // whole code points so a surrogate pair is kept or removed together. Example in NUMBER
            // mode, for "a1" followed by a two-char emoji: i starts at 4, the emoji is deleted and
            // i becomes 2, '1' is kept, 'a' is deleted, leaving "1".
            for (int i = s.length(); i > 0; ) {
                int cp = Character.codePointBefore(s, i);
                int len = Character.charCount(cp);
                if (!isAllowed(cp)) {
                    s.delete(i - len, i);
                }
                i -= len;
            }
            // A negative maxLength disables the cut; with maxLength 3, "12345" becomes "123".
            if (maxLength >= 0 && s.length() > maxLength) {
                s.delete(maxLength, s.length());
            }
        } finally {
            editing = false;
        }
        // Runs after the flag is reset, so edits made by the hook pass through the filter again.
        onAfterTextChanged(s);
    }

    public boolean isAllowed(int cp) {
        switch (inputMode) {
            case NUMBER:
                return isDigit(cp);
            case A_Z_NUMBER:
                return isLetter(cp) || isDigit(cp);
            case EMAIL:
                return isLetter(cp) || isDigit(cp) || cp == '@' || cp == '.' || cp == '_' || cp == '-';
            case PASSWORD:
                // Printable ASCII without the space: 0x21 to 0x7E.
                return cp > ' ' && cp < 0x7f;
            case CHINESE_ENGLISH:
                return isChinese(cp) || isLetter(cp);
            case CHINESE_ENGLISH_NUMBER:
                return isChinese(cp) || isLetter(cp) || isDigit(cp);
            case CHINESE_ENGLISH_SPACE_DOT:
                return isChinese(cp) || isLetter(cp) || cp == ' ' || cp == '.' || cp == '·';
            case NO_CHINESE:
                return !isChinese(cp);
            case NO_EMOJI:
                return !isEmoji(cp);
            case NO_CHINESE_EMOJI:
                return !isChinese(cp) && !isEmoji(cp);
            case CITIZEN_CARD:
                // X or x is accepted at any position.
                return isDigit(cp) || cp == 'X' || cp == 'x';
            case NONE:
            default:
                return true;
        }
    }

    private static boolean isDigit(int cp) {
        return cp >= '0' && cp <= '9';
    }

    private static boolean isLetter(int cp) {
        return (cp >= 'a' && cp <= 'z') || (cp >= 'A' && cp <= 'Z');
    }

    private static boolean isChinese(int cp) {
        // Covers the CJK Unified Ideographs block and Extension A; ideographs outside these two
        // ranges do not count.
        return (cp >= 0x4E00 && cp <= 0x9FFF) || (cp >= 0x3400 && cp <= 0x4DBF);
    }

    private static boolean isEmoji(int cp) {
        // Judges one code point at a time, as afterTextChanged passes them singly.
        return EmojiFilter.containsEmoji(new String(Character.toChars(cp)));
    }
}
