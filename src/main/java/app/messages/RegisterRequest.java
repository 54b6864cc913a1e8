/*
 * Builds the register request of the complete-name step as a protobuf nano message that can also
 * be carried in an Android Parcel. Callers fill the strings and the user type, then writeTo emits
 * fields 1 to 6 in number order, skipping empty strings and a zero user type.
 * computeSerializedSize uses the same tests, so the byte count matches, and mergeFrom reads the
 * same form back.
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
 * Register request of the complete-name step: phone number 1, user type 2, device id 3, SMS code 4, channel code 5,
 * real name 6.
 */
public final class RegisterRequest extends ParcelableMessageNano {

  /**
   * Android looks up this public static field to rebuild the message from a Parcel.
   */
  public static final Parcelable.Creator<RegisterRequest> CREATOR
      = new ParcelableMessageNanoCreator<RegisterRequest>(RegisterRequest.class);

  public String phoneNumber;
  public int userType;
  public String deviceId;
  public String captchaCode;
  public String channelCode;
  public String realName;

  public RegisterRequest() {
    reset();
  }

  /**
   * Strings start empty rather than null because writeTo and computeSerializedSize call equals on
   * them; a field set to null by a caller throws there.
   */
  public RegisterRequest reset() {
    phoneNumber = "";
    userType = 0;
    deviceId = "";
    captchaCode = "";
    channelCode = "";
    realName = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!phoneNumber.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, phoneNumber);
    }
    // A zero user type is not sent, so a reader cannot tell it from an unset one; userType 2 costs
    // 1 tag byte + 1 varint byte = 2 bytes.
    if (userType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, userType);
    }
    if (!deviceId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, deviceId);
    }
    if (!captchaCode.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, captchaCode);
    }
    if (!channelCode.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, channelCode);
    }
    // Strings are counted in UTF-8: a real name of two Chinese characters is 6 bytes, so it adds 1
    // + 1 + 6 = 8.
    if (!realName.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, realName);
    }
    return size;
  }

  @Override
  public RegisterRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // String fields use wire type 2, giving tags 10, 26, 34, 42 and 50 for fields 1, 3, 4, 5
        // and 6; userType at field 2 is a varint, tag 16.
        case 10:
          phoneNumber = input.readString();
          break;
        case 16:
          userType = input.readInt32();
          break;
        case 26:
          deviceId = input.readString();
          break;
        case 34:
          captchaCode = input.readString();
          break;
        case 42:
          channelCode = input.readString();
          break;
        case 50:
          realName = input.readString();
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

  /**
   * The tests here must stay in step with computeSerializedSize; a new field needs a branch in
   * both and a case in mergeFrom.
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (!phoneNumber.equals("")) {
      output.writeString(1, phoneNumber);
    }
    if (userType != 0) {
      output.writeInt32(2, userType);
    }
    if (!deviceId.equals("")) {
      output.writeString(3, deviceId);
    }
    if (!captchaCode.equals("")) {
      output.writeString(4, captchaCode);
    }
    if (!channelCode.equals("")) {
      output.writeString(5, channelCode);
    }
    if (!realName.equals("")) {
      output.writeString(6, realName);
    }
    super.writeTo(output);
  }
}
