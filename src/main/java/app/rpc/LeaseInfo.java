/*
 * Protobuf-nano message holding an int64 sequence (field 1, varint) and a string token (field 2),
 * convertible to bytes or an Android Parcel. Each field has a has-flag, so an explicit zero or
 * empty value is still written, while unflagged defaults are omitted.
 */
package app.rpc;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class LeaseInfo extends ParcelableMessageNano {
  public static final Parcelable.Creator<LeaseInfo> CREATOR = new ParcelableMessageNanoCreator<>(LeaseInfo.class);

  public long sequence;
  public boolean hasSequence;

  public String token;
  public boolean hasToken;

  public LeaseInfo() {
    resetFields();
  }

  public LeaseInfo resetFields() {
    sequence = 0;
    hasSequence = false;

    token = "";
    hasToken = false;

    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int computeSerializedSize = super.computeSerializedSize();

    // Written when flagged or nonzero; a negative sequence takes ten varint bytes.
    if (hasSequence || this.sequence != 0) {
      computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(PHOTO_FACE_FIELD_NUMBER, this.sequence);
    }
    if (hasToken || !this.token.equals("")) {
      computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(LAST_NAME_FIELD_NUMBER, this.token);
    }

    return computeSerializedSize;
  }

  @Override
  public LeaseInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          // A repeated occurrence overwrites rather than accumulates, so the last value on the
          // wire wins.
          sequence = input.readInt64();
          hasSequence = true;
          break;
        }
        case LAST_NAME_TAG: {
          token = input.readString();
          hasToken = true;
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (hasSequence || this.sequence != 0) {
      output.writeInt64(PHOTO_FACE_FIELD_NUMBER, this.sequence);
    }
    if (hasToken || !this.token.equals("")) {
      output.writeString(LAST_NAME_FIELD_NUMBER, this.token);
    }
    super.writeTo(output);
  }

  /**
   * Tag 8 is field 1 with wire type 0 (varint); tag 18 is field 2 with wire type 2
   * (length-delimited).
   */
  static final int PHOTO_FACE_TAG = 8;
  static final int PHOTO_FACE_FIELD_NUMBER = (PHOTO_FACE_TAG >>> 3);
  static final int LAST_NAME_TAG = 18;
  static final int LAST_NAME_FIELD_NUMBER = (LAST_NAME_TAG >>> 3);
}
