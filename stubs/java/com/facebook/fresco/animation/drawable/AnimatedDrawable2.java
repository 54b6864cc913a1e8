package com.facebook.fresco.animation.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for Fresco's animated-drawable module (not served at 2.6.0): the animated image
 * drawable type AsyncGifView checks for. This one holds no frames: it has a loop duration and loop
 * count (both 0 until set), a running flag, and draws nothing; its level selects the frame time.
 */
public class AnimatedDrawable2 extends Drawable implements Animatable {

    /** Told when the animation starts, stops or repeats. */
    public interface AnimationListener {
        /**
         * Fresco's listener also reports reset, repeat and each frame; this one has only start and
         * stop.
         */
        void onAnimationStart(AnimatedDrawable2 drawable);

        void onAnimationStop(AnimatedDrawable2 drawable);
    }

    private boolean running;
    private long loopDurationMs;
    private int loopCount;
    private AnimationListener listener;

    public void setLoopDurationMs(long loopDurationMs) {
        this.loopDurationMs = loopDurationMs;
    }

    public long getLoopDurationMs() {
        return loopDurationMs;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void dropCaches() {
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            if (listener != null) {
                listener.onAnimationStart(this);
            }
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        if (running) {
            running = false;
            if (listener != null) {
                listener.onAnimationStop(this);
            }
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
