package app.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws a tab indicator along the bottom of its host view and moves it from one horizontal range
 * to another, either animated (start) or driven by an offset (seekTo). Subclasses decide how the
 * left and right edges travel for a given fraction of the move.
 */
public abstract class IndicatorRenderer {

    public final View host;
    public Drawable drawable;
    public int indicatorHeight;
    /**
     * -1 means no position yet. draw skips while currentLeft is negative.
     */
    public int fromLeft = -1, fromRight = -1, toLeft = -1, toRight = -1;
    public int currentLeft = -1, currentRight = -1;
    /**
     * The fraction runs from 0 to 1. Each frame recomputes both edges through the subclass.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public IndicatorRenderer(View host) {
        this.host = host;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                apply(animation.getAnimatedFraction());
            }
        });
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public void cancel() {
        animator.cancel();
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public long getDuration() {
        return animator.getDuration();
    }

    public float getFraction() {
        return animator.getAnimatedFraction();
    }

    /** Moves from where the indicator is now to the given range. */
    public void setTarget(int left, int right) {
        // On the first target nothing has been drawn yet. From and to are the same, so the
        // indicator appears in place without moving.
        if (currentLeft < 0 || currentRight < 0) {
            setTransition(left, right, left, right);
        } else {
            setTransition(currentLeft, currentRight, left, right);
        }
    }

    public void setTransition(int fromLeft, int fromRight, int toLeft, int toRight) {
        this.fromLeft = fromLeft;
        this.fromRight = fromRight;
        this.toLeft = toLeft;
        this.toRight = toRight;
    }

    /**
     * Plays from fraction 0 over the from and to ranges set last. Call setTarget or setTransition
     * first.
     */
    public void start() {
        animator.start();
    }

    /** Shows the move at the given time of its duration. */
    public void seekTo(long playTime) {
        // Math.max guards a duration of 0. Example: duration 300 and playTime 150 give 0.5;
        // playTime 450 is clamped to 1.
        long duration = Math.max(1, getDuration());
        apply(Math.max(0f, Math.min(1f, playTime / (float) duration)));
    }

    public void apply(float fraction) {
        currentLeft = computeLeft(fraction);
        currentRight = computeRight(fraction);
        host.invalidate();
    }

    public abstract int computeLeft(float fraction);

    public abstract int computeRight(float fraction);

    public void draw(Canvas canvas) {
        // A width of zero or less draws nothing.
        if (drawable == null || currentLeft < 0 || currentRight <= currentLeft) {
            return;
        }
        int bottom = host.getHeight() - host.getPaddingBottom();
        // The indicator is indicatorHeight pixels tall and rests on the host's bottom padding
        // line.
        drawable.setBounds(currentLeft, bottom - indicatorHeight, currentRight, bottom);
        drawable.draw(canvas);
    }

    public static int lerp(int from, int to, float fraction) {
        // Rounded to the nearest pixel. Example: lerp(100, 300, 0.25) = 150.
        return Math.round(from + (to - from) * fraction);
    }
}
