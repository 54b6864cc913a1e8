package app.pickerview;

import android.view.View;

import app.pickerconfig.PickerParams;

import com.velrator.base.view.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A time picker: one wheel for each field that params.type turns on (year, month, day, hour,
 * minute, second), showing params.date (now when unset) first. Years run from dateStart to dateEnd;
 * the day wheel follows the length of the chosen month; the confirmed time is kept within the
 * range.
 */
public class TimePicker extends PickerContainer {

    /**
     * Index i of FIELDS, LABELS, wheels and params.type is the same field. Index 2 is the day
     * wheel, which daysFollow and selected() use by number.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final WheelView[] wheels = new WheelView[FIELDS.length];
    /** The value the first item of each wheel stands for. */
    private final int[] firstValues = new int[FIELDS.length];
    private final Calendar start;
    private final Calendar end;

    public TimePicker(PickerParams params) {
        super(params);
        // The defaults run from 1 Jan 1900 to 31 Dec 2100, both at 00:00:00 because dateOf clears
        // the time fields.
        start = params.dateStart != null ? params.dateStart : dateOf(1900, Calendar.JANUARY, 1);
        end = params.dateEnd != null ? params.dateEnd : dateOf(2100, Calendar.DECEMBER, 31);
        // Cloned so the wheels never change params.date. Clamped so the first shown values lie in
        // the range.
        Calendar shown = clamp(params.date != null ? (Calendar) params.date.clone()
                : Calendar.getInstance());

        for (int i = 0; i < FIELDS.length; i++) {
            // A null or short type array leaves the field without a wheel.
            if (params.type == null || i >= params.type.length || !params.type[i]) {
                continue;
            }
            wheels[i] = addWheel(LABELS[i]);
            int first;
            int last;
            if (FIELDS[i] == Calendar.YEAR) {
                first = start.get(Calendar.YEAR);
                last = end.get(Calendar.YEAR);
            } else if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                first = 1;
                last = shown.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                // Taken from the shown date, e.g. month 0..11, hour 0..23, minute 0..59.
                first = shown.getActualMinimum(FIELDS[i]);
                last = shown.getActualMaximum(FIELDS[i]);
            }
            fill(i, first, last, shown.get(FIELDS[i]));
        }

        WheelView.OnItemSelectedListener daysFollow = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // After a year or month change the day wheel is refilled to that month's length,
                // keeping the day if it fits: 31 becomes 28 on moving to February 2023.
                if (wheels[2] != null) {
                    Calendar month = selected();
                    month.set(Calendar.DAY_OF_MONTH, 1);
                    int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                    int day = Math.min(value(2), days);
                    fill(2, 1, days, day);
                }
            }
        };
        if (wheels[0] != null) {
            wheels[0].setOnItemSelectedListener(daysFollow);
        }
        if (wheels[1] != null) {
            wheels[1].setOnItemSelectedListener(daysFollow);
        }
    }

    @Override
    protected void onConfirm(View confirmButton) {
        if (params.timeSelectListener != null) {
            // The wheels allow values outside start..end, such as any month of the first year. The
            // result is pulled back to the nearest bound.
            params.timeSelectListener.onTimeSelect(clamp(selected()).getTime(), confirmButton);
        }
    }

    /** The time on the wheels; fields without a wheel keep the shown date's value. */
    private Calendar selected() {
        Calendar calendar = params.date != null ? (Calendar) params.date.clone()
                : Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        // The day goes last, once year and month are set, so that it is not rolled over.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && i != 2) {
                calendar.set(FIELDS[i], value(i));
            }
        }
        // Without a day wheel the day comes from params.date or now, still cut to the month's
        // length.
        int day = wheels[2] != null ? value(2)
                : (params.date != null ? params.date : Calendar.getInstance())
                        .get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH,
                Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    private int value(int wheel) {
        // E.g. a year wheel from 1900 at item 124 gives 2024. Months stay 0-based.
        return firstValues[wheel] + wheels[wheel].getCurrentItem();
    }

    private void fill(int wheel, int first, int last, int current) {
        List<String> items = new ArrayList<>();
        for (int v = first; v <= last; v++) {
            // Calendar counts months from 0; the wheel shows them from 1.
            items.add(String.valueOf(FIELDS[wheel] == Calendar.MONTH ? v + 1 : v));
        }
        firstValues[wheel] = first;
        // current must lie in first..last to select an item of the wheel.
        wheels[wheel].setItems(items, current - first);
    }

    private Calendar clamp(Calendar calendar) {
        if (calendar.before(start)) {
            return (Calendar) start.clone();
        }
        if (calendar.after(end)) {
            return (Calendar) end.clone();
        }
        // In range, this returns the same object, not a copy.
        return calendar;
    }

    private static Calendar dateOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }
}
