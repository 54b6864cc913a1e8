// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): a byte array with a read position (ParsableByteArray).
package ce.util;

public final class ByteArrayWrapper {
    public byte[] data;
    private int position;
    private int limit;

    public ByteArrayWrapper(int size) {
        data = new byte[size];
        limit = size;
    }

    public int capacity() {
        return data.length;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) throw new IllegalArgumentException();
        this.position = position;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
