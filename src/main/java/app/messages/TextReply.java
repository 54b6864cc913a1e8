/*
 * Pairs an optional nested StatusInfo (field 1) with a text string (field 2) and moves them
 * through the protobuf nano wire format and Android parcels. writeTo and computeSerializedSize
 * share the same presence tests. mergeFrom marks hasText whenever field 2 is read, so an empty
 * text survives a round trip.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class TextReply extends ParcelableMessageNano {

  public static final Parcelable.Creator<TextReply> CREATOR
      = new ParcelableMessageNanoCreator<TextReply>(TextReply.class);

  public StatusInfo response;
  public String text;
  /**
   * Becomes true only in mergeFrom or by direct assignment. reset clears it, and after that an
   * empty text is not written.
   */
  public boolean hasText;

  public TextReply() {
    reset();
  }

  public TextReply reset() {
    response = null;
    text = "";
    hasText = false;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.response != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.response);
    }
    if (this.hasText || !this.text.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
    }
    return size;
  }

  @Override
  public TextReply mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      // Tag 0 ends parsing. Tag 18 is field 2, length-delimited (2 << 3 | 2), and tags with no
      // case are skipped by the library.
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
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
          break;
        }
        case 18: {
          this.text = input.readString();
          this.hasText = true;
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
    if (this.response != null) {
      output.writeMessage(1, this.response);
    }
    if (this.hasText || !this.text.equals("")) {
      output.writeString(2, this.text);
    }
    super.writeTo(output);
  }

}
