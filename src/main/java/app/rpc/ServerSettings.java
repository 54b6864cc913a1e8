/*
 * Protobuf-nano message with scalar fields (title, weight, priority, label, timestamp), two nested
 * messages, two repeated fields and two small enumerations, readable from bytes or an Android
 * Parcel. mergeFrom loops over tags until the input ends and fills the fields. writeTo and
 * computeSerializedSize apply the same emit condition to each field, so the computed size matches
 * the bytes written. Scalars carry has-flags so an explicitly set default still goes out, while
 * the two enum-like ints default to -1 and drop unrecognized wire values. The repeated ids are
 * written unpacked but read in either the unpacked or the packed form.
 */
package app.rpc;

import android.os.Parcelable;

import app.messages.Profile;

import app.proto5.SettingsDetail;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ServerSettings extends ParcelableMessageNano {
  public static final Parcelable.Creator<ServerSettings> CREATOR = new ParcelableMessageNanoCreator<>(ServerSettings.class);

  /**
   * A shared zero-length array created once, on first use. The volatile field plus the second
   * check under the library lock ensures only one array is built and each thread sees a fully
   * published one.
   */
  public static volatile ServerSettings[] emptyArrayCache;

  public static ServerSettings[] emptyArray() {
    if (emptyArrayCache == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (emptyArrayCache == null) {
          emptyArrayCache = new ServerSettings[0];
        }
      }
    }
    return emptyArrayCache;
  }

  public String title;
  public boolean hasTitle;

  public double weight;
  public boolean hasWeight;

  public int priority;
  public boolean hasPriority;

  public String label;
  public boolean hasLabel;

  public SettingsDetail detail;
  public ItemList meta;

  public long timestamp;
  public boolean hasTimestamp;

  public int[] ids;
  public Profile[] entries;

  public int mode;
  public boolean hasMode;

  public int state;
  public boolean hasState;

  public ServerSettings() {
    resetFields();
  }

  public ServerSettings resetFields() {
    title = "";
    hasTitle = false;

    weight = 0;
    hasWeight = false;

    priority = 0;
    hasPriority = false;

    label = "";
    hasLabel = false;

    detail = null;
    meta = null;

    timestamp = 0;
    hasTimestamp = false;

    // ids and entries start as shared empty arrays rather than null. mergeFrom always copies into
    // a new array, so these shared instances are never written into.
    ids = WireFormatNano.EMPTY_INT_ARRAY;
    entries = Profile.emptyArray();

    mode = -1;
    hasMode = false;

    state = -1;
    hasState = false;

    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int computeSerializedSize = super.computeSerializedSize();

    if (hasTitle || !this.title.equals("")) {
      computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(PHOTO_FACE_FIELD_NUMBER, this.title);
    }

    // Compares bit patterns instead of using ==, so -0.0 and any NaN count as set and are written,
    // while +0.0 is omitted unless hasWeight is set.
    if (hasWeight || (Double.doubleToLongBits(this.weight) != Double.doubleToLongBits(0.0d))) {
      computeSerializedSize += CodedOutputByteBufferNano.computeDoubleSize(LAST_NAME_FIELD_NUMBER, this.weight);
    }

    if (hasPriority || this.priority != 0) {
      computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(FIRST_NAME_FIELD_NUMBER, this.priority);
    }
    if (hasLabel || !this.label.equals("")) {
      computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(MIDDLE_NAME_FIELD_NUMBER, this.label);
    }

    if (this.detail != null) {
      computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(FACE_0_FIELD_NUMBER, this.detail);
    }
    if (this.meta != null) {
      computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(FACE_1_FIELD_NUMBER, this.meta);
    }

    if (hasTimestamp || this.timestamp != 0) {
      computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(FACE_2_FIELD_NUMBER, this.timestamp);
    }

    // Each id costs its varint size plus one tag byte, because tag 64 (field 8, varint) is below
    // 128 and fits in a single byte. For example, ids {1, 300} give 1 + 2 data bytes plus 2 tag
    // bytes, 5 in all.
    if (this.ids != null && this.ids.length > 0) {
      int dataSize = 0;
      for (int i = 0; i < ids.length; i++) {
        dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(ids[i]);
      }
      computeSerializedSize += dataSize;
      computeSerializedSize += 1 * this.ids.length;
    }

    if (this.entries != null && this.entries.length > 0) {
      for (int i = 0; i < this.entries.length; i++) {
        Profile element = this.entries[i];
        if (element != null) {
          computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(ORGANIZATION_FIELD_NUMBER, element);
        }
      }
    }


    // A mode of -1 is counted only when hasMode is set; the same rule applies to state below.
    if (this.mode != -1 || hasMode) {
      computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(PHOTO_URL_FIELD_NUMBER, this.mode);
    }

    if (this.state != -1 || hasState) {
      computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(CONTACT_ID_FIELD_NUMBER, this.state);
    }

    return computeSerializedSize;
  }

  @Override
  public ServerSettings mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
        case PHOTO_FACE_TAG: {
          title = input.readString();
          hasTitle = true;
          break;
        }
        case LAST_NAME_TAG: {
          weight = input.readDouble();
          hasWeight = true;
          break;
        }
        case FIRST_NAME_TAG: {
          priority = input.readInt32();
          hasPriority = true;
          break;
        }
        case MIDDLE_NAME_TAG: {
          label = input.readString();
          hasLabel = true;
          break;
        }
        case FACE_0_TAG: {
          if (detail == null) {
            detail = new SettingsDetail();
          }
          input.readMessage(detail);
          break;
        }
        case FACE_1_TAG: {
          if (meta == null) {
            meta = new ItemList();
          }
          input.readMessage(meta);
          break;
        }
        case FACE_2_TAG: {
          timestamp = input.readInt64();
          hasTimestamp = true;
          break;
        }
        case FACE_3_TAG: {
          // Unpacked ids arrive as consecutive field-8 tags. Their count is found ahead of time
          // and appended after any existing ids; for example, 4 existing ids and 2 tags give an
          // array of 6.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, FACE_3_TAG);
          int i = this.ids == null ? 0 : this.ids.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.ids, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = input.readInt32();
            // Consumes the next field-8 tag before reading its value; the last value leaves the
            // next tag for the outer loop.
            input.readTag();
          }
          newArray[i] = input.readInt32();
          this.ids = newArray;
          break;
        }
        // Tag 66 is field 8 with wire type 2: the ids arrive as one length-prefixed run of
        // varints. The bytes are scanned once inside a pushed limit to count the values, then
        // rewound and read again into the grown array; for example, a run holding 1, 2 and 3 added
        // to 4 existing ids gives an array of 7.
        case 66: {
          // Packed encoding of the ids field
          int length = input.readRawVarint32();
          int limit = input.pushLimit(length);
          int arrayLength = 0;
          int startPos = input.getPosition();
          while (input.getBytesUntilLimit() > 0) {
            input.readInt32();
            arrayLength++;
          }
          input.rewindToPosition(startPos);
          int i = this.ids == null ? 0 : this.ids.length;
          int[] newArray = new int[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.ids, 0, newArray, 0, i);
          }
          for (; i < newArray.length; i++) {
            newArray[i] = input.readInt32();
          }
          this.ids = newArray;
          // Restores the outer bound so tags after the packed run are read normally.
          input.popLimit(limit);
          break;
        }
        case ORGANIZATION_TAG: {
          // Same append pattern as the unpacked ids, except each element is a Profile read as a
          // length-delimited message.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, ORGANIZATION_TAG);
          int i = this.entries == null ? 0 : this.entries.length;
          Profile[] newArray = new Profile[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.entries, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Profile();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new Profile();
          input.readMessage(newArray[i]);
          this.entries = newArray;
          break;
        }
        // Tag 80 is field 10 as a varint. Only -1, 1 and 2 are kept; any other value is read and
        // dropped, and mode keeps its earlier value.
        case 80: {
          int value = input.readInt32();
          switch (value) {
            case -1:
            case 1:
            case 2:
              mode = value;
              hasMode = true;
              break;
            default:
              break;
          }
          break;
        }
        // Tag 88 is field 11, with the same accepted values and drop rule as mode.
        case 88: {
          int value = input.readInt32();
          switch (value) {
            case -1:
            case 1:
            case 2:
              state = value;
              hasState = true;
              break;
            default:
              break;
          }
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (hasTitle || !this.title.equals("")) {
      output.writeString(PHOTO_FACE_FIELD_NUMBER, this.title);
    }
    if (hasWeight || (Double.doubleToLongBits(this.weight) != Double.doubleToLongBits(0.0d))) {
      output.writeDouble(LAST_NAME_FIELD_NUMBER, this.weight);
    }
    if (hasPriority || this.priority != 0) {
      output.writeInt32(FIRST_NAME_FIELD_NUMBER, this.priority);
    }
    if (hasLabel || !this.label.equals("")) {
      output.writeString(MIDDLE_NAME_FIELD_NUMBER, this.label);
    }
    if (this.detail != null) {
      output.writeMessage(FACE_0_FIELD_NUMBER, this.detail);
    }
    if (this.meta != null) {
      output.writeMessage(FACE_1_FIELD_NUMBER, this.meta);
    }
    if (hasTimestamp || this.timestamp != 0) {
      output.writeInt64(FACE_2_FIELD_NUMBER, this.timestamp);
    }
    // Writes one tag per value (unpacked), matching the one tag byte per id counted in
    // computeSerializedSize.
    if (this.ids != null && this.ids.length > 0) {
      for (int i = 0; i < this.ids.length; i++) {
        output.writeInt32(FACE_3_FIELD_NUMBER, this.ids[i]);
      }
    }
    if (this.entries != null && this.entries.length > 0) {
      for (int i = 0; i < this.entries.length; i++) {
        Profile element = this.entries[i];
        if (element != null) {
          output.writeMessage(ORGANIZATION_FIELD_NUMBER, element);
        }
      }
    }
    if (this.mode != -1 || hasMode) {
      output.writeInt32(PHOTO_URL_FIELD_NUMBER, this.mode);
    }
    if (this.state != -1 || hasState) {
      output.writeInt32(CONTACT_ID_FIELD_NUMBER, this.state);
    }
    super.writeTo(output);
  }

  /**
   * Tag 17 is field 2 with wire type 1 (64-bit), which carries the double. Tags 24, 56, 64, 80 and
   * 88 are varints; tags 10, 34, 42, 50 and 74 are length-delimited.
   */
  static final int PHOTO_FACE_TAG = 10;
  static final int PHOTO_FACE_FIELD_NUMBER = (PHOTO_FACE_TAG >>> 3);
  static final int LAST_NAME_TAG = 17;
  static final int LAST_NAME_FIELD_NUMBER = (LAST_NAME_TAG >>> 3);
  static final int FIRST_NAME_TAG = 24;
  static final int FIRST_NAME_FIELD_NUMBER = (FIRST_NAME_TAG >>> 3);
  static final int MIDDLE_NAME_TAG = 34;
  static final int MIDDLE_NAME_FIELD_NUMBER = (MIDDLE_NAME_TAG >>> 3);
  static final int FACE_0_TAG = 42;
  static final int FACE_0_FIELD_NUMBER = (FACE_0_TAG >>> 3);
  static final int FACE_1_TAG = 50;
  static final int FACE_1_FIELD_NUMBER = (FACE_1_TAG >>> 3);
  static final int FACE_2_TAG = 56;
  static final int FACE_2_FIELD_NUMBER = (FACE_2_TAG >>> 3);
  static final int FACE_3_TAG = 64;
  static final int FACE_3_FIELD_NUMBER = (FACE_3_TAG >>> 3);
  static final int ORGANIZATION_TAG = 74;
  static final int ORGANIZATION_FIELD_NUMBER = (ORGANIZATION_TAG >>> 3);
  static final int PHOTO_URL_TAG = 80;
  static final int PHOTO_URL_FIELD_NUMBER = (PHOTO_URL_TAG >>> 3);
  static final int CONTACT_ID_TAG = 88;
  static final int CONTACT_ID_FIELD_NUMBER = (CONTACT_ID_TAG >>> 3);
}
