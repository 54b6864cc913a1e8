/*
 * Encodes a protobuf nano message with a string name in field 1 and a repeated string list in
 * field 2. The enabled flag is set whenever field 1 is parsed, and it forces name to be written
 * even when name is empty, so it acts as that field's presence marker. Each parsed run of strings
 * is appended to tags. Null entries in tags are dropped both by the size count and by the writer.
 */
package app.proto4;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final  class Label extends ParcelableMessageNano {

  public static volatile Label[] cache;
  public static Label[] getCachedArray() {
    if (cache == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (cache == null) {
          cache = new Label[0];
        }
      }
    }
    return cache;
  }

  public static final Parcelable.Creator<Label> CREATOR
      = new ParcelableMessageNanoCreator<Label>(Label.class);

  // string name = 1;
  public String name;
  public boolean enabled;
  public String[] tags;

  public Label() {
    reset();
  }

  public Label reset() {
    name = "";
    enabled = false;
    // Starts tags from the library's shared empty String array; parsing builds a new array instead
    // of writing into it.
    tags = WireFormatNano.EMPTY_STRING_ARRAY;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (enabled || !name.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, name);
    }
    if (tags != null && tags.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < tags.length; i++) {
        String element = tags[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      // Each string costs one tag byte, because tag 18 fits in a single byte, plus a length prefix
      // and its UTF-8 bytes. For example, {"ab", null, "xyz"} gives a dataSize of 3+4=7 and a
      // dataCount of 2, adding 9 in all.
      size += 1 * dataCount;
    }
    return size;
  }

  public Label mergeFromStream(CodedInputByteBufferNano input) throws IOException {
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
        case 10: {
          name = input.readString();
          enabled = true;
          break;
        }
        case 18: {
          // Looks ahead to count the consecutive tag-18 strings without consuming them. Each
          // string except the last is followed by a readTag that eats the next identical tag,
          // which leaves the tag after the run for the outer loop.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = tags == null ? 0 : tags.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(tags, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readString();
          tags = newArray;
          break;
        }
      }
    }
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input)  throws IOException {
    mergeFromStream(input);
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)  throws IOException {
    if (enabled || !name.equals("")) {
      output.writeString(1, name);
    }
    if (tags != null && tags.length > 0) {
      for (int i = 0; i < tags.length; i++) {
        String element = tags[i];
        if (element != null) {
          output.writeString(2, element);
        }
      }
    }
    super.writeTo(output);
  }
}
