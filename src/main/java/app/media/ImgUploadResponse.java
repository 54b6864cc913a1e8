/*
 * A protobuf nano message with a nested status message, a 64-bit id and a string. writeTo and
 * computeSerializedSize leave out a null status, a zero id and an empty path alike, and mergeFrom
 * reads the three back by tag, creating the status message only when its field appears.
 */
package app.media;

import app.messages.Detail;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The reply of a picture upload: status 1 (code, message), the picture id 2 and its path 3. */
public final class ImgUploadResponse extends MessageNano {
    /**
     * Null after clear; writeTo then leaves field 1 out altogether.
     */
    public Detail response;
    public long picId;
    public String picPath;

    public ImgUploadResponse() {
        clear();
    }

    public ImgUploadResponse clear() {
        response = null;
        picId = 0L;
        picPath = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (response != null) output.writeMessage(1, response);
        // Written as a varint; a negative id takes ten bytes.
        if (picId != 0) output.writeInt64(2, picId);
        if (!picPath.equals("")) output.writeString(3, picPath);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (response != null) size += CodedOutputByteBufferNano.computeMessageSize(1, response);
        if (picId != 0) size += CodedOutputByteBufferNano.computeInt64Size(2, picId);
        if (!picPath.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, picPath);
        return size;
    }

    @Override
    public ImgUploadResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A Detail that already exists is merged into rather than replaced, so a field
                    // 1 repeated in the data combines into one status.
                    if (response == null) response = new Detail();
                    input.readMessage(response);
                    break;
                case 16:
                    picId = input.readInt64();
                    break;
                case 26:
                    picPath = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
    }

    /**
     * Fields missing from the data stay at their defaults, the status staying null.
     */
    public static ImgUploadResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ImgUploadResponse(), data);
    }
}
