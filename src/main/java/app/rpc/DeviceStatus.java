/*
 * Holds a protocol buffer message with two int64 values, a nested DisplayInfo and two enum-valued
 * ints, and converts it to and from wire bytes and Android parcels. The two enums default to -1
 * rather than 0, and mergeFrom stores an enum only when the incoming number is in its accepted
 * set. mergeFrom sets each scalar's has flag. computeSerializedSize and writeTo use the same tests
 * in the same order, so sizes match the bytes written.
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

public final class DeviceStatus extends ParcelableMessageNano {

    /**
     * Parcel creator built from the class; Android requires this static field to rebuild the
     * object.
     */
    public static final Parcelable.Creator<DeviceStatus> CREATOR = new ParcelableMessageNanoCreator<>(DeviceStatus.class);

    public long timestamp;
    public boolean hasTimestamp;
    public DisplayInfo window;
    public long duration;
    public boolean hasDuration;
    public int mode;
    public boolean hasMode;
    public int level;
    public boolean hasLevel;

    public DeviceStatus() {
        reset();
    }

    public DeviceStatus reset() {
        this.timestamp = 0;
        this.hasTimestamp = false;
        
        this.window = null;

        this.duration = 0;
        this.hasDuration = false;
        
        // Enum defaults are -1, so a message with no mode field reads back as -1 rather than 0.
        this.mode = -1;
        this.hasMode = false;

        this.level = -1;
        this.hasLevel = false;

        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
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
            // A negative int32 is encoded as a ten-byte varint, so mode -1 with hasMode set costs
            // 11 bytes: one tag byte plus ten.
            size += CodedOutputByteBufferNano
                .computeInt32Size(4, this.mode);
        }

        // enum level = 5;
        if (this.level != -1 || this.hasLevel) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(5, this.level);
        }

        return size;
    }

    @Override
    public DeviceStatus mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags combine field number and wire type: 8, 24, 32 and 40 are varint fields 1, 3, 4
            // and 5, and 18 is the length-delimited field 2.
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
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
                    this.window = new DisplayInfo();
                }
                // readMessage merges into the existing DisplayInfo, so a repeated field 2 combines
                // with earlier data.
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
                // Values not listed, for example 0 or 6, are consumed but leave mode and hasMode
                // as they were.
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
            case 40: {
                // enum level = 5; unknown values are ignored
                int value = input.readInt32();
                // level accepts only -1 and 1 through 4; anything else is read and discarded
                // without touching the field.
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

        // enum level = 5;
        if (this.level != -1 || this.hasLevel) {
            output.writeInt32(5, this.level);
        }

        // Appends the base class output after the known fields.
        super.writeTo(output);
    }
}
