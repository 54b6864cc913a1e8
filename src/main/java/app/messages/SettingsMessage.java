/*
 * Holds an enumerated mode, three strings and a nested GeoPoint as fields 1 to 5, and converts
 * them to and from the protobuf nano wire format and Android parcels. Mode defaults to -1 rather
 * than 0, so the presence test for field 1 compares against -1. The strings use a has-flag or a
 * non-empty check, and the GeoPoint is written only when non-null. mergeFrom checks mode against a
 * fixed set of accepted values before storing it.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class SettingsMessage extends ParcelableMessageNano {

  public static final Parcelable.Creator<SettingsMessage> CREATOR
      = new ParcelableMessageNanoCreator<SettingsMessage>(SettingsMessage.class);

  /**
   * Starts at -1 after reset. Reading -1 from the wire sets hasMode, so it is then written back
   * even though it equals the default.
   */
  public int mode;
  public boolean hasMode;
  public String title;
  public boolean hasTitle;
  public String subtitle;
  public boolean hasSubtitle;
  public String color;
  public boolean hasColor;
  public GeoPoint options;

  public SettingsMessage() {
    reset();
  }

  public SettingsMessage reset() {
    mode = -1;
    hasMode = false;
    color = "";
    hasColor = false;
    subtitle = "";
    hasSubtitle = false;
    title = "";
    hasTitle = false;
    options = null;
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // A negative mode such as -1 costs 11 bytes here: one tag byte plus a ten-byte varint, since
    // negative int32 values are sign-extended to 64 bits.
    if (this.mode != -1 || this.hasMode) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.mode);
    }
    if (this.hasTitle || !this.title.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
    }
    if (this.hasSubtitle || !this.subtitle.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(3, this.subtitle);
    }
    if (this.hasColor || !this.color.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(4, this.color);
    }
    if (this.options != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(5, this.options);
    }
    return size;
  }

  @Override
  public SettingsMessage mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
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
        case 8: {
          // The varint is consumed whether or not it is accepted. The accepted values are -1 and 0
          // through 25 except 6 and 7, so reading 7 leaves mode and hasMode unchanged.
          int value = input.readInt32();
          // only known enum values are taken, others are skipped
          switch (value) {
            case -1:
            case 16:
            case 13:
            case 19:
            case 3:
            case 11:
            case 12:
            case 10:
            case 23:
            case 9:
            case 0:
            case 15:
            case 14:
            case 5:
            case 21:
            case 20:
            case 8:
            case 2:
            case 24:
            case 18:
            case 4:
            case 22:
            case 1:
            case 17:
            case 25:
              this.mode = value;
              this.hasMode = true;
              break;
          }
          break;
        }
        case 18: {
          this.title = input.readString();
          this.hasTitle = true;
          break;
        }
        case 26: {
          this.subtitle = input.readString();
          this.hasSubtitle = true;
          break;
        }
        case 34: {
          this.color = input.readString();
          this.hasColor = true;
          break;
        }
        // Tag 42 is field 5, length-delimited (5 << 3 | 2). An existing GeoPoint is merged into,
        // not replaced.
        case 42: {
          if (options == null) {
            options = new GeoPoint();
          }
          input.readMessage(options);
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
    if (this.mode != -1 || this.hasMode) {
      output.writeInt32(1, this.mode);
    }
    if (this.hasTitle || !this.title.equals("")) {
      output.writeString(2, this.title);
    }
    if (this.hasSubtitle || !this.subtitle.equals("")) {
      output.writeString(3, this.subtitle);
    }
    if (this.hasColor || !this.color.equals("")) {
      output.writeString(4, this.color);
    }
    if (this.options != null) {
      output.writeMessage(5, this.options);
    }
    // Called after the five fields, so any bytes the base class adds follow them;
    // computeSerializedSize starts from the base size to match.
    super.writeTo(output);
  }

}
