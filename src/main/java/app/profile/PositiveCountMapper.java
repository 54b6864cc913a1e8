/*
 * Maps an Integer count to true when it is above zero; a null count throws when unboxed. INSTANCE
 * is the shared mapper passed to Transformations.map.
 */
package app.profile;

import androidx.arch.core.util.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PositiveCountMapper<I, O> implements Function {
    public static final PositiveCountMapper INSTANCE = new PositiveCountMapper();

    public final boolean isPositive(Integer it) {
        return Intrinsics.compare(it.intValue(), 0) > 0;
    }

    @Override
    public Object apply(Object value) {
        return isPositive((Integer) value);
    }
}
