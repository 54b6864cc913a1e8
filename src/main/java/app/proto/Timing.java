/*
 * Holds a protobuf message with a 64-bit duration and a restricted int position, and converts it
 * to and from the wire format; Playback embeds it as its window field. A field is written when its
 * flag is set or its value differs from its default, which is 0 for duration and -1 for position.
 */
package app.proto;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Timing extends ParcelableMessageNano {
    public static final Parcelable.Creator<Timing> CREATOR
            = new ParcelableMessageNanoCreator<>(Timing.class);
    public long duration;
    public int position;
    public boolean durationSet;
    public boolean positionSet;

    public Timing() {
        super();
        clear();
    }

    public Timing clear() {
        duration = 0L;
        durationSet = false;
        position = -1;
        positionSet = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int _size = super.computeSerializedSize();
        // duration is counted when flagged or non-zero.
        if ((this.durationSet) || (this.duration != 0L)) {
            _size += (CodedOutputByteBufferNano.computeInt64Size(1, this.duration));
        }
        // -1 is the default position, so it is sent only when positionSet is true; it then costs
        // eleven bytes, one for the tag and ten for the sign-extended negative varint.
        if ((this.position != -1) || (this.positionSet)) {
            _size += (CodedOutputByteBufferNano.computeInt32Size(2, this.position));
        }
        return _size;
    }

    @Override
    public Timing mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // position accepts 1 to 5, 7 to 10, or -1; anything else, 6 included, is consumed
                // and ignored.
                case 16: {
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 0xFFFFFFFF: {
                            position = value;
                            positionSet = true;
                            break;
                        }
                    }
                    break;
                }
                case 8: {
                    // duration is stored as read, with no range check.
                    duration = input.readInt64();
                    durationSet = true;
                    break;
                }
                // Unknown fields are skipped and discarded; an end-group tag stops parsing.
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
        if ((this.durationSet) || (this.duration != 0L)) {
            output.writeInt64(1, this.duration);
        }
        if ((this.position != -1) || (this.positionSet)) {
            output.writeInt32(2, this.position);
        }
        super.writeTo(output);
    }
}
