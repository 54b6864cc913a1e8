/*
 * Holds a reply made of a status, a line type and up to three line-specific auth blocks, and
 * converts it to and from the protobuf wire format and Android parcels. Every field starts null,
 * and null means absent: computeSerializedSize and writeTo skip null fields, and mergeFrom fills
 * fields by tag. writeTo emits fields 1 to 5 in number order, the same set that
 * computeSerializedSize counts.
 */
package app.audio.proto;

import android.os.Parcelable;

import java.io.IOException;
import app.messages.StatusInfo;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

/** Answer of the class's communication auth info (COMMUNICATION_AUTHINFO): the status, the line to use (streamType 1 Agora, 2 ZEGO, 4 stream line) and the line's auth info. */
public final class AuthInfoResponse extends ParcelableMessageNano {
    /**
     * Lets the message travel in Android parcels; the creator builds AuthInfoResponse instances
     * from its class.
     */
    public static final Parcelable.Creator<AuthInfoResponse> CREATOR = new ParcelableMessageNanoCreator<>(AuthInfoResponse.class);
    public StatusInfo response;
    /**
     * Boxed so that an unset type (null) stays distinct from 0; nothing here ties the type to
     * which of the three auth blocks is filled.
     */
    public Integer streamType;
    public AgoraAuthInfo agoraInfo;
    public AudioInfo zegoInfo;
    public TalAuthInfo talInfo;

    public AuthInfoResponse() {
        clear();
    }

    public AuthInfoResponse clear() {
        response = null;
        streamType = null;
        agoraInfo = null;
        zegoInfo = null;
        talInfo = null;
        // -1 marks the cached serialized size as not yet computed, so a reset message is measured
        // afresh.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, response);
        }
        if (streamType != null) {
            // streamType is unboxed here; the null check above keeps a missing value from
            // throwing.
            size += CodedOutputByteBufferNano.computeInt32Size(2, streamType);
        }
        if (agoraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, agoraInfo);
        }
        if (zegoInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, zegoInfo);
        }
        if (talInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, talInfo);
        }
        return size;
    }

    @Override
    public AuthInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number times 8 plus the wire type: 10 is field 1
            // length-delimited, 16 is field 2 varint, and 26, 34 and 42 are fields 3 to 5
            // length-delimited; 0 means the input has ended.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // An existing sub-message is reused, so a repeated field 1 is merged into the
                    // earlier value instead of replacing it; the same holds for fields 3 to 5.
                    if (response == null) {
                        response = new StatusInfo();
                    }
                    input.readMessage(response);
                    break;
                case 16:
                    streamType = input.readInt32();
                    break;
                case 26:
                    if (agoraInfo == null) {
                        agoraInfo = new AgoraAuthInfo();
                    }
                    input.readMessage(agoraInfo);
                    break;
                case 34:
                    if (zegoInfo == null) {
                        zegoInfo = new AudioInfo();
                    }
                    input.readMessage(zegoInfo);
                    break;
                case 42:
                    if (talInfo == null) {
                        talInfo = new TalAuthInfo();
                    }
                    input.readMessage(talInfo);
                    break;
                default:
                    // Unrecognised fields are skipped, and a false result ends parsing.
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
            output.writeMessage(1, response);
        }
        if (streamType != null) {
            output.writeInt32(2, streamType);
        }
        if (agoraInfo != null) {
            output.writeMessage(3, agoraInfo);
        }
        if (zegoInfo != null) {
            output.writeMessage(4, zegoInfo);
        }
        if (talInfo != null) {
            output.writeMessage(5, talInfo);
        }
        // The base class writes its own part after the known fields.
        super.writeTo(output);
    }
}
