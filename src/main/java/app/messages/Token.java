/*
 * Holds an int64 at field 1 and a string at field 2, each with a has-flag, and encodes them in the
 * protobuf nano wire format; CREATOR makes it a Parcelable. A field is sized and written when its
 * flag is set or its value is nonzero or non-empty, and computeSerializedSize and writeTo apply
 * the same test. readFrom overwrites fields in place as their tags arrive and does not clear them
 * first.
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

public final class Token extends ParcelableMessageNano {

    /**
     * Shared zero-length array built lazily by emptyArray.
     */
    public static volatile Token[] instances;
    public static final Parcelable.Creator<Token> CREATOR = new ParcelableMessageNanoCreator<Token>(Token.class);
    public long timestamp;
    public boolean hasTimestamp;
    public String text;
    public boolean hasText;

    /**
     * Builds the shared array on first call. The second null check inside the lock keeps two
     * racing threads from each creating one.
     */
    public static Token[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new Token[0];
                }
            }
        }
        return instances;
    }

    public Token() {
        reset();
    }

    public Token reset() {
        this.timestamp = 0L;
        this.hasTimestamp = false;
        this.text = "";
        this.hasText = false;
        // -1 marks the cached size as not yet computed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // A timestamp of 0 with hasTimestamp true is still counted, as a tag byte plus a one-byte
        // varint.
        if (this.hasTimestamp || this.timestamp != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
        }
        return (this.hasText || !this.text.equals("")) ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.text) : computeSerializedSize;
    }

    public Token readFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        while (true) {
            // 8 is field 1 as a varint, 18 is field 2 length-delimited, and 0 means the input has
            // ended.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                this.timestamp = codedInputByteBufferNano.readInt64();
                this.hasTimestamp = true;
            } else if (readTag == 18) {
                this.text = codedInputByteBufferNano.readString();
                this.hasText = true;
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
        // Same conditions as computeSerializedSize, so the written bytes match the computed size.
        if (this.hasTimestamp || this.timestamp != 0) {
            codedOutputByteBufferNano.writeInt64(1, this.timestamp);
        }
        if (this.hasText || !this.text.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.text);
        }
        // Base-class output follows the two fields.
        super.writeTo(codedOutputByteBufferNano);
    }
}
