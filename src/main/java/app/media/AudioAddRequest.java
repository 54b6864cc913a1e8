/*
 * A protobuf nano message of six fields, written and read in the standard protobuf wire format.
 * clear sets every field to its default and marks the size as not yet computed. writeTo and
 * computeSerializedSize both skip default values, so their checks must stay identical, and
 * mergeFrom reads the fields back by tag until the input ends.
 */
package app.media;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Registers an audio file uploaded to cloud storage: bucket, business id, file type, cos path, audio type, resource path. */
public final class AudioAddRequest extends MessageNano {
    public String bucket;
    public int bizId;
    public int fileType;
    public String cosPath;
    public int type;
    public String resourcePath;

    public AudioAddRequest() {
        clear();
    }

    public AudioAddRequest clear() {
        bucket = "";
        bizId = 0;
        fileType = 0;
        cosPath = "";
        type = 0;
        resourcePath = "";
        // -1 marks the cached serialized size as stale, so MessageNano computes it anew the next
        // time it is asked for.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An empty string or a zero is never written, so a reader cannot tell it apart from a
        // field that was never set.
        if (!bucket.equals("")) output.writeString(1, bucket);
        if (bizId != 0) output.writeInt32(2, bizId);
        if (fileType != 0) output.writeInt32(3, fileType);
        if (!cosPath.equals("")) output.writeString(4, cosPath);
        if (type != 0) output.writeInt32(5, type);
        if (!resourcePath.equals("")) output.writeString(6, resourcePath);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!bucket.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, bucket);
        if (bizId != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, bizId);
        if (fileType != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, fileType);
        if (!cosPath.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, cosPath);
        if (type != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, type);
        if (!resourcePath.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, resourcePath);
        return size;
    }

    @Override
    public AudioAddRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left three bits plus the wire type: 10 is field
            // 1 with length-delimited type 2 (1*8+2), 16 is field 2 as a varint (2*8+0), and so on
            // up to 50 for field 6.
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is used up.
                case 0:
                    return this;
                case 10:
                    bucket = input.readString();
                    break;
                case 16:
                    bizId = input.readInt32();
                    break;
                case 24:
                    fileType = input.readInt32();
                    break;
                case 34:
                    cosPath = input.readString();
                    break;
                case 40:
                    type = input.readInt32();
                    break;
                case 50:
                    resourcePath = input.readString();
                    break;
                default:
                    // Fields with other tags are skipped; parsing stops when parseUnknownField
                    // reports an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
    }

    /**
     * Merges into a fresh instance, so fields missing from the data keep their defaults; malformed
     * bytes throw instead of giving a partial message.
     */
    public static AudioAddRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AudioAddRequest(), data);
    }
}
