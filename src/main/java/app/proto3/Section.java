/*
 * Section is a protobuf-nano message with an optional Settings header at field 1 and a repeated
 * list of Block messages at field 2; Envelope uses it as the element type of its items. emptyArray
 * lazily creates one zero-length Section array that every Envelope reset shares, and reset in turn
 * takes Block.emptyArray for its own list. Parsing merges into an existing header and appends
 * Block runs. Sizing and writing emit the header and then the blocks, skipping null slots.
 */
package app.proto3;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class Section extends
        ParcelableMessageNano {
    public static final Parcelable.Creator<Section> CREATOR = new ParcelableMessageNanoCreator<>(Section.class);
    /**
     * This field is volatile so that the double-checked init in emptyArray publishes the array to
     * other threads. The lock used is the library-wide InternalNano one, not a per-class monitor.
     */
    public static volatile Section[] cachedItems;
    public Settings header;
    public Block[] sections;

    public Section() {
        super();
        reset();
    }

    /**
     * @return a cached empty {@link Section} array
     * with lazy initialization.
     **/
    public static Section[] emptyArray() {
        // Lazily initializes the empty array
        if (cachedItems == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // This second check is needed because another thread may have created the array
                // between the first check and acquiring the lock.
                if (cachedItems == null) {
                    cachedItems = new Section[0];
                }
            }
        }
        return cachedItems;
    }

    public Section reset() {
        // header starts as null, so it is written only after it is set or parsed.
        this.header = null;
        this.sections = app.proto3.Block.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // The size starts from whatever the base class contributes, and writeTo likewise ends with
        // the base class's output.
        int size = super.computeSerializedSize();
        if (this.header != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, this.header);
        }
        if (this.sections != null && this.sections.length > 0) {
            for (int i = 0; i < this.sections.length; i++) {
                app.proto3.Block element = this.sections[i];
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
    public Section mergeFromTyped(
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
                    // The header is created only when absent, so a second field-1 occurrence
                    // merges into the existing header instead of replacing it.
                    if (this.header == null) {
                        this.header = new app.proto3.Settings();
                    }
                    input
                            .readMessage(this.header);
                    break;
                }
                case 18: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                    // The starting index is the current length, so new Block entries go after
                    // those from earlier merges.
                    int i = this.sections == null ? 0 : this.sections.length;
                    app.proto3.Block[] newArray
                            = new app.proto3.Block[i
                            + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.sections, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new app.proto3.Block();
                        input
                                .readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new app.proto3.Block();
                    input
                            .readMessage(newArray[i]);
                    // The new array is assigned only after the whole run is read. If a readMessage
                    // throws, sections keeps its previous array.
                    this.sections = newArray;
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
        if (this.header != null) {
            output.writeMessage(1, this.header);
        }
        if (this.sections != null && this.sections.length > 0) {
            // Null slots produce no bytes, just as they add no size in computeSerializedSize.
            for (int i = 0; i < this.sections.length; i++) {
                app.proto3.Block element = this.sections[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }
}
