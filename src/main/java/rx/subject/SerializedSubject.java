/*
 * Wraps another subject so that onSubscribe, onNext, onError and onComplete from many threads
 * reach it one at a time. The thread that finds emitting false becomes the emitter and calls
 * actual directly. Other threads queue their signal under the lock and return, and the emitter
 * drains the queue in drainLoop before clearing emitting. The first terminal signal sets done
 * under the lock; after that, further input is ignored or reported to RxJavaPlugins. Subscribing
 * goes straight to the wrapped subject.
 */
package rx.subject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

public final class SerializedSubject<T> extends BaseSubject<T> implements AppendOnlyLinkedArrayList.NonThrowingPredicate<Object> {

    public final BaseSubject<T> actual;

    /**
     * emitting and queue are guarded by this object's monitor; queue is null while nothing is
     * waiting.
     */
    public boolean emitting;

    public AppendOnlyLinkedArrayList<Object> queue;

    /**
     * Volatile so that the checks outside the lock can skip work once terminated; each check is
     * repeated inside the lock.
     */
    public volatile boolean done;

    public SerializedSubject(BaseSubject<T> actual) {
        this.actual = actual;
    }

    @Override
    public void onSubscribe(Disposable d) {
        boolean cancel;
        if (done) {
            cancel = true;
        } else {
            synchronized (this) {
                if (done) {
                    cancel = true;
                } else {
                    if (emitting) {
                        AppendOnlyLinkedArrayList<Object> q = queue;
                        if (q == null) {
                            q = new AppendOnlyLinkedArrayList<Object>(4);
                            queue = q;
                        }
                        // A subscription that arrives while another thread is emitting is queued
                        // as a NotificationLite disposable entry and passed on during the drain.
                        q.add(NotificationLite.disposable(d));
                        return;
                    }
                    emitting = true;
                    cancel = false;
                }
            }
        }

        if (cancel) {
            d.dispose();
        } else {
            actual.onSubscribe(d);
            drainLoop();
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                NotificationLite.next(t);
                q.add(t);
                return;
            }
            emitting = true;
        }

        // Called outside the lock so that the wrapped subject's observers do not run while it is
        // held; drainLoop then delivers anything queued in the meantime.
        actual.onNext(t);

        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                done = true;
                if (emitting) {
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(4);
                        queue = q;
                    }
                    // setFirst puts the error in the queue's first slot, so the drain reaches it
                    // before any value still waiting.
                    q.setFirst(NotificationLite.error(t));
                    return;
                }
                reportError = false;
                emitting = true;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }

        // emitting is left true and done is set, so no later signal is delivered after this one.
        actual.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }

            emitting = true;
        }
        actual.onComplete();
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        actual.subscribe(t);
    }

    /**
     * Takes the queue and sets it to null under the lock, then replays it outside the lock. The
     * loop repeats until a pass finds no queue, and only then clears emitting, so an entry queued
     * during a replay is never left behind.
     */
    public void drainLoop() {
        for (; ; ) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            q.forEachWhile(this);
        }
    }

    @Override
    public boolean test(Object o) {
        // Predicate for forEachWhile: acceptFull delivers the entry to actual and returns true for
        // a terminal entry, which stops the iteration.
        return NotificationLite.acceptFull(o, actual);
    }
}
