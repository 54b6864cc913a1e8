/*
 * A nano-protobuf message that nests a StatusInfo. clear sets response to null, meaning absent,
 * while the other fields use zero and "" defaults. The size, the parse and the write all skip
 * default fields under the same checks.
 */
package app.upload;

import android.os.Parcelable;

import java.io.IOException;

import app.messages.StatusInfo;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

/** Answer of UPLOAD_DONE: the status, the picture's resource id and its address. */
public final class UploadResponse extends ParcelableMessageNano {
    public static final Parcelable.Creator<UploadResponse> CREATOR = new ParcelableMessageNanoCreator<>(UploadResponse.class);
    public StatusInfo response;
    public long resourceId;
    public String fileUrl;

    public UploadResponse() {
        clear();
    }

    public UploadResponse clear() {
        // null, unlike the string default, is what keeps field 1 out of the output.
        response = null;
        resourceId = 0L;
        fileUrl = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (response != null) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // size.
            size += CodedOutputByteBufferNano.computeMessageSize(1, response);
        }
        if (resourceId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, resourceId);
        }
        if (!fileUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, fileUrl);
        }
        return size;
    }

    @Override
    public UploadResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 10 = 1 << 3 | 2, a length-delimited nested message.
                case 10:
                    // The existing instance is reused, so a repeated field 1 merges into the same
                    // StatusInfo instead of replacing it.
                    if (response == null) {
                        response = new StatusInfo();
                    }
                    input.readMessage(response);
                    break;
                case 16:
                    resourceId = input.readInt64();
                    break;
                case 26:
                    fileUrl = input.readString();
                    break;
                default:
                    // Unknown tags are skipped; a tag that cannot be skipped ends the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (response != null) {
            // Writes the tag, the nested message's length, then its bytes.
            output.writeMessage(1, response);
        }
        if (resourceId != 0L) {
            output.writeInt64(2, resourceId);
        }
        if (!fileUrl.equals("")) {
            output.writeString(3, fileUrl);
        }
        super.writeTo(output);
    }
}
