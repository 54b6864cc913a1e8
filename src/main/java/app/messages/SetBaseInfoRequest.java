/*
 * Sends a change to the student's city and grade as a protobuf nano message that can also be
 * carried in an Android Parcel. Only field numbers 2 and 4 are used, so fields 1, 3 and 5 are
 * never written by this class. writeTo and computeSerializedSize both omit a zero id, and
 * mergeFrom reads the two varints back.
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
 * Changes the student's base info, laid out as app.messages.ViewInfo (1 nick name, 2 city id, 3 sex, 4 grade id, 5 avatar): city id 2, grade id 4; a zero id is left unchanged.
 */
public final class SetBaseInfoRequest extends ParcelableMessageNano {

  /**
   * Android looks up this public static field to rebuild the message from a Parcel.
   */
  public static final Parcelable.Creator<SetBaseInfoRequest> CREATOR
      = new ParcelableMessageNanoCreator<SetBaseInfoRequest>(SetBaseInfoRequest.class);

  public int cityId;
  public int gradeId;

  public SetBaseInfoRequest() {
    reset();
  }

  public SetBaseInfoRequest reset() {
    cityId = 0;
    gradeId = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Example: cityId 310 is above 127, so it needs two varint bytes and adds 1 + 2 = 3.
    if (cityId != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, cityId);
    }
    if (gradeId != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, gradeId);
    }
    return size;
  }

  @Override
  public SetBaseInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tag 16 is field 2 as a varint; tag 32 is field 4: (4 << 3) | 0.
        case 16:
          cityId = input.readInt32();
          break;
        case 32:
          gradeId = input.readInt32();
          break;
        default:
          // Fields 1, 3, 5 and any other tag are skipped rather than rejected; false means an
          // end-group tag.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (cityId != 0) {
      output.writeInt32(2, cityId);
    }
    if (gradeId != 0) {
      output.writeInt32(4, gradeId);
    }
    super.writeTo(output);
  }
}
