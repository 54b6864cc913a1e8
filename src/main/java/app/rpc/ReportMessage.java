/*
 * Holds a nano protobuf message of seven fields and converts it to and from the protobuf wire
 * format, and to Android parcels through CREATOR. reset gives every field its empty value and runs
 * from the constructor. computeSerializedSize, writeTo and readFrom each handle fields 1 to 7 in
 * the same order with the same skip rules, so the computed size matches the bytes written.
 * readFrom merges: strings are overwritten, repeated fields are appended to, and the nested detail
 * is merged into any existing one. The has flags let an explicitly set empty string still be
 * written.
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

public final class ReportMessage extends ParcelableMessageNano {
  /**
   * Parcelable creator bound to this class, used to rebuild instances when they are read back from
   * a Parcel.
   */
  public static final Parcelable.Creator<ReportMessage> CREATOR = new ParcelableMessageNanoCreator<ReportMessage>(
    ReportMessage.class);
  public String name;
  /**
   * Presence flag for field 1: when true the name is written even if it is empty; readFrom sets it
   * each time the field is read.
   */
  public boolean hasName;
  /**
   * Field 2; null means absent, so nothing is sized or written for it. readFrom creates it on
   * first occurrence and merges later occurrences into it.
   */
  public SettingsDetail detail_;
  public Token[] entries_;
  public String label;
  public boolean hasLabel;
  /**
   * Field 5; null elements are skipped both when sizing and when writing.
   */
  public String[] tags_;
  /**
   * Field 6; null elements are skipped like those of tags_.
   */
  public String[] aliases_;
  public Profile[] items_;

  public ReportMessage() {
    reset();
  }

  public ReportMessage reset() {
    name = "";
    hasName = false;
    detail_ = null;
    entries_ = Token.emptyArray();
    label = "";
    hasLabel = false;
    tags_ = WireFormatNano.EMPTY_STRING_ARRAY;
    aliases_ = WireFormatNano.EMPTY_STRING_ARRAY;
    items_ = Profile.emptyArray();
    // -1 marks the cached serialized size as unknown, so it is recomputed after a reset instead of
    // being reused.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // name must be non-null because equals is called on it; an empty name with hasName false is
    // left off the wire.
    if (this.hasName || !this.name.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
    }

    SettingsDetail detail = this.detail_;
    if (detail != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, detail);
    }

    // Each non-null Token adds its own tag, length prefix and body for field 3; null elements add
    // nothing, matching writeTo.
    if (this.entries_ != null && this.entries_.length > 0) {
      for (int index = 0; index < this.entries_.length; ++index) {
        Token entry = this.entries_[index];
        if (entry != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(3, entry);
        }
      }
    }

    if (this.hasLabel || !this.label.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.label);
    }

    int index;
    int count;
    if (this.tags_ != null && this.tags_.length > 0) {
      index = 0;
      count = 0;

      int dataSize;
      // Example: for tags {"a", null, "bc"}, count is 2 and dataSize is (1+1)+(1+2)=5, each string
      // costing a one-byte length varint plus its bytes, so size grows by 5 + 2 = 7.
      for (dataSize = 0; index < this.tags_.length; ++index) {
        String tag = this.tags_[index];
        if (tag != null) {
          ++count;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(tag);
        }
      }

      // one tag byte per non-null element
      size = size + dataSize + count * 1;
    }

    if (this.aliases_ != null && this.aliases_.length > 0) {
      index = 0;
      count = 0;

      int dataSize;
      for (dataSize = 0; index < this.aliases_.length; ++index) {
        String alias = this.aliases_[index];
        if (alias != null) {
          ++count;
          dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(alias);
        }
      }

      // Field 6 is counted the same way as tags, because its tag, like that of field 5, also
      // encodes in a single varint byte.
      size = size + dataSize + count * 1;
    }

    if (this.items_ != null && this.items_.length > 0) {
      for (int itemIndex = 0; itemIndex < this.items_.length; ++itemIndex) {
        Profile item = this.items_[itemIndex];
        if (item != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(7, item);
        }
      }
    }

    return size;
  }

  public ReportMessage readFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // readTag returns 0 at the end of the input, which ends the merge and returns this message.
      int tag = input.readTag();
      if (tag == 0) {
        return this;
      }

      int length;
      int oldLength;
      int index;
      String[] oldStrings;
      String[] newStrings;
      // Each case matches (field number << 3) | 2, the length-delimited wire type: 10 is field 1,
      // 18 is field 2, and so on up to 58 for field 7; any other tag goes to the unknown-field
      // branch.
      if (tag != 10) {
        if (tag != 18) {
          if (tag != 26) {
            if (tag != 34) {
              if (tag != 42) {
                if (tag != 50) {
                  if (tag != 58) {
                    // parseUnknownField returns false on a tag that ends a group, which also stops
                    // reading here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                      return this;
                    }
                  } else {
                    // getRepeatedFieldArrayLength counts how many consecutive fields, starting at
                    // the current one, carry tag 58, without consuming them, so the array can be
                    // grown once for the whole run.
                    length = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                    Profile[] oldItems = this.items_;
                    oldLength = oldItems == null ? 0 : oldItems.length;
                    Profile[] newItems = new Profile[length + oldLength];
                    if (oldLength != 0) {
                      System.arraycopy(this.items_, 0, newItems, 0, oldLength);
                    }

                    // Every element but the last reads its message and then consumes the following
                    // tag, which is known to repeat; the last element stops before the next tag so
                    // the outer loop reads it.
                    for (index = oldLength; index < newItems.length - 1; ++index) {
                      newItems[index] = new Profile();
                      input.readMessage(newItems[index]);
                      input.readTag();
                    }

                    newItems[index] = new Profile();
                    input.readMessage(newItems[index]);
                    this.items_ = newItems;
                  }
                } else {
                  length = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                  oldStrings = this.aliases_;
                  oldLength = oldStrings == null ? 0 : oldStrings.length;
                  newStrings = new String[length + oldLength];
                  if (oldLength != 0) {
                    System.arraycopy(this.aliases_, 0, newStrings, 0, oldLength);
                  }

                  // Example: aliases_ already holds 1 string and three field-6 strings follow, so
                  // length is 3 and the new array has 4 slots; slot 0 is copied, slots 1 and 2 are
                  // read with their next tag consumed, and slot 3 is read last.
                  for (index = oldLength; index < newStrings.length - 1; ++index) {
                    newStrings[index] = input.readString();
                    input.readTag();
                  }

                  newStrings[index] = input.readString();
                  this.aliases_ = newStrings;
                }
              } else {
                // Existing tags are kept and the new run is appended after them, so values split
                // across several runs keep their order.
                length = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                oldStrings = this.tags_;
                oldLength = oldStrings == null ? 0 : oldStrings.length;
                newStrings = new String[length + oldLength];
                if (oldLength != 0) {
                  System.arraycopy(this.tags_, 0, newStrings, 0, oldLength);
                }

                for (index = oldLength; index < newStrings.length - 1; ++index) {
                  newStrings[index] = input.readString();
                  input.readTag();
                }

                newStrings[index] = input.readString();
                this.tags_ = newStrings;
              }
            } else {
              this.label = input.readString();
              this.hasLabel = true;
            }
          } else {
            // Tokens are appended the same way as profiles; each element is a fresh Token filled
            // by readMessage.
            length = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
            Token[] oldEntries = this.entries_;
            oldLength = oldEntries == null ? 0 : oldEntries.length;
            Token[] newEntries = new Token[length + oldLength];
            if (oldLength != 0) {
              System.arraycopy(this.entries_, 0, newEntries, 0, oldLength);
            }

            for (index = oldLength; index < newEntries.length - 1; ++index) {
              newEntries[index] = new Token();
              input.readMessage(newEntries[index]);
              input.readTag();
            }

            newEntries[index] = new Token();
            input.readMessage(newEntries[index]);
            this.entries_ = newEntries;
          }
        } else {
          // A repeated field 2 merges into the existing detail instead of replacing it.
          if (this.detail_ == null) {
            this.detail_ = new SettingsDetail();
          }

          input.readMessage(this.detail_);
        }
      } else {
        // A later field 1 overwrites an earlier name; the flag records that the field was present
        // even if it was empty.
        this.name = input.readString();
        this.hasName = true;
      }
    }
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    // Merges into this instance without calling reset, so existing values are either kept,
    // overwritten or appended to.
    return this.readFrom(input);
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    // Writes fields in ascending number order under the same conditions used in
    // computeSerializedSize; changing one without the other makes the cached size disagree with
    // the bytes written.
    boolean nameSet = this.hasName;
    if (nameSet || !this.name.equals("")) {
      output.writeString(1, this.name);
    }

    if (this.detail_ != null) {
      output.writeMessage(2, this.detail_);
    }

    if (this.entries_ != null && this.entries_.length > 0) {
      for (int index = 0; index < this.entries_.length; ++index) {
        Token entry = this.entries_[index];
        if (entry != null) {
          output.writeMessage(3, entry);
        }
      }
    }

    if (this.hasLabel || !this.label.equals("")) {
      output.writeString(4, this.label);
    }

    if (this.tags_ != null && this.tags_.length > 0) {
      int index = 0;

      while (true) {
        String[] tags = this.tags_;
        if (index >= tags.length) {
          break;
        }

        String tag = tags[index];
        if (tag != null) {
          output.writeString(5, tag);
        }

        ++index;
      }
    }

    if (this.aliases_ != null && this.aliases_.length > 0) {
      int index = 0;

      while (true) {
        String[] aliases = this.aliases_;
        if (index >= aliases.length) {
          break;
        }

        String alias = aliases[index];
        if (alias != null) {
          output.writeString(6, alias);
        }

        ++index;
      }
    }

    if (this.items_ != null) {
      int itemCount = this.items_.length;
      if (itemCount > 0) {
        int index = 0;

        while (true) {
          Profile[] items = this.items_;
          if (index >= items.length) {
            break;
          }

          Profile item = items[index];
          // Null profiles are skipped here, as they are in the size computation.
          if (item != null) {
            output.writeMessage(7, item);
          }

          ++index;
        }
      }
    }

    super.writeTo(output);
  }
}
