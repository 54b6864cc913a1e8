/*
 * Wraps two optional nested messages, an IntRange2 as field 1 and a LongRange as field 2, each
 * length-delimited, and converts the pair to and from the wire format and Android parcels. A null
 * reference means the field is absent: it adds nothing to the size and is not written, and clear
 * resets both to null. When parsing, each nested message is created the first time it is seen, and
 * later occurrences merge into that same instance.
 */
package app.proto3;

import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class Bundle2 extends com.google.protobuf.nano.android.ParcelableMessageNano
{
public IntRange2 intRange;

public LongRange longRange;

public Bundle2() {
    clear();
}

public Bundle2 clear() {
    intRange = null;
    longRange = null;
    cachedSize = -1;
    return this;
}

@Override
public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.intRange != null) {
        // computeMessageSize covers the tag, the length prefix and the nested message's own size.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, this.intRange);
    }
    if (this.longRange != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(2, this.longRange);
    }
    return size;
}

@Override
public MessageNano mergeFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
    return mergeFromInternal(input);
}

public Bundle2 mergeFromInternal(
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
            case 10: {
                // Reusing an existing instance means repeated field-1 entries merge, with later
                // ones overwriting only the inner fields they carry.
                if (this.intRange == null) {
                    this.intRange = new IntRange2();
                }
                input.readMessage(this.intRange);
                break;
            }
            case 18: {
                if (this.longRange == null) {
                    this.longRange = new LongRange();
                }
                input.readMessage(this.longRange);
                break;
            }
        }
    }
}

@Override
public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
    if (this.intRange != null) {
        output.writeMessage(1, this.intRange);
    }
    if (this.longRange != null) {
        output.writeMessage(2, this.longRange);
    }
    super.writeTo(output);
}

public static final Parcelable.Creator<Bundle2> CREATOR = new ParcelableMessageNanoCreator<Bundle2>(Bundle2.class);
}
