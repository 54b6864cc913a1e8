package app.calendar;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Calendars in UTC, the zone the calendar's day milliseconds are kept in.
 */
public final class UtcCalendarFactory {
    private UtcCalendarFactory() {
    }

    /** A UTC calendar set to now. */
    public static Calendar getCalendarInstance() {
        // Each call makes a new Calendar, so a caller may change it freely.
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }
}
