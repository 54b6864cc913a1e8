package app.async;

/** The work of an Observable2: runs when subscribed and reports through the emitter. */
public interface OnSubscribe<T> {
    /**
     * Runs again for every subscription. After a report, later reports through the same emitter
     * are dropped.
     */
    void call(ResultEmitter<T> emitter);
}
