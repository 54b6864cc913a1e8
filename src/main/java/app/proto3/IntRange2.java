/*
 * Holds a pair of int32 values, low as field 1 and high as field 2, each with a presence flag, and
 * converts them to and from the wire format and Android parcels. A value is written when its flag
 * is set or it is non-zero, and the size computation applies the same test.
 */
package app.proto3;

import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class IntRange2 extends com.google.protobuf.nano.android.ParcelableMessageNano
{
public int low;

public int high;

public IntRange2() {
    clear();
}

public IntRange2 clear() {
    low = 0;
    hasLow = false;
    high = 0;
    hasHigh = false;
    cachedSize = -1;
    return this;
}

@Override
public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // A negative value counts as ten bytes, since int32 is sign-extended to a 64-bit varint.
    if (this.hasLow || this.low != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, this.low);
    }
    if (this.hasHigh || this.high != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(2, this.high);
    }
    return size;
}

@Override
public MessageNano mergeFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
    return mergeFromInternal(input);
}

public IntRange2 mergeFromInternal(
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
            // Tag 8 is field 1 and tag 16 is field 2, both varint; a repeated occurrence
            // overwrites, so the last one wins.
            case 8: {
                this.low = input.readInt32();
                hasLow = true;
                break;
            }
            case 16: {
                this.high = input.readInt32();
                hasHigh = true;
                break;
            }
        }
    }
}

@Override
public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
    if (this.hasLow || this.low != 0) {
        output.writeInt32(1, this.low);
    }
    if (this.hasHigh || this.high != 0) {
        output.writeInt32(2, this.high);
    }
    super.writeTo(output);
}

public static final Parcelable.Creator<IntRange2> CREATOR = new ParcelableMessageNanoCreator<IntRange2>(IntRange2.class);
/**
 * Set when the field is read or by a caller, these flags make a zero value appear on the wire;
 * clear resets them.
 */
public boolean hasLow;
public boolean hasHigh;
}
