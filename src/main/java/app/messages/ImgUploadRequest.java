/*
 * Encodes and decodes the picture upload request in protobuf nano wire form. A caller fills the
 * three public fields and writes them; parseFrom builds a fresh instance from a byte array through
 * mergeFrom. Fields left at 0, false or the empty string are not written, so they cost no bytes
 * and read back as those defaults.
 */
package app.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Asks for a picture upload address: owner (business type), whether it goes through cloud storage, the object id (the user when empty). */
public final class ImgUploadRequest extends MessageNano {
    public int ownerId;
    public boolean useCos;
    public String objectId;

    public ImgUploadRequest() {
        clear();
    }

    /**
     * mergeFrom overwrites only the fields present in the input, so an instance must be cleared
     * before reuse or stale values survive.
     */
    public ImgUploadRequest clear() {
        ownerId = 0;
        useCos = false;
        objectId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each test here must match the one in computeSerializedSize; adding a field needs a
        // branch in both and a case in mergeFrom.
        if (ownerId != 0) output.writeInt32(1, ownerId);
        if (useCos) output.writeBool(2, useCos);
        if (!objectId.equals("")) output.writeString(3, objectId);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: ownerId 3 costs 2 bytes, one tag byte and one varint byte; a negative ownerId
        // is written as a 10-byte varint, so it costs 11.
        if (ownerId != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, ownerId);
        if (useCos) size += CodedOutputByteBufferNano.computeBoolSize(2, useCos);
        if (!objectId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, objectId);
        return size;
    }

    @Override
    public ImgUploadRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 8 and 16 are fields 1 and 2 as varints; 26 is field 3 length-delimited: (3
                // << 3) | 2.
                case 8:
                    ownerId = input.readInt32();
                    break;
                case 16:
                    useCos = input.readBool();
                    break;
                case 26:
                    objectId = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
    }

    /**
     * Parses the whole array into a new instance; malformed data throws
     * InvalidProtocolBufferNanoException instead of returning a partial message.
     */
    public static ImgUploadRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ImgUploadRequest(), data);
    }
}
