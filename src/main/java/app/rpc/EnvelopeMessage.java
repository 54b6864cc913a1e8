/*
 * Holds a protobuf-nano message that can travel as bytes or through an Android Parcel: an optional
 * header, trailer and status, plus a payload slot that holds at most one of three nested message
 * kinds. mergeFrom reads tags until the input ends and fills the fields. writeTo emits them in
 * field-number order. computeSerializedSize must count exactly the same fields under the same
 * conditions so the size matches the bytes written. payloadCase and payload are shared state:
 * every reader and writer casts payload according to payloadCase, so the two must always be set
 * together.
 */
package app.rpc;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class EnvelopeMessage extends ParcelableMessageNano {
  /**
   * Lets an instance cross an Android Parcel boundary; the creator rebuilds instances of this
   * class from the parcel.
   */
  public static final Parcelable.Creator<EnvelopeMessage> CREATOR = new ParcelableMessageNanoCreator<>(EnvelopeMessage.class);

  public EnvelopeHeader header;
  public EnvelopeTrailer trailer;
  /**
   * The default -1 acts as unset: it is written only when hasStatus is true, while any other value
   * is written even if hasStatus is false.
   */
  public int status;
  public boolean hasStatus;

  // Field number of the message currently held in payload, 0 when none
  public int payloadCase = 0;
  /**
   * Either null (case 0), a PairMessage (case 101), a SettingsGroup (case 102) or a PayloadExtra
   * (case 103), as created in mergeFrom.
   */
  public Object payload;

  public EnvelopeMessage() {
    resetFields();
  }

  public EnvelopeMessage resetFields() {
    header = null;
    trailer = null;

    status = -1;
    hasStatus = false;

    clearPayload();
    // A cachedSize of -1 marks the serialized size as not yet computed, so a size cached before
    // the reset is not reused.
    cachedSize = -1;
    return this;
  }

  /**
   * Returns null unless the current payload is of the FACE_3 kind. The cast relies on mergeFrom
   * storing only SettingsGroup under that case.
   */
  public SettingsGroup getDetails() {
    if (payloadCase == FACE_3_FIELD_NUMBER) {
      return (SettingsGroup) payload;
    }
    return null;
  }

  public EnvelopeMessage clearPayload() {
    payloadCase = 0;
    payload = null;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int computeSerializedSize = super.computeSerializedSize();
    if (this.header != null) {
      computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(PHOTO_FACE_FIELD_NUMBER, this.header);
    }
    if (this.trailer != null) {
      computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(LAST_NAME_FIELD_NUMBER, this.trailer);
    }
    // An explicitly set status of -1 costs a ten-byte varint plus the tag, because negative int32
    // values are sign-extended on the wire.
    if (this.status != -1 || hasStatus) {
      computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(FIRST_NAME_FIELD_NUMBER, this.status);
    }
    // These are three separate checks, but at most one can match because payloadCase holds a
    // single value; case 0 adds nothing.
    if (this.payloadCase == X_FIELD_NUMBER) {
      computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(X_FIELD_NUMBER, (MessageNano) this.payload);
    }
    if (this.payloadCase == FACE_3_FIELD_NUMBER) {
      computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(FACE_3_FIELD_NUMBER, (MessageNano) this.payload);
    }
    if (this.payloadCase == Y_FIELD_NUMBER) {
      computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(Y_FIELD_NUMBER, (MessageNano) this.payload);
    }

    return computeSerializedSize;
  }

  /**
   * True only when the payload currently holds a PairMessage under field 101.
   */
  public boolean isSummary() {
    return payloadCase == X_FIELD_NUMBER;
  }

  @Override
  public EnvelopeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognized tags are skipped, and nothing in this class keeps them. A false result,
          // as at an end-group tag, ends the merge early.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case PHOTO_FACE_TAG: {
          if (header == null) {
            header = new EnvelopeHeader();
          }
          input.readMessage(header);
          break;
        }
        case LAST_NAME_TAG: {
          if (trailer == null) {
            trailer = new EnvelopeTrailer();
          }
          input.readMessage(trailer);
          break;
        }
        // Only -1 and 1 through 4 are accepted. Any other number is read and dropped, and status
        // and hasStatus keep their earlier values; for example, a wire value of 7 leaves an
        // earlier status of 2 in place.
        case FIRST_NAME_TAG: {
          int value = input.readInt32();
          switch (value) {
            case -1:
            case 1:
            case 2:
            case 3:
            case 4:
              status = value;
              hasStatus = true;
              break;
            default:
              break;
          }
          break;
        }
        case X_TAG: {
          // A payload of the same kind is merged in place. A payload of another kind is replaced
          // by a fresh PairMessage and the old one is dropped, so the last payload tag on the wire
          // decides the kind.
          if (!(this.payloadCase == X_FIELD_NUMBER)) {
            payload = new PairMessage();
          }
          input.readMessage((PairMessage) payload);
          payloadCase = X_FIELD_NUMBER;
          break;
        }
        case FACE_3_TAG: {
          if (!(payloadCase == FACE_3_FIELD_NUMBER)) {
            payload = new SettingsGroup();
          }
          // The cast cannot fail: the payload was either just created as a SettingsGroup or was
          // already one under this case.
          input.readMessage((SettingsGroup) payload);
          payloadCase = FACE_3_FIELD_NUMBER;
          break;
        }
        case Y_TAG: {
          if (!(this.payloadCase == Y_FIELD_NUMBER)) {
            payload = new PayloadExtra();
          }
          input.readMessage((PayloadExtra) payload);
          payloadCase = Y_FIELD_NUMBER;
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.header != null) {
      output.writeMessage(PHOTO_FACE_FIELD_NUMBER, this.header);
    }
    if (this.trailer != null) {
      output.writeMessage(LAST_NAME_FIELD_NUMBER, this.trailer);
    }
    if (this.status != -1 || hasStatus) {
      output.writeInt32(FIRST_NAME_FIELD_NUMBER, this.status);
    }
    if (this.payloadCase == X_FIELD_NUMBER) {
      output.writeMessage(X_FIELD_NUMBER, (MessageNano) this.payload);
    }
    if (this.payloadCase == FACE_3_FIELD_NUMBER) {
      output.writeMessage(FACE_3_FIELD_NUMBER, (MessageNano) this.payload);
    }
    if (this.payloadCase == Y_FIELD_NUMBER) {
      output.writeMessage(Y_FIELD_NUMBER, (MessageNano) this.payload);
    }
    // Fields go out in ascending field-number order before anything the base class writes.
    super.writeTo(output);
  }

  /**
   * Each tag is the field number shifted left by three, with the wire type in the low three bits.
   * 10 is field 1 with type 2 (length-delimited), 24 is field 3 with type 0 (varint), and 810 is
   * field 101 with type 2, since 101 * 8 + 2 = 810.
   */
  static final int PHOTO_FACE_TAG = 10;
  static final int PHOTO_FACE_FIELD_NUMBER = (PHOTO_FACE_TAG >>> 3);
  static final int LAST_NAME_TAG = 18;
  static final int LAST_NAME_FIELD_NUMBER = (LAST_NAME_TAG >>> 3);
  static final int FIRST_NAME_TAG = 24;
  static final int FIRST_NAME_FIELD_NUMBER = (FIRST_NAME_TAG >>> 3);
  static final int X_TAG = 810;
  static final int X_FIELD_NUMBER = (X_TAG >>> 3);
  static final int FACE_3_TAG = 818;
  static final int FACE_3_FIELD_NUMBER = (FACE_3_TAG >>> 3);
  static final int Y_TAG = 826;
  static final int Y_FIELD_NUMBER = (Y_TAG >>> 3);
}
