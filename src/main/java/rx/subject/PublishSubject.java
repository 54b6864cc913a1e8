/*
 * Multicasts each value to the observers subscribed at that moment and replays nothing earlier.
 * The observer list is an array in an AtomicReference, which add and remove replace by copy and
 * compare-and-set, so emission walks a snapshot without locks. onError and onComplete swap in the
 * shared TERMINATED array, and later subscribers then get the stored error or completion at once.
 * Each observer sits in a PublishSubscriber whose flag stops delivery after dispose.
 */
package rx.subject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject<T> extends BaseSubject<T> {

    public static <T> PublishSubject<T> create() {
        return new PublishSubject<T>();
    }

    public final AtomicReference<PublishSubscriber<T>[]> subscribers;

    /**
     * TERMINATED and EMPTY are both empty but are distinct arrays compared by identity, so an
     * empty live list is never taken for the ended state.
     */
    @SuppressWarnings("rawtypes")
    public static final PublishSubscriber[] TERMINATED = new PublishSubscriber[0];

    @SuppressWarnings("rawtypes")
    public static final PublishSubscriber[] EMPTY = new PublishSubscriber[0];

    /**
     * Set only by onError before TERMINATED is swapped in; a null value after termination tells
     * late subscribers that the subject completed.
     */
    public Throwable error;

    @SuppressWarnings("unchecked")
    public PublishSubject() {
        super();
        subscribers = new AtomicReference<PublishSubscriber<T>[]>(EMPTY);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (subscribers.get() == TERMINATED) {
            d.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        ObjectHelper.requireNonNull(t,
                "onNext called with null. Null values are generally not allowed " +
                        "in 2.x operators and sources.");
        // Walks the array taken at this instant; observers added during the loop miss this value.
        for (PublishSubscriber<T> s : subscribers.get()) {
            s.emitNext(t);
        }
    }

    @Override
    public void onError(Throwable t) {
        ObjectHelper.requireNonNull(t,
                "onError called with null. Null values are generally not allowed " +
                        "in 2.x operators and sources.");

        if (subscribers.get() == TERMINATED) {
            RxJavaPlugins.onError(t);
            return;
        }
        error = t;
        // getAndSet ends the subject and returns the last live list in one step, so no subscriber
        // can join that list afterwards.
        for (PublishSubscriber<T> s : subscribers.getAndSet(TERMINATED)) {
            s.emitError(t);
        }
    }

    @Override
    public void onComplete() {
        if (subscribers.get() == TERMINATED) {
            return;
        }
        for (PublishSubscriber<T> s : subscribers.getAndSet(TERMINATED)) {
            s.emitComplete();
        }
    }

    /**
     * Returns false once terminated, so subscribeActual replays the end instead. Example: with 2
     * subscribers a 3-slot copy is built; if another thread swapped the list in the meantime, the
     * compare-and-set fails and the copy is redone.
     */
    public boolean add(PublishSubscriber<T> s) {
        for (; ; ) {
            PublishSubscriber<T>[] a = subscribers.get();
            if (a == TERMINATED) {
                return false;
            }

            int n = a.length;

            @SuppressWarnings("unchecked") PublishSubscriber<T>[] b = new PublishSubscriber[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = s;

            if (subscribers.compareAndSet(a, b)) {
                return true;
            }
        }
    }


    /**
     * Matches by identity and leaves the list unchanged if the subscriber is absent. Removing
     * index 1 of 3 copies slot 0, then copies slot 2 into slot 1. Removing the last subscriber
     * stores EMPTY.
     */
    @SuppressWarnings("unchecked")
    public void remove(PublishSubscriber<T> s) {
        for (; ; ) {
            PublishSubscriber<T>[] a = subscribers.get();
            if (a == TERMINATED || a == EMPTY) {
                return;
            }

            int n = a.length;
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == s) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            PublishSubscriber<T>[] b;

            if (n == 1) {
                b = EMPTY;
            } else {
                b = new PublishSubscriber[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }

            if (subscribers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        PublishSubscriber<T> ps = new PublishSubscriber<T>(t, this);
        // onSubscribe runs before registration, so the observer may dispose at once. The remove
        // inside that dispose then finds nothing, which is why remove runs again after add.
        t.onSubscribe(ps);
        if (add(ps)) {
            if (ps.isDisposed()) {
                remove(ps);
            }
        } else {
            Throwable ex = error;
            if (ex != null) {
                t.onError(ex);
            } else {
                t.onComplete();
            }
        }
    }

    /**
     * A true value means disposed; compareAndSet in dispose lets only the first call remove the
     * subscriber from its parent.
     */
    static final class PublishSubscriber<T> extends AtomicBoolean implements Disposable {

        public final Observer<? super T> downstream;

        public final PublishSubject<T> parent;

        public PublishSubscriber(Observer<? super T> downstream, PublishSubject<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        public void emitNext(T value) {
            if (!get()) {
                downstream.onNext(value);
            }
        }

        public void emitError(Throwable e) {
            if (get()) {
                RxJavaPlugins.onError(e);
            } else {
                downstream.onError(e);
            }
        }

        public void emitComplete() {
            if (!get()) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            if (compareAndSet(false, true)) {
                parent.remove(this);
            }
        }

        public boolean isDisposed() {
            return get();
        }

    }
}
