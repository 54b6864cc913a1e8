/*
 * Query is a protobuf-nano message with an optional StatusInfo response, two int32 values (mode
 * and count) and a repeated list of Choice entries, at fields 1 to 4. Each scalar has a has-flag
 * that is set whenever the field is parsed, so a value read off the wire is written back even when
 * it equals 0. Entries grow by appending each run of field-4 tags. Choice.emptyArray supplies the
 * default, so reset never leaves the array null.
 */
package app.proto3;

import android.os.Parcelable;

import app.messages.StatusInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class Query extends
        ParcelableMessageNano {
    public static final Parcelable.Creator<Query> CREATOR = new ParcelableMessageNanoCreator<>(Query.class);
    /**
     * These are presence flags for mode and count. mergeFromTyped sets them and reset clears them;
     * together with a non-zero value, they decide whether fields 2 and 3 are emitted.
     */
    public boolean hasMode;
    public boolean hasCount;
    public StatusInfo response;
    public int mode;
    public int count;
    public Choice[] entries;

    public Query() {
        super();
        reset();
    }

    public Query reset() {
        this.response = null;
        this.mode = 0;
        this.hasMode = false;
        this.count = 0;
        this.hasCount = false;
        this.entries = app.proto3.Choice.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.response != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, this.response);
        }
        // Example: a parsed mode of 0 sets hasMode, so field 2 is still counted. A mode of 0
        // assigned directly, with hasMode false, is left out.
        if (this.hasMode || this.mode != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(2, this.mode);
        }
        if (this.hasCount || this.count != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(3, this.count);
        }
        // Null entries are skipped, matching writeTo, so the size stays equal to the bytes
        // written.
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                app.proto3.Choice element = this.entries[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(4, element);
                }
            }
        }
        return size;
    }

    /**
     * Reads fields from the input until its end or an unparseable tag.
     **/
    public Query mergeFromTyped(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // Done.
                    return this;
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
                // Tag 16 is field 2 as a varint. Unlike Choice's kind, any int32 value is stored
                // for mode.
                case 16: {
                    this.mode = input.readInt32();
                    this.hasMode = true;
                    break;
                }
                // Tag 24 is field 3 as a varint (3 << 3 | 0).
                case 24: {
                    this.count = input.readInt32();
                    this.hasCount = true;
                    break;
                }
                // Tag 34 is field 4, length-delimited (4 << 3 | 2). The run length counted by the
                // library sizes one new array, with the existing entries kept at the front.
                case 34: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 34);
                    int i = this.entries == null ? 0 : this.entries.length;
                    app.proto3.Choice[] newArray
                            = new app.proto3.Choice[i
                            + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.entries, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new app.proto3.Choice();
                        input
                                .readMessage(newArray[i]);
                        // This consumes the repeated field-4 tag before the next entry. The final
                        // entry below skips this call, so the outer loop reads whatever tag
                        // follows the run.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new app.proto3.Choice();
                    input
                            .readMessage(newArray[i]);
                    this.entries = newArray;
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
        if (this.hasMode || this.mode != 0) {
            output.writeInt32(2, this.mode);
        }
        if (this.hasCount || this.count != 0) {
            output.writeInt32(3, this.count);
        }
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                app.proto3.Choice element = this.entries[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        super.writeTo(output);
    }
}
