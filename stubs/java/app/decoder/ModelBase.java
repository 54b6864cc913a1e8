// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): an input buffer of a decoder (DecoderInputBuffer):
// flags (1 key frame, 4 end of stream, 0x80000000 decode only), data and its timestamp.
package app.decoder;

import java.nio.ByteBuffer;

public class ModelBase {
    public static final int BUFFER_REPLACEMENT_MODE_DISABLED = 0;
    public static final int BUFFER_REPLACEMENT_MODE_NORMAL = 1;
    public static final int BUFFER_REPLACEMENT_MODE_DIRECT = 2;
    public static final int FLAG_KEY_FRAME = 1;
    public static final int FLAG_END_OF_STREAM = 4;
    public static final int FLAG_DECODE_ONLY = 0x80000000;

    public ByteBuffer data;
    public long timestampUs;
    private int flags;
    private final int bufferReplacementMode;

    public ModelBase(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public void ensureSpaceForWrite(int length) {
        int position = data == null ? 0 : data.position();
        int required = position + length;
        if (data != null && data.capacity() >= required) {
            return;
        }
        // With no buffer yet, this stub allocates one even when replacement is disabled, whereas
        // ExoPlayer's DecoderInputBuffer throws in that case too.
        if (bufferReplacementMode == BUFFER_REPLACEMENT_MODE_DISABLED && data != null) {
            throw new IllegalStateException("Buffer too small (" + data.capacity() + " < " + required + ")");
        }
        ByteBuffer newData = bufferReplacementMode == BUFFER_REPLACEMENT_MODE_DIRECT
                ? ByteBuffer.allocateDirect(required) : ByteBuffer.allocate(required);
        if (position > 0) {
            data.flip();
            newData.put(data);
        }
        data = newData;
    }

    public void clear() {
        flags = 0;
        timestampUs = 0;
        if (data != null) data.clear();
    }

    public final void flip() {
        if (data != null) data.flip();
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final void addFlag(int flag) {
        flags |= flag;
    }

    public final void addFlags(int flag) {
        flags |= flag;
    }

    protected final boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    public final boolean isEndOfStream() {
        return hasFlag(FLAG_END_OF_STREAM);
    }

    public final boolean isDecodeOnly() {
        return hasFlag(FLAG_DECODE_ONLY);
    }

    public final boolean isKeyFrame() {
        return hasFlag(FLAG_KEY_FRAME);
    }
}
