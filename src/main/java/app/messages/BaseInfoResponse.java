/*
 * A protobuf nano message with the caller's status, a nested PersonAccount and three int fields.
 * userType alone carries a presence flag, hasUserType, so a user type of 0 can still be sent. The
 * other ints and the null messages are omitted at their defaults. computeSerializedSize and
 * writeTo test the same conditions in the same field order.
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
 * The logged-in student's base info: status 1, account 2, city id 3, grade id 4, user type 5.
 */
public final class BaseInfoResponse extends ParcelableMessageNano {

  public static final Parcelable.Creator<BaseInfoResponse> CREATOR
      = new ParcelableMessageNanoCreator<BaseInfoResponse>(BaseInfoResponse.class);

  public StatusInfo response;
  public PersonAccount account;
  public int cityId;
  public int gradeId;
  public int userType;
  /**
   * Set by mergeFrom when field 5 is read and cleared by reset. A caller setting userType to 0
   * must also set this flag for the value to be written.
   */
  public boolean hasUserType;

  public BaseInfoResponse() {
    reset();
  }

  public BaseInfoResponse reset() {
    response = null;
    account = null;
    cityId = 0;
    gradeId = 0;
    userType = 0;
    hasUserType = false;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (response != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, response);
    }
    if (account != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, account);
    }
    if (cityId != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, cityId);
    }
    if (gradeId != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, gradeId);
    }
    // With userType 0 and hasUserType true the field still costs 2 bytes, one for tag 40 and one
    // for the zero varint.
    if (hasUserType || userType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(5, userType);
    }
    return size;
  }

  @Override
  public BaseInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10:
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
          break;
        // Tag 18 is field 2, wire type 2; an existing account object is filled in place.
        case 18:
          if (account == null) {
            account = new PersonAccount();
          }
          input.readMessage(account);
          break;
        case 24:
          cityId = input.readInt32();
          break;
        case 32:
          gradeId = input.readInt32();
          break;
        // Tag 40 is field 5 as a varint; reading it marks the field present even when the value is
        // 0.
        case 40:
          userType = input.readInt32();
          hasUserType = true;
          break;
        default:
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
    if (account != null) {
      output.writeMessage(2, account);
    }
    if (cityId != 0) {
      output.writeInt32(3, cityId);
    }
    if (gradeId != 0) {
      output.writeInt32(4, gradeId);
    }
    if (hasUserType || userType != 0) {
      output.writeInt32(5, userType);
    }
    super.writeTo(output);
  }
}
