/*
 * Keeps per-track sample and chunk tables plus a reusable byte buffer. allocate sizes the tables,
 * and ensureBuffer sets dataLength and marks the track prepared and needing data. fillFrom or
 * readFrom then copies exactly dataLength bytes into the buffer, rewinds it and clears needsFill.
 * reset clears counts and flags but keeps the arrays and buffer for reuse.
 */
package media.sample;

import ce.util.ByteArrayWrapper;
import ce.io.DataReader;

import java.io.IOException;

/**
 * Holds chunk and sample metadata for a track.
 */
public final class ChunkTrack {

    public int sampleCount;
    public long durationUs;
    public long startTimeUs;
    public long endTimeUs;

    public int[] chunkSizes;
    public long[] chunkOffsets;
    public int[] chunkIndices;

    public long[] sampleTimes;
    public int[] sampleFlags;
    public boolean[] keyframes;
    public boolean[] decoded;

    public ByteArrayWrapper buffer;
    public ChunkSource chunkSource;
    public int dataLength;
    public long position;
    public boolean needsFill;
    public boolean prepared;
    public int capacity;
    public SampleHolder holder;

    public long getEndOffset(int i) {
        // Gives the first byte offset after chunk i; i must be below the allocated chunk array
        // length.
        return chunkOffsets[i] + chunkSizes[i];
    }

    public void reset() {
        sampleCount = 0;
        position = 0;
        prepared = false;
        needsFill = false;
        holder = null;
    }

    public void allocate(int numSamples, int numChunks) {
        sampleCount = numSamples;
        this.capacity = numChunks;
        // Both sample arrays are sized by the sampleFlags check alone and are only ever grown, so
        // they can be longer than sampleCount; callers must bound loops by sampleCount, not by
        // array length.
        if (sampleFlags == null || sampleFlags.length < numSamples) {
            sampleTimes = new long[numSamples];
            sampleFlags = new int[numSamples];
        }
        if (chunkIndices == null || chunkIndices.length < numChunks) {
            // Over-allocate by 25% to avoid reallocating for slightly larger inputs
            int allocateSize = numChunks * 125 / 100;
            chunkIndices = new int[allocateSize];
            chunkSizes = new int[allocateSize];
            chunkOffsets = new long[allocateSize];
            keyframes = new boolean[allocateSize];
            decoded = new boolean[allocateSize];
        }
    }

    public void fillFrom(ByteArrayWrapper sampleSource) {
        // ensureBuffer must run first so that buffer exists and dataLength is set; the source must
        // hold at least dataLength more bytes.
        sampleSource.readBytes(this.buffer.data, 0, this.dataLength);
        this.buffer.setPosition(0);
        this.needsFill = false;
    }

    public void readFrom(DataReader input) throws IOException, InterruptedException {
        input.readFully(buffer.data, 0, dataLength);
        buffer.setPosition(0);
        needsFill = false;
    }

    public void ensureBuffer(int size) {
        // The buffer only grows and its old contents are not cleared, which is why needsFill is
        // raised until one of the fill methods runs.
        if (buffer == null || buffer.capacity() < size) {
            buffer = new ByteArrayWrapper(size);
        }
        dataLength = size;
        prepared = true;
        needsFill = true;
    }
}
