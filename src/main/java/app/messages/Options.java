/*
 * Holds an enum-like int32 at field 1 and three strings at fields 2 to 4, each with a has-flag,
 * for the protobuf nano wire format and Android Parcels. The int field defaults to -1 rather than
 * 0, so its size and write tests compare against -1. readFrom keeps only the values -1, 1, 2 and 3
 * for that field and silently drops any other, leaving the previous value and flag in place.
 * Strings follow the usual rule of being emitted when flagged or non-empty.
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

public final class Options extends ParcelableMessageNano {

    /**
     * Shared zero-length array built on first use by emptyArray.
     */
    public static volatile Options[] instances;
    public static final Parcelable.Creator<Options> CREATOR = new ParcelableMessageNanoCreator<Options>(Options.class);
    public int kind;
    public boolean hasKind;
    public String tag;
    public boolean hasTag;
    public String note;
    public boolean hasNote;
    public String extra;
    public boolean hasExtra;

    public static Options[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new Options[0];
                }
            }
        }
        return instances;
    }

    public Options() {
        reset();
    }

    public Options reset() {
        // -1 is the default for kind, so reset and the emit tests treat -1 without the flag as
        // absent.
        this.kind = -1;
        this.hasKind = false;
        this.tag = "";
        this.hasTag = false;
        this.note = "";
        this.hasNote = false;
        this.extra = "";
        this.hasExtra = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // Skipped only when kind is the -1 default and unflagged. For example, kind 0 with hasKind
        // false is still written, because 0 differs from the default.
        if (!(this.kind == -1 && !this.hasKind)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
        }
        if (this.hasTag || !this.tag.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.tag);
        }
        if (this.hasNote || !this.note.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.note);
        }
        return (this.hasExtra || !this.extra.equals("")) ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(4, this.extra) : computeSerializedSize;
    }

    public Options readFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        while (true) {
            // Tag 8 is field 1 as a varint; 18, 26 and 34 are fields 2 to 4 length-delimited; 0
            // means the input has ended.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                int readInt32 = codedInputByteBufferNano.readInt32();
                // A value outside this set is consumed from the stream but discarded, so kind and
                // hasKind keep whatever they held before.
                if (readInt32 == -1 || readInt32 == 1 || readInt32 == 2 || readInt32 == 3) {
                    this.kind = readInt32;
                    this.hasKind = true;
                }
            } else if (readTag == 18) {
                this.tag = codedInputByteBufferNano.readString();
                this.hasTag = true;
            } else if (readTag == 26) {
                this.note = codedInputByteBufferNano.readString();
                this.hasNote = true;
            } else if (readTag == 34) {
                this.extra = codedInputByteBufferNano.readString();
                this.hasExtra = true;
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
        // Same test as computeSerializedSize, so the number of bytes written matches the computed
        // size.
        if (!(this.kind == -1 && !this.hasKind)) {
            codedOutputByteBufferNano.writeInt32(1, this.kind);
        }
        if (this.hasTag || !this.tag.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.tag);
        }
        if (this.hasNote || !this.note.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.note);
        }
        if (this.hasExtra || !this.extra.equals("")) {
            codedOutputByteBufferNano.writeString(4, this.extra);
        }
        // Base-class output comes after the four fields.
        super.writeTo(codedOutputByteBufferNano);
    }
}
