/*
 * Carries the stream line's app id, stream id, uid and room id, and converts them to and from the
 * protobuf wire format. Empty strings and a zero uid are the defaults and count as absent: they
 * are neither counted nor written, so a field set to "" or 0 reads back as that same default. The
 * string fields must not be null, since both the size and write paths call equals on them.
 */
package app.audio.proto;

import android.os.Parcelable;

import java.io.IOException;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

/** The stream line (type 4) of a class: its app id, the student's stream id and uid, and the room. */
public final class TalAuthInfo extends ParcelableMessageNano {
    public static final Parcelable.Creator<TalAuthInfo> CREATOR = new ParcelableMessageNanoCreator<>(TalAuthInfo.class);
    public String appId;
    public String streamId;
    public long uid;
    public String roomId;

    public TalAuthInfo() {
        clear();
    }

    public TalAuthInfo clear() {
        // Restores the absent defaults that the size and write checks test for, leaving every
        // string non-null.
        appId = "";
        streamId = "";
        uid = 0L;
        roomId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!appId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, appId);
        }
        if (!streamId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, streamId);
        }
        if (uid != 0L) {
            // Example: uid 5 costs a one-byte tag (24) plus a one-byte varint, 2 bytes in all; a
            // negative uid needs a 10-byte varint.
            size += CodedOutputByteBufferNano.computeInt64Size(3, uid);
        }
        if (!roomId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, roomId);
        }
        return size;
    }

    @Override
    public TalAuthInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 10, 18 and 34 are fields 1, 2 and 4 as length-delimited strings, and 24 is
            // field 3 as a varint; 0 ends the input, and a later duplicate tag overwrites the
            // earlier value.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    appId = input.readString();
                    break;
                case 18:
                    streamId = input.readString();
                    break;
                case 24:
                    uid = input.readInt64();
                    break;
                case 34:
                    roomId = input.readString();
                    break;
                default:
                    // Unrecognised fields are skipped; parsing stops when skipping returns false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields go out in number order 1 to 4, the same set that computeSerializedSize counted.
        if (!appId.equals("")) {
            output.writeString(1, appId);
        }
        if (!streamId.equals("")) {
            output.writeString(2, streamId);
        }
        if (uid != 0L) {
            output.writeInt64(3, uid);
        }
        if (!roomId.equals("")) {
            output.writeString(4, roomId);
        }
        super.writeTo(output);
    }
}
