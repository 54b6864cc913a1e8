/*
 * Holds one record of four optional fields (a 64-bit value, a restricted integer code and two
 * strings) and converts it to and from protocol buffer wire form through the nano runtime, with
 * Android parceling through CREATOR. Each field has a has-flag beside it. clear() sets defaults,
 * and mergeFrom() sets each value and its flag as tags arrive. computeSerializedSize() and
 * writeTo() emit a field when its flag is set or its value differs from the default, so the two
 * methods must keep identical conditions.
 */
package app.proto2;

import android.os.Parcelable;

import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class ItemRecord extends ParcelableMessageNano {
  /**
   * Lets Android rebuild instances of this class from a Parcel through the nano parceling helper.
   */
  public static final Parcelable.Creator<ItemRecord> CREATOR = 
      new ParcelableMessageNanoCreator<ItemRecord>(ItemRecord.class);
  
  public long timestamp;
  public boolean hasTimestamp;
  
  public int type;
  public boolean hasType;
  
  public String name;
  public boolean hasName;
  
  public String description;
  public boolean hasDescription;
  
  /**
   * Zero-length array shared through emptyArray(). It is volatile so that a thread seeing it
   * non-null by the double-checked lazy creation also sees the constructed array.
   */
  public static volatile ItemRecord[] emptyCache;
  
  public ItemRecord() {
    clear();
  }
  
  public static ItemRecord[] emptyArray() {
    if (emptyCache == null) {
      synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        if (emptyCache == null) {
          emptyCache = new ItemRecord[0];
        }
      }
    }
    return emptyCache;
  }
  
  public ItemRecord clear() {
    timestamp = 0L;
    hasTimestamp = false;
    // The default code is -1, not 0. An untouched record therefore writes nothing for field 2,
    // while a parsed -1 still sets hasType and is written back.
    type = -1;
    hasType = false;
    name = "";
    hasName = false;
    description = "";
    hasDescription = false;
    // Setting this to -1 marks any previously computed serialized size as stale, so it is
    // recomputed after the reset.
    cachedSize = -1;
    return this;
  }
  
  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (hasTimestamp || timestamp != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano
          .computeInt64Size(1, timestamp);
    }
    if (type != -1 || hasType) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(2, type);
    }
    if (hasName || !name.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, name);
    }
    if (hasDescription || !description.equals("")) {
      size +=
        com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(4, description);
    }
    return size;
  }
  
  @Override
  public ItemRecord mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          timestamp = input.readInt64();
          hasTimestamp = true;
          break;
        }
        // Tag 16 is field 2 as a varint (2 << 3 | 0). Only -1, 1, 2 and 3 are stored. Any other
        // value is read and dropped, which leaves type and hasType as they were.
        case 16: {
          int value = input.readInt32();
          switch (value) {
            case -1:
            case 1:
            case 2:
            case 3: {
              type = value;
              hasType = true;
              break;
            }
          }
          break;
        }
        case 26: {
          name = input.readString();
          hasName = true;
          break;
        }
        case 34: {
          description = input.readString();
          hasDescription = true;
          break;
        }
      }
    }
  }
  
  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
    if (hasTimestamp || timestamp != 0L) {
      output.writeInt64(1, timestamp);
    }
    if (type != -1 || hasType) {
      output.writeInt32(2, type);
    }
    if (hasName || !name.equals("")) {
      output.writeString(3, name);
    }
    if (hasDescription || !description.equals("")) {
      output.writeString(4, description);
    }
    super.writeTo(output);
  }
}
