/*
 * Loads an animated image through a Fresco DraweeHolder and plays it by feeding a ValueAnimator's
 * value into the drawable's level, so the drawable does not run on its own. loadUri or reloadImage
 * submits a controller. When controllerListener receives the final AnimatedDrawable2 while the
 * holder is attached, it installs the drawable and builds the animator, whose int value runs from
 * 0 to the loop duration in ms. The started flag is set when a load is submitted and cleared when
 * the animator ends, is cancelled or is released. Speed, repeatCount and needManualStart are read
 * only when the animator is built, so set them before the image arrives.
 */
package com.velrator.base.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import util.log.Logger;
import app.info.AppInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeHierarchy;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 封装加载Gif的视图，继承自AppCompatImageView。
 * 使用ValueAnimator作为gif的驱动
 */
public class AsyncGifView extends AppCompatImageView {

    public GenericDraweeHierarchy hierarchy;
    public DraweeHolder<DraweeHierarchy> draweeHolder;
    /**
     * Last submitted uri. loadUri compares against it to skip reloads, and reset or
     * setNotGifImageDrawable clear it so that the same uri can load again.
     */
    public Uri uri;
    /**
     * The drawable on display. Its caches are dropped whenever it is replaced or the view
     * detaches.
     */
    public AnimatedDrawable2 animatedDrawable;
    /**
     * Drives animatedDrawable's level. It is null until a final animated image arrives, and null
     * again after releaseAnimator.
     */
    public ValueAnimator animator;

    //默认不需要手动开启动画
    public boolean needManualStart = false;
    //开启的动画是否正在播放
    public boolean started;
    public GifStateListener listener;
    /**
     * Divisor for the play time in createAnimator: 2.0 plays a 1000 ms loop in 500 ms. A new value
     * affects only animators built after it is set.
     */
    public double speed = 1.0;
    /**
     * Applied in onFinalImageSet and replaces the loop count that createAnimator took from the
     * image. The default 0 plays the loop once, and -1 repeats forever.
     */
    public int repeatCount;
    /**
     * Position saved by stopAtLast. It is reapplied when a new image arrives while the view is
     * selected.
     */
    public int level;
    //是否停在最后一帧
    public boolean stopAtLast = false;

    public AsyncGifView(Context context) {
        this(context, null);
    }

    public AsyncGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsyncGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_INSIDE);
        draweeHolder = DraweeHolder.create(null, context);
        hierarchy = (new GenericDraweeHierarchyBuilder(getResources())).build();
        draweeHolder.setHierarchy(hierarchy);
    }

    /**
     * Registered on each new animator. onAnimationEnd clears started and reports onEnd.
     * releaseAnimator removes this listener first, so releasing an animator reports nothing
     * through it.
     */
    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            String message = AsyncGifView.this + "  onAnimationStart";
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            String message = AsyncGifView.this + "  onAnimationEnd";
            started = false;
            if (listener != null) {
                listener.onEnd();
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            started = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    public BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            super.onFinalImageSet(id, imageInfo, animatable);
            if (animatable instanceof AnimatedDrawable2) {
                if (listener != null) {
                    listener.onPrepared();
                }
                String message = AsyncGifView.this + "  onFinalImageSet";
                // A result delivered while the holder is detached is ignored.
                if (draweeHolder != null && draweeHolder.isAttached()) {
                    if (animatedDrawable != null) {
                        // Frees the previous image's frames before the reference is overwritten.
                        animatedDrawable.dropCaches();
                    }
                    animatedDrawable = (AnimatedDrawable2) animatable;
                    setImageDrawable(animatedDrawable);
                    // Clears the drawable's own animation listener. Frames are chosen through
                    // setLevel from the animator's updates.
                    animatedDrawable.setAnimationListener(null);
                    animator = createAnimator(animatedDrawable);
                    animator.setRepeatCount(repeatCount);
                    animator.addListener(animatorListener);
                    if (!needManualStart) {
                        animator.start();
                    } else {
                        // With manual start the animator stays idle, and started is cleared so
                        // that isAnimating returns false and startAnimation can run it.
                        started = false;
                    }
                    // Restores the position saved by stopAtLast for a selected view.
                    if (level != 0 && isSelected()) {
                        animatedDrawable.setLevel(level);
                    }
                }
            } else {
                // A non-animated result is not shown. reset clears the uri and reports onPrepared
                // and onEnd, so the state listener still sees a finished cycle.
                reset();
            }
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            super.onFailure(id, throwable);
            String message = AsyncGifView.this + "  onFailure";
            // A failed load also resets, so the same uri can be requested again.
            reset();
        }

        @Override
        public void onRelease(String id) {
            super.onRelease(id);
            String message = AsyncGifView.this + " onRelease";
        }

        @Override
        public void onSubmit(String id, Object callerContext) {
            super.onSubmit(id, callerContext);
        }

        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
            super.onIntermediateImageFailed(id, throwable);
        }

        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            super.onIntermediateImageSet(id, imageInfo);
            String message = AsyncGifView.this + "  onIntermediateImageSet";
        }
    };

    /**
     * The animated value is used as a position in ms within one loop and passed to the drawable as
     * its level. Progress is reported as a fraction of the loop.
     */
    public ValueAnimator.AnimatorUpdateListener createUpdateListener(final AnimatedDrawable2 drawable) {
        return new ValueAnimator.AnimatorUpdateListener() {

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer progress = (Integer) animation.getAnimatedValue();
                //如果停在最后一帧，则需要将level-1,这里我们使用的level作为progress.
                if (stopAtLast && animatedDrawable != null && (Integer) animation.getAnimatedValue() == animatedDrawable.getLoopDurationMs()) {
                    level = progress - 1;
                    drawable.setLevel(level);
                } else {
                    drawable.setLevel(progress);
                }
                if (gifUpdateListener != null && animatedDrawable != null) {
                    long duration = animatedDrawable.getLoopDurationMs();
                    // Progress is value divided by duration, e.g. 250 of 1000 gives 0.25. A zero
                    // duration or the end value reports 1.0, which also avoids dividing by zero.
                    if (duration != 0 && (duration != progress)) {
                        gifUpdateListener.onProgress((progress * 1.0f) / duration);
                    } else {
                        gifUpdateListener.onProgress(1.0f);
                    }
                }
            }
        };

    }

    public GifProgressListener gifUpdateListener;

    public void setOnGifAnimtorUpdateListener(GifProgressListener gifUpdateListener) {
        this.gifUpdateListener = gifUpdateListener;
    }

    /**
     * Drops the uri and the animator without going through animatorListener, then reports
     * onPrepared and onEnd directly so the listener's load cycle completes.
     */
    public void reset() {
        uri = null;
        releaseAnimator();

        if (listener != null) {
            listener.onPrepared();
            listener.onEnd();
        }
    }

    public final void loadUri(Uri newUri, boolean fromUrl) {
        // Loading the same uri again does not reload while its animator exists or a load is
        // pending. For setUrl calls (fromUrl), the existing animator restarts instead.
        if (newUri != null && (!newUri.equals(uri) || (animator == null && !started))) {
            setScaleType(ScaleType.CENTER_INSIDE);
            releaseAnimator();

            if (listener != null) {
                listener.onLoad();
            }

            uri = newUri;
            // Set before submitting, so isAnimating is true and a repeated call with this uri is
            // skipped while the image loads.
            started = true;
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
                    setControllerListener(controllerListener).
                    setUri(uri).
                    build();
            // Replacing the controller hands the request to Fresco, and the result arrives in
            // controllerListener.
            draweeHolder.setController(controller);
        } else {
            if (newUri != null && fromUrl) {
                if (animator != null) {
                    animator.start();
                }
            }
        }
    }

    /**
     * Values run linearly from 0 to the loop duration, while the play time is that duration
     * divided by speed. Speed therefore changes the pace but not the positions reached: with an
     * 800 ms loop and speed 0.5, values 0 to 800 play over 1600 ms.
     */
    public ValueAnimator createAnimator(AnimatedDrawable2 drawable) {
        int loopCount = drawable.getLoopCount();//0为无限循环
        ValueAnimator animator = new ValueAnimator();
        animator.setIntValues(0, (int) drawable.getLoopDurationMs());
        animator.setDuration((long) (drawable.getLoopDurationMs() / speed));
        animator.setRepeatCount(loopCount == 0 ? -1
                : loopCount);//valueanimator的重复次数-1为无限
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(null);//使用线性的插值器
        animator.addUpdateListener(createUpdateListener(drawable));
        return animator;
    }

    /**
     * Removes animatorListener before ending, so the end neither calls onEnd nor touches started
     * through it. endAnimation clears started itself.
     */
    public void releaseAnimator() {
        if (animator != null) {
            animator.removeListener(animatorListener);
        }
        endAnimation();
        animator = null;
    }

    /**
     * ValueAnimator.end jumps to the end value, so the update listener moves the drawable to its
     * final position.
     */
    public void endAnimation() {
        started = false;
        if (animator != null) {
            animator.end();
        }
    }

    public void setUrl(String url) {
        setUrl(Uri.parse(url));
    }

    public void setUrl(Uri uri) {
        loadUri(uri, true);
    }

    /**
     * 表示当前是否动画在播放
     *
     * @return True if animation is running now
     */
    public boolean isAnimating() {
        // A load in flight counts as animating through started, so startAnimation returns false
        // until the image has arrived.
        return started || (animator != null && (animator.isStarted() || animator.isRunning()));
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /**
     * Resubmits the current uri unconditionally, unlike loadUri, which skips a uri already loaded.
     */
    public void reloadImage() {
        setScaleType(ScaleType.CENTER_INSIDE);
        releaseAnimator();

        if (listener != null) {
            listener.onLoad();
        }

        started = true;
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().
                setControllerListener(controllerListener).
                setUri(uri).
                build();
        if (draweeHolder != null) {
            draweeHolder.setController(controller);
        }
    }

    /**
     * Starts only an existing, idle animator. It returns false when there is no animator, when it
     * is running, when a load is pending, or when start threw, which is logged.
     */
    public boolean startAnimation() {
        if (animator != null && !isAnimating()) {
            try {
                animator.start();
                return true;
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return false;
    }

    /**
     * Ending through the still-registered animatorListener clears started and reports onEnd.
     */
    public boolean finishAnimation() {
        if (animator != null && isAnimating()) {
            try {
                animator.end();
                return true;
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return false;
    }

    /**
     * Upper bound of the levels the animator sets. It is 0 before an animated image is loaded.
     */
    public int getMaxLevel() {
        return (animatedDrawable != null) ? (int) animatedDrawable.getLoopDurationMs() : 0;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // controllerListener accepts the final image only while the holder is attached.
        draweeHolder.onAttach();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach drops the listener and the decoded frames. After reattaching, setting the same
        // uri loads it again, as the animator is gone.
        draweeHolder.onDetach();
        if (animatedDrawable != null) {
            animatedDrawable.setCallback(null);
            animatedDrawable.dropCaches();
            animatedDrawable = null;
        }
        releaseAnimator();
        listener = null;
    }

    public static String resBaseUrl;

    public void setImageRes(@DrawableRes int resId) {
        if (TextUtils.isEmpty(resBaseUrl)) {
            resBaseUrl = "res://" + AppInfo.getPackageName() + "/";
        }
        setRepeatCount(-1);
        setUrl(resBaseUrl + resId);
    }

    public void setListener(GifStateListener listener) {
        this.listener = listener;
    }

    public void setNeedManualStart(boolean needManualStart) {
        this.needManualStart = needManualStart;
    }

    public void setNeedStopAtLast(boolean stopAtLast) {
        this.stopAtLast = stopAtLast;
    }

    @Override
    public boolean verifyDrawable(@NonNull Drawable who) {
        // Also accepts animatedDrawable, so that invalidation requests from it redraw this view.
        return super.verifyDrawable(who) || animatedDrawable == who;
    }


    /**
     * A load calls onLoad when it is submitted, onPrepared when the result arrives, and onStart
     * and onEnd from the animator. reset calls onPrepared and then onEnd.
     */
    public interface GifStateListener {

        void onLoad();

        void onPrepared();

        void onStart();

        void onEnd();
    }

    public interface GifProgressListener {
        void onProgress(float progress);
    }

    /**
     * 设置封面非Gif的图片
     */
    public void setNotGifImageDrawable(Drawable drawable) {
        // Ends playback before the drawable is released. Clearing uri lets a later setUrl with the
        // old uri load again, and FIT_XY stretches the still image to the view.
        finishAnimation();
        releaseAnimator();
        if (animatedDrawable != null) {
            animatedDrawable.setCallback(null);
            animatedDrawable.dropCaches();
            animatedDrawable = null;
        }
        uri = null;
        setScaleType(ScaleType.FIT_XY);
        setImageDrawable(drawable);
    }
}
