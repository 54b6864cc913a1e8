/*
 * Protobuf-nano message wrapping a StatusInfo at field 1 and an EnvelopeMessage at field 2, so a
 * status and an envelope travel together as bytes or through an Android Parcel. Both are optional
 * and omitted when null. Decoding creates them lazily and merges repeated occurrences into the
 * same instance.
 */
package app.rpc;

import android.os.Parcelable;

import app.messages.StatusInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ResponseEnvelope extends ParcelableMessageNano {
  public static final Parcelable.Creator<ResponseEnvelope> CREATOR = new ParcelableMessageNanoCreator<>(ResponseEnvelope.class);

  public StatusInfo response;
  public EnvelopeMessage request;

  public ResponseEnvelope() {
    resetFields();
  }

  public ResponseEnvelope resetFields() {
    response = null;
    request = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int computeSerializedSize = super.computeSerializedSize();
    if (this.response != null) {
      computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(PHOTO_FACE_FIELD_NUMBER, this.response);
    }
    // computeMessageSize asks the nested envelope for its own serialized size, then adds the tag
    // byte and the length-prefix varint.
    if (this.request != null) {
      computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(LAST_NAME_FIELD_NUMBER, this.request);
    }
    return computeSerializedSize;
  }

  @Override
  public ResponseEnvelope mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
          break;
        }
        case LAST_NAME_TAG: {
          // The nested envelope runs its own mergeFrom over its length-bounded bytes, so its
          // payload-case rules apply inside it.
          if (request == null) {
            request = new EnvelopeMessage();
          }
          input.readMessage(request);
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.response != null) {
      output.writeMessage(PHOTO_FACE_FIELD_NUMBER, this.response);
    }
    if (this.request != null) {
      output.writeMessage(LAST_NAME_FIELD_NUMBER, this.request);
    }
    super.writeTo(output);
  }

  /**
   * Tag 10 is field 1 and tag 18 is field 2, both wire type 2 (length-delimited), matching the two
   * nested messages.
   */
  static final int PHOTO_FACE_TAG = 10;
  static final int PHOTO_FACE_FIELD_NUMBER = (PHOTO_FACE_TAG >>> 3);
  static final int LAST_NAME_TAG = 18;
  static final int LAST_NAME_FIELD_NUMBER = (LAST_NAME_TAG >>> 3);

}
