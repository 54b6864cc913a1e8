/*
 * Provides a horizontal row of three NumberPicker wheels, in year, month and day order. The
 * constructor fixes the month range at 1 to 12 and the day range at 1 to 31. setDate sets the year
 * range and the three values, and setVisibleColumns collapses columns. The getters read the
 * wheels' current values, including those of hidden wheels.
 */
package app.databinding;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Year, month and day wheels (month 1 to 12); columns can be hidden (the calendar's month picker shows year
 * and month).
 */
public class DatePickerView extends LinearLayout {
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public DatePickerView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        yearPicker = wheel(context);
        monthPicker = wheel(context);
        dayPicker = wheel(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(31);
    }

    private NumberPicker wheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Width 0 with weight 1 makes the visible wheels share the row width equally.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows the date (month 1 to 12), the years offered running from minYear to maxYear. */
    public void setDate(int year, int month, int day, int minYear, int maxYear) {
        // The range is set before the value, because NumberPicker brings a value outside its
        // current range back into that range.
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setValue(year);
        // The month and day ranges are not changed here; they stay at 1 to 12 and 1 to 31.
        monthPicker.setValue(month);
        dayPicker.setValue(day);
    }

    public void setVisibleColumns(boolean year, boolean month, boolean day) {
        // GONE frees the hidden wheel's space, so the remaining weighted wheels widen to fill the
        // row.
        yearPicker.setVisibility(year ? VISIBLE : GONE);
        monthPicker.setVisibility(month ? VISIBLE : GONE);
        dayPicker.setVisibility(day ? VISIBLE : GONE);
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonth() {
        return monthPicker.getValue();
    }

    public int getDay() {
        return dayPicker.getValue();
    }

    public NumberPicker getYearPicker() {
        return yearPicker;
    }

    public NumberPicker getMonthPicker() {
        return monthPicker;
    }
}
