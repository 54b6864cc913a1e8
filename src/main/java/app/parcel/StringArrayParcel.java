/*
 * Holds a list of strings as protobuf-nano field 1 and makes it Parcelable through the nano
 * Creator. computeSerializedSize and writeTo both skip null elements, so the size reported matches
 * the bytes written. mergeFromInput appends the strings it reads to the existing array instead of
 * replacing it.
 */
package app.parcel;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class StringArrayParcel extends ParcelableMessageNano {
  public static final Parcelable.Creator<StringArrayParcel> CREATOR = new ParcelableMessageNanoCreator<>(StringArrayParcel.class);
  /**
   * Starts as the shared empty array; null entries are allowed but are neither counted nor
   * written.
   */
  public String[] values;

  public StringArrayParcel() {
    reset();
  }

  public StringArrayParcel reset() {
    this.values = WireFormatNano.EMPTY_STRING_ARRAY;
    // A cached size of -1 means not yet computed, so the next size query recomputes it after the
    // reset.
    this.cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.values != null && this.values.length > 0) {
      int dataCount = 0;
      int dataSize = 0;

      for (int i = 0; i < this.values.length; i++) {
        String element = this.values[i];
        if (element != null) {
          dataCount++;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
        }
      }

      size += dataSize;
      // Each written element also costs one tag byte, because tag 10 fits in a single varint byte;
      // for {"ab", null} that is 1 length byte plus 2 data bytes plus 1 tag byte, 4 bytes in
      // total.
      size += 1 * dataCount;
    }
    return size;
  }

  public StringArrayParcel mergeFromInput(CodedInputByteBufferNano input) throws IOException {
    int next;
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // field 1, length-delimited (repeated string)
        case 10:
          // Counts how many consecutive field-1 tags follow, this one included, so the array grows
          // only once; the input is left positioned at the first string.
          int i = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          next = this.values == null ? 0 : this.values.length;
          String[] current = new String[next + i];
          if (next != 0) {
            System.arraycopy(this.values, 0, current, 0, next);
          }

          // Reads every string but the last, each time consuming the tag that comes before the
          // next one; the last string is read after the loop, and the tag after it is left for the
          // outer loop.
          for (; next < current.length - 1; ++next) {
            current[next] = input.readString();
            input.readTag();
          }

          current[next] = input.readString();

          this.values = current;
          break;
        default:
          // Unknown fields are skipped; reading stops once parseUnknownField returns false.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
      }
    }
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    return this.mergeFromInput(input);
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.values != null && this.values.length > 0) {
      for (int i = 0; i < this.values.length; i++) {
        String element = this.values[i];
        if (element != null) {
          output.writeString(1, element);
        }
      }
    }

    super.writeTo(output);
  }
}
