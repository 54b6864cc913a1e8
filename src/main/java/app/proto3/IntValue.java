/*
 * Wraps a single int32 as field 1 with a presence flag and converts it to and from the wire format
 * and Android parcels; the value is written when the flag is set or the value is non-zero, so a
 * freshly cleared instance adds nothing beyond the base-class output.
 */
package app.proto3;

import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class IntValue extends com.google.protobuf.nano.android.ParcelableMessageNano
{
public int value;

public IntValue() {
    clear();
}

public IntValue clear() {
    value = 0;
    hasValue = false;
    cachedSize = -1;
    return this;
}

@Override
public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Example: value 0 with hasValue true takes 2 bytes, tag 8 then 0, while value 0 without the
    // flag takes none.
    if (this.hasValue || this.value != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, this.value);
    }
    return size;
}

@Override
public MessageNano mergeFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
    return mergeFromInternal(input);
}

public IntValue mergeFromInternal(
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
                this.value = input.readInt32();
                hasValue = true;
                break;
            }
        }
    }
}

@Override
public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
    if (this.hasValue || this.value != 0) {
        output.writeInt32(1, this.value);
    }
    super.writeTo(output);
}

public static final Parcelable.Creator<IntValue> CREATOR = new ParcelableMessageNanoCreator<IntValue>(IntValue.class);
/**
 * Set by mergeFromInternal when field 1 is read and reset by clear.
 */
public boolean hasValue;
}
