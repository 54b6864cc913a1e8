/*
 * Protobuf-nano message with an optional string label (field 1) and a repeated list of Profile
 * messages (field 2), readable from bytes or an Android Parcel. mergeFrom appends to items rather
 * than replacing them. writeTo and computeSerializedSize skip null entries the same way, so the
 * computed size matches the output.
 */
package app.rpc;

import android.os.Parcelable;

import app.messages.Profile;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ItemList extends ParcelableMessageNano {
  public static final Parcelable.Creator<ItemList> CREATOR = new ParcelableMessageNanoCreator<>(ItemList.class);

  public String label;
  public boolean hasLabel;

  public Profile[] items;

  public ItemList() {
    resetFields();
  }

  public ItemList resetFields() {
    label = "";
    hasLabel = false;

    items = Profile.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int computeSerializedSize = super.computeSerializedSize();

    // The label is written whenever hasLabel is set, even if it is empty, so an explicitly set
    // empty string survives a round trip.
    if (hasLabel || !this.label.equals("")) {
      computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(PHOTO_FACE_FIELD_NUMBER, this.label);
    }

    // Null slots are skipped here and in writeTo, so an array containing nulls serializes as if
    // those slots were absent.
    if (this.items != null && this.items.length > 0) {
      for (int i = 0; i < this.items.length; i++) {
        Profile element = this.items[i];
        if (element != null) {
          computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(LAST_NAME_FIELD_NUMBER, element);
        }
      }
    }

    return computeSerializedSize;
  }

  @Override
  public ItemList mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
          label = input.readString();
          hasLabel = true;
          break;
        }
        case LAST_NAME_TAG: {
          // getRepeatedFieldArrayLength counts how many consecutive field-2 tags start here, the
          // current one included, and returns the input to where it was. With 2 existing items and
          // 3 consecutive tags, newArray has 5 slots: indices 2 and 3 are read inside the loop and
          // index 4 after it.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, LAST_NAME_TAG);
          int i = this.items == null ? 0 : this.items.length;
          Profile[] newArray = new Profile[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new Profile();
            input.readMessage(newArray[i]);
            // Consumes the next field-2 tag so the following readMessage starts at that element's
            // body. The last element skips this step so the outer loop reads the next tag itself.
            input.readTag();
          }
          newArray[i] = new Profile();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (hasLabel || !this.label.equals("")) {
      output.writeString(PHOTO_FACE_FIELD_NUMBER, this.label);
    }
    if (this.items != null && this.items.length > 0) {
      for (int i = 0; i < this.items.length; i++) {
        Profile element = this.items[i];
        if (element != null) {
          output.writeMessage(LAST_NAME_FIELD_NUMBER, element);
        }
      }
    }
    super.writeTo(output);
  }

  static final int PHOTO_FACE_TAG = 10;
  static final int PHOTO_FACE_FIELD_NUMBER = (PHOTO_FACE_TAG >>> 3);
  static final int LAST_NAME_TAG = 18;
  static final int LAST_NAME_FIELD_NUMBER = (LAST_NAME_TAG >>> 3);
}
