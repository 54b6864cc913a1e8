/*
 * Holds an optional status reply, a list of IntValues records and two optional int32 counters, and
 * converts them to protobuf nano bytes and Android parcels. computeSerializedSize and writeTo test
 * the same conditions in the same field order, so the size matches the bytes written. mergeFrom
 * appends each run of list records to the existing array instead of replacing it, and reuses any
 * existing status message. Null list entries are skipped when sizing and when writing.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class CourseDotCountResponse extends ParcelableMessageNano {

    public static final Parcelable.Creator<CourseDotCountResponse> CREATOR = new ParcelableMessageNanoCreator<>(
            CourseDotCountResponse.class);

    public StatusInfo response;

    /**
     * Field 2, repeated; clear sets it to a shared zero-length array rather than null, though both
     * write paths also accept null.
     */
    public IntValues[] items;

    public int priority;
    public boolean hasPriority;

    public int retryCount;
    public boolean hasRetryCount;

    public CourseDotCountResponse() {
        clear();
    }

    public CourseDotCountResponse clear() {
        response = null;
        items = IntValues.emptyArray();
        priority = 0;
        hasPriority = false;
        retryCount = 0;
        hasRetryCount = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.response);
        }
        if (this.items != null && this.items.length > 0) {
            for (IntValues element : this.items) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.hasPriority || this.priority != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.priority);
        }
        if (this.hasRetryCount || this.retryCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.retryCount);
        }
        return size;
    }

    @Override
    public CourseDotCountResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10: {
                    if (this.response == null) {
                        this.response = new StatusInfo();
                    }
                    input.readMessage(this.response);
                    break;
                }
                case 18: {
                    // Counts how many field-2 records follow back to back, starting with the one
                    // whose tag was just read, and leaves the input positioned at that first
                    // record.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                            18);
                    // Existing elements are copied to the front, so records from earlier runs are
                    // kept: two already held plus a run of three gives an array of five.
                    int i = this.items == null ? 0 : this.items.length;
                    IntValues newArray[] = new IntValues[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // Each record except the last is followed by a field-2 tag that was already
                    // counted, so that tag is consumed here. After the last record, the next tag
                    // belongs to the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new IntValues();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new IntValues();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                    break;
                }
                // Tags 24 and 32 are fields 3 and 4 as varints; the last value read wins and sets
                // its flag.
                case 24: {
                    this.priority = input.readInt32();
                    this.hasPriority = true;
                    break;
                }
                case 32: {
                    this.retryCount = input.readInt32();
                    this.hasRetryCount = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.response != null) {
            output.writeMessage(1, this.response);
        }
        if (this.items != null && this.items.length > 0) {
            for (IntValues element : this.items) {
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.hasPriority || this.priority != 0) {
            output.writeInt32(3, this.priority);
        }
        if (this.hasRetryCount || this.retryCount != 0) {
            output.writeInt32(4, this.retryCount);
        }
        super.writeTo(output);
    }
}
