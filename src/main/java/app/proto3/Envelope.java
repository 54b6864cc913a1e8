/*
 * Envelope is a protobuf-nano message that pairs an optional StatusInfo response (field 1) with a
 * repeated list of Section messages (field 2). Parsing appends each run of Section entries to the
 * items array. Sizing and writing walk the same fields in field-number order and skip null array
 * slots. reset leaves items set to Section's shared empty array rather than null.
 */
package app.proto3;

import app.messages.StatusInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class Envelope extends
        ParcelableMessageNano {
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.response != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, this.response);
        }
        // Null slots are skipped both here and in writeTo. The two methods must agree field for
        // field, because a parent writes this message's length from the computed size before
        // writing its bytes.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                app.proto3.Section element = this.items[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    /**
     * Reads fields from the input until its end or an unparseable tag.
     **/
    public Envelope mergeFromTyped(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // Done.
                    return this;
                // Java matches switch cases by value, so placing default ahead of the tagged cases
                // changes nothing. Unrecognised fields are skipped and parsing continues.
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano
                            .parseUnknownField(input, tag)) {
                        // Done.
                        return this;
                    }
                    break;
                }
                case 10: {
                    if (this.response == null) {
                        this.response = new StatusInfo();
                    }
                    input
                            .readMessage(this.response);
                    break;
                }
                case 18: {
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2). The library counts how
                    // many consecutive field-2 tags follow and then returns the stream to the
                    // current entry, so the array is sized once per run.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                    int i = this.items == null ? 0 : this.items.length;
                    app.proto3.Section[] newArray
                            = new app.proto3.Section[i
                            + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // Each element except the last is followed by a readTag that consumes the next
                    // field-2 tag. Example: 2 existing items plus a run of 3 gives length 5; the
                    // loop fills slots 2 and 3, and slot 4 is read below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new app.proto3.Section();
                        input
                                .readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new app.proto3.Section();
                    input
                            .readMessage(newArray[i]);
                    // The new array is assigned only after the whole run is read. If a readMessage
                    // throws partway, items keeps its previous array.
                    this.items = newArray;
                    break;
                }
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return mergeFromTyped(input);
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.response != null) {
            output.writeMessage(1, this.response);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                app.proto3.Section element = this.items[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    public StatusInfo response;
    public Section[] items;
    public static final Creator<Envelope> CREATOR = new ParcelableMessageNanoCreator<>(Envelope.class);

    /**
     * Creates a message with all fields at their defaults.
     **/
    public Envelope() {
        super();
        reset();
    }

    /**
     * Resets all message fields to defaults and returns itself for
     * chaining.
     **/
    public app.proto3.Envelope reset() {
        this.response = null;
        this.items = app.proto3.Section.emptyArray();
        this.cachedSize = -1;
        return this;
    }
}
