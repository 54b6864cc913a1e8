/*
 * Holds a protocol buffer message made of one nested StatusInfo and eight optional numbers (a
 * double score and seven 32-bit integers), and makes it Parcelable for Android. clear sets every
 * field to its default and is run by the constructor. mergeFrom reads tagged values from the wire
 * and sets both each value and its has-flag. computeSerializedSize and writeTo check the same
 * presence conditions in the same field order, so a size taken first matches the bytes later
 * written. The nested message has no has-flag; its presence is only whether the reference is
 * non-null.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ProbeReport extends ParcelableMessageNano {
    public static final Parcelable.Creator<ProbeReport> CREATOR = new ParcelableMessageNanoCreator<>(ProbeReport.class);
    /**
     * Null means absent; mergeFrom creates it on first sight and writeTo skips it while null.
     */
    public StatusInfo response;
    public double score;
    public boolean hasScore;
    public int limit;
    public boolean hasLimit;
    public int offset;
    public boolean hasOffset;
    public int pageSize;
    public boolean hasPageSize;
    public int timeout;
    public boolean hasTimeout;
    public int retries;
    public boolean hasRetries;
    public int delay;
    public boolean hasDelay;
    public int priority;
    public boolean hasPriority;

    public ProbeReport() {
        this.clear();
    }

    public ProbeReport clear() {
        this.response = null;
        this.score = 0.0D;
        this.hasScore = false;
        this.limit = 0;
        this.hasLimit = false;
        this.offset = 0;
        this.hasOffset = false;
        this.pageSize = 0;
        this.hasPageSize = false;
        this.timeout = 0;
        this.hasTimeout = false;
        this.retries = 0;
        this.hasRetries = false;
        this.delay = 0;
        this.hasDelay = false;
        this.priority = 0;
        this.hasPriority = false;
        // Resetting the cached size keeps a stale length from surviving a clear.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Message fields are sized with their tag and a length prefix; a null reference adds
        // nothing.
        if (this.response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.response);
        }

        // The double is compared by bit pattern, so -0.0 (sign bit set) counts as non-default and
        // is written even when hasScore is false, while +0.0 is written only if hasScore is set.
        if (this.hasScore || Double.doubleToLongBits(this.score) != Double.doubleToLongBits(0.0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(2, this.score);
        }

        // Each int32 costs a tag byte plus its varint; a negative value takes ten bytes because it
        // is sign-extended to 64 bits.
        if (this.hasLimit || this.limit != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.limit);
        }

        if (this.hasOffset || this.offset != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.offset);
        }

        if (this.hasPageSize || this.pageSize != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.pageSize);
        }

        if (this.hasTimeout || this.timeout != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.timeout);
        }

        if (this.hasRetries || this.retries != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.retries);
        }

        if (this.hasDelay || this.delay != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.delay);
        }

        if (this.hasPriority || this.priority != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.priority);
        }

        return size;
    }

    @Override
    public ProbeReport mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with length-delimited type; an existing StatusInfo is reused,
                // so a repeated occurrence merges into it rather than replacing it.
                case 10:
                    if (this.response == null) {
                        this.response = new StatusInfo();
                    }

                    input.readMessage(this.response);
                    break;
                // Tag 17 is field 2 as a fixed 64-bit value, which is how a double travels; its
                // eight bytes are read directly.
                case 17:
                    this.score = input.readDouble();
                    this.hasScore = true;
                    break;
                // For scalar fields a later occurrence in the input overwrites an earlier one and
                // sets the has-flag.
                case 24:
                    this.limit = input.readInt32();
                    this.hasLimit = true;
                    break;
                case 32:
                    this.offset = input.readInt32();
                    this.hasOffset = true;
                    break;
                case 40:
                    this.pageSize = input.readInt32();
                    this.hasPageSize = true;
                    break;
                case 48:
                    this.timeout = input.readInt32();
                    this.hasTimeout = true;
                    break;
                case 56:
                    this.retries = input.readInt32();
                    this.hasRetries = true;
                    break;
                case 64:
                    this.delay = input.readInt32();
                    this.hasDelay = true;
                    break;
                case 72:
                    this.priority = input.readInt32();
                    this.hasPriority = true;
                    break;
                default:
                    // Unknown fields are skipped so newer senders can add fields; a false return
                    // signals an end-group tag and stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending field number, the same order computeSerializedSize
        // counts them.
        if (this.response != null) {
            output.writeMessage(1, this.response);
        }

        if (this.hasScore || Double.doubleToLongBits(this.score) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(2, this.score);
        }

        if (this.hasLimit || this.limit != 0) {
            output.writeInt32(3, this.limit);
        }

        if (this.hasOffset || this.offset != 0) {
            output.writeInt32(4, this.offset);
        }

        if (this.hasPageSize || this.pageSize != 0) {
            output.writeInt32(5, this.pageSize);
        }

        if (this.hasTimeout || this.timeout != 0) {
            output.writeInt32(6, this.timeout);
        }

        if (this.hasRetries || this.retries != 0) {
            output.writeInt32(7, this.retries);
        }

        if (this.hasDelay || this.delay != 0) {
            output.writeInt32(8, this.delay);
        }

        if (this.hasPriority || this.priority != 0) {
            output.writeInt32(9, this.priority);
        }

        // Base-class output goes last, matching the base size added first in
        // computeSerializedSize.
        super.writeTo(output);
    }
}
