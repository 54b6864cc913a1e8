/*
 * Holds an optional StatusInfo sub-message and three int32 values as a parcelable protobuf nano
 * message. Each int is serialized when its has-flag is set or when it is non-zero. mergeFromFields
 * accepts any int32 for these fields, merges repeated StatusInfo occurrences into one instance and
 * skips tags it does not recognize.
 */
package app.rpc;

import android.os.Parcelable;

import app.messages.StatusInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Reply extends ParcelableMessageNano {
  public static final Parcelable.Creator<Reply> CREATOR =
      new ParcelableMessageNanoCreator<Reply>(Reply.class);
  public StatusInfo response;
  public int status;
  public boolean hasStatus;
  public int size;
  public boolean hasSize;
  public int offset;
  public boolean hasOffset;

  public Reply() {
    this.clear();
  }

  public Reply clear() {
    this.response = null;
    this.status = 0;
    this.hasStatus = false;
    this.size = 0;
    this.hasSize = false;
    this.offset = 0;
    this.hasOffset = false;
    // -1 marks the cached serialized size as stale, so the next size query recomputes it.
    this.cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.response != null) {
      output.writeMessage(1, this.response);
    }

    // An explicitly set zero is still written because hasStatus is true; an unset zero is omitted.
    if (this.hasStatus || this.status != 0) {
      output.writeInt32(2, this.status);
    }

    if (this.hasSize || this.size != 0) {
      output.writeInt32(3, this.size);
    }

    if (this.hasOffset || this.offset != 0) {
      output.writeInt32(4, this.offset);
    }

    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    // This local size is the running byte total and shadows the size field within this method; the
    // field is reached only through this.size.
    int size = super.computeSerializedSize();
    if (this.response != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.response);
    }

    if (this.hasStatus || this.status != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, this.status);
    }

    if (this.hasSize || this.size != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.size);
    }

    if (this.hasOffset || this.offset != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, this.offset);
    }

    return size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    return this.mergeFromFields(input);
  }

  public Reply mergeFromFields(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch(tag) {
        case 0:
          return this;
        case 10:
          // A second occurrence of field 1 merges into the existing StatusInfo instead of
          // replacing it.
          if (this.response == null) {
            this.response = new StatusInfo();
          }

          input.readMessage(this.response);
          break;
        case 16:
          // No range check applies here, unlike Record's enum-like fields, so any int32, including
          // negatives, is stored.
          this.status = input.readInt32();
          this.hasStatus = true;
          break;
        case 24:
          this.size = input.readInt32();
          this.hasSize = true;
          break;
        case 32:
          this.offset = input.readInt32();
          this.hasOffset = true;
          break;
        default:
          // parseUnknownField skips unrecognized fields; a false result ends parsing early with
          // the fields read so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
      }
    }
  }
}
