/*
 * Holds a protocol buffer message with three optional scalars (a boolean, a 64-bit timestamp and
 * an integer mode limited to a few values) and lets it cross an Android Parcel. The constructor
 * runs clear to set defaults. mergeFrom reads wire data into the fields. computeSerializedSize and
 * writeTo apply the same presence test per field, so the bytes written match the size computed.
 * Each value has a paired has-flag that forces it onto the wire even when it equals its default.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Preferences extends ParcelableMessageNano {
    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel; the creator is
     * given the class so it can instantiate it.
     */
    public static final Parcelable.Creator<Preferences> CREATOR = new ParcelableMessageNanoCreator<>(Preferences.class);
    public boolean flag;
    public boolean hasFlag;
    public long timestamp;
    public boolean hasTimestamp;
    public int mode;
    public boolean hasMode;

    public Preferences() {
        this.clear();
    }

    public Preferences clear() {
        this.flag = false;
        this.hasFlag = false;
        this.timestamp = 0L;
        this.hasTimestamp = false;
        // Mode defaults to -1 rather than 0, so a cleared message omits field 3 unless hasMode is
        // set.
        this.mode = -1;
        this.hasMode = false;
        // Minus one marks the cached size as unknown, so the next size request recomputes it after
        // clear.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A field is written when its has-flag is set or its value differs from the default:
        // flag=false with hasFlag=true still costs bytes, flag=true alone is enough.
        if (this.hasFlag || this.flag) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.flag);
        }

        if (this.hasTimestamp || this.timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.timestamp);
        }

        if (this.mode != -1 || this.hasMode) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.mode);
        }

        return size;
    }

    @Override
    public Preferences mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags combine field number and wire type as number shifted left by three plus
                // type, so 8 is field 1 as a varint and 24 is field 3.
                case 8:
                    this.flag = input.readBool();
                    this.hasFlag = true;
                    break;
                case 16:
                    this.timestamp = input.readInt64();
                    this.hasTimestamp = true;
                    break;
                case 24:
                    int value = input.readInt32();
                    // Values outside the known set are dropped.
                    switch (value) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                            this.mode = value;
                            this.hasMode = true;
                            break;
                    }
                    break;
                default:
                    // Unrecognised tags are skipped; a false result means an end-group tag was
                    // read, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasFlag || this.flag) {
            output.writeBool(1, this.flag);
        }

        if (this.hasTimestamp || this.timestamp != 0L) {
            output.writeInt64(2, this.timestamp);
        }

        if (this.mode != -1 || this.hasMode) {
            output.writeInt32(3, this.mode);
        }

        // The base class output comes after this message's own fields, in the same place its size
        // was counted.
        super.writeTo(output);
    }
}
