/*
 * Abstract unit of work with a small state machine. start() skips a finished task, marks the task
 * waiting, and then runs execute() if isReady() holds, otherwise it cancels. Both cancel and
 * finish end in the finished state, notify each listener once with the tag, clear the listener
 * list and release ref and dependents.
 */
package app.dialog;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class Task {

    public static final int STATE_EXECUTING = 1;
    public static final int STATE_FINISHED  = 2;
    public static final int STATE_WAITING   = 3;

    public interface Listener {
        void onComplete(String tag);
    }

    public volatile int state;

    public List<Listener> listeners;
    public String tag;

    public WeakReference<?> ref;
    public List<Task> dependents;

    public void setState(int state) {
        this.state = state;
    }

    public abstract boolean isReady();

    public int getState() {
        return state;
    }

    public abstract void execute();

    public void start() {
        if (state == STATE_FINISHED) {
            return;
        }
        setState(STATE_WAITING);
        if (isReady()) {
            setState(STATE_EXECUTING);
            execute();
        } else {
            cancel();
        }
    }

    public void cancel() {
        finish();
    }

    /**
     * listeners, ref and dependents are dereferenced without null checks, so each must be non-null
     * before finish runs.
     */
    public void finish() {
        setState(STATE_FINISHED);
        if (!listeners.isEmpty()) {
            for (Listener listener : listeners) {
                listener.onComplete(tag);
            }
            listeners.clear();
        }

        releaseRefs();
    }

    public void releaseRefs() {
        ref.clear();
        dependents.clear();

    }

}
