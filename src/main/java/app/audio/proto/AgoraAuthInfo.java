package app.audio.proto;

import android.os.Parcelable;

import java.io.IOException;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

/** The Agora line of a class: its app id, channel (room), the student's uid, the channel key, and the certificate and salt of its REST feedback authorisation. */
public final class AgoraAuthInfo extends ParcelableMessageNano {
    /**
     * Parcels carry the message as its wire bytes through the nano creator.
     */
    public static final Parcelable.Creator<AgoraAuthInfo> CREATOR = new ParcelableMessageNanoCreator<>(AgoraAuthInfo.class);
    public String appId;
    public String roomId;
    public long uid;
    public String channelKey;
    public String certificate;
    public String salt;

    public AgoraAuthInfo() {
        clear();
    }

    /**
     * Resets every field to its proto3 default. cachedSize -1 marks the serialized size as not yet
     * computed.
     */
    public AgoraAuthInfo clear() {
        appId = "";
        roomId = "";
        uid = 0L;
        channelKey = "";
        certificate = "";
        salt = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Fields equal to their default ("" or 0) are not written, so a reader cannot tell an
        // empty value from an unset one.
        if (!appId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, appId);
        }
        if (!roomId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, roomId);
        }
        // uid is an int64 varint. A negative uid takes 10 bytes on the wire.
        if (uid != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, uid);
        }
        if (!channelKey.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, channelKey);
        }
        if (!certificate.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, certificate);
        }
        if (!salt.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, salt);
        }
        return size;
    }

    @Override
    public AgoraAuthInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // A tag is field << 3 | wire type: 10 is field 1 as a string, and 24 is field 3 as
                // a varint.
                case 10:
                    appId = input.readString();
                    break;
                case 18:
                    roomId = input.readString();
                    break;
                case 24:
                    uid = input.readInt64();
                    break;
                case 34:
                    channelKey = input.readString();
                    break;
                case 42:
                    certificate = input.readString();
                    break;
                case 50:
                    salt = input.readString();
                    break;
                default:
                    // Unknown fields are skipped, keeping newer senders readable. false comes from
                    // an end-group tag and ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!appId.equals("")) {
            output.writeString(1, appId);
        }
        if (!roomId.equals("")) {
            output.writeString(2, roomId);
        }
        if (uid != 0L) {
            output.writeInt64(3, uid);
        }
        if (!channelKey.equals("")) {
            output.writeString(4, channelKey);
        }
        if (!certificate.equals("")) {
            output.writeString(5, certificate);
        }
        if (!salt.equals("")) {
            output.writeString(6, salt);
        }
        // Fields are written in the same order and under the same conditions as
        // computeSerializedSize, and that size must match exactly.
        super.writeTo(output);
    }
}
