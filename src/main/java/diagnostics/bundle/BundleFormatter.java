/*
 * Declares the two reports made from saved state, one for an activity and one for a fragment, each
 * returning a flag and a text.
 */
package diagnostics.bundle;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Pair;

public interface BundleFormatter {
   Pair<Boolean, String> formatActivity(Activity activity, Bundle bundle);

   Pair<Boolean, String> formatFragment(FragmentManager fragmentManager, Fragment fragment, Bundle bundle);
}
