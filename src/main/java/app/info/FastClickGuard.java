/*
 * Limits actions per string key. isFastClick returns true when the same key was accepted less than
 * intervalMillis ago, and it records accepted times in a static map that it prunes once the map
 * holds more than 100 keys.
 */
package app.info;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FastClickGuard {

    public static HashMap<String, Long> clickTimes = new HashMap<>();

    public static boolean isFastClick(String description, long intervalMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        Long lastClickTime = clickTimes.get(description);
        String message = "***FastClick****description=" + description + "  intervalMillis=" + intervalMillis + " time=" + currentTimeMillis + "  lastClickTime=" + lastClickTime;
        // A rejected call keeps the old time. With an interval of 500 and a stored time of 1000, a
        // call at 1400 returns true, and a call at 1600 returns false and stores 1600.
        if (lastClickTime != null && currentTimeMillis - lastClickTime.longValue() < intervalMillis) {
            return true;
        }
        clickTimes.put(description, Long.valueOf(currentTimeMillis));
        if (clickTimes.size() <= 100) {
            return false;
        }
        // Drop entries older than twice the interval once the map grows large
        Iterator<Map.Entry<String, Long>> it = clickTimes.entrySet().iterator();
        while (it.hasNext()) {
            // The cutoff uses this call's interval for every key. The entry just stored equals the
            // current time, so it is never removed.
            if (it.next().getValue().longValue() < currentTimeMillis - (intervalMillis * 2)) {
                it.remove();
            }
        }
        return false;
    }
}
