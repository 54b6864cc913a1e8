/*
 * Holds fourteen optional int32 values as fields 1 to 14, each paired with a flag that records
 * whether parsing saw it, and converts them to protobuf nano bytes and Android parcels. One rule
 * covers all three directions for every field. mergeFrom sets the value and its flag for the tag
 * equal to the field number times eight. computeSerializedSize and writeTo include the field when
 * its flag is set or its value is nonzero. Both output methods walk fields 1 to 14 in order, so
 * the computed size matches the bytes written. A shared zero-length array serves as the empty list
 * in messages that repeat this type.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class IntValues extends ParcelableMessageNano {

    /**
     * Parcel factory that rebuilds an IntValues from its serialized bytes when one is read from a
     * Parcel.
     */
    public static final Parcelable.Creator<IntValues> CREATOR = new ParcelableMessageNanoCreator<>(
            IntValues.class);

    /**
     * Lazily created zero-length array returned by emptyArray; it is volatile, so a thread that
     * sees it non-null also sees it fully built.
     */
    public static volatile IntValues[] _emptyArray;

    /**
     * Field 1; the flag beside each value tells a parsed zero apart from an unset field, since
     * zero is also the default.
     */
    public int intValue1;
    public boolean hasIntValue1;

    public int intValue2;
    public boolean hasIntValue2;

    public int intValue3;
    public boolean hasIntValue3;

    public int intValue4;
    public boolean hasIntValue4;

    public int intValue5;
    public boolean hasIntValue5;

    public int intValue6;
    public boolean hasIntValue6;

    public int intValue7;
    public boolean hasIntValue7;

    public int intValue8;
    public boolean hasIntValue8;

    public int intValue9;
    public boolean hasIntValue9;

    public int intValue10;
    public boolean hasIntValue10;

    public int intValue11;
    public boolean hasIntValue11;

    public int intValue12;
    public boolean hasIntValue12;

    public int intValue13;
    public boolean hasIntValue13;

    public int intValue14;
    public boolean hasIntValue14;

    /**
     * Double-checked lazy initialization. The unlocked read avoids the lock once the array exists,
     * and the second check under the shared lock keeps two racing threads from creating different
     * arrays.
     */
    public static IntValues[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IntValues[0];
                }
            }
        }
        return _emptyArray;
    }

    public IntValues() {
        clear();
    }

    /**
     * Resets every value to 0 and every flag to false, the state the constructor produces, and
     * invalidates the cached size; returns this for chaining.
     */
    public IntValues clear() {
        intValue1 = 0;
        hasIntValue1 = false;
        intValue2 = 0;
        hasIntValue2 = false;
        intValue3 = 0;
        hasIntValue3 = false;
        intValue4 = 0;
        hasIntValue4 = false;
        intValue5 = 0;
        hasIntValue5 = false;
        intValue6 = 0;
        hasIntValue6 = false;
        intValue7 = 0;
        hasIntValue7 = false;
        intValue8 = 0;
        hasIntValue8 = false;
        intValue9 = 0;
        hasIntValue9 = false;
        intValue10 = 0;
        hasIntValue10 = false;
        intValue11 = 0;
        hasIntValue11 = false;
        intValue12 = 0;
        hasIntValue12 = false;
        intValue13 = 0;
        hasIntValue13 = false;
        intValue14 = 0;
        hasIntValue14 = false;
        // A cached size of -1 means unknown, so the next size query recomputes it from the fields
        // just cleared.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A field is counted when flagged or nonzero. An intValue1 of 150 with no flag adds one
        // tag byte and two varint bytes, 3 in all. A negative value is sign-extended to ten varint
        // bytes plus the tag, 11 in all.
        if (this.hasIntValue1 || this.intValue1 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.intValue1);
        }
        if (this.hasIntValue2 || this.intValue2 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.intValue2);
        }
        if (this.hasIntValue3 || this.intValue3 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.intValue3);
        }
        if (this.hasIntValue4 || this.intValue4 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.intValue4);
        }
        if (this.hasIntValue5 || this.intValue5 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.intValue5);
        }
        if (this.hasIntValue6 || this.intValue6 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.intValue6);
        }
        if (this.hasIntValue7 || this.intValue7 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.intValue7);
        }
        if (this.hasIntValue8 || this.intValue8 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.intValue8);
        }
        if (this.hasIntValue9 || this.intValue9 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.intValue9);
        }
        // The tag stays one byte up to field 14: field 14 with varint type gives 112, which is
        // below 128.
        if (this.hasIntValue10 || this.intValue10 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.intValue10);
        }
        if (this.hasIntValue11 || this.intValue11 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.intValue11);
        }
        if (this.hasIntValue12 || this.intValue12 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, this.intValue12);
        }
        if (this.hasIntValue13 || this.intValue13 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, this.intValue13);
        }
        if (this.hasIntValue14 || this.intValue14 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, this.intValue14);
        }
        return size;
    }

    @Override
    public IntValues mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Reads tag after tag until end of input; a repeated field overwrites its earlier value,
        // so the last one wins.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A zero tag marks the end of the input or of the enclosing length-limited
                // message.
                case 0:
                    return this;
                default:
                    // Skips a field this type does not list, such as a field number above 14 or a
                    // known number with an unexpected wire type; false means an end-group tag
                    // closed this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                // Tag 8 is field 1 with varint wire type, 1 times 8 plus 0; each later case adds
                // 8, up to 112 for field 14.
                case 8: {
                    this.intValue1 = input.readInt32();
                    this.hasIntValue1 = true;
                    break;
                }
                case 16: {
                    this.intValue2 = input.readInt32();
                    this.hasIntValue2 = true;
                    break;
                }
                case 24: {
                    this.intValue3 = input.readInt32();
                    this.hasIntValue3 = true;
                    break;
                }
                case 32: {
                    this.intValue4 = input.readInt32();
                    this.hasIntValue4 = true;
                    break;
                }
                case 40: {
                    this.intValue5 = input.readInt32();
                    this.hasIntValue5 = true;
                    break;
                }
                case 48: {
                    this.intValue6 = input.readInt32();
                    this.hasIntValue6 = true;
                    break;
                }
                case 56: {
                    this.intValue7 = input.readInt32();
                    this.hasIntValue7 = true;
                    break;
                }
                case 64: {
                    this.intValue8 = input.readInt32();
                    this.hasIntValue8 = true;
                    break;
                }
                case 72: {
                    this.intValue9 = input.readInt32();
                    this.hasIntValue9 = true;
                    break;
                }
                case 80: {
                    this.intValue10 = input.readInt32();
                    this.hasIntValue10 = true;
                    break;
                }
                case 88: {
                    this.intValue11 = input.readInt32();
                    this.hasIntValue11 = true;
                    break;
                }
                case 96: {
                    this.intValue12 = input.readInt32();
                    this.hasIntValue12 = true;
                    break;
                }
                case 104: {
                    this.intValue13 = input.readInt32();
                    this.hasIntValue13 = true;
                    break;
                }
                case 112: {
                    this.intValue14 = input.readInt32();
                    this.hasIntValue14 = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Same inclusion rule and field order as computeSerializedSize, so the bytes written match
        // the size it reports.
        if (this.hasIntValue1 || this.intValue1 != 0) {
            output.writeInt32(1, this.intValue1);
        }
        if (this.hasIntValue2 || this.intValue2 != 0) {
            output.writeInt32(2, this.intValue2);
        }
        if (this.hasIntValue3 || this.intValue3 != 0) {
            output.writeInt32(3, this.intValue3);
        }
        if (this.hasIntValue4 || this.intValue4 != 0) {
            output.writeInt32(4, this.intValue4);
        }
        if (this.hasIntValue5 || this.intValue5 != 0) {
            output.writeInt32(5, this.intValue5);
        }
        if (this.hasIntValue6 || this.intValue6 != 0) {
            output.writeInt32(6, this.intValue6);
        }
        if (this.hasIntValue7 || this.intValue7 != 0) {
            output.writeInt32(7, this.intValue7);
        }
        if (this.hasIntValue8 || this.intValue8 != 0) {
            output.writeInt32(8, this.intValue8);
        }
        if (this.hasIntValue9 || this.intValue9 != 0) {
            output.writeInt32(9, this.intValue9);
        }
        if (this.hasIntValue10 || this.intValue10 != 0) {
            output.writeInt32(10, this.intValue10);
        }
        if (this.hasIntValue11 || this.intValue11 != 0) {
            output.writeInt32(11, this.intValue11);
        }
        if (this.hasIntValue12 || this.intValue12 != 0) {
            output.writeInt32(12, this.intValue12);
        }
        if (this.hasIntValue13 || this.intValue13 != 0) {
            output.writeInt32(13, this.intValue13);
        }
        if (this.hasIntValue14 || this.intValue14 != 0) {
            output.writeInt32(14, this.intValue14);
        }
        super.writeTo(output);
    }
}
