/*
 * A protobuf nano message carrying one string account id, which can travel in an Android Parcel
 * through its CREATOR. The constructor clears it. writeTo and computeSerializedSize both skip an
 * empty id, so their byte counts agree. mergeFrom reads fields until the input ends.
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
 * Names an account: account id 1.
 */
public final class AccountRequest extends ParcelableMessageNano {

  public static final Parcelable.Creator<AccountRequest> CREATOR
      = new ParcelableMessageNanoCreator<AccountRequest>(AccountRequest.class);

  public String accountId;

  public AccountRequest() {
    reset();
  }

  public AccountRequest reset() {
    accountId = "";
    // A negative cached size tells the base class that the serialized size must be computed again
    // before use.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!accountId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, accountId);
    }
    return size;
  }

  @Override
  public AccountRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-prefixed string.
        case 10:
          accountId = input.readString();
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
    if (!accountId.equals("")) {
      output.writeString(1, accountId);
    }
    super.writeTo(output);
  }
}
