package app.eventbus;

import ce.Qf.p;

/**
 * Adapts a two-argument block to EventObserver and passes itself as the first argument, so the
 * block can remove itself.
 */
final class BlockObserver<T> extends EventObserver<T> {
    private final p<EventObserver<T>, T, ce.Ff.p> block;

    @SuppressWarnings("unchecked")
    BlockObserver(
            p<? super EventObserver<T>,
                    ? super T, ce.Ff.p> block) {
        this.block = (p<EventObserver<T>, T, ce.Ff.p>) block;
    }

    @Override
    public void onValue(T value) {
        block.a(this, value);
    }
}
