/*
 * Same adapter as BlockObserver, built by observeForever for its function form. Each value goes to
 * the function along with this observer.
 */
package app.eventbus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class LambdaObserver<T> extends EventObserver<T> {
    private final Function2<EventObserver<T>, T, Unit> block;

    LambdaObserver(
            Function2<? super EventObserver<T>,
                    ? super T, Unit> block
    ) {
        this.block = (Function2<EventObserver<T>, T, Unit>) block;
    }

    @Override
    public void onValue(T value) {
        block.invoke(this, value);
    }
}
