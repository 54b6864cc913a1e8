/*
 * Pairs a priority number with a text string as a protobuf nano message that Android can parcel,
 * and hands out one shared zero-length array through emptyArray. Each field is written when its
 * has flag is set or its value is non-default, and mergeFrom sets value and flag together.
 */
package app.messages;

public final class NamedItem extends com.google.protobuf.nano.android.ParcelableMessageNano {

    /**
     * volatile so the reference published under the lock in emptyArray is seen by threads that
     * read it without locking.
     */
    public static volatile NamedItem[] emptyCache;

    public static NamedItem[] emptyArray() {
        // Checked once without the lock to skip locking after the first call, and again inside it
        // so racing threads store only one array.
        if (emptyCache == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new NamedItem[0];
                }
            }
        }
        return emptyCache;
    }

    public static final android.os.Parcelable.Creator<NamedItem> CREATOR = new com.google.protobuf.nano.android.ParcelableMessageNanoCreator<NamedItem>(NamedItem.class);


    public int priority;
    public boolean hasPriority;
    public java.lang.String text;
    public boolean hasText;

    public NamedItem() {
        super();
        clear();
    }

    public NamedItem clear() {
        priority = 0;
        hasPriority = false;
        text = "";
        hasText = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A priority of 0 counts only when hasPriority is set; a priority of 5 with the flag false
        // is still written.
        if (hasPriority || priority != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(1, priority);
        }
        if (hasText || ! text.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, text);
        }
        return size;
    }

    @Override
    public NamedItem mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 8 is field 1 as a varint and 18 is field 2 as a length-delimited string; 0 ends
            // the input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (! com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    priority = input.readInt32();
                    hasPriority = true;
                    break;
                }
                case 18: {
                    text = input.readString();
                    hasText = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (hasPriority || priority != 0) {
            output.writeInt32(1, priority);
        }
        if (hasText || ! text.equals("")) {
            output.writeString(2, text);
        }
        super.writeTo(output);
    }
}
