package app.stat;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrator.base.BaseApplication;

/**
 * Counts the starts of the app and keeps the time of the last one and of the one before.
 */
public final class AppStatistics {

    private static final String PREF = "app_statistics";
    private static AppStatistics instance;

    private long previousStart;

    private AppStatistics() {
    }

    public static synchronized AppStatistics getInstance() {
        if (instance == null) {
            instance = new AppStatistics();
        }
        return instance;
    }

    /** Records one start of the app. */
    public void start() {
        SharedPreferences sp = BaseApplication.getCtx().getSharedPreferences(PREF, Context.MODE_PRIVATE);
        // Read before the new time is written, so it holds the start before this one; 0 on the
        // first ever start.
        previousStart = sp.getLong("last_start", 0L);
        // apply writes to disk later, but the new count is visible to getStartCount at once.
        sp.edit().putInt("start_count", sp.getInt("start_count", 0) + 1)
                .putLong("last_start", System.currentTimeMillis()).apply();
    }

    public int getStartCount() {
        return BaseApplication.getCtx().getSharedPreferences(PREF, Context.MODE_PRIVATE).getInt("start_count", 0);
    }

    /** Time of the start before this one, 0 on the first start. */
    public long getPreviousStart() {
        // Also 0 until start() has run in this process.
        return previousStart;
    }
}
