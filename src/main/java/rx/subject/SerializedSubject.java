package rx.subject;

import ce.if_.m;
import ce.zf.g;

/**
 * Wraps a subject so events from several threads reach actual one at a time. A caller that finds
 * emitting set leaves its event in queue for the emitting thread.
 */
public final class SerializedSubject<T> extends BaseSubject<T> implements ce.zf.a.a_2<Object> {

    public final BaseSubject<T> actual;

    public boolean emitting;

    public ce.zf.a<Object> queue;

    /**
     * Volatile so the check before the lock can skip calls that arrive after termination.
     */
    public volatile boolean done;

    public SerializedSubject(BaseSubject<T> actual) {
        this.actual = actual;
    }

    @Override
    public void a(ce.lf.b d) {
        boolean cancel;
        // After termination the disposable is disposed instead of being passed on.
        if (done) {
            cancel = true;
        } else {
            synchronized (this) {
                if (done) {
                    cancel = true;
                } else {
                    if (emitting) {
                        ce.zf.a<Object> q = queue;
                        if (q == null) {
                            q = new ce.zf.a<Object>(4);
                            queue = q;
                        }
                        q.a(g.a(d));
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
            actual.a(d);
            drainLoop();
        }
    }

    @Override
    public void a(T t) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                ce.zf.a<Object> q = queue;
                if (q == null) {
                    q = new ce.zf.a<Object>(4);
                    queue = q;
                }
                g.a(t);
                q.a(t);
                return;
            }
            emitting = true;
        }

        actual.a(t);

        drainLoop();
    }

    @Override
    public void a(Throwable t) {
        if (done) {
            ce.Bf.a.b(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                // done is set before queuing, so later calls are dropped even while the queue is
                // still pending.
                done = true;
                if (emitting) {
                    ce.zf.a<Object> q = queue;
                    if (q == null) {
                        q = new ce.zf.a<Object>(4);
                        queue = q;
                    }
                    q.b(g.a(t));
                    return;
                }
                reportError = false;
                emitting = true;
            }
        }

        if (reportError) {
            ce.Bf.a.b(t);
            return;
        }

        // There is no drainLoop after a terminal event, and done makes every later call return
        // early.
        actual.a(t);
    }

    @Override
    public void a() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            if (emitting) {
                ce.zf.a<Object> q = queue;
                if (q == null) {
                    q = new ce.zf.a<Object>(4);
                    queue = q;
                }
                q.a(g.a());
                return;
            }

            emitting = true;
        }
        actual.a();
    }

    /**
     * The subscriber is passed straight to actual, outside the serialization.
     */
    @Override
    public void b(m<? super T> t) {
        actual.a(t);
    }

    /**
     * Runs until the queue is empty, then clears emitting under the lock. A concurrent caller
     * therefore either queues its event or emits it itself, never both.
     */
    public void drainLoop() {
        for (; ; ) {
            ce.zf.a<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                // The queue is taken and cleared under the lock. Events added meanwhile go to a
                // new queue for the next pass.
                queue = null;
            }

            q.a(this);
        }
    }

    @Override
    public boolean test(Object o) {
        return g.a(o, actual);
    }
}
