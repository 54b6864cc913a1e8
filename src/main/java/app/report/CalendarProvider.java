package app.report;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * The device calendar (CalendarContract): the app's events go into the first calendar there is,
 * or into a local calendar of the app's own when the device has none. An event is given as
 * ReportParams: name (title), label (description), path (location), startTime and length (ms),
 * retryCount (minutes before the start to remind).
 */
public final class CalendarProvider {

    /**
     * Account and name of the app's own local calendar; getCalendarId does not look for them and
     * takes the first calendar.
     */
    static final String ACCOUNT_NAME = "velrator_student";
    static final String CALENDAR_NAME = "星辰学堂";

    private CalendarProvider() {
    }

    /** True when there is a calendar to write to (one is made when the device has none). */
    public static boolean isCalendarAvailable(Context context) {
        // May insert a calendar as a side effect.
        return getCalendarId(context) >= 0 || addLocalCalendar(context) >= 0;
    }

    /** True when the calendar holds an event of this title. */
    public static boolean hasEvent(Context context, String title) {
        // Searches every calendar, not only the one addEvent writes to; a null title is matched as
        // an empty one.
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, CalendarContract.Events.TITLE + "=?",
                new String[]{title == null ? "" : title}, null);
        // The resolver gives null when no calendar provider answers.
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /** Writes the event and its reminder; the new event's uri, null when it could not be written. */
    public static Uri addEvent(Context context, ReportParams params) {
        long calendarId = getCalendarId(context);
        if (calendarId < 0) {
            calendarId = addLocalCalendar(context);
        }
        if (calendarId < 0) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, params.getName());
        event.put(CalendarContract.Events.DESCRIPTION, params.getLabel());
        event.put(CalendarContract.Events.EVENT_LOCATION, params.getPath());
        event.put(CalendarContract.Events.DTSTART, params.getStartTime());
        // Start 1,000,000 and length 3,600,000 ms give an end of 4,600,000.
        event.put(CalendarContract.Events.DTEND, params.getStartTime() + params.getLength());
        // Marks the event as having the reminder added below.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The calendar provider requires a time zone for each event.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (uri == null) {
            return null;
        }
        ContentValues reminder = new ContentValues();
        // The new event's id is the last segment of the returned uri.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
        // A retryCount of 10 reminds 10 minutes before the start.
        reminder.put(CalendarContract.Reminders.MINUTES, params.getRetryCount());
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // The reminder insert's result is not checked; the event stays either way.
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        return uri;
    }

    static long getCalendarId(Context context) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            // Takes the first row in provider order, which may belong to any account; -1 when
            // there is none.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    static long addLocalCalendar(Context context) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Creating a calendar needs sync-adapter mode, with the account name and type on the uri.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        // The new calendar's id is the last segment of the returned uri; -1 when the insert gave
        // nothing.
        return result == null ? -1 : Long.parseLong(result.getLastPathSegment());
    }
}
