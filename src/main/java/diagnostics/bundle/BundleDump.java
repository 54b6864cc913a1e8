package diagnostics.bundle;

import android.os.Bundle;

import java.util.Locale;

import kotlin.Pair;

/**
 * Describes a saved-state bundle by size: the first value says whether it reaches LIMIT bytes as a
 * parcel (large enough to be worth a warning), the second lists its keys with their sizes.
 */
final class BundleDump {
    /** Bundles of 100 KiB and more are flagged. */
    static final int LIMIT = 100 * 1024;

    private BundleDump() {
    }

    static Pair<Boolean, String> check(Bundle bundle) {
        SizeTree tree = BundleSizer.bundleTree(bundle);
        StringBuilder sb = new StringBuilder();
        // Sizes are printed in KB of 1000 bytes while LIMIT counts 1024: 102400 bytes prints as
        // 102.4 KB.
        sb.append(String.format(Locale.US, "%s contains %d keys and measures %.1f KB when serialized as a Parcel",
                tree.getKey(), tree.subTrees.size(), tree.getTotalSize() / 1000f));
        for (SizeTree sub : tree.subTrees) {
            sb.append(String.format(Locale.US, "\n* %s = %.1f KB", sub.getKey(), sub.getTotalSize() / 1000f));
        }
        // The check is >=, so exactly LIMIT bytes is flagged.
        return new Pair<>(tree.getTotalSize() >= LIMIT, sb.toString());
    }
}
