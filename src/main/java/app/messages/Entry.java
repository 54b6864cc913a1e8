/*
 * Holds a message with a string at field 1, an int32 at field 2 and a string at field 3, and moves
 * it to and from the protobuf wire format and Android Parcels through the nano runtime. Each field
 * has a paired has-flag. writeTo and computeSerializedSize both emit a field when its flag is set
 * or its value differs from the default, so the two must keep identical conditions for the counted
 * size to match the written bytes. readFrom fills fields in place without clearing them first, so
 * call reset before reusing an instance for fresh input.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class Entry extends ParcelableMessageNano {

    /**
     * Shared zero-length array returned by emptyArray; volatile so that the double-checked init
     * publishes the built array to other threads.
     */
    public static volatile Entry[] instances;
    public static final Parcelable.Creator<Entry> CREATOR = new ParcelableMessageNanoCreator<Entry>(Entry.class);
    public String name;
    public boolean hasName;
    public int count;
    public boolean hasCount;
    public String label;
    public boolean hasLabel;

    public static Entry[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new Entry[0];
                }
            }
        }
        return instances;
    }

    public Entry() {
        reset();
    }

    public Entry reset() {
        this.name = "";
        this.hasName = false;
        this.count = 0;
        this.hasCount = false;
        this.label = "";
        this.hasLabel = false;
        // -1 marks the cached serialized size as not yet computed, so the next size query
        // recomputes it from the current fields.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // An empty name with hasName true is still sized, as a tag plus a zero length byte; an
        // empty name with hasName false takes no bytes.
        if (this.hasName || !this.name.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (this.hasCount || this.count != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, this.count);
        }
        return (this.hasLabel || !this.label.equals("")) ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.label) : computeSerializedSize;
    }

    public Entry readFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        while (true) {
            // Tags are (field << 3) | wire type: 10 is field 1 length-delimited, 16 is field 2
            // varint, 26 is field 3 length-delimited, and 0 means the input has ended.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag == 10) {
                this.name = codedInputByteBufferNano.readString();
                this.hasName = true;
            } else if (readTag == 16) {
                this.count = codedInputByteBufferNano.readInt32();
                this.hasCount = true;
            } else if (readTag == 26) {
                this.label = codedInputByteBufferNano.readString();
                this.hasLabel = true;
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        return readFrom(codedInputByteBufferNano);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException, java.io.IOException {
        // Same conditions as computeSerializedSize, so the bytes written equal the size computed
        // there.
        if (this.hasName || !this.name.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.name);
        }
        if (this.hasCount || this.count != 0) {
            codedOutputByteBufferNano.writeInt32(2, this.count);
        }
        if (this.hasLabel || !this.label.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.label);
        }
        // The base class writes after the known fields, in the same order its size was added first
        // in computeSerializedSize.
        super.writeTo(codedOutputByteBufferNano);
    }
}
