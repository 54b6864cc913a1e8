/*
 * Frame-info holder that is reused for each value request; setValues returns this same instance,
 * so ValueCallback2 can pass its result straight to getValue.
 */
package app.animation2;

import androidx.annotation.RestrictTo;

/**
 * Frame timing and values passed to {@link ValueCallback2#getValue(KeyframeValues)}.
 */
public class KeyframeValues<T> {
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public KeyframeValues<T> setValues(float startFrame, float endFrame, T startValue, T endValue,
                                       float progress, float startProgress, float endProgress) {

        return this;
    }
}
