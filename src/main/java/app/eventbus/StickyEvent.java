package app.eventbus;

import androidx.lifecycle.LifecycleOwner;

import ce.Qf.p;

/**
 * The per-key event handle returned by LiveEventHub.getEvent. Block overloads wrap the block in an
 * EventObserver.
 */
public interface StickyEvent<T> extends EventSource<T>, AutoClearable<T> {
    void observe(LifecycleOwner owner, EventObserver<T> observer);

    void observe(LifecycleOwner owner, p<? super EventObserver<T>, ? super T, ce.Ff.p> observerBlock);

    void observeForever(EventObserver<T> observer);

    void observeForever(p<? super EventObserver<T>, ? super T, ce.Ff.p> observerBlock);

    void removeObserver(EventObserver<T> observer);

    void setValue(T value);
}
