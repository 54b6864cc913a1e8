/*
 * Protobuf-nano message pairing two optional nested messages, PairFirst at field 1 and PairSecond
 * at field 2; EnvelopeMessage uses it as one of its payload kinds. A field is written only when
 * non-null. Repeated occurrences on the wire are merged into the same nested instance rather than
 * replacing it.
 */
package app.rpc;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class PairMessage extends ParcelableMessageNano {
  public static final Parcelable.Creator<PairMessage> CREATOR = new ParcelableMessageNanoCreator<>(PairMessage.class);

  public PairFirst first;
  public PairSecond second;

  public PairMessage() {
    resetFields();
  }

  public PairMessage resetFields() {
    first = null;
    second = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int computeSerializedSize = super.computeSerializedSize();

    if (this.first != null) {
      computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(PHOTO_FACE_FIELD_NUMBER, this.first);
    }
    if (this.second != null) {
      computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(LAST_NAME_FIELD_NUMBER, this.second);
    }

    return computeSerializedSize;
  }

  @Override
  public PairMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
        case PHOTO_FACE_TAG: {
          // Reuses the existing instance, so a second field-1 occurrence merges into the first, as
          // protobuf rules require for singular message fields.
          if (first == null) {
            first = new PairFirst();
          }
          input.readMessage(first);
          break;
        }
        case LAST_NAME_TAG: {
          if (second == null) {
            second = new PairSecond();
          }
          input.readMessage(second);
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.first != null) {
      output.writeMessage(PHOTO_FACE_FIELD_NUMBER, this.first);
    }
    if (this.second != null) {
      output.writeMessage(LAST_NAME_FIELD_NUMBER, this.second);
    }
    // Both nested messages are written before anything the base class adds.
    super.writeTo(output);
  }

  /**
   * Both tags use wire type 2 (length-delimited): 10 is field 1 and 18 is field 2. Shifting right
   * by three drops the wire-type bits to recover the field number.
   */
  static final int PHOTO_FACE_TAG = 10;
  static final int PHOTO_FACE_FIELD_NUMBER = (PHOTO_FACE_TAG >>> 3);
  static final int LAST_NAME_TAG = 18;
  static final int LAST_NAME_FIELD_NUMBER = (LAST_NAME_TAG >>> 3);
}
