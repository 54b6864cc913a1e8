/*
 * Request message carrying an optional time range, as 64-bit start and end values, and a text
 * label, encoded to and from the protocol buffer wire format and parcelable through the inherited
 * Android support. mergeFrom loops over tags until input ends, storing each known field and
 * setting its has-flag. writeTo and computeSerializedSize emit a field when its flag is set or its
 * value differs from what clear() assigns, and use matching conditions so the computed size equals
 * the written bytes.
 */
package app.proto;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class CourseStateRequest extends ParcelableMessageNano {

    public static final Parcelable.Creator<CourseStateRequest> CREATOR
            = new ParcelableMessageNanoCreator<>(CourseStateRequest.class);

    // optional int64 startTime = 1;
    public long startTime;

    public boolean hasStartTime;

    // optional int64 endTime = 2;
    public long endTime;

    public boolean hasEndTime;

    // optional string label = 3;
    public String label;

    public boolean hasLabel;

    public CourseStateRequest() {
        clear();
    }

    public CourseStateRequest clear() {
        startTime = 0L;
        hasStartTime = false;
        endTime = 0L;
        hasEndTime = false;
        // label must stay non-null, because computeSerializedSize and writeTo call equals on it.
        label = "";
        hasLabel = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasStartTime || this.startTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.startTime);
        }
        if (hasEndTime || this.endTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.endTime);
        }
        // Checking hasLabel first means a label that was read or set explicitly is counted even
        // when it matches the cleared default.
        if (hasLabel || !this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
        }
        return size;
    }

    @Override
    public CourseStateRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        // A field that appears more than once keeps the last value read, since each case
        // overwrites.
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
                // Tag 8 is field 1 and tag 16 is field 2, both varints; see tag 26 below for the
                // length-delimited case.
                case 8: {
                    this.startTime = input.readInt64();
                    this.hasStartTime = true;
                    break;
                }
                case 16: {
                    this.endTime = input.readInt64();
                    this.hasEndTime = true;
                    break;
                }
                // Tag 26 is field 3 with wire type 2 (length-delimited): (3 << 3) | 2.
                case 26: {
                    this.label = input.readString();
                    this.hasLabel = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (hasStartTime || this.startTime != 0L) {
            output.writeInt64(1, this.startTime);
        }
        if (hasEndTime || this.endTime != 0L) {
            output.writeInt64(2, this.endTime);
        }
        if (hasLabel || !this.label.equals("")) {
            output.writeString(3, this.label);
        }
        super.writeTo(output);
    }
}
