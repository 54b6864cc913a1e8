package app.calendar;

import java.util.Calendar;

/**
 * A day of the calendar: year, month (1 to 12) and day of month, in the local zone. A day made from 0 (or
 * fewer) milliseconds is no day: its fields are 0 and its millis 0.
 */
public class CalendarDay {
    private int year;
    private int month;
    private int day;

    public CalendarDay(long millis) {
        // Zero or fewer milliseconds leaves every field 0, which toMillis reads as no day.
        if (millis > 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(millis);
            set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        }
    }

    public CalendarDay(int year, int month, int day) {
        set(year, month, day);
    }

    public CalendarDay(CalendarDay other) {
        this(other.year, other.month, other.day);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public void set(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** yyyymmdd: the same for every moment of the day. */
    public int dayKey() {
        // Example: 7 March 2015 gives 20150307, so two days match only when all three fields
        // match.
        return year * 10000 + month * 100 + day;
    }

    /** The start of the day (local midnight), or 0 for no day. */
    public long toMillis() {
        if (year == 0) {
            return 0;
        }
        Calendar cal = Calendar.getInstance();
        // Clearing drops the current time of day, so the result is local midnight with 0 ms.
        cal.clear();
        // Calendar months are 0-based, ours 1-based.
        cal.set(year, month - 1, day);
        return cal.getTimeInMillis();
    }

    public static boolean sameDay(CalendarDay a, CalendarDay b) {
        // A null on either side is never the same day.
        return a != null && b != null && a.dayKey() == b.dayKey();
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
