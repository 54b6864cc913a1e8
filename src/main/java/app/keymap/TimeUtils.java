package app.keymap;

import java.util.Calendar;

/**
 * The app's clock. Every "now" form gives System.currentTimeMillis(); currentDate gives the start of
 * today (local midnight) in milliseconds. The fresh-start time marks when the start screen began a
 * fresh start (StartActivity sets and clears it).
 */
public final class TimeUtils {
    private static long freshStartTime;

    private TimeUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long nowMillis() {
        return currentTimeMillis();
    }

    public static long now() {
        return currentTimeMillis();
    }

    public static long currentTime() {
        return currentTimeMillis();
    }

    public static long getCurrentTime() {
        return currentTimeMillis();
    }

    public static long getTimestamp() {
        return currentTimeMillis();
    }

    /**
     * Midnight in the default time zone on the current day. For example, 15:30 gives 00:00 of the
     * same day.
     */
    public static long currentDate() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static void setFreshStartTime() {
        freshStartTime = currentTimeMillis();
    }

    public static void clearFreshStartTime() {
        // 0 means no fresh start is marked, which is also what getFreshStartTime returns before
        // the first set.
        freshStartTime = 0L;
    }

    public static long getFreshStartTime() {
        return freshStartTime;
    }
}
