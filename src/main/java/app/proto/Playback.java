/*
 * Holds a protobuf message with a 64-bit int, three restricted int fields and a nested Timing
 * message, converts it to and from the wire format, and can pass through an Android Parcel via
 * CREATOR. clear() resets it and mergeFrom fills it. computeSerializedSize and writeTo emit a
 * field when its flag is set or its value differs from the default, and both must apply the same
 * tests.
 */
package app.proto;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Playback extends ParcelableMessageNano {
    public static final Parcelable.Creator<Playback> CREATOR
            = new ParcelableMessageNanoCreator<>(Playback.class);
    public boolean weightSet;
    public boolean phaseSet;
    public boolean timestampSet;
    public boolean slotSet;
    /**
     * timestamp defaults to 0, while the three restricted ints default to -1.
     */
    public long timestamp;
    public int slot;
    public Timing window;
    public int weight;
    public int phase;

    public Playback() {
        super();
        clear();
    }

    public Playback clear() {
        timestamp = 0L;
        timestampSet = false;
        weight = -1;
        weightSet = false;
        phase = -1;
        phaseSet = false;
        window = null;
        slot = -1;
        slotSet = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int _size = super.computeSerializedSize();
        // timestamp is field 1, encoded as an int64 varint; for example, 300 takes two value bytes
        // plus one tag byte, 3 in all.
        if ((this.timestampSet) || (this.timestamp != 0L)) {
            _size += (CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp));
        }
        if ((this.weight != -1) || (this.weightSet)) {
            _size += (CodedOutputByteBufferNano.computeInt32Size(2, this.weight));
        }
        if ((this.phase != -1) || (this.phaseSet)) {
            _size += (CodedOutputByteBufferNano.computeInt32Size(3, this.phase));
        }
        // window is counted only when present, as its own size plus a length prefix and tag.
        if (this.window != null) {
            _size += (CodedOutputByteBufferNano.computeMessageSize(4, this.window));
        }
        if ((this.slot != -1) || (this.slotSet)) {
            _size += (CodedOutputByteBufferNano.computeInt32Size(5, this.slot));
        }
        return _size;
    }

    @Override
    public Playback mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 40 is field 5 as a varint; slot accepts 1 to 4 or -1, and any other value is
                // read and ignored, leaving slot and its flag unchanged.
                case 40: {
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 0xFFFFFFFF: {
                            slot = value;
                            slotSet = true;
                            break;
                        }
                    }
                    break;
                }
                // A repeated field 4 merges into the existing Timing instead of replacing it.
                case 34: {
                    if (window == null) {
                        window = new Timing();
                    }
                    input.readMessage(window);
                    break;
                }
                // phase accepts 1 to 6, 8 or -1; 7 is among the values dropped.
                case 24: {
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 8:
                        case 0xFFFFFFFF: {
                            phase = value;
                            phaseSet = true;
                            break;
                        }
                    }
                    break;
                }
                // weight accepts only 1, 2 or -1.
                case 16: {
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                        case 0xFFFFFFFF:
                            weight = value;
                            weightSet = true;
                            break;
                    }
                    break;
                }
                // timestamp is stored as read, with no range check.
                case 8: {
                    timestamp = input.readInt64();
                    timestampSet = true;
                    break;
                }
                // Unknown fields are skipped and not kept; an end-group tag ends parsing of this
                // message.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending field-number order, using the same tests as
        // computeSerializedSize.
        if ((this.timestampSet) || (this.timestamp != 0L)) {
            output.writeInt64(1, this.timestamp);
        }
        if ((this.weight != -1) || (this.weightSet)) {
            output.writeInt32(2, this.weight);
        }
        if ((this.phase != -1) || (this.phaseSet)) {
            output.writeInt32(3, this.phase);
        }
        if (this.window != null) {
            output.writeMessage(4, this.window);
        }
        if ((this.slot != -1) || (this.slotSet)) {
            output.writeInt32(5, this.slot);
        }
        super.writeTo(output);
    }
}
