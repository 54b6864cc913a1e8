/*
 * Base observer for bus events: subclasses implement onValue, and onChanged decides where it runs.
 * With version 1, onValue is called directly. Any other version hands the call to
 * ThreadRunner.runOnScheduler with that version.
 */
package app.eventbus;

import androidx.lifecycle.Observer;

import app.info.ThreadRunner;

/**
 * 事件观察者
 */
public abstract class EventObserver<T> implements Observer<T> {
    /**
     * Copied from the event by observe and observeForever before they subscribe.
     */
    public int version;

    public abstract void onValue(T value);

    public EventObserver() {
        this.version = 1;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    @Override
    public void onChanged(T value) {
        if (this.version != 1) {
            ThreadRunner.runOnScheduler(this.version, new Runnable() {
                @Override
                public final void run() {
                    EventObserver.this.onValue(value);
                }
            });
            return;
        }
        onValue(value);
    }
}
