package app.func;

import kotlin.jvm.functions.Function0;

/**
 * A call with no argument that gives a value: the Java form of a Kotlin () -> T, so it can be handed
 * where a Function0 is taken.
 */
public interface Callback<T> extends Function0<T> {

    T call();

    /**
     * invoke forwards to call, so a lambda written for call can be used as a Function0.
     */
    @Override
    default T invoke() {
        return call();
    }
}
