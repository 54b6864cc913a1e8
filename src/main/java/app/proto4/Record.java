/*
 * Represents a protobuf nano message holding an optional StatusInfo, repeated KeyValue pairs, an
 * int64 timestamp, an int32 count and a string label in fields 1 to 5. Each of the three scalars
 * has a has-flag that parsing sets. Writing emits a scalar when its flag is set or its value
 * differs from the default, so an explicitly parsed zero or empty string survives a round trip.
 * computeSerializedSize mirrors writeTo field by field, so the two always agree.
 */
package app.proto4;

import android.os.Parcelable;

import app.messages.StatusInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final  class Record extends ParcelableMessageNano {

  public static final Parcelable.Creator<Record> CREATOR
      = new ParcelableMessageNanoCreator<Record>(Record.class);

  // StatusInfo response = 1;
  public StatusInfo response;
  public KeyValue[] items;
  public long timestamp;
  public boolean hasTimestamp;
  public int count;
  public boolean hasCount;
  public String label;
  public boolean hasLabel;

  public Record() {
    reset();
  }

  public Record reset() {
    response = null;
    // Starts items from KeyValue's shared zero-length array; a parse builds a new array and never
    // writes into this one.
    items = KeyValue.getCachedArray();
    timestamp = 0L;
    hasTimestamp = false;
    count = 0;
    hasCount = false;
    label = "";
    hasLabel = false;
    // -1 marks the cached serialized size as stale.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (response != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, response);
    }
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        KeyValue element = items[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    if (hasTimestamp || timestamp != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
    }
    if (hasCount || count != 0) {
      // Negative counts are sign-extended to 64 bits as varints and take ten bytes; for example, a
      // count of -1 costs 11 bytes including its tag.
      size += CodedOutputByteBufferNano.computeInt32Size(4, count);
    }
    if (hasLabel || !label.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, label);
    }
    return size;
  }

  public Record mergeFromStream(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // A false return from skipping an unknown field ends parsing, keeping the fields read so
          // far.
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
          // Counts the consecutive tag-18 entries ahead without consuming them. For example, with
          // 1 existing item and 2 incoming entries, slot 1 is read and readTag then eats the next
          // tag 18, and slot 2 is read last.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = items == null ? 0 : items.length;
          KeyValue[] newArray = new KeyValue[i + arrayLength];
          if (i != 0) {
            System.arraycopy(items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new KeyValue();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new KeyValue();
          input.readMessage(newArray[i]);
          items = newArray;
          break;
        }
        // Tags 24 and 32 are fields 3 and 4 with the varint wire type; tag 42 is field 5,
        // length-delimited.
        case 24: {
          timestamp = input.readInt64();
          hasTimestamp = true;
          break;
        }
        case 32: {
          count = input.readInt32();
          hasCount = true;
          break;
        }
        case 42: {
          label = input.readString();
          hasLabel = true;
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
    if (response != null) {
      output.writeMessage(1, response);
    }
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        KeyValue element = items[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    if (hasTimestamp || timestamp != 0L) {
      output.writeInt64(3, timestamp);
    }
    if (hasCount || count != 0) {
      output.writeInt32(4, count);
    }
    if (hasLabel || !label.equals("")) {
      output.writeString(5, label);
    }
    super.writeTo(output);
  }
}
