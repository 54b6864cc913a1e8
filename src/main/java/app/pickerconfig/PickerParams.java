package app.pickerconfig;

import android.content.Context;
import android.graphics.Color;

import app.pickerlistener.OnOptionsSelectListener;
import app.pickerlistener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Everything a picker is built from, filled by the picker builders. Sizes are in sp; a width or
 * height of 0 leaves the picker its natural size.
 */
public class PickerParams {
    public static final int KIND_OPTIONS = 1;
    public static final int KIND_TIME = 2;

    /** 1 for an options picker, 2 for a time picker. */
    public final int kind;

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public float lineSpacing = 1.6f;
    /** Color of the items off the middle line. */
    public int contentColor = 0xFFA8A8A8;
    /** Color of the item on the middle line. */
    public int textColorCenter = 0xFF2A2A2A;
    public int titleColor = Color.BLACK;
    public int buttonColor = 0xFF057DFF;
    public int width;
    public int height;
    public String titleText = "";
    public boolean cyclic;
    public boolean cancelable = true;
    public int visibleItemCount = 9;
    /** Text size of the wheels. */
    public int textSize = 18;
    /** Text size of the title bar (title and buttons). */
    public int itemSize = 17;
    /** Text size of the labels beside the wheels' current items. */
    public int labelSize = 15;

    /** The time shown first; now when not set. */
    public Calendar date;
    public Calendar dateStart;
    public Calendar dateEnd;
    /** Which of year, month, day, hour, minute, second get a wheel. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public boolean lunarMode;

    public PickerParams(int kind) {
        this.kind = kind;
    }
}
