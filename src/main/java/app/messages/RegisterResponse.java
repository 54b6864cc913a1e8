/*
 * Decodes the server's reply to a register call, and can encode it again, as a protobuf nano
 * message that also fits in an Android Parcel. It carries a nested status, session strings, a
 * 64-bit user id and a new-user flag. writeTo and computeSerializedSize skip fields at their
 * defaults under identical tests, and mergeFrom fills fields by tag, leaving absent ones at their
 * reset values.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Register answer, laid out as the login answer (app.cache.PageDetailResponse): status 1, token 2, user id 3,
 * session id 4, refresh token 5, account id 6, and newUser 7.
 */
public final class RegisterResponse extends ParcelableMessageNano {

  /**
   * Android looks up this public static field to rebuild the message from a Parcel.
   */
  public static final Parcelable.Creator<RegisterResponse> CREATOR
      = new ParcelableMessageNanoCreator<RegisterResponse>(RegisterResponse.class);

  public StatusInfo response;
  public String token;
  public long userId;
  public String sessionId;
  public String refreshToken;
  public String accountId;
  public boolean newUser;

  public RegisterResponse() {
    reset();
  }

  /**
   * After reset, a reply with no field 1 leaves response null, so check it before reading.
   */
  public RegisterResponse reset() {
    response = null;
    token = "";
    userId = 0L;
    sessionId = "";
    refreshToken = "";
    accountId = "";
    newUser = false;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (response != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, response);
    }
    if (!token.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, token);
    }
    // userId is a 64-bit varint: an id below 128 costs 1 + 1 = 2 bytes, and an id of 2^40 needs 41
    // bits, six 7-bit groups, so 1 + 6 = 7 bytes.
    if (userId != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(3, userId);
    }
    if (!sessionId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, sessionId);
    }
    if (!refreshToken.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, refreshToken);
    }
    if (!accountId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, accountId);
    }
    // A false newUser is not sent and reads back as false.
    if (newUser) {
      size += CodedOutputByteBufferNano.computeBoolSize(7, newUser);
    }
    return size;
  }

  @Override
  public RegisterResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 length-delimited; an existing status object is reused, so repeated
        // copies merge.
        case 10:
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
          break;
        case 18:
          token = input.readString();
          break;
        // Tag 24 is (3 << 3) | 0; readInt64 keeps all 64 bits, so ids beyond the int range
        // survive.
        case 24:
          userId = input.readInt64();
          break;
        case 34:
          sessionId = input.readString();
          break;
        case 42:
          refreshToken = input.readString();
          break;
        case 50:
          accountId = input.readString();
          break;
        // Tag 56 is (7 << 3) | 0; any nonzero varint reads as true.
        case 56:
          newUser = input.readBool();
          break;
        default:
          // Unknown tags are skipped; false means an end-group tag and ends this message.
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
    if (!token.equals("")) {
      output.writeString(2, token);
    }
    if (userId != 0L) {
      output.writeInt64(3, userId);
    }
    if (!sessionId.equals("")) {
      output.writeString(4, sessionId);
    }
    if (!refreshToken.equals("")) {
      output.writeString(5, refreshToken);
    }
    if (!accountId.equals("")) {
      output.writeString(6, accountId);
    }
    if (newUser) {
      output.writeBool(7, newUser);
    }
    super.writeTo(output);
  }
}
