/*
 * Holds a request for cloud storage credentials as a protobuf nano message with three scalar
 * fields, numbered 1 to 3. writeTo and computeSerializedSize skip any field that holds its default
 * (0 or the empty string), so the two must change together. mergeFrom reads the same tags back,
 * and parseFrom merges bytes into a freshly cleared instance.
 */
package app.cloudauth;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Asks for cloud storage credentials: the auth type, the owner (user id), the file name. */
public final class AuthRequest extends MessageNano {
    public int type;
    public String ownerId;
    public String fileName;

    public AuthRequest() {
        clear();
    }

    public AuthRequest clear() {
        type = 0;
        ownerId = "";
        fileName = "";
        // -1 marks the cached size as stale, so the next size query runs computeSerializedSize
        // again.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Defaults stay off the wire, so a type of 0 reads back the same as no type at all.
        if (type != 0) output.writeInt32(1, type);
        if (!ownerId.equals("")) output.writeString(2, ownerId);
        if (!fileName.equals("")) output.writeString(3, fileName);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        if (!ownerId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, ownerId);
        if (!fileName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, fileName);
        return size;
    }

    @Override
    public AuthRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with wire type 0 (1 << 3 | 0, a varint); 18 and 26 are fields 2
                // and 3 as length-delimited strings (wire type 2).
                case 8:
                    type = input.readInt32();
                    break;
                case 18:
                    ownerId = input.readString();
                    break;
                case 26:
                    fileName = input.readString();
                    break;
                default:
                    // Unknown fields are skipped and not kept; a false return means an end-group
                    // tag, which ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
    }

    public static AuthRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AuthRequest(), data);
    }
}
