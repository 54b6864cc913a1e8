/*
 * Holds one message of seven string fields, two int32 fields and one int64 field, each paired with
 * a has-flag, and converts it to and from the protobuf wire format and Android parcels. The
 * constructor calls clear to set defaults. mergeFromInternal reads tags until the input ends,
 * setting each field and its flag. computeSerializedSize and writeTo apply the same test to each
 * field, so the counted size matches the bytes written. A field is emitted when its flag is set or
 * its value differs from its default.
 */
package app.proto3;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Block extends ParcelableMessageNano {

  /**
   * Lets Android rebuild a Block from a Parcel through ParcelableMessageNanoCreator.
   */
  public static final Parcelable.Creator<Block> CREATOR =
      new ParcelableMessageNanoCreator<>(Block.class);
  /**
   * Shared zero-length array handed out by emptyArray; volatile so the unlocked null check there
   * sees a fully published array.
   */
  public static volatile Block[] cachedEmptyArray;

  public String label;

  public String description;

  /**
   * Defaults to -1 rather than 0, so a priority of 0 counts as a set value and is written even
   * without hasPriority.
   */
  public int priority;

  public String url;

  public String token;

  public String email;

  public String region;

  public String locale;

  public int count;

  public long timestamp;
  /**
   * Once true, each flag forces its field onto the wire even when the field holds its default;
   * mergeFromInternal sets them and clear resets them.
   */
  public boolean hasLabel;
  public boolean hasDescription;
  public boolean hasPriority;
  public boolean hasUrl;
  public boolean hasToken;
  public boolean hasEmail;
  public boolean hasRegion;
  public boolean hasLocale;
  public boolean hasCount;
  public boolean hasTimestamp;

  public Block() {
    clear();
  }

  public static Block[] emptyArray() {
    // Lazily initializes the empty array
    if (cachedEmptyArray == null) {
      // Double-checked locking on the library-wide lock; the second check stops two threads that
      // both saw null from each creating an array.
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (cachedEmptyArray == null) {
          cachedEmptyArray = new Block[0];
        }
      }
    }
    return cachedEmptyArray;
  }

  public Block clear() {
    // String fields must stay non-null because the size and write checks call equals on them;
    // clear keeps that rule by using empty strings.
    label = "";
    hasLabel = false;
    description = "";
    hasDescription = false;
    priority = -1;
    hasPriority = false;
    url = "";
    hasUrl = false;
    token = "";
    hasToken = false;
    email = "";
    hasEmail = false;
    region = "";
    hasRegion = false;
    locale = "";
    hasLocale = false;
    count = 0;
    hasCount = false;
    timestamp = 0L;
    hasTimestamp = false;
    // Drops any size cached by an earlier computation so the next request recomputes it.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Each test here must match the one in writeTo exactly, otherwise the computed size and the
    // bytes written differ.
    if (hasLabel || !this.label.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.label);
    }
    if (hasDescription || !this.description.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.description);
    }
    // Example: priority 0 with hasPriority false still counts, since 0 is not the -1 default,
    // costing one tag byte plus one value byte.
    if (this.priority != -1 || hasPriority) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.priority);
    }
    if (hasUrl || !this.url.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.url);
    }
    if (hasToken || !this.token.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(5, this.token);
    }
    if (hasEmail || !this.email.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(6, this.email);
    }
    if (hasRegion || !this.region.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(7, this.region);
    }
    if (hasLocale || !this.locale.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(8, this.locale);
    }
    if (hasCount || this.count != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(9, this.count);
    }
    if (hasTimestamp || this.timestamp != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(10, this.timestamp);
    }
    return size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    return mergeFromInternal(input);
  }

  public Block mergeFromInternal(CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      // Tags are field number times 8 plus wire type, so 10 is field 1 length-delimited, 24 is
      // field 3 varint and 80 is field 10 varint; 0 means the input is exhausted.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped; a false result ends parsing and keeps the fields read so
          // far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // A repeated occurrence overwrites the earlier value, so the last one wins.
          this.label = input.readString();
          hasLabel = true;
          break;
        }
        case 18: {
          this.description = input.readString();
          hasDescription = true;
          break;
        }
        case 24: {
          int value = input.readInt32();
          // Only -1 and 1 through 9 are accepted; any other value, such as 0 or 10, is read and
          // discarded, so priority and hasPriority keep what they held before.
          switch (value) {
            case -1:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9: {
              this.priority = value;
              hasPriority = true;
              break;
            }
          }
          break;
        }
        case 34: {
          this.url = input.readString();
          hasUrl = true;
          break;
        }
        case 42: {
          this.token = input.readString();
          hasToken = true;
          break;
        }
        case 50: {
          this.email = input.readString();
          hasEmail = true;
          break;
        }
        case 58: {
          this.region = input.readString();
          hasRegion = true;
          break;
        }
        case 66: {
          this.locale = input.readString();
          hasLocale = true;
          break;
        }
        case 72: {
          this.count = input.readInt32();
          hasCount = true;
          break;
        }
        case 80: {
          this.timestamp = input.readInt64();
          hasTimestamp = true;
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (hasLabel || !this.label.equals("")) {
      output.writeString(1, this.label);
    }
    if (hasDescription || !this.description.equals("")) {
      output.writeString(2, this.description);
    }
    if (this.priority != -1 || hasPriority) {
      output.writeInt32(3, this.priority);
    }
    if (hasUrl || !this.url.equals("")) {
      output.writeString(4, this.url);
    }
    if (hasToken || !this.token.equals("")) {
      output.writeString(5, this.token);
    }
    if (hasEmail || !this.email.equals("")) {
      output.writeString(6, this.email);
    }
    if (hasRegion || !this.region.equals("")) {
      output.writeString(7, this.region);
    }
    if (hasLocale || !this.locale.equals("")) {
      output.writeString(8, this.locale);
    }
    if (hasCount || this.count != 0) {
      output.writeInt32(9, this.count);
    }
    if (hasTimestamp || this.timestamp != 0L) {
      output.writeInt64(10, this.timestamp);
    }
    // Base-class output follows the ten fields, matching the size sum that starts from the
    // base-class size.
    super.writeTo(output);
  }
}
