/*
 * Wraps a student's account as a protobuf nano message that can travel in an Android Parcel: a
 * nested display message and an account number string. writeTo and computeSerializedSize share the
 * same null and empty tests, and mergeFrom reads both back by tag, merging into a nested message
 * that is already present.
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
 * A student's account: its display info 1 (DisplayInfo: identifier, kind, text = name, source = avatar, level = sex, detail = phone) and account number 2.
 */
public final class PersonAccount extends ParcelableMessageNano {

  /**
   * Android looks up this public static field to rebuild the message from a Parcel.
   */
  public static final Parcelable.Creator<PersonAccount> CREATOR
      = new ParcelableMessageNanoCreator<PersonAccount>(PersonAccount.class);

  public DisplayInfo accountInfo;
  public String accountNo;

  public PersonAccount() {
    reset();
  }

  public PersonAccount reset() {
    // A null accountInfo means field 1 was not received; check it before use.
    accountInfo = null;
    accountNo = "";
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (accountInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, accountInfo);
    }
    // An empty account number is left off the wire and reads back as empty.
    if (!accountNo.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, accountNo);
    }
    return size;
  }

  @Override
  public PersonAccount mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 length-delimited; the nested message reads only the bytes its length
        // prefix covers.
        case 10:
          if (accountInfo == null) {
            accountInfo = new DisplayInfo();
          }
          input.readMessage(accountInfo);
          break;
        // Tag 18 is field 2 length-delimited; a later copy replaces the earlier value.
        case 18:
          accountNo = input.readString();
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
    if (accountInfo != null) {
      output.writeMessage(1, accountInfo);
    }
    if (!accountNo.equals("")) {
      output.writeString(2, accountNo);
    }
    super.writeTo(output);
  }
}
