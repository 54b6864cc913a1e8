package app.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * A wheel of texts to choose one from (the JS showPicker dialog).
 */
public class TextPicker extends NumberPicker {

    public ArrayList<String> texts = new ArrayList<>();

    public TextPicker(Activity activity) {
        super(activity);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    public void setTextList(ArrayList<String> list) {
        texts = new ArrayList<>(list);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, texts.size() - 1));
        setDisplayedValues(texts.isEmpty() ? null : texts.toArray(new String[0]));
        setValue(0);
    }

    /** The chosen text, null when the list is empty. */
    public String getSelectedText() {
        int index = getValue();
        return index >= 0 && index < texts.size() ? texts.get(index) : null;
    }
}
