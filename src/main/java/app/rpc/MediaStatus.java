/*
 * Holds a protocol buffer message with ten fields, converting it to and from wire bytes and
 * Android parcels. Its fields are int64, int32 and string scalars, a nested DisplayInfo and two
 * enum-valued ints. Fields 1 to 4 match DeviceStatus by number, type and enum rules, but here
 * title is field 5 and level moves to field 6. reset supplies defaults through the constructor,
 * and mergeFrom fills fields tag by tag, setting each has flag. computeSerializedSize and writeTo
 * share field order and presence tests, so the size matches the output.
 */
package app.rpc;

import android.os.Parcelable;

import app.messages.DisplayInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class MediaStatus extends ParcelableMessageNano {

    /**
     * Static creator that Android uses to rebuild MediaStatus objects from a Parcel.
     */
    public static final Parcelable.Creator<MediaStatus> CREATOR = new ParcelableMessageNanoCreator<>(MediaStatus.class);

    public long timestamp;
    public boolean hasTimestamp;
    public DisplayInfo window;
    public long duration;
    public boolean hasDuration;
    public int mode;
    public boolean hasMode;
    public String title;
    public boolean hasTitle;
    public int level;
    public boolean hasLevel;
    public int count;
    public boolean hasCount;
    public String note;
    public boolean hasNote;
    public int flags;
    public boolean hasFlags;
    public long offset;
    public boolean hasOffset;

    public MediaStatus() {
        reset();
    }

    public MediaStatus reset() {
        this.timestamp = 0;
        this.hasTimestamp = false;

        this.window = null;

        this.duration = 0;
        this.hasDuration = false;
        
        // mode and level default to -1, unlike the other numeric fields, which default to 0.
        this.mode = -1;
        this.hasMode = false;

        this.title = "";
        this.hasTitle = false;

        this.level = -1;
        this.hasLevel = false;

        this.count = 0;
        this.hasCount = false;

        this.note = "";
        this.hasNote = false;

        this.flags = 0;
        this.hasFlags = false;

        this.offset = 0;
        this.hasOffset = false;

        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Each field adds its tag size plus encoded value only when writeTo would emit it; the two
        // checks must change together, or the cached size will disagree with the bytes written.
        int size = super.computeSerializedSize();

        // int64 timestamp = 1;
        if (this.hasTimestamp || this.timestamp != 0) {
            size += CodedOutputByteBufferNano
                .computeInt64Size(1, this.timestamp);
        }

        // app.messages.DisplayInfo window = 2;
        if (this.window != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(2, this.window);
        }

        // int64 duration = 3;
        if (this.hasDuration || this.duration != 0) {
            size += CodedOutputByteBufferNano
                .computeInt64Size(3, this.duration);
        }

        // enum mode = 4;
        if (this.mode != -1 || this.hasMode) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(4, this.mode);
        }

        // string title = 5;
        if (this.hasTitle || !this.title.equals("")) {
            // Counted when hasTitle is set even if the title is empty; an empty title costs two
            // bytes, one for the tag and one for the zero length.
            size += CodedOutputByteBufferNano
                .computeStringSize(5, this.title);
        }

        // enum level = 6;
        if (this.level != -1 || this.hasLevel) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(6, this.level);
        }

        // int32 count = 7;
        if (this.hasCount || this.count != 0) {
            // A negative count is written as a ten-byte varint, so -1 costs 11 bytes with its tag.
            size += CodedOutputByteBufferNano
                .computeInt32Size(7, this.count);
        }

        // string note = 8;
        if (this.hasNote || !this.note.equals("")) {
            size += CodedOutputByteBufferNano
                .computeStringSize(8, this.note);
        }

        // int32 flags = 9;
        if (this.hasFlags || this.flags != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(9, this.flags);
        }

        // int64 offset = 10;
        if (this.hasOffset || this.offset != 0) {
            // Field 10 still fits a one-byte tag (80), so offset 0 with hasOffset set costs two
            // bytes.
            size += CodedOutputByteBufferNano
                .computeInt64Size(10, this.offset);
        }

        return size;
    }

    @Override
    public MediaStatus mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags are the field number times eight plus the wire type: 42 and 66 are strings 5
            // and 8, and 56, 72 and 80 are varints 7, 9 and 10.
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unknown fields are skipped; a false result, as for an end-group tag, stops
                // parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 8:
                // int64 timestamp = 1;
                this.timestamp = input.readInt64();
                this.hasTimestamp = true;
                break;
            case 18:
                // app.messages.DisplayInfo window = 2;
                if (this.window == null) {
                    // Created only on the first field 2, so later occurrences merge into the same
                    // DisplayInfo.
                    this.window = new DisplayInfo();
                }
                input.readMessage(this.window);
                break;
            case 24:
                // int64 duration = 3;
                this.duration = input.readInt64();
                this.hasDuration = true;
                break;
            case 32: {
                // enum mode = 4; unknown values are ignored
                int value = input.readInt32();
                // Accepted mode numbers are -1 and 1 through 10 except 6; others, such as 0, are
                // consumed but leave mode and hasMode unchanged.
                switch (value) {
                case -1:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 7:
                case 8:
                case 9:
                case 10:
                    this.mode = value;
                    this.hasMode = true;
                }
                break;
            }
            case 42:
                // string title = 5;
                this.title = input.readString();
                this.hasTitle = true;
                break;
            case 48: {
                // enum level = 6; unknown values are ignored
                int value = input.readInt32();
                // level accepts -1 and 1 through 4; a value such as 5 is read and dropped.
                switch (value) {
                case 1:
                case 2:
                case 3:
                case 4:
                case -1:
                    this.level = value;
                    this.hasLevel = true;
                }
                break;
            }
            case 56:
                // int32 count = 7;
                this.count = input.readInt32();
                this.hasCount = true;
                break;
            case 66:
                // string note = 8;
                this.note = input.readString();
                this.hasNote = true;
                break;
            case 72:
                // int32 flags = 9;
                this.flags = input.readInt32();
                this.hasFlags = true;
                break;
            case 80:
                // int64 offset = 10;
                this.offset = input.readInt64();
                this.hasOffset = true;
                break;
            }
        }
    }

    @Override
    public void writeTo(
            CodedOutputByteBufferNano output) throws IOException {

        // int64 timestamp = 1;
        if (this.hasTimestamp || this.timestamp != 0) {
            output.writeInt64(1, this.timestamp);
        }

        // app.messages.DisplayInfo window = 2;
        if (this.window != null) {
            output.writeMessage(2, this.window);
        }

        // int64 duration = 3;
        if (this.hasDuration || this.duration != 0) {
            output.writeInt64(3, this.duration);
        }

        // enum mode = 4;
        if (this.mode != -1 || this.hasMode) {
            output.writeInt32(4, this.mode);
        }

        // string title = 5;
        if (this.hasTitle || !this.title.equals("")) {
            output.writeString(5, this.title);
        }

        // enum level = 6;
        if (this.level != -1 || this.hasLevel) {
            output.writeInt32(6, this.level);
        }

        // int32 count = 7;
        if (this.hasCount || this.count != 0) {
            output.writeInt32(7, this.count);
        }

        // string note = 8;
        if (this.hasNote || !this.note.equals("")) {
            output.writeString(8, this.note);
        }

        // int32 flags = 9;
        if (this.hasFlags || this.flags != 0) {
            output.writeInt32(9, this.flags);
        }

        // int64 offset = 10;
        if (this.hasOffset || this.offset != 0) {
            output.writeInt64(10, this.offset);
        }

        // Base class output is written after field 10.
        super.writeTo(output);
    }
}
