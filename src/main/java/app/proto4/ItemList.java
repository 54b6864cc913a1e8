/*
 * Holds a protobuf nano message with an optional StatusInfo in field 1 and repeated Label messages
 * in field 2, and converts it to and from the wire format. reset sets the defaults.
 * mergeFromStream reads tags until the end of input and fills the fields. computeSerializedSize
 * and writeTo walk the fields in the same order with the same null checks, so the counted size
 * matches the bytes written. CREATOR lets instances travel through an Android Parcel.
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

public final  class ItemList extends ParcelableMessageNano {

  public static final Parcelable.Creator<ItemList> CREATOR
      = new ParcelableMessageNanoCreator<ItemList>(ItemList.class);

  // StatusInfo response = 1;
  public StatusInfo response;
  public Label[] items;

  public ItemList() {
    reset();
  }

  public ItemList reset() {
    response = null;
    // Starts from the shared zero-length Label array, so a fresh message allocates no array;
    // parsing replaces it with a new array rather than writing into it.
    items = Label.getCachedArray();
    // -1 marks the cached serialized size as stale, so it is computed again after a reset.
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
        Label element = items[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(2, element);
        }
      }
    }
    return size;
  }

  public ItemList mergeFromStream(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognized fields are skipped; a false return ends parsing with whatever was read so
          // far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // An existing StatusInfo is kept and merged into, so a second field-1 entry combines
          // with the first instead of replacing it.
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
          break;
        }
        case 18: {
          // Counts the run of consecutive tag-18 entries ahead without consuming them. For
          // example, 2 existing items and 3 incoming entries give a 5-slot array: indices 2 and 3
          // are each read and followed by a readTag, and index 4 is read last so the outer loop
          // reads the following tag.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int i = items == null ? 0 : items.length;
          Label[] newArray = new Label[i + arrayLength];
          if (i != 0) {
            System.arraycopy(items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Label();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new Label();
          input.readMessage(newArray[i]);
          items = newArray;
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
        Label element = items[i];
        if (element != null) {
          output.writeMessage(2, element);
        }
      }
    }
    super.writeTo(output);
  }
}
