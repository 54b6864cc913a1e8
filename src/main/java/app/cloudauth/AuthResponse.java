/*
 * Holds the credentials answer for one file as a protobuf nano message: a nested StatusInfo as
 * field 1, nine strings as fields 2 to 10, and two int64 times as fields 11 and 12. writeTo emits
 * only non-default fields, and computeSerializedSize mirrors it term for term. mergeFrom maps each
 * tag back to its field, and parseFrom merges bytes into a cleared instance. The field numbers and
 * wire types match FileUploadResponse one for one, so bytes written by either class parse as the
 * other.
 */
package app.cloudauth;

import app.messages.StatusInfo;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Cloud storage credentials for one file: status, bucket, cos path, sign, region, cos bucket, resource path (the object key), secret id/key, token, start and expiry in seconds. */
public final class AuthResponse extends MessageNano {
    /**
     * Null until it is set or read from input, and only written as field 1 when it is non-null.
     */
    public StatusInfo response;
    public String bucket;
    public String cosPath;
    public String sign;
    public String region;
    public String cosBucket;
    public String resourcePath;
    public String secretId;
    public String secretKey;
    public String token;
    public long startTime;
    public long expiredTime;

    public AuthResponse() {
        clear();
    }

    public AuthResponse clear() {
        // Clearing drops the nested status entirely rather than clearing it in place.
        response = null;
        bucket = "";
        cosPath = "";
        sign = "";
        region = "";
        cosBucket = "";
        resourcePath = "";
        secretId = "";
        secretKey = "";
        token = "";
        startTime = 0L;
        expiredTime = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (response != null) output.writeMessage(1, response);
        if (!bucket.equals("")) output.writeString(2, bucket);
        if (!cosPath.equals("")) output.writeString(3, cosPath);
        if (!sign.equals("")) output.writeString(4, sign);
        if (!region.equals("")) output.writeString(5, region);
        if (!cosBucket.equals("")) output.writeString(6, cosBucket);
        if (!resourcePath.equals("")) output.writeString(7, resourcePath);
        if (!secretId.equals("")) output.writeString(8, secretId);
        if (!secretKey.equals("")) output.writeString(9, secretKey);
        if (!token.equals("")) output.writeString(10, token);
        // A time of 0 is not written, so after a round trip it cannot be told apart from a missing
        // time.
        if (startTime != 0) output.writeInt64(11, startTime);
        if (expiredTime != 0) output.writeInt64(12, expiredTime);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each term must match a write in writeTo, because when this message is nested the cached
        // size becomes its length prefix.
        if (response != null) size += CodedOutputByteBufferNano.computeMessageSize(1, response);
        if (!bucket.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, bucket);
        if (!cosPath.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, cosPath);
        if (!sign.equals("")) size += CodedOutputByteBufferNano.computeStringSize(4, sign);
        if (!region.equals("")) size += CodedOutputByteBufferNano.computeStringSize(5, region);
        if (!cosBucket.equals("")) size += CodedOutputByteBufferNano.computeStringSize(6, cosBucket);
        if (!resourcePath.equals("")) size += CodedOutputByteBufferNano.computeStringSize(7, resourcePath);
        if (!secretId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(8, secretId);
        if (!secretKey.equals("")) size += CodedOutputByteBufferNano.computeStringSize(9, secretKey);
        if (!token.equals("")) size += CodedOutputByteBufferNano.computeStringSize(10, token);
        if (startTime != 0) size += CodedOutputByteBufferNano.computeInt64Size(11, startTime);
        if (expiredTime != 0) size += CodedOutputByteBufferNano.computeInt64Size(12, expiredTime);
        return size;
    }

    @Override
    public AuthResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 once the input is exhausted, which ends the merge.
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited. An existing StatusInfo is merged into
                // rather than replaced, so a second occurrence of field 1 adds to the first.
                case 10:
                    if (response == null) response = new StatusInfo();
                    input.readMessage(response);
                    break;
                // Tags 18 to 82 step by 8 for fields 2 to 10, each a string with wire type 2 (82 =
                // 10 << 3 | 2). A repeated scalar field keeps its last value.
                case 18:
                    bucket = input.readString();
                    break;
                case 26:
                    cosPath = input.readString();
                    break;
                case 34:
                    sign = input.readString();
                    break;
                case 42:
                    region = input.readString();
                    break;
                case 50:
                    cosBucket = input.readString();
                    break;
                case 58:
                    resourcePath = input.readString();
                    break;
                case 66:
                    secretId = input.readString();
                    break;
                case 74:
                    secretKey = input.readString();
                    break;
                case 82:
                    token = input.readString();
                    break;
                // 88 = 11 << 3 | 0 and 96 = 12 << 3 | 0, so both times arrive as varint int64
                // values.
                case 88:
                    startTime = input.readInt64();
                    break;
                case 96:
                    expiredTime = input.readInt64();
                    break;
                default:
                    // Unknown tags are skipped without being stored; a false return signals an
                    // end-group tag and ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are not a valid encoding.
     */
    public static AuthResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AuthResponse(), data);
    }
}
