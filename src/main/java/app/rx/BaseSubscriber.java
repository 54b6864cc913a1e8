/*
 * Base for RxJava Flowable subscribers that keep their upstream Subscription in an atomic
 * reference so the same object can also be disposed. onSubscribe stores the subscription once and
 * then calls requestAll; dispose cancels it, and isDisposed checks for the cancelled marker.
 */
package app.rx;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.EndConsumerHelper;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseSubscriber<T> implements FlowableSubscriber<T>, Disposable {

    public final AtomicReference<Subscription> subscription = new AtomicReference<>();

    @Override
    public final void onSubscribe(Subscription s) {
        // setOnce returns false when a subscription is already stored, so requestAll runs only for
        // the first one.
        if (EndConsumerHelper.setOnce(subscription, s, getClass())) {
            requestAll();
        }
    }

    /**
     * default request all
     */
    public void requestAll() {
        // Long.MAX_VALUE asks for an unbounded stream; subclasses may override this to request
        // less, and it relies on onSubscribe having stored the subscription first.
        subscription.get().request(Long.MAX_VALUE);
    }

    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(subscription);
    }

    @Override
    public final boolean isDisposed() {
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }
}
