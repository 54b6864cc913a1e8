package diagnostics.bundle;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ce.Ff.g;
import ce.Rf.i;

/**
 * Prefixes each BundleDump.check message with the component's simple class name, which is empty
 * for anonymous classes.
 */
public final class DefaultBundleFormatter implements BundleFormatter {
  @Override
  public g<Boolean, String> formatActivity(Activity activity, Bundle bundle) {
    i.b(activity, "activity");
    i.b(bundle, "bundle");
    g<Boolean, String> result = BundleDump.check(bundle);
    String activityName = activity.getClass().getSimpleName();
    StringBuilder builder = new StringBuilder();
    builder.append(activityName);
    builder.append(".onSaveInstanceState wrote: ");
    builder.append(result.d());
    return new g<>(result.c(), builder.toString());
  }

  @Override
  public g<Boolean, String> formatFragment(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
    i.b(fragmentManager, "fragmentManager");
    i.b(fragment, "fragment");
    i.b(bundle, "bundle");
    g<Boolean, String> result = BundleDump.check(bundle);
    Bundle arguments = fragment.getArguments();
    g<Boolean, String> argCheck;
    if (arguments != null) {
      i.a(arguments, "this");
      argCheck = BundleDump.check(arguments);
    } else {
      argCheck = null;
    }

    g<Boolean, String> formatted;
    // When arguments exist, the flag is true only when both the saved state and the arguments are
    // flagged. The arguments report is then appended on its own line.
    if (argCheck != null) {
      boolean flagged = result.c().booleanValue();
      if (argCheck == null) {
        i.a();
      }

      flagged &= argCheck.c().booleanValue();
      String fragmentName = fragment.getClass().getSimpleName();
      StringBuilder builder = new StringBuilder();
      builder.append(fragmentName);
      builder.append(".onSaveInstanceState wrote: ");
      builder.append(result.d());
      builder.append("\n* fragment arguments = ");
      if (argCheck == null) {
        i.a();
      }

      builder.append(argCheck.d());
      formatted = new g<>(flagged, builder.toString());
    } else {
      // Without arguments, the saved-state result is used as it stands.
      Boolean flagged = result.c();
      String fragmentName = fragment.getClass().getSimpleName();
      StringBuilder builder = new StringBuilder();
      builder.append(fragmentName);
      builder.append(".onSaveInstanceState wrote: ");
      String written = result.d();
      builder.append(written);
      formatted = new g<>(flagged, builder.toString());
    }

    return formatted;
  }
}
