/*
 * Contract for a typed bus event. Implementations supply subscribing, removal and setValue. The
 * defaults send post and onValue to setValue, and send observe without an owner to observeForever.
 * An owner plus a plain Observer goes to the EventObserver overload through a wrapper.
 */
package app.eventbus;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface StickyEvent<T> extends EventSource<T>, AutoClearable<T> {
    void observe(LifecycleOwner owner, EventObserver<T> observer);

    void observe(LifecycleOwner owner, Function2<? super EventObserver<T>, ? super T, Unit> observerBlock);

    void observeForever(EventObserver<T> observer);

    void observeForever(Function2<? super EventObserver<T>, ? super T, Unit> observerBlock);

    void removeObserver(EventObserver<T> observer);

    void setValue(T value);

    default void post(T value) { setValue(value); }

    /**
     * Publishes a value, the same as post. It does not deliver to observers.
     */
    default void onValue(T value) { setValue(value); }

    default void observe(EventObserver<T> observer) { observeForever(observer); }

    default void observe(Function2<? super EventObserver<T>, ? super T, Unit> observerBlock) { observeForever(observerBlock); }

    /** Callers that hand over a plain lifecycle Observer (one-argument block): delivered through an EventObserver. */
    default void observe(LifecycleOwner owner, androidx.lifecycle.Observer<T> observer) {
        observe(owner, new EventObserver<T>() {
            @Override
            public void onValue(T value) {
                observer.onChanged(value);
            }
        });
    }
}
