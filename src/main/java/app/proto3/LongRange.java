/*
 * Holds two int64 values, start as field 1 and end as field 2, each with a presence flag, and
 * converts them to and from the wire format and Android parcels. Size and write apply the same
 * test per field, flag set or value non-zero, so the two agree.
 */
package app.proto3;

import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class LongRange extends com.google.protobuf.nano.android.ParcelableMessageNano
{
public long start;

public long end;

public LongRange() {
    clear();
}

public LongRange clear() {
    start = 0L;
    hasStart = false;
    end = 0L;
    hasEnd = false;
    cachedSize = -1;
    return this;
}

@Override
public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.hasStart || this.start != 0L) {
        // An int64 varint takes one to ten bytes; e.g. start 300 costs 1 tag byte plus 2 value
        // bytes, and any negative start costs 10 value bytes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(1, this.start);
    }
    if (this.hasEnd || this.end != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(2, this.end);
    }
    return size;
}

@Override
public MessageNano mergeFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
    return mergeFromInternal(input);
}

public LongRange mergeFromInternal(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {

    while (true) {
        int tag = input.readTag();
        switch (tag) {
            case 0:
                // Done.
                return this;
            default: {
                if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                    // Done.
                    return this;
                }
                break;
            }
            case 8: {
                // A later occurrence overwrites an earlier one, and the flag records that the
                // field was present even if its value was 0.
                this.start = input.readInt64();
                hasStart = true;
                break;
            }
            case 16: {
                this.end = input.readInt64();
                hasEnd = true;
                break;
            }
        }
    }
}

@Override
public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
    if (this.hasStart || this.start != 0L) {
        output.writeInt64(1, this.start);
    }
    if (this.hasEnd || this.end != 0L) {
        output.writeInt64(2, this.end);
    }
    super.writeTo(output);
}

public static final Parcelable.Creator<LongRange> CREATOR = new ParcelableMessageNanoCreator<LongRange>(LongRange.class);
/**
 * Cleared by clear; setting one to true forces its field out even when it holds 0.
 */
public boolean hasStart;
public boolean hasEnd;
}
