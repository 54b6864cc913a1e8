/*
 * Holds fifteen fields as a flat protobuf nano message, also parcelable through CREATOR: twelve
 * scalars, each with a has-flag, and three nested messages (geometry, header, extras). A scalar is
 * serialized when its has-flag is set or its value differs from the default that clear assigns. A
 * nested message is serialized whenever it is non-null. On parsing, priority, kind and level
 * accept only fixed sets of values. An out-of-set value is read and dropped, so an unrecognized
 * number never overwrites the current one.
 */
package app.rpc;

import android.os.Parcelable;

import app.messages.DisplayInfo;
import app.messages.Extras;
import app.settings.ExtraSettings;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Record extends ParcelableMessageNano {
  /**
   * Instances are built reflectively from the class object, so the public no-argument constructor
   * must remain.
   */
  public static final Parcelable.Creator<Record> CREATOR =
      new ParcelableMessageNanoCreator<Record>(Record.class);
  public long startTime;
  public boolean hasStartTime;
  public long endTime;
  public boolean hasEndTime;
  public int priority;
  public boolean hasPriority;
  public long duration;
  public boolean hasDuration;
  public double ratio;
  public boolean hasRatio;
  public int kind;
  public boolean hasKind;
  public Extras geometry;
  public DisplayInfo header;
  public String label;
  public boolean hasLabel;
  public long count;
  public boolean hasCount;
  public ExtraSettings extras;
  public String note;
  public boolean hasNote;
  public long sequence;
  public boolean hasSequence;
  public int level;
  public boolean hasLevel;
  public String comment;
  public boolean hasComment;

  public Record() {
    this.clear();
  }

  public Record clear() {
    this.startTime = 0L;
    this.hasStartTime = false;
    this.endTime = 0L;
    this.hasEndTime = false;
    // priority and kind default to -1 and level defaults to 1, not zero. writeTo and
    // computeSerializedSize compare against these same defaults, so a change here must be copied
    // into both.
    this.priority = -1;
    this.hasPriority = false;
    this.duration = 0L;
    this.hasDuration = false;
    this.ratio = 0.0D;
    this.hasRatio = false;
    this.kind = -1;
    this.hasKind = false;
    this.geometry = null;
    this.header = null;
    this.label = "";
    this.hasLabel = false;
    this.count = 0L;
    this.hasCount = false;
    this.extras = null;
    this.note = "";
    this.hasNote = false;
    this.sequence = 0L;
    this.hasSequence = false;
    this.level = 1;
    this.hasLevel = false;
    this.comment = "";
    this.hasComment = false;
    // -1 marks the cached serialized size as stale, so the next size query recomputes it.
    this.cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (this.hasStartTime || this.startTime != 0L) {
      output.writeInt64(1, this.startTime);
    }

    if (this.hasEndTime || this.endTime != 0L) {
      output.writeInt64(2, this.endTime);
    }

    // A priority of 0 that was never flagged is still written, because 0 differs from the -1
    // default. Only an unflagged -1 is omitted.
    if (this.priority != -1 || this.hasPriority) {
      output.writeInt32(3, this.priority);
    }

    if (this.hasDuration || this.duration != 0L) {
      output.writeInt64(4, this.duration);
    }

    // Comparing raw bit patterns means -0.0 counts as different from 0.0 and is written, and a NaN
    // ratio is written as well.
    if (this.hasRatio || Double.doubleToLongBits(this.ratio) != Double.doubleToLongBits(0.0D)) {
      output.writeDouble(5, this.ratio);
    }

    if (this.kind != -1 || this.hasKind) {
      output.writeInt32(6, this.kind);
    }

    // Nested messages have no has-flag; any non-null instance is written, even one with every
    // field at its default.
    if (this.geometry != null) {
      output.writeMessage(7, this.geometry);
    }

    if (this.header != null) {
      output.writeMessage(8, this.header);
    }

    if (this.hasLabel || !this.label.equals("")) {
      output.writeString(9, this.label);
    }

    if (this.hasCount || this.count != 0L) {
      output.writeInt64(10, this.count);
    }

    if (this.extras != null) {
      output.writeMessage(11, this.extras);
    }

    if (this.hasNote || !this.note.equals("")) {
      output.writeString(12, this.note);
    }

    if (this.hasSequence || this.sequence != 0L) {
      output.writeInt64(13, this.sequence);
    }

    // Omitted only when level is the default 1 and hasLevel is false; a level of 0 is written.
    if (this.level != 1 || this.hasLevel) {
      output.writeInt32(14, this.level);
    }

    if (this.hasComment || !this.comment.equals("")) {
      output.writeString(15, this.comment);
    }

    super.writeTo(output);
  }

  @Override
  public int computeSerializedSize() {
    // Field order and conditions here must match writeTo exactly. A parent message writes this
    // size as the length prefix before the bytes that writeTo produces.
    int size = super.computeSerializedSize();
    if (this.hasStartTime || this.startTime != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(1, this.startTime);
    }

    if (this.hasEndTime || this.endTime != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(2, this.endTime);
    }

    if (this.priority != -1 || this.hasPriority) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, this.priority);
    }

    if (this.hasDuration || this.duration != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(4, this.duration);
    }

    if (this.hasRatio || Double.doubleToLongBits(this.ratio) != Double.doubleToLongBits(0.0D)) {
      size += CodedOutputByteBufferNano.computeDoubleSize(5, this.ratio);
    }

    if (this.kind != -1 || this.hasKind) {
      size += CodedOutputByteBufferNano.computeInt32Size(6, this.kind);
    }

    if (this.geometry != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(7, this.geometry);
    }

    if (this.header != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(8, this.header);
    }

    if (this.hasLabel || !this.label.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(9, this.label);
    }

    if (this.hasCount || this.count != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(10, this.count);
    }

    if (this.extras != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(11, this.extras);
    }

    if (this.hasNote || !this.note.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(12, this.note);
    }

    if (this.hasSequence || this.sequence != 0L) {
      size += CodedOutputByteBufferNano.computeInt64Size(13, this.sequence);
    }

    if (this.level != 1 || this.hasLevel) {
      size += CodedOutputByteBufferNano.computeInt32Size(14, this.level);
    }

    if (this.hasComment || !this.comment.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(15, this.comment);
    }

    return size;
  }

  @Override
  public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
    return this.mergeFromFields(input);
  }

  public Record mergeFromFields(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      int value;
      switch(tag) {
        case 0:
          return this;
        case 8:
          this.startTime = input.readInt64();
          this.hasStartTime = true;
          break;
        case 16:
          this.endTime = input.readInt64();
          this.hasEndTime = true;
          break;
        // Tag 24 is field 3 as a varint. Only -1, 1 to 6 and 8 are stored. Any other value, such
        // as 0 or 7, is consumed and discarded, and priority and hasPriority keep their previous
        // state. The matching labels assign and then fall through into the default break.
        case 24:
          value = input.readInt32();
          switch(value) {
            case -1:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
              this.priority = value;
              this.hasPriority = true;
            default:
              break;
          }
          break;
        case 32:
          this.duration = input.readInt64();
          this.hasDuration = true;
          break;
        // Tag 41 is field 5 with wire type 1, a fixed 64-bit value, which is the encoding
        // readDouble expects.
        case 41:
          this.ratio = input.readDouble();
          this.hasRatio = true;
          break;
        // kind accepts -1 and 1 through 12. A value of 0 or 13 is dropped without changing the
        // field.
        case 48:
          value = input.readInt32();
          switch(value) {
            case -1:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
              this.kind = value;
              this.hasKind = true;
            default:
              break;
          }
          break;
        // A repeated occurrence merges into the existing instance instead of replacing it; header
        // and extras behave the same way.
        case 58:
          if (this.geometry == null) {
            this.geometry = new Extras();
          }

          input.readMessage(this.geometry);
          break;
        case 66:
          if (this.header == null) {
            this.header = new DisplayInfo();
          }

          input.readMessage(this.header);
          break;
        case 74:
          this.label = input.readString();
          this.hasLabel = true;
          break;
        case 80:
          this.count = input.readInt64();
          this.hasCount = true;
          break;
        case 90:
          if (this.extras == null) {
            this.extras = new ExtraSettings();
          }

          input.readMessage(this.extras);
          break;
        case 98:
          this.note = input.readString();
          this.hasNote = true;
          break;
        case 104:
          this.sequence = input.readInt64();
          this.hasSequence = true;
          break;
        // level accepts only 1 and 2. A wire value of 3 leaves level at its prior value, which is
        // 1 after clear.
        case 112:
          value = input.readInt32();
          switch(value) {
            case 1:
            case 2:
              this.level = value;
              this.hasLevel = true;
            default:
              break;
          }
          break;
        case 122:
          this.comment = input.readString();
          this.hasComment = true;
          break;
        default:
          // Unknown fields are skipped; a false result from parseUnknownField stops parsing and
          // returns the partly filled record.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
      }
    }
  }
}
