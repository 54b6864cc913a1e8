package app.animation2;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import app.composition.Composition;

/**
 * A keyframe of an animation: the start and end values of an animated property
 * between a start frame and an end frame.
 *
 * @param <T> The type of the animation values
 */
public class Keyframe<T> {

    @Nullable
    public final Composition composition;

    /**
     * Float.MIN_VALUE, the smallest positive float, marks a progress that has not been computed
     * yet. A real progress of exactly that value would be recomputed on each call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    /**
     * The starting time (in frames) of this Keyframe's animation.
     */
    public final float startFrame;

    public PointF startPoint = null;
    public PointF endPoint = null;

    /**
     * The ending time (in frames) of this Keyframe's animation.
     */
    @Nullable
    public Float endFrame;

    /**
     * The method used to determine what value to apply between the time of this keyframe
     * and the next.
     */
    @Nullable
    public final Interpolator interpolator;

    /**
     * The value to output at the start time of this keyframe.
     */
    @Nullable
    public final T startValue;

    /**
     * The value to output at the end time of this keyframe.
     */
    @Nullable
    public T endValue;

    // Cached unboxed values; the initial values mark them as not yet computed.
    public float startValueFloat = -3.9876458E06F;
    public float endValueFloat = -3.9876458E06F;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;

    public Keyframe(Composition composition, @Nullable T startValue, @Nullable T endValue,
                    @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Constructor for static values (no animation occurs; there is only a single value)
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        // With no composition, getStartProgress returns 0 and getEndProgress returns 1, so a
        // static keyframe spans the whole progress range whatever its frames.
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public float getEndProgress() {
        if (composition == null) {
            //Just a default
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            // A null endFrame makes the keyframe run to progress 1.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Example: frames 10 to 30 in a 40-frame composition starting at frame 0 give a
                // start of 0.25 and an end of 0.25 + 0.5 = 0.75.
                float frameRatio = (endFrame - startFrame) / composition.getDurationFrames();
                endProgress = getStartProgress() + frameRatio;
            }
        }
        return endProgress;
    }

    public boolean containsProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        // The end is exclusive, so where one keyframe ends exactly where the next starts, only the
        // later one contains that progress.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getEndValueFloat() {
        // The field doubles as the cache. endValue must be a non-null Float, or the unboxing cast
        // throws.
        if (endValueFloat == -3.9876458E06F) {
            endValueFloat = (Float) endValue;
        }
        return endValueFloat;
    }

    public int getEndValueInt() {
        // endValue must be a non-null Integer, or the unboxing cast throws.
        if (endValueInt == 784923401) {
            endValueInt = (Integer) endValue;
        }
        return endValueInt;
    }

    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            // Progress is measured from the composition's first frame, not from frame 0.
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getStartValueFloat() {
        if (startValueFloat == -3.9876458E06F) {
            startValueFloat = (Float) startValue;
        }
        return startValueFloat;
    }

    public int getStartValueInt() {
        if (startValueInt == 784923401) {
            startValueInt = (Integer) startValue;
        }
        return startValueInt;
    }

    public boolean isLinear() {
        return interpolator == null;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
