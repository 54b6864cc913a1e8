/*
 * Response message pairing an optional status (StatusInfo) with a list of CourseStateItem entries,
 * encoded to and from the protocol buffer wire format. mergeFrom reads the status into an existing
 * StatusInfo when there is one, and appends each run of item entries to the current items array
 * instead of replacing it. writeTo writes the status first, then each non-null item as its own
 * field 2 entry, and computeSerializedSize follows the same rules. clear() sets items to the
 * shared empty array from CourseStateItem rather than null.
 */
package app.proto;

import android.os.Parcelable;

import app.messages.StatusInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class CourseStateResponse extends ParcelableMessageNano {

    public static final Parcelable.Creator<CourseStateResponse> CREATOR
            = new ParcelableMessageNanoCreator<>(CourseStateResponse.class);

    // optional StatusInfo response = 1;
    public StatusInfo response;

    // repeated CourseStateItem items = 2;
    public CourseStateItem[] items;

    public CourseStateResponse() {
        clear();
    }

    public CourseStateResponse clear() {
        response = null;
        items = CourseStateItem.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.response);
        }
        // Null entries are skipped here and in writeTo, so fewer items than items.length can be
        // written.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                CourseStateItem element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public CourseStateResponse mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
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
                // Tag 10 is field 1, length-delimited: (1 << 3) | 2.
                case 10: {
                    // Reusing an existing status means a second field 1 merges into the first
                    // instead of replacing it.
                    if (this.response == null) {
                        this.response = new StatusInfo();
                    }
                    input.readMessage(this.response);
                    break;
                }
                case 18: {
                    // Counts how many field-2 entries follow in a row, starting with the one whose
                    // tag was just read, without consuming them.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = this.items == null ? 0 : this.items.length;
                    // Example: with 2 existing items and 3 new entries the array has 5 slots;
                    // slots 0 and 1 are copied, the loop fills 2 and 3, and the last read fills 4.
                    CourseStateItem[] newArray = new CourseStateItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CourseStateItem();
                        input.readMessage(newArray[i]);
                        // Consumes the tag of the next entry in the run, which the count above
                        // guarantees is another field 2 tag.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new CourseStateItem();
                    input.readMessage(newArray[i]);
                    // The field is replaced only after every entry parsed, so an exception midway
                    // leaves the old array in place.
                    this.items = newArray;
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
            for (int i = 0; i < this.items.length; i++) {
                CourseStateItem element = this.items[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }
}
