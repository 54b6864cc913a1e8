/*
 * Decodes the server's reply to a base info change, which carries only a nested status, as a
 * protobuf nano message that also fits in an Android Parcel. writeTo and computeSerializedSize
 * both skip a null status, so with no status the own fields of this class add zero bytes.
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
 * The answer to a base info change: status 1.
 */
public final class SetBaseInfoResponse extends ParcelableMessageNano {

  /**
   * Android looks up this public static field to rebuild the message from a Parcel.
   */
  public static final Parcelable.Creator<SetBaseInfoResponse> CREATOR
      = new ParcelableMessageNanoCreator<SetBaseInfoResponse>(SetBaseInfoResponse.class);

  public StatusInfo response;

  public SetBaseInfoResponse() {
    reset();
  }

  public SetBaseInfoResponse reset() {
    // A reply with no field 1 leaves response null after parsing, so check it before reading.
    response = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (response != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, response);
    }
    return size;
  }

  @Override
  public SetBaseInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tag 10 is (1 << 3) | 2; the length prefix bounds what the nested message reads, and a
        // repeated field 1 merges into the same object.
        case 10:
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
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
    super.writeTo(output);
  }
}
