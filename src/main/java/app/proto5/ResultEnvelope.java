/*
 * Wraps a StatusInfo response together with a timestamp and three strings as a protobuf nano
 * message that can pass through an Android Parcel. The nested response counts as present only when
 * non-null. The scalar fields use has-flags or non-default values to decide what
 * computeSerializedSize() and writeTo() emit. mergeFrom() reads tags until the end of input, and
 * parseFrom() builds a fresh instance from a byte array.
 */
package app.proto5;

import android.os.Parcelable;

import app.messages.StatusInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ResultEnvelope extends
        ParcelableMessageNano {

    public static final Parcelable.Creator<ResultEnvelope> CREATOR
            = new ParcelableMessageNanoCreator<ResultEnvelope>(
                    ResultEnvelope.class);

    public ResultEnvelope() {
        clear();
    }

    public long timestamp;
    public boolean hasTimestamp;
    public String code;
    public boolean hasCode;
    public String message;
    public boolean hasMessage;
    public String detail;
    public boolean hasDetail;
    /**
     * Has no has-flag: null means absent. A non-null response is always written, even if all its
     * own fields hold defaults.
     */
    public StatusInfo response;

    public ResultEnvelope clear() {
        // Drops the nested response instead of clearing it, so an object previously held here is
        // left untouched and no longer referenced.
        response = null;

        timestamp = 0L;
        hasTimestamp = false;
        code = "";
        hasCode = false;
        message = "";
        hasMessage = false;
        detail = "";
        hasDetail = false;

        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (response != null) {
            // Adds 1 tag byte, the varint length of the nested message and its own serialized
            // size. For example, a 20-byte response costs 22 bytes.
            size += CodedOutputByteBufferNano.computeMessageSize(1, response);
        }

        if (hasTimestamp || timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
        }
        if (hasCode || !code.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, code);
        }
        if (hasMessage || !message.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, message);
        }
        if (hasDetail || !detail.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, detail);
        }

        return size;
    }

    @Override
    public ResultEnvelope mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Tag 10 is field 1 length-delimited, 16 is the int64 field 2, and 26, 34 and 42 are the
        // strings in fields 3 to 5. readTag returns 0 at the end of input.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A second field 1 in the input merges into the existing response instead of
                    // replacing it, because readMessage parses into the object it is given.
                    if (response == null) {
                        response = new StatusInfo();
                    }
                    input.readMessage(response);
                    break;
                }
                case 16: {
                    timestamp = input.readInt64();
                    hasTimestamp = true;
                    break;
                }
                case 26: {
                    code = input.readString();
                    hasCode = true;
                    break;
                }
                case 34: {
                    message = input.readString();
                    hasMessage = true;
                    break;
                }
                case 42: {
                    detail = input.readString();
                    hasDetail = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (response != null) {
            output.writeMessage(1, response);
        }
        if (hasTimestamp || timestamp != 0L) {
            output.writeInt64(2, timestamp);
        }
        if (hasCode || !code.equals("")) {
            output.writeString(3, code);
        }
        if (hasMessage || !message.equals("")) {
            output.writeString(4, message);
        }
        if (hasDetail || !detail.equals("")) {
            output.writeString(5, detail);
        }

        super.writeTo(output);
    }


    public static ResultEnvelope parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a complete byte array into a new, cleared instance. Malformed data throws
        // InvalidProtocolBufferNanoException instead of returning a partial message.
        return MessageNano.mergeFrom(new ResultEnvelope(), data);
    }
}
