/*
 * Holds an observable and a value, and when run posts the value with postAcrossApp. setValue
 * schedules it for sticky events with a positive delay.
 */
package app.eventbus;

import com.jeremyliao.liveeventbus.core.Observable;

final class DelayedStickyRunnable<T> implements Runnable {
    private final Observable<T> bus;
    private final T value;

    public DelayedStickyRunnable(Observable<T> bus, T value) {
        this.bus = bus;
        this.value = value;
    }

    public final void run() {
        this.bus.postAcrossApp(this.value);
    }
}
