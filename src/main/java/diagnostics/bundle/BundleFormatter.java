package diagnostics.bundle;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ce.Ff.g;

/**
 * The Boolean decides whether the String report is logged as a warning.
 */
public interface BundleFormatter {
   g<Boolean, String> formatActivity(Activity activity, Bundle bundle);

   g<Boolean, String> formatFragment(FragmentManager fragmentManager, Fragment fragment, Bundle bundle);
}
