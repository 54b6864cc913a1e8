/*
 * A protobuf nano message for one saved address: ids and text fields plus an optional nested
 * GeoPoint. Each scalar and string at its default (0, empty, false) and a null location are left
 * out by both computeSerializedSize and writeTo. Both methods test the same conditions, so the
 * cached size matches the bytes written. mergeFrom reads tags until the input ends and skips
 * unknown ones.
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
 * One saved address: id 1, city id 2, city name 3, location 4, detail 5, default 6.
 */
public final class AddressItem extends ParcelableMessageNano {

  public static final Parcelable.Creator<AddressItem> CREATOR
      = new ParcelableMessageNanoCreator<AddressItem>(AddressItem.class);

  public long id;
  public int cityId;
  public String cityName;
  public GeoPoint location;
  public String detail;
  public boolean isDefault;

  public AddressItem() {
    reset();
  }

  public AddressItem reset() {
    id = 0L;
    cityId = 0;
    cityName = "";
    // A null location means absent; mergeFrom builds one only when field 4 arrives.
    location = null;
    detail = "";
    isDefault = false;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (id != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(1, id);
    }
    if (cityId != 0) {
      // A negative cityId is written as a ten-byte varint because int32 values are sign-extended;
      // cityId 300 takes two varint bytes plus one tag byte.
      size += CodedOutputByteBufferNano.computeInt32Size(2, cityId);
    }
    if (!cityName.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, cityName);
    }
    if (location != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(4, location);
    }
    if (!detail.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, detail);
    }
    if (isDefault) {
      size += CodedOutputByteBufferNano.computeBoolSize(6, isDefault);
    }
    return size;
  }

  @Override
  public AddressItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 8:
          id = input.readInt64();
          break;
        case 16:
          cityId = input.readInt32();
          break;
        case 26:
          cityName = input.readString();
          break;
        // Tag 34 is field 4, wire type 2. An existing location is reused, so a repeated field 4
        // merges into it instead of replacing it.
        case 34:
          if (location == null) {
            location = new GeoPoint();
          }
          input.readMessage(location);
          break;
        case 42:
          detail = input.readString();
          break;
        // Tag 48 is field 6 as a varint; isDefault is written only when true, and then costs 2
        // bytes.
        case 48:
          isDefault = input.readBool();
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
    if (id != 0L) {
      output.writeInt64(1, id);
    }
    if (cityId != 0) {
      output.writeInt32(2, cityId);
    }
    if (!cityName.equals("")) {
      output.writeString(3, cityName);
    }
    if (location != null) {
      output.writeMessage(4, location);
    }
    if (!detail.equals("")) {
      output.writeString(5, detail);
    }
    if (isDefault) {
      output.writeBool(6, isDefault);
    }
    super.writeTo(output);
  }
}
