/*
 * Choice is a protobuf-nano message with an optional nested Value at field 1 and an int kind at
 * field 2, and it can be parcelled through its CREATOR. reset puts both fields back to their
 * defaults. computeSerializedSize and writeTo emit only fields that are set, and mergeFromTyped
 * reads wire tags back into the same fields. emptyArray hands out one shared zero-length array,
 * which Query.reset uses as the default for its repeated Choice entries.
 */
package app.proto3;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class Choice extends
        ParcelableMessageNano {
    /**
     * This array is shared by every caller of emptyArray. It is volatile so that the
     * double-checked lazy init publishes it to other threads fully built.
     */
    public static volatile Choice[] cachedItems;
    public boolean hasKind;
    /**
     * -1 is the unset default. Together with hasKind, it decides whether field 2 is serialized.
     */
    public int kind;
    public Value value;
    public static final Parcelable.Creator<Choice> CREATOR = new ParcelableMessageNanoCreator<>(Choice.class);

    public Choice() {
        super();
        reset();
    }

    public static Choice[] emptyArray() {
        // Lazily initializes the empty array
        if (cachedItems == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedItems == null) {
                    cachedItems = new Choice[0];
                }
            }
        }
        return cachedItems;
    }

    public Choice reset() {
        this.value = null;
        this.kind = -1;
        this.hasKind = false;
        // -1 marks the cached size as stale, so the next size lookup recomputes it instead of
        // reusing a value from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.value != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, this.value);
        }
        // Example: parsing kind = -1 sets hasKind, so field 2 is still counted even though -1
        // equals the default. This test must match the one in writeTo, because a parent writes
        // this message's length prefix from this size.
        if (this.kind != -1 || this.hasKind) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(2, this.kind);
        }
        return size;
    }

    /**
     * Reads fields from the input until its end or an unparseable tag.
     **/
    public Choice mergeFromTyped(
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
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited message.
                // Reading into an existing value merges into it rather than replacing it.
                case 10: {
                    if (this.value == null) {
                        this.value = new Value();
                    }
                    input
                            .readMessage(this.value);
                    break;
                }
                // Tag 16 is field 2 as a varint (2 << 3 | 0). 0 is not in the accepted list, so a
                // kind of 0 leaves both kind and hasKind unchanged.
                case 16: {
                    int value = input.readInt32();
                    // Only known kinds are accepted; others are skipped.
                    switch (value) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.kind = value;
                            this.hasKind = true;
                            break;
                        default:
                            break;
                    }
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
        if (this.value != null) {
            output.writeMessage(1, this.value);
        }
        if (this.kind != -1 || this.hasKind) {
            output.writeInt32(2, this.kind);
        }
        super.writeTo(output);
    }
}
