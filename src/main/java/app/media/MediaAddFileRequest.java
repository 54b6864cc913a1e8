/*
 * A protobuf nano message of five fields, with the same write, size and read pattern as the other
 * request messages here. The field numbers differ from AudioAddRequest: the cos path is field 2
 * here but field 4 there, so the two cannot be read as each other.
 */
package app.media;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Registers a file uploaded to cloud storage: bucket, cos path, business id, resource path, file type. */
public final class MediaAddFileRequest extends MessageNano {
    /**
     * The field numbers, not the declaration order, fix the wire layout; writeTo,
     * computeSerializedSize and mergeFrom must keep the same number for each field.
     */
    public String bucket;
    public String cosPath;
    public int bizId;
    public String resourcePath;
    public int fileType;

    public MediaAddFileRequest() {
        clear();
    }

    public MediaAddFileRequest clear() {
        bucket = "";
        cosPath = "";
        bizId = 0;
        resourcePath = "";
        fileType = 0;
        // -1 marks the cached serialized size as stale.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Empty strings and zeros are left out, so they read back as defaults.
        if (!bucket.equals("")) output.writeString(1, bucket);
        if (!cosPath.equals("")) output.writeString(2, cosPath);
        if (bizId != 0) output.writeInt32(3, bizId);
        if (!resourcePath.equals("")) output.writeString(4, resourcePath);
        if (fileType != 0) output.writeInt32(5, fileType);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!bucket.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, bucket);
        if (!cosPath.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, cosPath);
        if (bizId != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, bizId);
        if (!resourcePath.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, resourcePath);
        if (fileType != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, fileType);
        return size;
    }

    @Override
    public MediaAddFileRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    bucket = input.readString();
                    break;
                // Tag 18 is field 2 length-delimited (2*8+2), the cos path.
                case 18:
                    cosPath = input.readString();
                    break;
                // Tag 24 is field 3 as a varint (3*8+0), the business id.
                case 24:
                    bizId = input.readInt32();
                    break;
                case 34:
                    resourcePath = input.readString();
                    break;
                case 40:
                    fileType = input.readInt32();
                    break;
                default:
                    // Unknown fields are skipped; parsing stops on an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
    }

    public static MediaAddFileRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MediaAddFileRequest(), data);
    }
}
