/*
 * Models a request message of 22 fields and converts it to and from protocol buffer wire form with
 * the nano runtime; it is also parcelable on Android. The fields are scalars with has-flags,
 * single nested messages, and repeated message and string lists. clear() installs defaults,
 * including shared empty arrays for the lists. mergeFrom() reads tags until input ends and appends
 * repeated elements to whatever the arrays already hold. computeSerializedSize() and writeTo()
 * walk fields 1 to 22 in order with the same presence tests, so the size computed first matches
 * the bytes written.
 */
package app.proto2;

import android.os.Parcelable;

import app.data.Blob;
import app.messages.ClientSettings;
import app.messages.DisplayInfo;
import app.messages.Extras;
import app.messages.SessionHeader;

import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class SyncRequest extends ParcelableMessageNano {
  public static final Parcelable.Creator<SyncRequest> CREATOR = 
      new ParcelableMessageNanoCreator<SyncRequest>(SyncRequest.class);
  
  public SessionHeader header;
  
  /**
   * Field 2 defaults to -1, and parsing stores only a fixed set of codes (see tag 16).
   */
  public int mode;
  public boolean hasMode;
  
  /**
   * Repeated field 3. clear() makes it an empty array rather than null, and null elements are
   * skipped when sizing and writing.
   */
  public DisplayInfo[] items;
  
  public DisplayInfo metadata;
  
  public int retryCount;
  public boolean hasRetryCount;
  
  public int limit;
  public boolean hasLimit;
  
  public Extras extras;
  
  public Blob[] entries;
  
  public long startTime;
  public boolean hasStartTime;
  
  public long endTime;
  public boolean hasEndTime;
  
  public Block[] blocks;
  
  public Summary summary;
  
  public String title;
  public boolean hasTitle;
  
  public String label;
  public boolean hasLabel;
  
  public long deadline;
  public boolean hasDeadline;
  
  public long budget;
  public boolean hasBudget;
  
  public int priorityLevel;
  public boolean hasPriorityLevel;
  
  public String[] tags;
  
  public boolean enabled;
  public boolean hasEnabled;
  
  public ItemRecord[] subItems;
  
  public ClientSettings settings;
  
  public int level;
  public boolean hasLevel;
  
  public SyncRequest() {
    clear();
  }
  
  public SyncRequest clear() {
    header = null;
    // mode defaults to -1, which matches the != -1 tests in sizing and writing. The other scalars
    // default to zero, false or the empty string.
    mode = -1;
    hasMode = false;
    // Empty lists share one static zero-length array per type instead of allocating a new one.
    // Code adding elements must therefore assign a new array rather than fill this one.
    items = DisplayInfo.emptyArray();
    metadata = null;
    retryCount = 0;
    hasRetryCount = false;
    limit = 0;
    hasLimit = false;
    extras = null;
    entries = Blob.emptyArray();
    startTime = 0L;
    hasStartTime = false;
    endTime = 0L;
    hasEndTime = false;
    blocks = Block.emptyArray();
    summary = null;
    title = "";
    hasTitle = false;
    label = "";
    hasLabel = false;
    deadline = 0L;
    hasDeadline = false;
    budget = 0L;
    hasBudget = false;
    priorityLevel = 0;
    hasPriorityLevel = false;
    tags = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
    enabled = false;
    hasEnabled = false;
    subItems = ItemRecord.emptyArray();
    settings = null;
    level = 0;
    hasLevel = false;
    // Invalidates any cached serialized size after the reset.
    cachedSize = -1;
    return this;
  }
  
  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (header != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, header);
    }
    if (mode != -1 || hasMode) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(2, mode);
    }
    // Each non-null element adds its tag, length prefix and body. An empty or null array adds
    // nothing.
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        DisplayInfo element = items[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(3, element);
        }
      }
    }
    if (metadata != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(4, metadata);
    }
    if (hasRetryCount || retryCount != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(5, retryCount);
    }
    if (hasLimit || limit != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(6, limit);
    }
    if (extras != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(7, extras);
    }
    if (entries != null && entries.length > 0) {
      for (int i = 0; i < entries.length; i++) {
        Blob element = entries[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(8, element);
        }
      }
    }
    if (hasStartTime || startTime != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(9, startTime);
    }
    if (hasEndTime || endTime != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(10, endTime);
    }
    if (blocks != null && blocks.length > 0) {
      for (int i = 0; i < blocks.length; i++) {
        Block element = blocks[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(11, element);
        }
      }
    }
    if (summary != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(12, summary);
    }
    if (hasTitle || !title.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(13, title);
    }
    if (hasLabel || !label.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(14, label);
    }
    if (hasDeadline || deadline != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(15, deadline);
    }
    if (hasBudget || budget != 0L) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(16, budget);
    }
    if (hasPriorityLevel || priorityLevel != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(17, priorityLevel);
    }
    // Strings in field 18 are first summed without tags; then each non-null string adds 2 bytes
    // for its tag. Tag 146 (18 << 3 | 2) is at least 128, so its varint takes two bytes. For
    // example, the tags "a", "bc" and null give 2 + 3 + 2 * 2 = 9 bytes.
    if (tags != null && tags.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < tags.length; i++) {
        String element = tags[i];
        if (element != null) {
          dataCount++;
          dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeStringSizeNoTag(element);
        }
      }
      size += dataSize;
      size += 2 * dataCount;
    }
    // A false value is still counted when hasEnabled is set, so an explicit false is kept.
    if (hasEnabled || enabled) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(19, enabled);
    }
    if (subItems != null && subItems.length > 0) {
      for (int i = 0; i < subItems.length; i++) {
        ItemRecord element = subItems[i];
        if (element != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(20, element);
        }
      }
    }
    if (settings != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(21, settings);
    }
    if (hasLevel || level != 0) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(22, level);
    }
    return size;
  }
  
  @Override
  public SyncRequest mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // The runtime skips a tag no case knows. If it reports that parsing cannot go on, the
          // message read so far is returned.
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // A repeated tag 10 merges into the existing header instead of replacing it. The other
          // single nested fields (tags 34, 58, 98 and 170) behave the same way.
          if (header == null) {
            header = new SessionHeader();
          }
          input.readMessage(header);
          break;
        }
        // Tag 16 is field 2 as a varint. Only -1, 1, 2, 3, 4, 8 and 9 are stored. Any other value
        // is consumed and dropped, leaving mode and hasMode untouched.
        case 16: {
          int value = input.readInt32();
          switch (value) {
            case -1:
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
            case 9: {
              mode = value;
              hasMode = true;
              break;
            }
          }
          break;
        }
        case 26: {
          // The runtime counts the run of consecutive tag-26 elements, starting with the one whose
          // tag was just read. The new array keeps the existing elements and appends the run. For
          // example, with 2 items already held and a run of 3, the array has 5 slots and slots 2
          // to 4 are parsed.
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 26);
          int i = items == null ? 0 : items.length;
          DisplayInfo[] newArray = new DisplayInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(items, 0, newArray, 0, i);
          }
          // After each element but the last, the next tag is read to consume it, because the count
          // shows it is another 26. The tag after the last element is left for the outer loop's
          // readTag.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new DisplayInfo();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new DisplayInfo();
          input.readMessage(newArray[i]);
          items = newArray;
          break;
        }
        case 34: {
          if (metadata == null) {
            metadata = new DisplayInfo();
          }
          input.readMessage(metadata);
          break;
        }
        case 40: {
          retryCount = input.readInt32();
          hasRetryCount = true;
          break;
        }
        case 48: {
          limit = input.readInt32();
          hasLimit = true;
          break;
        }
        case 58: {
          if (extras == null) {
            extras = new Extras();
          }
          input.readMessage(extras);
          break;
        }
        case 66: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 66);
          // Same append pattern as items, for field 8 (tag 66 = 8 << 3 | 2).
          int i = entries == null ? 0 : entries.length;
          Blob[] newArray = new Blob[i + arrayLength];
          if (i != 0) {
            System.arraycopy(entries, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Blob();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new Blob();
          input.readMessage(newArray[i]);
          entries = newArray;
          break;
        }
        case 72: {
          startTime = input.readInt64();
          hasStartTime = true;
          break;
        }
        case 80: {
          endTime = input.readInt64();
          hasEndTime = true;
          break;
        }
        case 90: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 90);
          // Field 11 (tag 90) uses the same append pattern, with new Block objects.
          int i = blocks == null ? 0 : blocks.length;
          Block[] newArray = new Block[i + arrayLength];
          if (i != 0) {
            System.arraycopy(blocks, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Block();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new Block();
          input.readMessage(newArray[i]);
          blocks = newArray;
          break;
        }
        case 98: {
          if (summary == null) {
            summary = new Summary();
          }
          input.readMessage(summary);
          break;
        }
        case 106: {
          title = input.readString();
          hasTitle = true;
          break;
        }
        case 114: {
          label = input.readString();
          hasLabel = true;
          break;
        }
        case 120: {
          deadline = input.readInt64();
          hasDeadline = true;
          break;
        }
        // Tag 128 is field 16 as a varint (16 << 3). From field 16 onward, each tag needs two
        // varint bytes.
        case 128: {
          budget = input.readInt64();
          hasBudget = true;
          break;
        }
        case 136: {
          priorityLevel = input.readInt32();
          hasPriorityLevel = true;
          break;
        }
        // String list field 18 uses the same append pattern, but each element is read directly as
        // a string and no message object is created.
        case 146: {
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 146);
          int i = tags == null ? 0 : tags.length;
          String[] newArray = new String[i + arrayLength];
          if (i != 0) {
            System.arraycopy(tags, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readString();
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = input.readString();
          tags = newArray;
          break;
        }
        case 152: {
          enabled = input.readBool();
          hasEnabled = true;
          break;
        }
        case 162: {
          // Field 20 elements are new ItemRecord objects, and each is parsed from its own
          // length-delimited body.
          int arrayLength = com.google.protobuf.nano.WireFormatNano
              .getRepeatedFieldArrayLength(input, 162);
          int i = subItems == null ? 0 : subItems.length;
          ItemRecord[] newArray = new ItemRecord[i + arrayLength];
          if (i != 0) {
            System.arraycopy(subItems, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ItemRecord();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new ItemRecord();
          input.readMessage(newArray[i]);
          subItems = newArray;
          break;
        }
        case 170: {
          if (settings == null) {
            settings = new ClientSettings();
          }
          input.readMessage(settings);
          break;
        }
        // Tag 176 is field 22 (22 << 3) as a varint.
        case 176: {
          level = input.readInt32();
          hasLevel = true;
          break;
        }
      }
    }
  }
  
  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
    // Fields are written in ascending number order, with the same order and conditions that
    // computeSerializedSize used.
    if (header != null) {
      output.writeMessage(1, header);
    }
    if (mode != -1 || hasMode) {
      output.writeInt32(2, mode);
    }
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        DisplayInfo element = items[i];
        if (element != null) {
          output.writeMessage(3, element);
        }
      }
    }
    if (metadata != null) {
      output.writeMessage(4, metadata);
    }
    if (hasRetryCount || retryCount != 0) {
      output.writeInt32(5, retryCount);
    }
    if (hasLimit || limit != 0) {
      output.writeInt32(6, limit);
    }
    if (extras != null) {
      output.writeMessage(7, extras);
    }
    if (entries != null && entries.length > 0) {
      for (int i = 0; i < entries.length; i++) {
        Blob element = entries[i];
        if (element != null) {
          output.writeMessage(8, element);
        }
      }
    }
    if (hasStartTime || startTime != 0L) {
      output.writeInt64(9, startTime);
    }
    if (hasEndTime || endTime != 0L) {
      output.writeInt64(10, endTime);
    }
    if (blocks != null && blocks.length > 0) {
      for (int i = 0; i < blocks.length; i++) {
        Block element = blocks[i];
        if (element != null) {
          output.writeMessage(11, element);
        }
      }
    }
    if (summary != null) {
      output.writeMessage(12, summary);
    }
    if (hasTitle || !title.equals("")) {
      output.writeString(13, title);
    }
    if (hasLabel || !label.equals("")) {
      output.writeString(14, label);
    }
    if (hasDeadline || deadline != 0L) {
      output.writeInt64(15, deadline);
    }
    if (hasBudget || budget != 0L) {
      output.writeInt64(16, budget);
    }
    if (hasPriorityLevel || priorityLevel != 0) {
      output.writeInt32(17, priorityLevel);
    }
    // Null strings are skipped here exactly as in sizing, which keeps the 2-bytes-per-element tag
    // count accurate.
    if (tags != null && tags.length > 0) {
      for (int i = 0; i < tags.length; i++) {
        String element = tags[i];
        if (element != null) {
          output.writeString(18, element);
        }
      }
    }
    if (hasEnabled || enabled) {
      output.writeBool(19, enabled);
    }
    if (subItems != null && subItems.length > 0) {
      for (int i = 0; i < subItems.length; i++) {
        ItemRecord element = subItems[i];
        if (element != null) {
          output.writeMessage(20, element);
        }
      }
    }
    if (settings != null) {
      output.writeMessage(21, settings);
    }
    if (hasLevel || level != 0) {
      output.writeInt32(22, level);
    }
    // The base class's output follows all known fields, matching the super call that starts
    // computeSerializedSize.
    super.writeTo(output);
  }
}
