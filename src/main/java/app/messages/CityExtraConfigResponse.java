/*
 * A protobuf nano response holding a StatusInfo and an optional nested CityConfig; the nested
 * class encodes its own two fields. The outer message writes each part only when it is non-null.
 * mergeFrom creates a part the first time its tag appears, then merges later copies into the same
 * object. A null config after parsing means the response carried none.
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
 * The rules of one city for students: status 1, config 2 (CityConfig: city id 1, open 2); no config for an unknown city.
 */
public final class CityExtraConfigResponse extends ParcelableMessageNano {

  public static final Parcelable.Creator<CityExtraConfigResponse> CREATOR
      = new ParcelableMessageNanoCreator<CityExtraConfigResponse>(CityExtraConfigResponse.class);

  public StatusInfo response;
  public CityConfig config;

  public CityExtraConfigResponse() {
    reset();
  }

  public CityExtraConfigResponse reset() {
    response = null;
    config = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (response != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, response);
    }
    if (config != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, config);
    }
    return size;
  }

  @Override
  public CityExtraConfigResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1, wire type 2 (1 << 3 | 2).
        case 10:
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
          break;
        // Tag 18 is field 2; the nested mergeFrom reads until the end of this length-prefixed
        // block.
        case 18:
          if (config == null) {
            config = new CityConfig();
          }
          input.readMessage(config);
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
    if (response != null) {
      output.writeMessage(1, response);
    }
    if (config != null) {
      output.writeMessage(2, config);
    }
    super.writeTo(output);
  }

  /** One city's rules: city id 1, open for students 2. */
  public static final class CityConfig extends ParcelableMessageNano {

    public static final Parcelable.Creator<CityConfig> CREATOR
        = new ParcelableMessageNanoCreator<CityConfig>(CityConfig.class);

    public int cityId;
    public boolean isOpen;

    public CityConfig() {
      reset();
    }

    public CityConfig reset() {
      cityId = 0;
      isOpen = false;
      cachedSize = -1;
      return this;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (cityId != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, cityId);
      }
      // isOpen false is left off, so a config with cityId 0 and isOpen false encodes to nothing.
      // Wrapped as field 2 it still costs 2 bytes, a tag and a zero length, and a reader then gets
      // a non-null config with default values.
      if (isOpen) {
        size += CodedOutputByteBufferNano.computeBoolSize(2, isOpen);
      }
      return size;
    }

    @Override
    public CityConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tag 8 is field 1 as a varint, and tag 16 is field 2 as a varint holding the flag.
          case 8:
            cityId = input.readInt32();
            break;
          case 16:
            isOpen = input.readBool();
            break;
          // Unknown fields are skipped without being kept; if skipping returns false, parsing
          // stops and returns what was read.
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
      if (cityId != 0) {
        output.writeInt32(1, cityId);
      }
      if (isOpen) {
        output.writeBool(2, isOpen);
      }
      super.writeTo(output);
    }
  }
}
