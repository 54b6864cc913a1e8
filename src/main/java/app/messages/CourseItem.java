package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/** One subject (course): id 1, name 2, short name 3, group type 4, group id 5. */
public final class CourseItem extends ParcelableMessageNano {

  public static final Parcelable.Creator<CourseItem> CREATOR
      = new ParcelableMessageNanoCreator<CourseItem>(CourseItem.class);

  public int id;
  public String name;
  public String simpleName;
  public int groupType;
  public int groupId;

  public CourseItem() {
    reset();
  }

  public CourseItem reset() {
    id = 0;
    name = "";
    simpleName = "";
    groupType = 0;
    groupId = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (id != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, id);
    }
    if (!name.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, name);
    }
    if (!simpleName.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, simpleName);
    }
    if (groupType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, groupType);
    }
    if (groupId != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(5, groupId);
    }
    return size;
  }

  @Override
  public CourseItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 8:
          id = input.readInt32();
          break;
        case 18:
          name = input.readString();
          break;
        case 26:
          simpleName = input.readString();
          break;
        case 32:
          groupType = input.readInt32();
          break;
        case 40:
          groupId = input.readInt32();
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
    if (id != 0) {
      output.writeInt32(1, id);
    }
    if (!name.equals("")) {
      output.writeString(2, name);
    }
    if (!simpleName.equals("")) {
      output.writeString(3, simpleName);
    }
    if (groupType != 0) {
      output.writeInt32(4, groupType);
    }
    if (groupId != 0) {
      output.writeInt32(5, groupId);
    }
    super.writeTo(output);
  }
}
