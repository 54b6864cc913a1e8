package app.async;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;

/**
 * A small stream of results over the served RxJava Flowable: create runs an OnSubscribe when
 * subscribed, merge runs several together (completing after all, failing on the first error).
 */
public final class Observable2<T> {
    private final Flowable<T> flowable;

    private Observable2(Flowable<T> flowable) {
        this.flowable = flowable;
    }

    public static <T> Observable2<T> create(OnSubscribe<T> onSubscribe) {
        // BUFFER queues emissions without bound when the subscriber is slower than the work.
        return new Observable2<>(Flowable.create(e -> onSubscribe.call(new ResultEmitter<>(e)), BackpressureStrategy.BUFFER));
    }

    @SafeVarargs
    public static <T> Observable2<T> merge(Observable2<? extends T>... sources) {
        @SuppressWarnings("unchecked")
        Flowable<T>[] flowables = new Flowable[sources.length];
        for (int i = 0; i < sources.length; i++) {
            // Wrapping widens Flowable<? extends T> to Flowable<T> without an unchecked cast per
            // element.
            flowables[i] = Flowable.<T>fromPublisher(sources[i].flowable);
        }
        // All sources are subscribed at once. Results arrive interleaved, in completion order.
        return new Observable2<>(Flowable.mergeArray(flowables));
    }

    /**
     * Each operator returns a new wrapper, and the receiver is left unchanged.
     */
    public Observable2<T> subscribeOn(Scheduler scheduler) {
        return new Observable2<>(flowable.subscribeOn(scheduler));
    }

    public Observable2<T> observeOn(Scheduler scheduler) {
        return new Observable2<>(flowable.observeOn(scheduler));
    }

    public void subscribe(FlowableSubscriber<? super T> subscriber) {
        flowable.subscribe(subscriber);
    }
}
