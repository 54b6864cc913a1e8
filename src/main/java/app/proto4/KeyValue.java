/*
 * Carries a string key in field 1 and a string value in field 2, each paired with a has-flag, as a
 * protobuf nano message. Parsing sets a field's flag along with its string. writeTo and
 * computeSerializedSize emit a field when its flag is set or its string is non-empty, so an
 * explicitly read empty string is written back.
 */
package app.proto4;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final  class KeyValue extends ParcelableMessageNano {

  /**
   * One zero-length array shared by all callers, created on first use with double-checked locking;
   * volatile makes the assigned array visible to other threads that pass the null check.
   */
  public static volatile KeyValue[] cache;
  public static KeyValue[] getCachedArray() {
    if (cache == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (cache == null) {
          cache = new KeyValue[0];
        }
      }
    }
    return cache;
  }

  public static final Parcelable.Creator<KeyValue> CREATOR
      = new ParcelableMessageNanoCreator<KeyValue>(KeyValue.class);

  // string key = 1;
  public String key;
  public boolean hasKey;
  public String value;
  public boolean hasValue;

  public KeyValue() {
    reset();
  }

  public KeyValue reset() {
    key = "";
    hasKey = false;
    value = "";
    hasValue = false;
    // -1 marks the cached serialized size as stale, so it is recomputed.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (hasKey || !key.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, key);
    }
    if (hasValue || !value.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, value);
    }
    return size;
  }

  public KeyValue mergeFromStream(CodedInputByteBufferNano input) throws IOException {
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
          // Tag 10 is field 1 with the length-delimited wire type; readString reads a length
          // prefix and then that many UTF-8 bytes.
          key = input.readString();
          hasKey = true;
          break;
        }
        case 18: {
          value = input.readString();
          hasValue = true;
          break;
        }
      }
    }
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input)  throws IOException {
    mergeFromStream(input);
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)  throws IOException {
    if (hasKey || !key.equals("")) {
      output.writeString(1, key);
    }
    if (hasValue || !value.equals("")) {
      output.writeString(2, value);
    }
    super.writeTo(output);
  }
}
