package app.rx;

import ce.if_.c;
import ce.lf.b;
import ce.zf.d;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscriber that keeps one upstream subscription and asks for an unbounded amount once it is set.
 */
public abstract class BaseSubscriber<T> implements c<T>, b {

    public final AtomicReference<ce.tg.c> subscription = new AtomicReference<>();

    @Override
    public final void a(ce.tg.c s) {
        // requestAll runs only when d.a accepts the subscription into the empty reference.
        if (d.a(subscription, s, getClass())) {
            requestAll();
        }
    }

    /**
     * default request all
     */
    public void requestAll() {
        // Long.MAX_VALUE requests without limit, turning off back-pressure.
        subscription.get().d(Long.MAX_VALUE);
    }

    @Override
    public final void dispose() {
        ce.yf.d.a(subscription);
    }
}
