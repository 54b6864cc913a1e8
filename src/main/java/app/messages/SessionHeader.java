/*
 * Encodes a string label and two ints, count and priority, as fields 1 to 3 of a protobuf nano
 * message that also implements Android's Parcelable. mergeFromInput reads fields in any order
 * until the input ends, and each occurrence overwrites the previous value and sets its has-flag.
 * writeTo and computeSerializedSize then emit a field, in field order, when its flag is set or its
 * value differs from the default.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class SessionHeader extends ParcelableMessageNano {
    public static final Parcelable.Creator<SessionHeader> CREATOR = new ParcelableMessageNanoCreator<>(SessionHeader.class);

    public String label;
    public boolean hasLabel;
    public int count;
    public boolean hasCount;
    public int priority;
    public boolean hasPriority;

    public SessionHeader() {
        this.reset();
    }

    public SessionHeader reset() {
        this.label = "";
        this.hasLabel = false;
        this.count = 0;
        this.hasCount = false;
        this.priority = 0;
        this.hasPriority = false;
        // Minus one marks the cached size as stale, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasLabel || !this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.label);
        }

        // A count of 0 with hasCount set is still written, so an explicit zero survives
        // re-encoding.
        if (this.hasCount || this.count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
        }

        if (this.hasPriority || this.priority != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.priority);
        }

        return size;
    }

    public SessionHeader mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input, which ends the merge.
                case 0:
                    return this;
                case 10:
                    this.label = input.readString();
                    this.hasLabel = true;
                    break;
                // Tag 16 is field 2 as a varint ((2 << 3) | 0), and tag 24 is field 3.
                case 16:
                    this.count = input.readInt32();
                    this.hasCount = true;
                    break;
                case 24:
                    this.priority = input.readInt32();
                    this.hasPriority = true;
                    break;
                default:
                    // An unrecognized field is skipped and not kept; a false result means an
                    // end-group tag and stops reading.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return this.mergeFromInput(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, java.io.IOException {
        if (this.hasLabel || !this.label.equals("")) {
            output.writeString(1, this.label);
        }

        if (this.hasCount || this.count != 0) {
            output.writeInt32(2, this.count);
        }

        if (this.hasPriority || this.priority != 0) {
            output.writeInt32(3, this.priority);
        }

        super.writeTo(output);
    }
}
