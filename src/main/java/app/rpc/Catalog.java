/*
 * Holds a title string, an optional SettingsDetail sub-message and two repeated lists of Token and
 * Profile messages as a protobuf nano message that can also be passed through an Android Parcel
 * via CREATOR. writeTo and computeSerializedSize walk the same fields in the same order under the
 * same conditions, so the size computed for a length prefix matches the bytes written later. Any
 * change to one of them must be made in the other. mergeFromFields reads tags until the input
 * ends, overwriting the title, merging metadata and appending to both lists.
 */
package app.rpc;

import android.os.Parcelable;

import app.messages.Profile;
import app.messages.Token;
import app.proto5.SettingsDetail;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Catalog extends ParcelableMessageNano {
  /**
   * Instances are built reflectively from the class object, so the public no-argument constructor
   * must remain.
   */
  public static final Parcelable.Creator<Catalog> CREATOR =
      new ParcelableMessageNanoCreator<Catalog>(Catalog.class);
  public String title;
  public boolean hasTitle;
  public SettingsDetail metadata;
  public Token[] items;
  public Profile[] entries;

  public Catalog() {
    this.clear();
  }

  public Catalog clear() {
    this.title = "";
    this.hasTitle = false;
    this.metadata = null;
    this.items = Token.emptyArray();
    this.entries = Profile.emptyArray();
    // -1 marks the cached serialized size as stale, so the next size query recomputes it from the
    // cleared fields.
    this.cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    int i;
    // The title is written if it was explicitly set, even to "", or if it is non-empty; hasTitle
    // alone separates an explicit empty title from an absent one.
    if (this.hasTitle || !this.title.equals("")) {
      output.writeString(1, this.title);
    }

    if (this.metadata != null) {
      output.writeMessage(2, this.metadata);
    }

    // Null slots in either array are skipped here and in computeSerializedSize, so only the
    // non-null elements are serialized.
    if (this.items != null && this.items.length > 0) {
      for(i = 0; i < this.items.length; ++i) {
        Token element = this.items[i];
        if (element != null) {
          output.writeMessage(3, element);
        }
      }
    }

    if (this.entries != null && this.entries.length > 0) {
      for(i = 0; i < this.entries.length; ++i) {
        Profile element = this.entries[i];
        if (element != null) {
          output.writeMessage(4, element);
        }
      }
    }

    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.hasTitle || !this.title.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
    }

    if (this.metadata != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, this.metadata);
    }

    if (this.items != null && this.items.length > 0) {
      for(int i = 0; i < this.items.length; ++i) {
        Token element = this.items[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(3, element);
        }
      }
    }

    if (this.entries != null && this.entries.length > 0) {
      for(int i = 0; i < this.entries.length; ++i) {
        Profile element = this.entries[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(4, element);
        }
      }
    }

    return size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    return this.mergeFromFields(input);
  }

  public Catalog mergeFromFields(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch(tag) {
        case 0:
          return this;
        // Each tag is the field number shifted left three bits plus the wire type: 10 is field 1
        // with wire type 2 (length-delimited), 18 is field 2, 26 is field 3 and 34 is field 4.
        case 10:
          this.title = input.readString();
          this.hasTitle = true;
          break;
        case 18:
          // A repeated occurrence of field 2 merges into the existing SettingsDetail instead of
          // replacing it.
          if (this.metadata == null) {
            this.metadata = new SettingsDetail();
          }

          input.readMessage(this.metadata);
          break;
        case 26: {
          // Counts how many consecutive tag-26 fields follow, including the one just read. New
          // elements are appended after existing items, so 2 existing plus 3 incoming gives a
          // 5-slot array.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int i;
          if (this.items == null) {
            i = 0;
          } else {
            i = this.items.length;
          }

          Token[] newArray = new Token[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }

          // Between elements the next tag 26 is consumed so that readMessage starts at a payload.
          // The last element is read outside the loop without consuming a tag, which leaves the
          // following tag for readTag at the top of the outer loop.
          while(i < newArray.length - 1) {
            newArray[i] = new Token();
            input.readMessage(newArray[i]);
            input.readTag();
            ++i;
          }

          newArray[i] = new Token();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        }
        case 34: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int i;
          if (this.entries == null) {
            i = 0;
          } else {
            i = this.entries.length;
          }

          Profile[] newArray = new Profile[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.entries, 0, newArray, 0, i);
          }

          while(i < newArray.length - 1) {
            newArray[i] = new Profile();
            input.readMessage(newArray[i]);
            input.readTag();
            ++i;
          }

          newArray[i] = new Profile();
          input.readMessage(newArray[i]);
          this.entries = newArray;
          break;
        }
        default:
          // parseUnknownField skips fields this message does not know; a false result ends
          // parsing, as a zero tag does at the end of input.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
      }
    }
  }
}
