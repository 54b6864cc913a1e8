package app.profile;

import androidx.arch.core.util.Function;

import ce.Rf.i;

/**
 * Maps a count to whether it is above zero; shared as a stateless singleton.
 */
public final class PositiveCountMapper<I, O> implements Function {
    public static final PositiveCountMapper INSTANCE = new PositiveCountMapper();

    public final boolean isPositive(Integer it) {
        // A null Integer throws here on unboxing.
        return i.a(it.intValue(), 0) > 0;
    }

    @Override
    public Object apply(Object value) {
        return isPositive((Integer) value);
    }
}
