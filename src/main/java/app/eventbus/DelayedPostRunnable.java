package app.eventbus;

import ce.tb.c;

/**
 * Runs the core's d post for one value after a delay. The value is captured when the runnable is
 * built.
 */
final class DelayedPostRunnable<T> implements Runnable {
    private final c<T> bus;
    private final T value;

    public DelayedPostRunnable(c<T> bus, T value) {
        this.bus = bus;
        this.value = value;
    }

    public final void run() {
        this.bus.d(this.value);
    }
}
