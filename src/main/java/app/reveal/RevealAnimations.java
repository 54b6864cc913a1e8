package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

/** Helpers for animating using {@link Revealable}. */
public final class RevealAnimations {

    /** Returns an animation listener that notifies the {@link Revealable} of state change. */
    @NonNull
    public static Animator.AnimatorListener createListener(@NonNull final Revealable revealable) {
        // Both callbacks only forward to the revealable, so its start and end notifications follow
        // the animator's own start and end.
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                revealable.notifyRevealEnd();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                revealable.notifyRevealStart();
            }
        };
    }

    /** Returns an animator that will circular reveal until {@code finalRadius}. */
    @NonNull
    public static Animator createRevealAnimator(@NonNull final Revealable revealable, final float centerX, final float centerY, final float finalRadius) {
        Animator objectAnimator = ObjectAnimator.ofObject(revealable,
                Revealable.RevealProperty.REVEAL_INFO,
                Revealable.RevealEvaluator.INSTANCE,
                new Revealable.RevealInfo(centerX, centerY, finalRadius));
        // Before Lollipop the object animator alone drives the reveal by stepping the revealable's
        // RevealInfo toward the target.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // Below 5.0, the Reveal is accomplished by controlling RevealInfo's property.
            return objectAnimator;
        }
        // Above 5.0, we need to create Animator for the Reveal, too
        else {
            // The current RevealInfo supplies the starting radius for the platform circular
            // reveal, so it must be set before this call.
            Revealable.RevealInfo revealInfo = revealable.getRevealInfo();
            if (revealInfo == null) { // Revealable must set a non-null RevealInfo for animator creation.
                throw new IllegalStateException(
                        "Caller must set a non-null RevealInfo before calling this.");
            }
            float actualCenterX = centerX;
            float actualCenterY = centerY;
            float initialRadius = revealInfo.radius;
            // The center is truncated to whole pixels; for example 10.7 becomes 10. The radius
            // animates from the current value to finalRadius.
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(
                    (View) revealable, (int) actualCenterX, (int) actualCenterY, initialRadius, finalRadius);
            AnimatorSet animatorSet = new AnimatorSet();
            // Both animators run together, so the RevealInfo property and the platform clip stay
            // in step over the same duration.
            animatorSet.playTogether(objectAnimator, revealAnimator);
            return animatorSet;
        }
    }
}
