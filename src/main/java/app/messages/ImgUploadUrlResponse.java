/*
 * Decodes the server's answer that says where a picture may be uploaded, and can encode it back in
 * the same protobuf nano wire form. The nested status and the three strings follow one pattern:
 * writeTo and computeSerializedSize skip null and empty values under the same tests, and mergeFrom
 * fills fields by tag until the input ends. parseFrom is the entry point for received bytes.
 */
package app.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Where a picture is uploaded: status 1, the upload url 2, channel 3 and sign 4 to append to it. */
public final class ImgUploadUrlResponse extends MessageNano {
    public StatusInfo response;
    public String url;
    public String channel;
    public String sign;

    public ImgUploadUrlResponse() {
        clear();
    }

    /**
     * A null status and empty strings stand for absent fields; a reply without field 1 leaves
     * response null, so check it before reading.
     */
    public ImgUploadUrlResponse clear() {
        response = null;
        url = "";
        channel = "";
        sign = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (response != null) output.writeMessage(1, response);
        if (!url.equals("")) output.writeString(2, url);
        if (!channel.equals("")) output.writeString(3, channel);
        if (!sign.equals("")) output.writeString(4, sign);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (response != null) size += CodedOutputByteBufferNano.computeMessageSize(1, response);
        // A string costs its tag byte, a varint length and its UTF-8 bytes: a 40-character ASCII
        // url costs 1 + 1 + 40 = 42 bytes.
        if (!url.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, url);
        if (!channel.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, channel);
        if (!sign.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, sign);
        return size;
    }

    @Override
    public ImgUploadUrlResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // The status object is created only when field 1 arrives; a repeated field 1
                    // merges into the same object.
                    if (response == null) response = new StatusInfo();
                    input.readMessage(response);
                    break;
                // Tags 18, 26 and 34 are fields 2, 3 and 4, each length-delimited: (2 << 3) | 2 =
                // 18; a later copy of a field replaces the earlier string.
                case 18:
                    url = input.readString();
                    break;
                case 26:
                    channel = input.readString();
                    break;
                case 34:
                    sign = input.readString();
                    break;
                default:
                    // Unknown tags are skipped; false comes from an end-group tag and stops
                    // reading.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
    }

    public static ImgUploadUrlResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ImgUploadUrlResponse(), data);
    }
}
