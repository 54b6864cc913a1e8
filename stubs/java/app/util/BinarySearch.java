// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): binary searches over sorted long arrays (Util).
package app.util;

import android.os.Build;

import java.util.Arrays;

public final class BinarySearch {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private BinarySearch() {
    }

    /**
     * Index of the largest element below value (the first one equal to it when inclusive); -1 when
     * there is none, or 0 when stayInBounds.
     */
    public static int floorIndex(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = -(index + 2);
        } else {
            while (--index >= 0 && array[index] == value) {
            }
            if (inclusive) {
                index++;
            }
        }
        return stayInBounds ? Math.max(0, index) : index;
    }

    /**
     * Index of the smallest element above value (the last one equal to it when inclusive);
     * array.length when there is none, or array.length - 1 when stayInBounds.
     */
    public static int ceilIndex(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            index = ~index;
        } else {
            while (++index < array.length && array[index] == value) {
            }
            if (inclusive) {
                index--;
            }
        }
        return stayInBounds ? Math.min(array.length - 1, index) : index;
    }
}
