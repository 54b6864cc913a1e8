/*
 * Measures how many bytes a Bundle takes when written to a Parcel, both as a whole and per key.
 * parcelSize does the measurement. bundleTree calls it repeatedly while removing keys one by one
 * from the given bundle, then restores them, so the bundle is changed while that call runs.
 */
package diagnostics.bundle;

import android.os.Bundle;
import android.os.Parcel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class BundleSizer {
  public static final int parcelSize(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    Parcel parcel = Parcel.obtain();

    int dataSize;
    try {
      parcel.writeBundle(bundle);
      dataSize = parcel.dataSize();
    } finally {
      // recycle runs in finally so the pooled parcel is returned even when writeBundle throws.
      parcel.recycle();
    }

    return dataSize;
  }

  public static final SizeTree bundleTree(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    // currentSize first holds the key count, used only as the list capacity, and is later reused
    // to hold parcel sizes.
    int currentSize = bundle.size();
    ArrayList<SizeTree> branches = new ArrayList<>(currentSize);
    Bundle original = new Bundle(bundle);
    try {
      int prevSize = parcelSize(bundle);

      // each key's size is the shrink of the parcel after removing it
      for (Iterator<String> keys = original.keySet().iterator(); keys.hasNext(); prevSize = currentSize) {
         String key = keys.next();
         // Keys come from the copy, so removing them from the live bundle does not disturb the
         // iteration. Example: 300 bytes before and 220 after removing a key gives that key 80.
         bundle.remove(key);
         currentSize = parcelSize(bundle);
         branches.add(new SizeTree(key, prevSize - currentSize, CollectionsKt.emptyList()));
      }
    } finally {
      // putAll from the copy puts back every removed entry, even when a measurement throws.
      bundle.putAll(original);
    }

    // The root is named after the bundle's identity hash, and its size is measured after the
    // entries have been restored.
    String bundleKey = "Bundle" + System.identityHashCode(bundle);
    int totalSize = parcelSize(bundle);
    return new SizeTree(bundleKey, totalSize, branches);
  }

}
