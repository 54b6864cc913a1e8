// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): binary searches over sorted long arrays.
package ce.util;

public final class BinarySearch {
    private BinarySearch() {
    }

    public static int floor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        return app.util.BinarySearch.floorIndex(array, value, inclusive, stayInBounds);
    }

    public static int ceil(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        return app.util.BinarySearch.ceilIndex(array, value, inclusive, stayInBounds);
    }
}
