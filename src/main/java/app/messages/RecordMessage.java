/*
 * Carries a nested StatusInfo, a label, a 64-bit amount and three more strings as fields 1 to 6,
 * converting them to and from the protobuf nano wire format and Android parcels. mergeFrom decodes
 * tags into fields and raises a has-flag for each scalar it reads. writeTo and
 * computeSerializedSize emit a field, in ascending field order, when that flag is set or the value
 * is not its default.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class RecordMessage extends ParcelableMessageNano {

  public static final Parcelable.Creator<RecordMessage> CREATOR
      = new ParcelableMessageNanoCreator<RecordMessage>(RecordMessage.class);

  public StatusInfo response;
  public String label;
  public boolean hasLabel;
  public long amount;
  /**
   * Lets an amount of 0 read from the wire survive a round trip; without it, writeTo would drop
   * field 3 because the value equals the default.
   */
  public boolean hasAmount;
  public String memo;
  public boolean hasMemo;
  public String token;
  public boolean hasToken;
  public String owner;
  public boolean hasOwner;

  public RecordMessage() {
    reset();
  }

  public RecordMessage reset() {
    response = null;
    label = "";
    hasLabel = false;
    amount = 0L;
    hasAmount = false;
    memo = "";
    hasMemo = false;
    token = "";
    hasToken = false;
    owner = "";
    hasOwner = false;
    // A value of -1 tells the base class the size has not been computed, so no stale size outlives
    // the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.response != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.response);
    }
    if (this.hasLabel || !this.label.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
    }
    if (this.hasAmount || this.amount != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(3, this.amount);
    }
    if (this.hasMemo || !this.memo.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.memo);
    }
    if (this.hasToken || !this.token.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, this.token);
    }
    if (this.hasOwner || !this.owner.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.owner);
    }
    return size;
  }

  @Override
  public RecordMessage mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    // Each pass reads one tag, and 0 means the input is exhausted. Fields missing from the input
    // keep their current values, since parsing merges rather than clears.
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
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
          break;
        }
        case 18: {
          this.label = input.readString();
          this.hasLabel = true;
          break;
        }
        // Tag 24 is field 3 as a varint (3 << 3 | 0). The amount is read as a signed 64-bit value,
        // so a negative amount takes ten bytes on the wire.
        case 24: {
          this.amount = input.readInt64();
          this.hasAmount = true;
          break;
        }
        case 34: {
          this.memo = input.readString();
          this.hasMemo = true;
          break;
        }
        case 42: {
          this.token = input.readString();
          this.hasToken = true;
          break;
        }
        case 50: {
          this.owner = input.readString();
          this.hasOwner = true;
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
    if (this.hasLabel || !this.label.equals("")) {
      output.writeString(2, this.label);
    }
    if (this.hasAmount || this.amount != 0L) {
      output.writeInt64(3, this.amount);
    }
    if (this.hasMemo || !this.memo.equals("")) {
      output.writeString(4, this.memo);
    }
    if (this.hasToken || !this.token.equals("")) {
      output.writeString(5, this.token);
    }
    if (this.hasOwner || !this.owner.equals("")) {
      output.writeString(6, this.owner);
    }
    // Runs after this message's own fields, so whatever the base class writes comes last.
    super.writeTo(output);
  }

}
