package app.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Positions of the calendar's pagers: month pages count the months from January 2015 (960 of them), week
 * pages the weeks (Monday first) from the week of 1 January 2015, day pages the days from that date. Months
 * here are 1 to 12.
 */
public final class CalendarUtils {
    private static final int START_YEAR = 2015;
    /**
     * These constants initialise in textual order and each uses the one above, so moving one
     * higher would read 0.
     */
    public static final long START_MILLIS = midnight(START_YEAR, 1, 1);
    /**
     * 1 January 2015 is a Thursday, so week 0 starts on Monday 29 December 2014.
     */
    private static final long FIRST_MONDAY = mondayOf(START_MILLIS);
    /**
     * Whole weeks from that Monday to 1 January 2095 (80 years); a trailing partial week is
     * dropped.
     */
    public static final int WEEK_COUNT = (int) (days(FIRST_MONDAY, midnight(START_YEAR + 80, 1, 1)) / 7);

    private CalendarUtils() {
    }

    private static long midnight(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day);
        return cal.getTimeInMillis();
    }

    private static long mondayOf(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7: Monday goes 0 days back, Sunday 6,
        // Saturday 5.
        int back = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        cal.add(Calendar.DAY_OF_MONTH, -back);
        return midnight(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    /** Whole days between two local midnights (daylight saving changes rounded away). */
    private static long days(long from, long to) {
        // A week across a daylight saving change is about 6.96 or 7.04 days; rounding keeps it 7.
        return Math.round((to - from) / 86_400_000d);
    }

    private static CalendarDay plusDays(long millis, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new CalendarDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    public static int monthIndex(int year, int month) {
        // Example: March 2016 gives 12 + 2 = 14.
        return (year - START_YEAR) * 12 + month - 1;
    }

    public static int weekIndex(int year, int month, int day) {
        return (int) (days(FIRST_MONDAY, mondayOf(midnight(year, month, day))) / 7);
    }

    public static int dayIndex(int year, int month, int day) {
        // Example: 2 January 2015 gives 1.
        return (int) days(START_MILLIS, midnight(year, month, day));
    }

    /** The days a month page shows: whole weeks, Monday to Sunday, from the week of the 1st to that of the last. */
    public static List<CalendarDay> gridDays(int monthPosition) {
        CalendarDay first = startOfUnit(monthPosition, 1);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(first.toMillis());
        int length = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        long monday = mondayOf(first.toMillis());
        long lastMonday = mondayOf(midnight(first.getYear(), first.getMonth(), length));
        // Both ends are Mondays and 7 more covers the last week. February 2015 runs from Monday 26
        // January to Sunday 1 March: 28 + 7 = 35 days.
        int count = (int) (days(monday, lastMonday) + 7);
        List<CalendarDay> list = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            list.add(plusDays(monday, i));
        }
        return list;
    }

    /** The seven days (Monday to Sunday) of a week page. */
    public static List<CalendarDay> daysOfMonth(int weekPosition) {
        List<CalendarDay> list = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            // Position 0 is the week of Monday 29 December 2014.
            list.add(plusDays(FIRST_MONDAY, weekPosition * 7 + i));
        }
        return list;
    }

    /** The start of the day (year, month, day) moved by amount in the Calendar field given. */
    public static long dayRangeMillis(int year, int month, int day, int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(midnight(year, month, day));
        // Calendar carries the move across months and years; adding one MONTH to 31 January gives
        // the last day of February.
        cal.add(field, amount);
        return cal.getTimeInMillis();
    }

    public static int dayKeyOf(long millis) {
        // Milliseconds of 0 or less give key 0.
        return new CalendarDay(millis).dayKey();
    }

    /** The first day of a page; unit 1 is a month page (the only unit asked for). */
    public static CalendarDay startOfUnit(int position, int unit) {
        // Inverse of monthIndex: 14 gives 1 March 2016. The position must be 0 or more, or %
        // yields a month below 1.
        return new CalendarDay(START_YEAR + position / 12, position % 12 + 1, 1);
    }

    /** The first day of a week page, weeks starting on firstDayOfWeek (java.util.Calendar's 2 = Monday). */
    public static CalendarDay startOfWeekUnit(int position, int firstDayOfWeek) {
        // Example: Calendar.SUNDAY (1) gives offset 6, the Sunday that ends the Monday-first week.
        return plusDays(FIRST_MONDAY, position * 7 + (firstDayOfWeek - Calendar.MONDAY + 7) % 7);
    }
}
