/*
 * A process-wide singleton keeps one map from tag to Countdown, and each Countdown is a Runnable
 * posted to a main-looper Handler that re-posts itself every second until it reaches zero. The map
 * decides which countdown is live: a run that no longer finds itself under its tag stops, which is
 * how replacement and cancel take effect. The ChannelListener overloads wrap the listener so that
 * all four of its default methods hear each tick, and schedule restarts the countdown from inside
 * its own zero tick.
 */
package app.keymap;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Countdowns keyed by a tag, ticking once a second on the main thread. A countdown of n seconds
 * calls its listener with n-1, n-2, ... 0 and ends after the 0 tick. Starting a tag that is already
 * counting replaces it; cancel/remove/stop/cancelCountDown end it without a further tick.
 */
public class ChannelManager {

    /**
     * Listener of a countdown; callers override the one form they use (they all receive the tag
     * and the seconds left).
     */
    public interface ChannelListener {
        default void onCountDown(String tag, int remaining) {
        }

        default void onCountdown(String tag, int remaining) {
        }

        default void onChannelEvent(String tag, int remaining) {
        }

        default void onTick(String tag, int remaining) {
        }
    }

    public interface CountdownListener {
        void onTick(String key, int remaining);
    }

    /**
     * volatile together with the double-checked lock in getInstance lets other threads see a fully
     * built instance.
     */
    private static volatile ChannelManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Countdown> countdowns = new HashMap<>();

    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    private final class Countdown implements Runnable {
        final String tag;
        final CountdownListener listener;
        int remaining;

        Countdown(String tag, int seconds, CountdownListener listener) {
            this.tag = tag;
            this.remaining = seconds;
            this.listener = listener;
        }

        @Override
        public void run() {
            synchronized (countdowns) {
                // This is an identity check, not containsKey: a run of a replaced or cancelled
                // countdown that slipped past removeCallbacks (for example, one already running
                // when start or cancel ran on another thread) returns without ticking.
                if (countdowns.get(tag) != this) {
                    return;
                }
                // start(tag, 3, l) gives 2 at one second, 1 at two seconds and 0 at three seconds,
                // then ends. With a seconds value of 0 or 1 there is a single 0 tick after one
                // second.
                remaining--;
                if (remaining <= 0) {
                    remaining = 0;
                    // The tag is removed before the 0 tick, so isCounting is already false there
                    // and a start made from the listener begins a fresh countdown.
                    countdowns.remove(tag);
                } else {
                    handler.postDelayed(this, 1000L);
                }
            }
            // The listener is called outside the lock, so caller code never runs while the map is
            // held.
            listener.onTick(tag, remaining);
        }
    }

    public void start(String tag, int seconds, CountdownListener listener) {
        Countdown countdown = new Countdown(tag, seconds, listener);
        synchronized (countdowns) {
            // put replaces any countdown under the same tag, and removing its queued run stops it
            // from ticking again.
            Countdown old = countdowns.put(tag, countdown);
            if (old != null) {
                handler.removeCallbacks(old);
            }
        }
        // The first tick comes one second after start, never immediately.
        handler.postDelayed(countdown, 1000L);
    }

    public void start(String tag, int seconds, final ChannelListener listener) {
        start(tag, seconds, new CountdownListener() {
            @Override
            public void onTick(String key, int remaining) {
                // All four defaults are called in this order, so a listener that overrides two of
                // them hears each tick twice.
                listener.onCountDown(key, remaining);
                listener.onCountdown(key, remaining);
                listener.onChannelEvent(key, remaining);
                listener.onTick(key, remaining);
            }
        });
    }

    public void startCountDown(String tag, int seconds, ChannelListener listener) {
        start(tag, seconds, listener);
    }

    public void startCountdown(String tag, int seconds, CountdownListener listener) {
        start(tag, seconds, listener);
    }

    public void register(String tag, int seconds, ChannelListener listener) {
        start(tag, seconds, listener);
    }

    public boolean isCounting(String tag) {
        synchronized (countdowns) {
            return countdowns.containsKey(tag);
        }
    }

    public void cancel(String tag) {
        synchronized (countdowns) {
            Countdown old = countdowns.remove(tag);
            if (old != null) {
                // With the map entry gone and the queued run removed, no further tick follows, not
                // even 0.
                handler.removeCallbacks(old);
            }
        }
    }

    public void cancelCountDown(String tag) {
        cancel(tag);
    }

    public void remove(String tag) {
        cancel(tag);
    }

    public void stop(String tag) {
        cancel(tag);
    }

    /** Repeats a countdown of the given seconds until cancelled: the listener sees each tick, 0 at every round's end. */
    public void schedule(final String tag, final int seconds, final ChannelListener listener) {
        start(tag, seconds, new CountdownListener() {
            @Override
            public void onTick(String key, int remaining) {
                listener.onCountDown(key, remaining);
                listener.onCountdown(key, remaining);
                listener.onChannelEvent(key, remaining);
                listener.onTick(key, remaining);
                if (remaining == 0) {
                    // The next round reuses this same adapter, so it repeats every round. Each
                    // round of n seconds ticks n-1 down to 0, and the next round's first tick
                    // comes one second after the 0.
                    start(tag, seconds, this);
                }
            }
        });
    }
}
