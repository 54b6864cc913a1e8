/*
 * Carries the server's reply after a media item is registered: a nested status and the media id
 * string, in protobuf nano wire form. parseFrom turns received bytes into an instance through
 * mergeFrom, and writeTo and computeSerializedSize test the same conditions so the declared size
 * matches what is written.
 */
package app.messages;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** A media item registered with the server: status 1, its media id 2. */
public final class MediaResponse extends MessageNano {
    public StatusInfo response;
    public String mediaId;

    public MediaResponse() {
        clear();
    }

    /**
     * Returns the fields to defaults and drops the cached size; needed before parsing into the
     * same instance again.
     */
    public MediaResponse clear() {
        response = null;
        mediaId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (response != null) output.writeMessage(1, response);
        // An empty id is not written, so a reader cannot tell an empty id from a missing one.
        if (!mediaId.equals("")) output.writeString(2, mediaId);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (response != null) size += CodedOutputByteBufferNano.computeMessageSize(1, response);
        if (!mediaId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, mediaId);
        return size;
    }

    @Override
    public MediaResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited; a repeated
                // status merges into the existing object.
                case 10:
                    if (response == null) response = new StatusInfo();
                    input.readMessage(response);
                    break;
                case 18:
                    mediaId = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
    }

    /**
     * Truncated or malformed bytes throw InvalidProtocolBufferNanoException.
     */
    public static MediaResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MediaResponse(), data);
    }
}
