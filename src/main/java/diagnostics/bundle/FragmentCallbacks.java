/*
 * Captures each fragment's outgoing saved-state bundle and, at the next stop or destroy of that
 * fragment, hands it to the BundleFormatter and logs a warning only when the formatter flags it.
 * Nothing is captured until enable() is called, so earlier saves are never reported.
 */
package diagnostics.bundle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import util.log.Logger;

/**
 * The fragment side of SavedStateWatcher: keeps each fragment's saved state once enabled and, when
 * the fragment stops or is destroyed, logs the formatter's report ("TooLargeTool") if it is flagged.
 */
final class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    private final BundleFormatter formatter;
    /**
     * Keyed by fragment instance; an entry lives only from a save until the next stop or destroy.
     */
    private final Map<Fragment, Bundle> savedBundles = new HashMap<>();
    private boolean enabled;

    FragmentCallbacks(BundleFormatter formatter) {
        this.formatter = formatter;
    }

    void enable() {
        enabled = true;
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        if (enabled) {
            savedBundles.put(f, outState);
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        log(fm, f);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        log(fm, f);
    }

    private void log(FragmentManager fm, Fragment f) {
        // Removing the entry means only the first stop or destroy after a save reports it; the
        // other finds nothing and returns.
        Bundle bundle = savedBundles.remove(f);
        if (bundle == null) {
            return;
        }
        try {
            Pair<Boolean, String> result = formatter.formatFragment(fm, f, bundle);
            if (result.getFirst()) {
                Logger.warn("TooLargeTool", result.getSecond());
            }
        } catch (RuntimeException e) {
            Logger.error("TooLargeTool", e);
        }
    }
}
