/*
 * Holds an optional nested StatusInfo and three strings and converts them to and from protobuf
 * binary form, with a Parcel creator for Android. mergeFields reads tags until the end of input;
 * it merges into an existing StatusInfo and overwrites the strings. computeSerializedSize and
 * writeTo emit field 1 only when the nested message is non-null, and fields 2 to 4 when their
 * has-flag is set or the string is not empty.
 */
package app.messages;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class TextMessage2 extends ParcelableMessageNano {
    /**
     * Field 1 has no has-flag; null means absent, and reset drops any earlier instance rather than
     * clearing it.
     */
    public StatusInfo response;
    public String name;
    public boolean hasName;
    public String token;
    public boolean hasToken;
    public String message;
    public boolean hasMessage;

    public TextMessage2() {
        this.reset();
    }

    public TextMessage2 reset() {
        this.response = null;
        this.name = "";
        this.hasName = false;
        this.token = "";
        this.hasToken = false;
        this.message = "";
        this.hasMessage = false;
        // -1 forces the cached size to be recomputed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.response);
        }

        if (this.hasName || !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }

        if (this.hasToken || !this.token.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.token);
        }

        if (this.hasMessage || !this.message.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.message);
        }

        return size;
    }

    public TextMessage2 mergeFields(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag gives 0 at the end of input, which returns the object; tag 10 is field 1,
            // length-delimited, and tags 18, 26 and 34 are fields 2 to 4.
            if (tag != 0) {
                switch (tag) {
                    case 10:
                        // Reusing an existing StatusInfo means a second occurrence of field 1
                        // merges into the first instead of replacing it.
                        if (this.response == null) {
                            this.response = new StatusInfo();
                        }

                        input.readMessage(this.response);
                        break;
                    case 18:
                        this.name = input.readString();
                        this.hasName = true;
                        break;
                    case 26:
                        this.token = input.readString();
                        this.hasToken = true;
                        break;
                    case 34:
                        this.message = input.readString();
                        this.hasMessage = true;
                        break;
                    default:
                        // Unknown tags are skipped; a false result stops parsing and keeps the
                        // fields read so far.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }

                        return this;
                }
            } else {
                return this;
            }
        }
    }

    /**
     * Android looks up this static CREATOR field to rebuild the message from a Parcel.
     */
    public static final Creator<TextMessage2> CREATOR = new ParcelableMessageNanoCreator<>(TextMessage2.class);

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The order and conditions match computeSerializedSize, whose result sizes the buffer that
        // this method writes into.
        if (this.response != null) {
            output.writeMessage(1, this.response);
        }

        if (this.hasName || !this.name.equals("")) {
            output.writeString(2, this.name);
        }

        if (this.hasToken || !this.token.equals("")) {
            output.writeString(3, this.token);
        }

        if (this.hasMessage || !this.message.equals("")) {
            output.writeString(4, this.message);
        }

        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        this.mergeFields(input);
        return this;
    }
}
