/*
 * Holds a record with an int64 at field 1, two enum-like int32 fields at fields 2 and 5, and two
 * strings at fields 3 and 4. It is encoded with the protobuf nano runtime and passed through
 * Parcels via CREATOR. Both int32 fields default to -1, so they are emitted unless they are -1 and
 * unflagged; the int64 and the strings follow the flagged-or-nonzero rule. readFrom accepts only a
 * fixed set of values for each enum-like field and silently drops the rest.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class Request extends ParcelableMessageNano {

    public static final Parcelable.Creator<Request> CREATOR = new ParcelableMessageNanoCreator<Request>(Request.class);
    public long sequence;
    public boolean hasSequence;
    public int mode;
    public boolean hasMode;
    public String title;
    public boolean hasTitle;
    public String subtitle;
    public boolean hasSubtitle;
    public int level;
    public boolean hasLevel;

    public Request() {
        reset();
    }

    public Request reset() {
        this.sequence = 0L;
        this.hasSequence = false;
        // -1 is the default for mode and for level below, and the emit tests in
        // computeSerializedSize and writeTo check against it.
        this.mode = -1;
        this.hasMode = false;
        this.title = "";
        this.hasTitle = false;
        this.subtitle = "";
        this.hasSubtitle = false;
        this.level = -1;
        this.hasLevel = false;
        // -1 marks the cached size as stale after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.hasSequence || this.sequence != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, this.sequence);
        }
        // Written unless mode is -1 and unflagged; mode 0 with hasMode false is written, because 0
        // is not the default.
        if (!(this.mode == -1 && !this.hasMode)) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, this.mode);
        }
        if (this.hasTitle || !this.title.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        }
        if (this.hasSubtitle || !this.subtitle.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.subtitle);
        }
        // Level uses the same rule. For example, level -1 with hasLevel true adds
        // computeInt32Size(5, -1), which is 11 bytes: a negative int32 is sign-extended to a
        // ten-byte varint, plus one tag byte.
        return (this.level == -1 && !this.hasLevel) ? computeSerializedSize : computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(5, this.level);
    }

    public Request readFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        while (true) {
            // 8 is field 1 as a varint, 16 and 40 are the int32 fields 2 and 5, 26 and 34 are the
            // strings at fields 3 and 4, and 0 means the input has ended.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                this.sequence = codedInputByteBufferNano.readInt64();
                this.hasSequence = true;
            } else if (readTag == 16) {
                int readInt32 = codedInputByteBufferNano.readInt32();
                // Only -1, 0 to 4 and 9 to 11 are kept; any other value is read and discarded,
                // leaving mode and hasMode as they were.
                if (readInt32 == -1 || readInt32 == 0 || readInt32 == 1 || readInt32 == 2 || readInt32 == 3 || readInt32 == 4 || readInt32 == 9 || readInt32 == 10 || readInt32 == 11) {
                    this.mode = readInt32;
                    this.hasMode = true;
                }
            } else if (readTag == 26) {
                this.title = codedInputByteBufferNano.readString();
                this.hasTitle = true;
            } else if (readTag == 34) {
                this.subtitle = codedInputByteBufferNano.readString();
                this.hasSubtitle = true;
            } else if (readTag == 40) {
                int readInt322 = codedInputByteBufferNano.readInt32();
                // Level accepts only -1, 1 and 2; other values are consumed and dropped the same
                // way.
                if (readInt322 == -1 || readInt322 == 1 || readInt322 == 2) {
                    this.level = readInt322;
                    this.hasLevel = true;
                }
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
        if (this.hasSequence || this.sequence != 0) {
            codedOutputByteBufferNano.writeInt64(1, this.sequence);
        }
        // Same test as computeSerializedSize for mode, so the bytes written match the computed
        // size.
        if (!(this.mode == -1 && !this.hasMode)) {
            codedOutputByteBufferNano.writeInt32(2, this.mode);
        }
        if (this.hasTitle || !this.title.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.title);
        }
        if (this.hasSubtitle || !this.subtitle.equals("")) {
            codedOutputByteBufferNano.writeString(4, this.subtitle);
        }
        // Same test for level; a level of -1 is written only when hasLevel is true.
        if (!(this.level == -1 && !this.hasLevel)) {
            codedOutputByteBufferNano.writeInt32(5, this.level);
        }
        // Base-class output comes after the five fields.
        super.writeTo(codedOutputByteBufferNano);
    }
}
