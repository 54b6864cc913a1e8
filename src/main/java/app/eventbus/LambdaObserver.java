package app.eventbus;

import kotlin.jvm.functions.Function2;

/**
 * Same adapter as BlockObserver; observeForever uses it for block subscribers.
 */
final class LambdaObserver<T> extends EventObserver<T> {
    private final Function2<EventObserver<T>, T, kotlin.Unit> block;

    LambdaObserver(
            Function2<? super EventObserver<T>,
                    ? super T, kotlin.Unit> block
    ) {
        this.block = (Function2<EventObserver<T>, T, kotlin.Unit>) block;
    }

    @Override
    public void onValue(T value) {
        block.invoke(this, value);
    }
}
