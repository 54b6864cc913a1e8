package app.reveal;

import android.animation.TypeEvaluator;
import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A view that can be revealed as a growing circle: it keeps a RevealInfo (centre and radius),
 * hears when the reveal starts and ends, and has a scrim colour and an overlay drawable.
 */
public interface Revealable {

    void notifyRevealStart();

    void notifyRevealEnd();

    @Nullable
    RevealInfo getRevealInfo();

    void setRevealInfo(@Nullable RevealInfo revealInfo);

    @ColorInt
    int getCircularRevealScrimColor();

    void setCircularRevealScrimColor(@ColorInt int color);

    @Nullable
    Drawable getCircularRevealOverlayDrawable();

    void setCircularRevealOverlayDrawable(@Nullable Drawable drawable);

    /** The reveal's circle: its centre and radius in the view's pixels. */
    class RevealInfo {
        public float centerX;
        public float centerY;
        public float radius;

        public RevealInfo() {
        }

        public RevealInfo(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }

        /**
         * Copies the three numbers, so later changes to other do not reach this object.
         */
        public RevealInfo(@NonNull RevealInfo other) {
            this(other.centerX, other.centerY, other.radius);
        }

        public void set(float centerX, float centerY, float radius) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }
    }

    /** The RevealInfo of a Revealable as an animatable property. */
    class RevealProperty extends Property<Revealable, RevealInfo> {
        public static final Property<Revealable, RevealInfo> REVEAL_INFO = new RevealProperty("revealInfo");

        private RevealProperty(String name) {
            super(RevealInfo.class, name);
        }

        @Override
        public RevealInfo get(Revealable object) {
            return object.getRevealInfo();
        }

        @Override
        public void set(Revealable object, RevealInfo value) {
            // value may be the evaluator's reused object, which is changed again on the next
            // frame.
            object.setRevealInfo(value);
        }
    }

    /** Steps a RevealInfo between two circles (centre and radius move in a straight line). */
    class RevealEvaluator implements TypeEvaluator<RevealInfo> {
        public static final TypeEvaluator<RevealInfo> INSTANCE = new RevealEvaluator();

        private final RevealInfo revealInfo = new RevealInfo();

        /**
         * Every call overwrites and returns the one revealInfo object, shared by all users of
         * INSTANCE. To keep a value, copy it with new RevealInfo(other). Example: a radius from 0
         * to 100 at fraction 0.25 gives 25.
         */
        @Override
        public RevealInfo evaluate(float fraction, RevealInfo startValue, RevealInfo endValue) {
            revealInfo.set(startValue.centerX + fraction * (endValue.centerX - startValue.centerX),
                    startValue.centerY + fraction * (endValue.centerY - startValue.centerY),
                    startValue.radius + fraction * (endValue.radius - startValue.radius));
            return revealInfo;
        }
    }
}
