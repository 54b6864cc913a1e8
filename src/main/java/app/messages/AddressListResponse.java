/*
 * A protobuf nano message pairing a StatusInfo with a list of AddressItem entries. reset leaves
 * the list as an empty array rather than null, so the size and write loops can walk it directly.
 * Entries are appended one by one as field 2 occurrences are parsed.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;
import java.util.Arrays;

/**
 * The student's saved addresses: status 1, addresses 2 (repeated AddressItem).
 */
public final class AddressListResponse extends ParcelableMessageNano {

  public static final Parcelable.Creator<AddressListResponse> CREATOR
      = new ParcelableMessageNanoCreator<AddressListResponse>(AddressListResponse.class);

  public StatusInfo response;
  public AddressItem[] addresses;

  public AddressListResponse() {
    reset();
  }

  public AddressListResponse reset() {
    response = null;
    addresses = new AddressItem[0];
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (response != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, response);
    }
    // Null entries are skipped here and in writeTo alike, so a null slot neither counts toward the
    // size nor appears on the wire.
    for (AddressItem address : addresses) {
      if (address != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, address);
      }
    }
    return size;
  }

  @Override
  public AddressListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // A second field 1 merges into the StatusInfo already held rather than replacing it.
        case 10:
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
          break;
        case 18: {
          AddressItem address = new AddressItem();
          input.readMessage(address);
          // Each address grows the array by exactly one and copies the old entries; three
          // addresses end as an array of length 3 in wire order.
          addresses = Arrays.copyOf(addresses, addresses.length + 1);
          addresses[addresses.length - 1] = address;
          break;
        }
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
    if (response != null) {
      output.writeMessage(1, response);
    }
    for (AddressItem address : addresses) {
      if (address != null) {
        output.writeMessage(2, address);
      }
    }
    super.writeTo(output);
  }
}
