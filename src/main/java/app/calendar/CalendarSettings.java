package app.calendar;

import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * CalendarSettings负责管理日历的TimezoneInfo timeInMillis
 */
public class CalendarSettings {

    /**
     * Both fields are null, so its calendars use the default timezone and keep the time they were
     * created with.
     */
    public static final CalendarSettings DEFAULT = new CalendarSettings(null, null);  //默认实例

    @Nullable
    public final Long timeInMillis;

    @Nullable
    public final TimeZone timeZone;

    public CalendarSettings(@Nullable Long timeInMillis, @Nullable TimeZone timeZone) {
        this.timeInMillis = timeInMillis;
        this.timeZone = timeZone;
    }

    public static CalendarSettings getDefault() {
        return DEFAULT;
    }

    /**
     * @return Calendar initialized with the stored timezone.
     *
     *使用给定的时区设置初始化日历
     */
    public Calendar getCalendar() {
        return createCalendar(timeZone);
    }

    /**
     * @param explicitTimeZone used to create calendar or {@code null} the default timezone
     *                         will be used.
     *  获取设置的timeinmillis, 调用calendar.setTimeInMillis(), 返回给定的日历
     */
    public Calendar createCalendar(@Nullable TimeZone explicitTimeZone) {
        // A null timezone falls back to the default timezone, and getCalendar passes the stored
        // one, which may be null.
        Calendar calendar =
                (explicitTimeZone == null)
                        ? Calendar.getInstance()
                        : Calendar.getInstance(explicitTimeZone);
        // A null timeInMillis leaves the time that getInstance set.
        if (timeInMillis != null) {
            calendar.setTimeInMillis(timeInMillis);
        }
        return calendar;
    }

}
