/*
 * Tracks one shown and one queued Record, each holding a weakly referenced Callback and a
 * duration, and decides when each is shown or dismissed. show queues a callback and asks the shown
 * one to dismiss. The queued one is shown when onDismissed reports the old one gone, or at once if
 * nothing is shown. Timeouts are main-looper messages keyed by their Record, which onTimeout turns
 * into dismissals.
 */
package ce.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class SnackbarManager {

    public static SnackbarManager instance;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }

        return instance;
    }

    @NonNull
    public final Object lock = new Object();
    @NonNull
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case 0:
                    onTimeout((Record) message.obj);
                    return true;
            }
            return false;
        }
    });

    /**
     * For the shown callback only the duration changes and its timer restarts. Otherwise the
     * callback becomes the queued record, replacing any other queued one. Example: with A shown,
     * show(B) queues B and dismisses A, and B appears when onDismissed(A) arrives.
     */
    public void show(int duration, Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                currentRecord.duration = duration;
                handler.removeCallbacksAndMessages(currentRecord);
                scheduleTimeout(currentRecord);
                return;
            } else if (isNext(callback)) {
                nextRecord.duration = duration;
            } else {
                nextRecord = new Record(duration, callback);
            }

            // event 4: the current one is dismissed to make way for the next one
            if (currentRecord == null || !cancelRecord(currentRecord, 4)) {
                // Nothing is shown, or the shown callback was collected, so the queued record is
                // shown now rather than after onDismissed.
                currentRecord = null;
                showNextRecord();
            }
        }
    }

    /**
     * cancelRecord clears neither slot; the shown slot is freed only by onDismissed.
     */
    public void dismiss(Callback callback, int event) {
        synchronized (lock) {
            Record record;
            if (isCurrent(callback)) {
                record = currentRecord;
            } else if (isNext(callback)) {
                record = nextRecord;
            } else {
                return;
            }
            cancelRecord(record, event);
        }
    }

    public void onTimeout(@NonNull Record record) {
        synchronized (lock) {
            // Skips a message for a record that has since left both slots.
            if (currentRecord == record || nextRecord == record) {
                // event 2: dismissed by timeout
                cancelRecord(record, 2);
            }
        }
    }

    public boolean isCurrentOrNext(Callback callback) {
        synchronized (lock) {
            return isCurrent(callback) || isNext(callback);
        }
    }

    @Nullable
    public Record currentRecord;
    @Nullable
    public Record nextRecord;

    /**
     * Called only while lock is held. If the promoted callback was collected, both slots end
     * empty. No timer is started here.
     */
    public final void showNextRecord() {
        if (nextRecord != null) {
            currentRecord = nextRecord;
            nextRecord = null;

            final Callback callback = currentRecord.callback.get();
            if (callback != null) {
                callback.show();
            } else {
                currentRecord = null;
            }
        }
    }

    /**
     * Returns false with no effect when the callback was collected; otherwise it clears the
     * record's pending timeout before notifying.
     */
    public final boolean cancelRecord(@NonNull Record record, int event) {
        final Callback callback = record.callback.get();
        if (callback != null) {
            handler.removeCallbacksAndMessages(record);
            callback.onDismiss(event);
            return true;
        }
        return false;
    }

    public final void scheduleTimeout(@NonNull Record record) {
        // -2: no automatic timeout
        if (record.duration == -2) return;

        // -1 selects the short delay, other non-positive values the long one
        int delay;
        // Example: 3000 waits 3000 ms, -1 waits 1500 ms, and 0 or -5 waits 2750 ms.
        if (record.duration > 0) {
            delay = record.duration;
        } else if (record.duration == -1) {
            delay = 1500;
        } else {
            delay = 2750;
        }

        // Keeps at most one pending timeout per record; the record is the message obj, which is
        // the token this removal matches.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), delay);
    }

    /**
     * Identity match on the referenced callback; a null or collected callback never matches.
     */
    public final boolean isCurrent(Callback callback) {
        return currentRecord != null && currentRecord.isCurrentOrNext(callback);
    }

    public final boolean isNext(Callback callback) {
        return nextRecord != null && nextRecord.isCurrentOrNext(callback);
    }

    /**
     * Only a report from the shown callback frees its slot and promotes the queued record.
     */
    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                currentRecord = null;
                if (nextRecord != null) {
                    showNextRecord();
                }
            }
        }
    }

    /**
     * Restarts the full timeout, dropping the time already elapsed.
     */
    public void pauseTimeout(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(currentRecord);
            }
        }
    }

    /**
     * Cancels the timeout without rescheduling; the paused flag makes a repeat call a no-op.
     */
    public void pause(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback) && !currentRecord.paused) {
                currentRecord.paused = true;
                handler.removeCallbacksAndMessages(currentRecord);
            }
        }
    }

    /**
     * Acts only after pause, restarting the full duration rather than the time left.
     */
    public void restoreTimeout(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback) && currentRecord.paused) {
                currentRecord.paused = false;
                scheduleTimeout(currentRecord);
            }
        }
    }

    public interface Callback {
        void show();

        void onDismiss(int event);
    }

    private static class Record {
        @NonNull
        public final WeakReference<Callback> callback;
        public int duration;
        public boolean paused;

        public Record(int duration, Callback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }

        public boolean isCurrentOrNext(@Nullable Callback callback) {
            return callback != null && this.callback.get() == callback;
        }
    }
}
