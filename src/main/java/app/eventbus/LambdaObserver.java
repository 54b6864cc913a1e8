package app.eventbus;

import ce.Qf.p;

/**
 * Same adapter as BlockObserver; observeForever uses it for block subscribers.
 */
final class LambdaObserver<T> extends EventObserver<T> {
    private final p<EventObserver<T>, T, ce.Ff.p> block;

    LambdaObserver(
            p<? super EventObserver<T>,
                    ? super T, ce.Ff.p> block
    ) {
        this.block = (p<EventObserver<T>, T, ce.Ff.p>) block;
    }

    @Override
    public void onValue(T value) {
        block.a(this, value);
    }
}
