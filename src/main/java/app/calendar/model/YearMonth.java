/*
 * Value of one calendar page, equal to another when year, month and day all match, with steps that
 * give the page a month or a week later.
 */
package app.calendar.model;

import java.util.Calendar;
import java.util.Objects;

/** A page of the calendar: year, month (0 to 11, as java.util.Calendar) and day. */
public class YearMonth {
    public int year;
    public int month;
    public int day;

    public YearMonth(int year, int month) {
        this(year, month, 1);
    }

    public YearMonth(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public YearMonth nextMonth() {
        // December (11) wraps to January of the next year and the day resets to 1: (2024, 11, 15)
        // gives (2025, 0, 1).
        return month == 11 ? new YearMonth(year + 1, 0) : new YearMonth(year, month + 1);
    }

    public YearMonth nextWeek() {
        // The Calendar carries the overflow into month and year: (2024, 11, 28) plus 7 days gives
        // (2025, 0, 4); clear drops any time of day.
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, day);
        cal.add(Calendar.DAY_OF_MONTH, 7);
        return new YearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof YearMonth)) {
            return false;
        }
        YearMonth other = (YearMonth) o;
        return year == other.year && month == other.month && day == other.day;
    }

    /**
     * Built from the same three fields as equals, so equal pages work as one map key.
     */
    @Override
    public int hashCode() {
        return Objects.hash(year, month, day);
    }
}
