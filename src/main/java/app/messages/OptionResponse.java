/*
 * Holds one option setting of the student as a protobuf nano message that can also be carried in
 * an Android Parcel. computeSerializedSize and writeTo walk fields 1 to 6 in number order under
 * the same default tests, and mergeFrom maps each tag back to its field until the input ends.
 * reset returns every field to its default, isLocal included.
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
 * The student's option setting: status 1, option status 2, option type 3, option value 4,
 * enabled 5, ready 6. isLocal is not sent: it marks an option restored or reset on this device.
 */
public final class OptionResponse extends ParcelableMessageNano {

  /**
   * Android looks up this public static field to rebuild the message from a Parcel.
   */
  public static final Parcelable.Creator<OptionResponse> CREATOR
      = new ParcelableMessageNanoCreator<OptionResponse>(OptionResponse.class);

  public StatusInfo response;
  public int optionStatus;
  public int optionType;
  public String optionValue;
  public boolean optionEnabled;
  public boolean optionReady;
  public boolean isLocal;

  public OptionResponse() {
    reset();
  }

  /**
   * mergeFrom keeps the values of fields absent from the input, so reset an instance before
   * parsing into it again.
   */
  public OptionResponse reset() {
    response = null;
    optionStatus = 0;
    optionType = 0;
    optionValue = "";
    optionEnabled = false;
    optionReady = false;
    isLocal = false;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (response != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, response);
    }
    // Int32 fields skip zero; a negative value is a 10-byte varint, so an optionStatus of -1 adds
    // 1 + 10 = 11 bytes.
    if (optionStatus != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, optionStatus);
    }
    if (optionType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, optionType);
    }
    if (!optionValue.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, optionValue);
    }
    // A bool is written only when true and costs 2 bytes, one tag byte and one value byte.
    if (optionEnabled) {
      size += CodedOutputByteBufferNano.computeBoolSize(5, optionEnabled);
    }
    if (optionReady) {
      size += CodedOutputByteBufferNano.computeBoolSize(6, optionReady);
    }
    return size;
  }

  @Override
  public OptionResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tags are field << 3 | wire type: status is (1 << 3) | 2 = 10, optionValue (4 << 3) | 2 =
        // 34, and the int and bool fields use wire type 0, giving 16, 24, 40 and 48.
        case 10:
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
          break;
        case 16:
          optionStatus = input.readInt32();
          break;
        case 24:
          optionType = input.readInt32();
          break;
        case 34:
          optionValue = input.readString();
          break;
        case 40:
          optionEnabled = input.readBool();
          break;
        case 48:
          optionReady = input.readBool();
          break;
        // Unknown tags are skipped; isLocal has no tag, so parsing never changes it.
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
    if (optionStatus != 0) {
      output.writeInt32(2, optionStatus);
    }
    if (optionType != 0) {
      output.writeInt32(3, optionType);
    }
    if (!optionValue.equals("")) {
      output.writeString(4, optionValue);
    }
    if (optionEnabled) {
      output.writeBool(5, optionEnabled);
    }
    if (optionReady) {
      output.writeBool(6, optionReady);
    }
    super.writeTo(output);
  }
}
