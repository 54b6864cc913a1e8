/*
 * Wraps one optional string, name, as field 1 of a protobuf nano message that can also be passed
 * in an Android Parcel. Reading sets hasName whenever the field appears, and writing emits it when
 * it is flagged or non-empty.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class NameMessage extends ParcelableMessageNano {
    public static final Parcelable.Creator<NameMessage> CREATOR = new ParcelableMessageNanoCreator<>(NameMessage.class);

    public String name;
    public boolean hasName;

    public NameMessage() {
        this.reset();
    }

    public NameMessage reset() {
        this.name = "";
        this.hasName = false;
        // Minus one clears the cached serialized size, so it is recomputed after the field
        // changes.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();

        if (this.hasName || !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }

        return size;
    }

    public NameMessage mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited; a repeated occurrence replaces the earlier
                // name.
                case 10:
                    this.name = input.readString();
                    this.hasName = true;
                    break;
                default:
                    // Unrecognized fields are skipped without being kept, so they are lost on
                    // re-encoding.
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
        // Uses the same condition as computeSerializedSize, so the number of bytes written matches
        // the computed size.
        if (this.hasName || !this.name.equals("")) {
            output.writeString(1, this.name);
        }

        super.writeTo(output);
    }
}
