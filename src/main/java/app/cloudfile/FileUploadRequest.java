/*
 * Holds a request for a cloud storage upload as a protobuf nano message: the file name and owner
 * as strings (fields 1 and 2) and the business id as an int32 (field 3). Fields holding their
 * default are neither written nor counted in the size. mergeFrom maps tags back to fields, and
 * parseFrom merges bytes into a cleared instance.
 */
package app.cloudfile;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Asks for a cloud storage upload of a file: its name, the owner (user id), the business id. */
public final class FileUploadRequest extends MessageNano {
    public String fileName;
    public String ownerId;
    public int bizId;

    public FileUploadRequest() {
        clear();
    }

    public FileUploadRequest clear() {
        fileName = "";
        ownerId = "";
        bizId = 0;
        // Resets the memoised size so it is recomputed after the fields change.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!fileName.equals("")) output.writeString(1, fileName);
        if (!ownerId.equals("")) output.writeString(2, ownerId);
        // A bizId of 0 is omitted, so a reader sees it as unset.
        if (bizId != 0) output.writeInt32(3, bizId);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!fileName.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, fileName);
        if (!ownerId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, ownerId);
        // Each condition must mirror the one in writeTo, or a nested length prefix would not match
        // the written bytes.
        if (bizId != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, bizId);
        return size;
    }

    @Override
    public FileUploadRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 10 = 1 << 3 | 2 (string field 1), 18 = 2 << 3 | 2 (string field 2), 24 = 3 << 3
                // | 0 (varint field 3).
                case 10:
                    fileName = input.readString();
                    break;
                case 18:
                    ownerId = input.readString();
                    break;
                case 24:
                    bizId = input.readInt32();
                    break;
                default:
                    // Skips fields it does not know; an end-group tag makes this return false and
                    // stops the loop.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
    }

    public static FileUploadRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FileUploadRequest(), data);
    }
}
