/*
 * Adapts a two-argument function to EventObserver, passing each delivered value to it along with
 * this observer.
 */
package app.eventbus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class BlockObserver<T> extends EventObserver<T> {
    private final Function2<EventObserver<T>, T, Unit> block;

    @SuppressWarnings("unchecked")
    BlockObserver(
            Function2<? super EventObserver<T>,
                    ? super T, Unit> block) {
        // The cast holds because a function that accepts supertypes also accepts EventObserver<T>
        // and T.
        this.block = (Function2<EventObserver<T>, T, Unit>) block;
    }

    @Override
    public void onValue(T value) {
        block.invoke(this, value);
    }
}
