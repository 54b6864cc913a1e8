/*
 * Carries a nested StatusInfo plus four strings, a 64-bit timestamp and a flag, numbered as fields
 * 1 to 7, and moves them through the protobuf nano wire format and Android parcels. Each scalar
 * has a has-flag beside it, and mergeFrom sets that flag on every field it reads. writeTo and
 * computeSerializedSize emit a field when its flag is set or its value differs from the default,
 * so the two methods must keep identical conditions. reset restores the defaults and runs from the
 * constructor.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class QueryMessage extends ParcelableMessageNano {

  public static final Parcelable.Creator<QueryMessage> CREATOR
      = new ParcelableMessageNanoCreator<QueryMessage>(QueryMessage.class);

  public StatusInfo response;
  public String key;
  /**
   * Set by mergeFrom when field 2 arrives, so an empty key read from the wire is still written
   * back: with hasKey true and key "", writeTo emits field 2 as a zero-length string.
   */
  public boolean hasKey;
  public String value;
  public boolean hasValue;
  public String source;
  public boolean hasSource;
  public String target;
  public boolean hasTarget;
  public long timestamp;
  public boolean hasTimestamp;
  public boolean flag;
  public boolean hasFlag;

  public QueryMessage() {
    reset();
  }

  public QueryMessage reset() {
    response = null;
    key = "";
    hasKey = false;
    value = "";
    hasValue = false;
    source = "";
    hasSource = false;
    target = "";
    hasTarget = false;
    timestamp = 0L;
    hasTimestamp = false;
    flag = false;
    hasFlag = false;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.response != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.response);
    }
    // Every check here mirrors the one in writeTo. If they drift apart, the reported size no
    // longer matches the bytes, which breaks the length prefix when this message is nested in
    // another.
    if (this.hasKey || !this.key.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.key);
    }
    if (this.hasValue || !this.value.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, this.value);
    }
    if (this.hasSource || !this.source.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.source);
    }
    if (this.hasTarget || !this.target.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, this.target);
    }
    if (this.hasTimestamp || this.timestamp != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(6, this.timestamp);
    }
    if (this.hasFlag || this.flag) {
      size += CodedOutputByteBufferNano.computeBoolSize(7, this.flag);
    }
    return size;
  }

  @Override
  public QueryMessage mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    // Reads tags until 0, which marks the end of the input. Values are merged into the current
    // fields, so fields absent from the input keep what they held; call reset first for a fresh
    // parse.
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown tags are skipped and not kept. A false result for the tag stops parsing.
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
          this.key = input.readString();
          this.hasKey = true;
          break;
        }
        case 26: {
          this.value = input.readString();
          this.hasValue = true;
          break;
        }
        case 34: {
          this.source = input.readString();
          this.hasSource = true;
          break;
        }
        case 42: {
          this.target = input.readString();
          this.hasTarget = true;
          break;
        }
        // Tag 48 is field 6 with wire type 0 (6 << 3 | 0), a varint, unlike the length-delimited
        // string tags such as 42 (5 << 3 | 2).
        case 48: {
          this.timestamp = input.readInt64();
          this.hasTimestamp = true;
          break;
        }
        case 56: {
          this.flag = input.readBool();
          this.hasFlag = true;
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
    if (this.hasKey || !this.key.equals("")) {
      output.writeString(2, this.key);
    }
    if (this.hasValue || !this.value.equals("")) {
      output.writeString(3, this.value);
    }
    if (this.hasSource || !this.source.equals("")) {
      output.writeString(4, this.source);
    }
    if (this.hasTarget || !this.target.equals("")) {
      output.writeString(5, this.target);
    }
    if (this.hasTimestamp || this.timestamp != 0L) {
      output.writeInt64(6, this.timestamp);
    }
    if (this.hasFlag || this.flag) {
      output.writeBool(7, this.flag);
    }
    super.writeTo(output);
  }

}
