/*
 * Stores parallel per-sample arrays whose equal lengths the constructor checks, and finds the
 * nearest sync sample around a time. Both lookups binary-search timestamps for a starting index,
 * then scan linearly for a sample whose flag has bit 1 set, so timestamps must be in ascending
 * order. Each returns -1 when no sync sample exists in its direction.
 */
package media.sample;

import ce.util.Assertions;
import ce.util.BinarySearch;

/**
 * Packed sample timestamps, sync flags, and index lookups for a sample track.
 */
public final class SampleIndex {

    /**
     * The number of samples.
     */
    public final int count;
    public final int[] sizes;
    public final int maxSampleSize;
    public final long[] timesUs;
    public final long totalDurationUs;
    public final long[] timestamps;
    public final int[] flags;

    public SampleIndex(long[] timesUs, int[] sizes, int maxSize, long[] timestamps, int[] flags, long duration) {
        Assertions.checkArgument(sizes.length == timestamps.length);
        Assertions.checkArgument(timesUs.length == timestamps.length);
        Assertions.checkArgument(flags.length == timestamps.length);
        this.timesUs = timesUs;
        this.sizes = sizes;
        this.maxSampleSize = maxSize;
        this.timestamps = timestamps;
        this.flags = flags;
        this.totalDurationUs = duration;
        // The count is taken from timesUs, which the checks above tie to every other array's
        // length.
        this.count = timesUs.length;
    }

    public int findSyncBefore(long timeUs) {
        // Scans backward from the floor index; with flags {1,0,0,1} and a start at index 2, index
        // 0 is returned, and a start of -1 skips the loop.
        int startIndex = BinarySearch.floor(timestamps, timeUs, true, false);
        for (int i = startIndex; i >= 0; i--) {
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }

    public int findSyncAfter(long timeUs) {
        // Scans forward from the ceiling index; with flags {1,0,0,1} and a start at index 2, index
        // 3 is returned.
        int startIndex = BinarySearch.ceil(timestamps, timeUs, true, false);
        for (int i = startIndex; i < timestamps.length; i++) {
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }

}
