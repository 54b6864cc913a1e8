package app.eventbus;

import ce.tb.c;

/**
 * Runs the core's sticky c post for one value after a delay. The value is captured when the
 * runnable is built.
 */
final class DelayedStickyRunnable<T> implements Runnable {
    private final c<T> bus;
    private final T value;

    public DelayedStickyRunnable(c<T> bus, T value) {
        this.bus = bus;
        this.value = value;
    }

    public final void run() {
        this.bus.c(this.value);
    }
}
