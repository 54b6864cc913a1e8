package app.animation2;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import app.animation.BaseAnimation;

/**
 * Supplies a value in place of a static or animated one. Override
 * {@link #getValue(KeyframeValues)} to provide a custom value.
 *
 * @param <T> Typically an Integer or Float but that is not required.
 */
public class ValueCallback2<T> {
    /**
     * Created once per callback and handed to getValue on every call, instead of a fresh object
     * per frame.
     */
    public final KeyframeValues<T> values = new KeyframeValues<>();
    @Nullable
    public T value = null;

    /**
     * A null static value makes the default getValue return null.
     */
    public ValueCallback2(@Nullable T staticValue) {
        value = staticValue;
    }

    /**
     * Returns the value for the given frame; by default the static value passed to the constructor.
     *
     * @param frameInfo Frame info for the frame that contains the current animation time.
     * @return The value or null if the default value should be used.
     */
    @Nullable
    public T getValue(KeyframeValues<T> frameInfo) {
        return value;
    }

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T getValueInternal(float startFrame, float endFrame,
                                    T startValue, T endValue,
                                    float progress, float startProgress, float endProgress) {
        // This is final, so subclasses customize the result through getValue. getValue receives
        // the shared values object.
        return getValue(values.setValues(startFrame, endFrame, startValue, endValue, progress, startProgress,
                endProgress));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void setAnimation(@Nullable BaseAnimation<?, ?> baseAnimation) {
    }
}
