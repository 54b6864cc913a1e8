package app.info;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared date formats. The duration formats (UNDER_TEN_SECONDS ... MINUTES_SECONDS, each with an
 * _ALT form) format a Date made from a number of seconds, so they run in UTC: the main forms spell
 * units ("9秒", "45秒", "5分钟", "5分07秒"), the _ALT forms are clock style ("0:09", "0:45", "5:00",
 * "5:07"); the _SHORT forms are for under ten minutes (one minute digit).
 */
public final class DateFormats {
    private DateFormats() {
    }

    /**
     * Locale.CHINA plus UTC: a Date made from n seconds since the epoch then reads as n seconds
     * with no zone offset. For example, new Date(307000) gives "5分07秒" with MINUTES_SECONDS_SHORT
     * and "5:07" with MINUTES_SECONDS_SHORT_ALT.
     */
    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    public static final SimpleDateFormat UNDER_TEN_SECONDS = utc("s'秒'");
    public static final SimpleDateFormat UNDER_ONE_MINUTE = utc("ss'秒'");
    public static final SimpleDateFormat WHOLE_MINUTES_SHORT = utc("m'分钟'");
    public static final SimpleDateFormat WHOLE_MINUTES = utc("mm'分钟'");
    public static final SimpleDateFormat MINUTES_SECONDS_SHORT = utc("m'分'ss'秒'");
    public static final SimpleDateFormat MINUTES_SECONDS = utc("mm'分'ss'秒'");

    /**
     * Quoted text is literal, so "'0:0's" turns 9 seconds into "0:09". It fits only values below
     * ten seconds, and '0:'ss fits only values below one minute.
     */
    public static final SimpleDateFormat UNDER_TEN_SECONDS_ALT = utc("'0:0's");
    public static final SimpleDateFormat UNDER_ONE_MINUTE_ALT = utc("'0:'ss");
    public static final SimpleDateFormat WHOLE_MINUTES_SHORT_ALT = utc("m':00'");
    public static final SimpleDateFormat WHOLE_MINUTES_ALT = utc("mm':00'");
    public static final SimpleDateFormat MINUTES_SECONDS_SHORT_ALT = utc("m:ss");
    public static final SimpleDateFormat MINUTES_SECONDS_ALT = utc("mm:ss");

    /** Calendar dates, "2024-03-05". */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** File-name stamps, "20240305_141507". */
    public static final SimpleDateFormat FILE_NAME = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
    /** Time of day, "14:15". */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /** Date and time, "2024-03-05 14:15". */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** Month titles of the calendar, "2024年03月". */
    public static final DateFormat DateFormatHolder = new SimpleDateFormat("yyyy年MM月", Locale.CHINA);

    /** Log-line stamps, "2024-03-05 14:15:07.123". */
    public static final class DateFormatter {
        private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

        private DateFormatter() {
        }

        /**
         * Synchronized because every caller shares the one FORMAT instance. A null millis throws
         * when it is unboxed.
         */
        public static synchronized String format(Long millis) {
            return FORMAT.format(new Date(millis));
        }
    }

    /** A length of time as "mm:ss", or "H:mm:ss" from one hour on. */
    public static String formatDuration(long millis) {
        // Negative input is clamped to 0, and the part below one second is dropped. For example,
        // 3725000 ms gives 3725 s, that is h=1, m=2, s=5, shown as "1:02:05"; 65000 ms gives
        // "01:05".
        long total = Math.max(0L, millis / 1000L);
        long h = total / 3600, m = (total % 3600) / 60, s = total % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s) : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
