/*
 * Carries one optional string as protobuf-nano field 1, Parcelable through the nano Creator. The
 * present flag records that the field was read, so an empty string is still written when present.
 * An empty text without the flag is omitted from both the size and the output.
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

public final class StringParcel extends ParcelableMessageNano {
  public static final Parcelable.Creator<StringParcel> CREATOR = new ParcelableMessageNanoCreator<>(StringParcel.class);
  public String text;
  public boolean present;

  public StringParcel() {
    reset();
  }

  public StringParcel reset() {
    this.text = "";
    this.present = false;
    // A cached size of -1 means not yet computed, so the size is recomputed after the reset.
    this.cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.present || !this.text.equals("")) {
      // computeStringSize includes the tag; a present empty string costs 2 bytes, one tag byte and
      // one zero-length byte.
      size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
    }
    return size;
  }

  public StringParcel mergeFromInput(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // field 1, length-delimited (string)
        case 10:
          this.text = input.readString();
          // Setting the flag here means a received empty string is written again when the message
          // is re-serialized.
          this.present = true;
          break;
        default:
          // Unknown fields are skipped; parsing ends when parseUnknownField returns false.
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
    if (this.present || !this.text.equals("")) {
      output.writeString(1, this.text);
    }

    super.writeTo(output);
  }
}
