/*
 * Holds a single optional nested StatusInfo under field 1 and converts it to and from the protobuf
 * nano wire format and Android parcels. computeSerializedSize and writeTo test the same null
 * condition, so the size matches the bytes written, and mergeFrom fills the field back in.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class EmptyReply extends ParcelableMessageNano {

  public static final Parcelable.Creator<EmptyReply> CREATOR
      = new ParcelableMessageNanoCreator<EmptyReply>(EmptyReply.class);

  public StatusInfo response;

  public EmptyReply() {
    reset();
  }

  public EmptyReply reset() {
    response = null;
    // Marks the cached byte size as not yet computed, so a size measured before reset is not
    // reused.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.response != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.response);
    }
    return size;
  }

  @Override
  public EmptyReply mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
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
        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). An existing response is merged into
        // rather than replaced, so repeated field 1 entries combine.
        case 10: {
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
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
    super.writeTo(output);
  }

}
