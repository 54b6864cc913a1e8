/*
 * Watches activity lifecycle events to report what each activity wrote into its saved-state
 * bundle. When enabled, onActivitySaveInstanceState keeps the outState bundle for that activity.
 * The next onActivityStopped or onActivityDestroyed removes it and hands it to the formatter,
 * logging a warning when the returned flag is true. If fragment tracking was requested, a
 * FragmentCallbacks using the same formatter is registered on each FragmentActivity's support
 * fragment manager when the activity is created, and enable turns it on as well.
 */
package diagnostics.bundle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import util.log.Logger;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class SavedStateWatcher implements Application.ActivityLifecycleCallbacks {
  public final BundleFormatter formatter;
  public final FragmentCallbacks fragmentCallbacks;
  /**
   * Bundles saved but not yet logged, keyed by activity; an entry lasts from a save until the
   * following stop or destroy.
   */
  public final HashMap<Activity, Bundle> savedBundles;
  /**
   * False until enable is called; while false, saves are ignored, so stop and destroy find nothing
   * to log.
   */
  public boolean enabled;

  public SavedStateWatcher(BundleFormatter formatter, boolean trackFragments) {
    Intrinsics.checkNotNullParameter(formatter, "formatter");
    this.formatter = formatter;
    FragmentCallbacks callbacks;
    if (trackFragments) {
      callbacks = new FragmentCallbacks(this.formatter);
    } else {
      callbacks = null;
    }

    this.fragmentCallbacks = callbacks;
    this.savedBundles = new HashMap<>();
  }

  public final void logSavedBundle(Activity activity) {
    // remove makes each saved bundle reported at most once: if both stop and destroy follow one
    // save, only the first of them logs it.
    Bundle bundle = this.savedBundles.remove(activity);
    if (bundle != null) {
      try {
        Pair<Boolean, String> result = this.formatter.formatActivity(activity, bundle);
        if (result.getFirst().booleanValue()) {
          Logger.warn("TooLargeTool", result.getSecond());
        } else {
          // below the threshold the message is read but not logged
          String message = result.getSecond();
        }
      } catch (RuntimeException e) {
        // A RuntimeException from formatting is logged as an error instead of escaping from the
        // lifecycle callback.
        Logger.error("TooLargeTool", e);
      }
    }
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  /**
   * There is no matching disable; fragment callbacks exist and are enabled only when fragment
   * tracking was requested.
   */
  public final void enable() {
    this.enabled = true;
    FragmentCallbacks callbacks = this.fragmentCallbacks;
    if (callbacks != null) {
      callbacks.enable();
    }

  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    // Registration happens whether or not the watcher is enabled; passing true also covers
    // fragments nested inside other fragments.
    if (activity instanceof FragmentActivity && this.fragmentCallbacks != null) {
      ((FragmentActivity)activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.fragmentCallbacks, true);
    }

  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.logSavedBundle(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public void onActivityResumed(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    if (this.enabled && outState != null) {
      // A second save before a stop replaces the earlier bundle stored for that activity.
      this.savedBundles.put(activity, outState);
    }

  }

  @Override
  public void onActivityStarted(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
  }

  @Override
  public void onActivityStopped(Activity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.logSavedBundle(activity);
  }
}
