/*
 * A protobuf nano message holding one 64-bit address id, parcelable through CREATOR. An id of 0 is
 * the default and is left off the wire, so a request for id 0 reads back the same as an empty one.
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
 * Names one of the student's addresses: address id 1.
 */
public final class AddressIdRequest extends ParcelableMessageNano {

  public static final Parcelable.Creator<AddressIdRequest> CREATOR
      = new ParcelableMessageNanoCreator<AddressIdRequest>(AddressIdRequest.class);

  public long addressId;

  public AddressIdRequest() {
    reset();
  }

  public AddressIdRequest reset() {
    addressId = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // For addressId 5 the size is one tag byte plus one varint byte, 2 in all; a negative id takes
    // a ten-byte varint.
    if (addressId != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(1, addressId);
    }
    return size;
  }

  @Override
  public AddressIdRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tag 8 is field 1 with wire type 0, a varint.
        case 8:
          addressId = input.readInt64();
          break;
        default:
          // Other fields are skipped, not kept; if skipping returns false, parsing stops with what
          // was read.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (addressId != 0L) {
      output.writeInt64(1, addressId);
    }
    super.writeTo(output);
  }
}
