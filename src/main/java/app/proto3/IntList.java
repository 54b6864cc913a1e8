/*
 * Holds a repeated int32 field numbered 1 and converts it to and from the wire format and Android
 * parcels. Output always uses the unpacked form, with a tag before each value, and
 * computeSerializedSize counts exactly that. Input accepts both the unpacked form (tag 8) and the
 * packed form (tag 10). Parsed values are appended after any already held, so merging twice
 * concatenates.
 */
package app.proto3;

import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class IntList extends com.google.protobuf.nano.android.ParcelableMessageNano
{
public int[] values;

public IntList() {
    clear();
}

public IntList clear() {
    // Starts from the library's shared zero-length array, so the list is not null after clear.
    values = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
    cachedSize = -1;
    return this;
}

@Override
public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.values != null && this.values.length > 0) {
        int dataSize = 0;
        for (int i = 0; i < this.values.length; i++) {
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32SizeNoTag(this.values[i]);
        }
        size += dataSize;
        // One tag byte per element, since field 1 with wire type 0 encodes as the single byte 8;
        // e.g. values {1, 300} give 1 + 2 data bytes plus 2 tag bytes, 5 in all.
        size += 1 * this.values.length;
    }
    return size;
}

@Override
public MessageNano mergeFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
    return mergeFromInternal(input);
}

public IntList mergeFromInternal(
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
                int arrayLength = com.google.protobuf.nano.WireFormatNano
                        .getRepeatedFieldArrayLength(input, 8);
                int i = this.values == null ? 0 : this.values.length;
                int[] newArray = new int[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.values, 0, newArray, 0, i);
                }
                // Reads all but the last value, consuming the tag after each; e.g. with 2 values
                // held and a run of 3, slots 2 and 3 are filled here and slot 4 after the loop,
                // leaving the next tag for the outer readTag.
                while (i < newArray.length - 1) {
                    newArray[i] = input.readInt32();
                    input.readTag();
                    i++;
                }
                // Last one without readTag.
                newArray[i] = input.readInt32();
                this.values = newArray;
                break;
            }
            case 10: {
                int length = input.readRawVarint32();
                final int limit = input.pushLimit(length);
                // Marks the start of the packed data so that, after a first pass counts the
                // varints, the reader can rewind and decode them into the sized array.
                int arrayLimit= input.getPosition();
                int arrayLength = 0;
                while (input.getBytesUntilLimit() > 0) {
                    input.readInt32();
                    arrayLength++;
                }
                input.rewindToPosition(arrayLimit);
                int i1 = this.values == null ? 0 : this.values.length;
                int[] newArray = new int[i1 + arrayLength];
                if (i1 != 0) {
                    System.arraycopy(this.values, 0, newArray, 0, i1);
                }
                while (i1 < newArray.length) {
                    newArray[i1] = input.readInt32();
                    i1++;
                }
                this.values = newArray;
                // Restores the outer limit so parsing resumes after the packed block.
                input.popLimit(limit);
                break;
            }
        }
    }
}

@Override
public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
    if (this.values != null && this.values.length > 0) {
        for (int i = 0; i < this.values.length; i++) {
            output.writeInt32(1, this.values[i]);
        }
    }
    super.writeTo(output);
}

public static final Parcelable.Creator<IntList> CREATOR = new ParcelableMessageNanoCreator<IntList>(IntList.class);
}
