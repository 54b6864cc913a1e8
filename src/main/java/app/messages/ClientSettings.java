/*
 * Holds two optional 64-bit values, a start time and an end time, as a protobuf nano message that
 * Android can also pass through a Parcel. reset sets the defaults, and mergeFromInput fills fields
 * from wire data and marks each one present. computeSerializedSize and writeTo encode under the
 * same rule: a field goes out when its has-flag is set or its value differs from zero. Both
 * methods must keep that rule identical, or the written bytes will not match the computed length.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class ClientSettings extends ParcelableMessageNano {
    /**
     * Lets Parcel recreate instances of this exact class from their serialized bytes.
     */
    public static final Parcelable.Creator<ClientSettings> CREATOR = new ParcelableMessageNanoCreator<>(ClientSettings.class);

    public long startTime;
    public boolean hasStartTime;
    public long endTime;
    public boolean hasEndTime;

    public ClientSettings() {
        this.reset();
    }

    public ClientSettings reset() {
        this.startTime = 0L;
        this.hasStartTime = false;
        this.endTime = 0L;
        this.hasEndTime = false;
        // Minus one marks the cached serialized size as not yet computed, so the next size query
        // recomputes it after the fields have changed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasStartTime || this.startTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.startTime);
        }

        if (this.hasEndTime || this.endTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.endTime);
        }

        return size;
    }

    public ClientSettings mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with varint wire type, (1 << 3) | 0; tag 16 below is field 2,
                // built the same way.
                case 8:
                    this.startTime = input.readInt64();
                    this.hasStartTime = true;
                    break;
                case 16:
                    this.endTime = input.readInt64();
                    this.hasEndTime = true;
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return this.mergeFromInput(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, java.io.IOException {
        if (this.hasStartTime || this.startTime != 0L) {
            output.writeInt64(1, this.startTime);
        }

        if (this.hasEndTime || this.endTime != 0L) {
            output.writeInt64(2, this.endTime);
        }

        super.writeTo(output);
    }
}
