package app.info;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Date formats of the chat's time headers, and the weekday form of a time. */
public final class DateUtils {
    public static final SimpleDateFormat yearMonthDayHmSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static final SimpleDateFormat hmSdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static final SimpleDateFormat mdsdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    /** Style 11: the weekday ("星期一 " ... "星期日 "); any other style: the date (yyyy-MM-dd). */
    public static final int STYLE_WEEKDAY = 11;

    private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private DateUtils() {
    }

    public static String formatDate(long millis, int style) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        if (style == STYLE_WEEKDAY) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, and WEEKDAYS starts at 星期日, so subtracting 1
            // indexes it directly. The trailing space is part of the result.
            return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1] + " ";
        }
        // Both styles read the time in the default time zone, and this path builds a new formatter
        // on each call.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
