/*
 * Builds the text reports for saved state by passing each bundle to BundleDump.check and putting
 * the simple class name of the activity or fragment, followed by ".onSaveInstanceState wrote: ",
 * before the returned text. The Boolean from the check becomes the flag of the result. For
 * fragments, the fragment's own arguments bundle is checked too and its result is combined with
 * that of the saved state.
 */
package diagnostics.bundle;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultBundleFormatter implements BundleFormatter {
  @Override
  public Pair<Boolean, String> formatActivity(Activity activity, Bundle bundle) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // check returns a flag and a text; the flag is returned unchanged and only the text gets the
    // prefix.
    Pair<Boolean, String> result = BundleDump.check(bundle);
    String activityName = activity.getClass().getSimpleName();
    StringBuilder builder = new StringBuilder();
    builder.append(activityName);
    builder.append(".onSaveInstanceState wrote: ");
    builder.append(result.getSecond());
    return new Pair<>(result.getFirst(), builder.toString());
  }

  @Override
  public Pair<Boolean, String> formatFragment(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
    Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    Pair<Boolean, String> result = BundleDump.check(bundle);
    // getArguments returns null for a fragment that has no arguments; then only the saved state is
    // reported.
    Bundle arguments = fragment.getArguments();
    Pair<Boolean, String> argCheck;
    if (arguments != null) {
      Intrinsics.checkNotNullExpressionValue(arguments, "this");
      argCheck = BundleDump.check(arguments);
    } else {
      argCheck = null;
    }

    Pair<Boolean, String> formatted;
    // When arguments exist, the flag is true when either the saved state or the arguments are
    // flagged. The arguments report is then appended on its own line.
    if (argCheck != null) {
      boolean flagged = result.getFirst().booleanValue();
      if (argCheck == null) {
        Intrinsics.throwNpe();
      }

      flagged |= argCheck.getFirst().booleanValue();
      String fragmentName = fragment.getClass().getSimpleName();
      StringBuilder builder = new StringBuilder();
      builder.append(fragmentName);
      builder.append(".onSaveInstanceState wrote: ");
      builder.append(result.getSecond());
      // Example output: "MyFragment.onSaveInstanceState wrote: X" followed by "* fragment
      // arguments = Y" on the next line, where X and Y are the two texts from check.
      builder.append("\n* fragment arguments = ");
      if (argCheck == null) {
        Intrinsics.throwNpe();
      }

      builder.append(argCheck.getSecond());
      formatted = new Pair<>(flagged, builder.toString());
    } else {
      // Without arguments, the flag and text come from the saved state alone, in the same format
      // as formatActivity.
      Boolean flagged = result.getFirst();
      String fragmentName = fragment.getClass().getSimpleName();
      StringBuilder builder = new StringBuilder();
      builder.append(fragmentName);
      builder.append(".onSaveInstanceState wrote: ");
      String written = result.getSecond();
      builder.append(written);
      formatted = new Pair<>(flagged, builder.toString());
    }

    return formatted;
  }
}
