/*
 * Holds one item with two optional numeric fields, a 64-bit value and a 32-bit count, and converts
 * it to and from the protocol buffer wire format; the inherited parcelable support lets it also
 * travel through an Android Parcel. Each field has a has-flag that mergeFrom sets when the field
 * is read. computeSerializedSize and writeTo emit a field when its flag is set or its value is
 * non-zero, so an explicitly set zero still goes on the wire. Both methods test the same
 * conditions, which keeps the computed size equal to the bytes written.
 */
package app.proto;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class CourseStateItem extends ParcelableMessageNano {

    public static final Parcelable.Creator<CourseStateItem> CREATOR
            = new ParcelableMessageNanoCreator<>(CourseStateItem.class);

    /**
     * Shared zero-length array built on first use by emptyArray(); being volatile, a thread that
     * reads it as non-null also sees the finished array.
     */
    public static volatile CourseStateItem[] _emptyArray;

    // optional int64 value = 1;
    public long value;

    public boolean hasValue;

    // optional int32 count = 2;
    public int count;

    public boolean hasCount;

    public static CourseStateItem[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Checking again inside the lock stops two threads that both passed the outer
                // check from each creating an array.
                if (_emptyArray == null) {
                    _emptyArray = new CourseStateItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public CourseStateItem() {
        clear();
    }

    public CourseStateItem clear() {
        value = 0L;
        hasValue = false;
        count = 0;
        hasCount = false;
        // -1 marks the cached size as not yet computed, so a cleared message is measured again.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasValue || this.value != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.value);
        }
        if (hasCount || this.count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
        }
        return size;
    }

    @Override
    public CourseStateItem mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of input, which ends parsing.
                case 0:
                    return this;
                default: {
                    // Unrecognized fields are skipped; parseUnknownField returns false on an
                    // end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // A tag is (field number << 3) | wire type: 8 is field 1 as a varint, (1 << 3) |
                // 0, and 16 is field 2, (2 << 3) | 0.
                case 8: {
                    this.value = input.readInt64();
                    this.hasValue = true;
                    break;
                }
                case 16: {
                    this.count = input.readInt32();
                    this.hasCount = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (hasValue || this.value != 0L) {
            output.writeInt64(1, this.value);
        }
        if (hasCount || this.count != 0) {
            output.writeInt32(2, this.count);
        }
        super.writeTo(output);
    }
}
