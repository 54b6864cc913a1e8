/*
 * Declares the contract for one motion of an ExtendedFloatingActionButton: an implementation
 * builds its AnimatorSet with createAnimator, reports whether it is running, keeps listeners and
 * an optional MotionSpec, and gets animation start and end hooks.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorSet;

import androidx.annotation.Nullable;

import com.google.android.material.animation.MotionSpec;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

public interface MotionStrategy {

  boolean isRunning();

  void performNow();

  void stop();

  void addListener(@Nullable ExtendedFloatingActionButton.OnChangedCallback listener);

  List<Animator.AnimatorListener> getListeners();

  void setMotionSpec(@Nullable MotionSpec spec);

  @Nullable MotionSpec getMotionSpec();

  void onAnimationStart(Animator animation);

  void onAnimationEnd();

  AnimatorSet createAnimator();
}
