/*
 * Represents a protobuf nano message with an optional StatusInfo in field 1, repeated
 * DeviceSettings in field 3 and repeated Detail in field 4. Parsing loops over tags, merging field
 * 1 into any existing StatusInfo and appending each run of repeated entries to the current array.
 * Tags without a case, including field 2, are skipped. computeSerializedSize and writeTo visit the
 * fields in number order with matching null checks, so the predicted size equals the bytes
 * written; an empty array contributes nothing.
 */
package app.proto4;

import android.os.Parcelable;

import app.messages.Detail;
import app.messages.DeviceSettings;
import app.messages.StatusInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final  class MixedList extends ParcelableMessageNano {

  public static final Parcelable.Creator<MixedList> CREATOR
      = new ParcelableMessageNanoCreator<MixedList>(MixedList.class);

  // StatusInfo response = 1;
  public StatusInfo response;
  public DeviceSettings[] entries;
  public Detail[] records;

  public MixedList() {
    reset();
  }

  public MixedList reset() {
    response = null;
    // Both arrays start from whatever emptyArray returns for their types; parsing replaces them
    // with new arrays rather than writing into them.
    entries = DeviceSettings.emptyArray();
    records = Detail.emptyArray();
    // -1 marks the cached serialized size as stale, so it is recomputed on the next size request.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (response != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, response);
    }
    if (entries != null && entries.length > 0) {
      for (int i = 0; i < entries.length; i++) {
        DeviceSettings element = entries[i];
        if (element != null) {
          // A length-delimited field-3 entry costs its tag byte, a length prefix and then the
          // nested message's own serialized size.
          size += CodedOutputByteBufferNano.computeMessageSize(3, element);
        }
      }
    }
    if (records != null && records.length > 0) {
      for (int i = 0; i < records.length; i++) {
        Detail element = records[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(4, element);
        }
      }
    }
    return size;
  }

  public MixedList mergeFromStream(CodedInputByteBufferNano input) throws IOException {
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
          // Keeping an existing StatusInfo makes a second field-1 entry merge into the first
          // instead of replacing it.
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
          break;
        }
        case 26: {
          // Tag 26 is field 3, length-delimited. The count covers only the consecutive run ahead,
          // so entries separated by other fields are appended over several passes.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i = entries == null ? 0 : entries.length;
          DeviceSettings[] newArray = new DeviceSettings[i + arrayLength];
          if (i != 0) {
            System.arraycopy(entries, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new DeviceSettings();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new DeviceSettings();
          input.readMessage(newArray[i]);
          entries = newArray;
          break;
        }
        case 34: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i = records == null ? 0 : records.length;
          Detail[] newArray = new Detail[i + arrayLength];
          if (i != 0) {
            System.arraycopy(records, 0, newArray, 0, i);
          }
          // Each read except the last is followed by readTag, which consumes the next tag-34
          // marker; the last one is left for the outer loop's readTag.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Detail();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new Detail();
          input.readMessage(newArray[i]);
          records = newArray;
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
    if (entries != null && entries.length > 0) {
      for (int i = 0; i < entries.length; i++) {
        DeviceSettings element = entries[i];
        if (element != null) {
          output.writeMessage(3, element);
        }
      }
    }
    if (records != null && records.length > 0) {
      for (int i = 0; i < records.length; i++) {
        Detail element = records[i];
        if (element != null) {
          output.writeMessage(4, element);
        }
      }
    }
    super.writeTo(output);
  }
}
