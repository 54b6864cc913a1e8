/*
 * Protobuf nano message holding an optional text string (field 1) and a repeated list of
 * AddressItemMessage entries (field 2), each carrying a name and a detail string. reset restores
 * every field to its default and marks the cached size stale. computeSerializedSize and writeTo
 * use the same inclusion rules, so the computed size matches the bytes written, and mergeFrom
 * reads the same field numbers back. Both classes expose a Parcelable CREATOR so instances can be
 * passed through Android parcels.
 */
package app.proto5;

public final class AddressInfoMessage extends com.google.protobuf.nano.android.ParcelableMessageNano {
    public String text;

    /**
     * Set by mergeFrom when field 1 is read, so an explicitly received empty string is still
     * written back out.
     */
    public boolean hasText;

    /**
     * Never null after reset, which installs the shared zero-length array; null entries are
     * skipped when sizing and writing.
     */
    public AddressInfoMessage.AddressItemMessage[] items;

    public AddressInfoMessage() {
        reset();
    }

    public AddressInfoMessage reset() {
        text = "";
        hasText = false;
        items = AddressInfoMessage.AddressItemMessage.getEmptyArray();
        // A value of -1 marks the cached serialized size as stale, so the next size query
        // recomputes it.
        cachedSize = -1;
        return this;
    }

    @java.lang.Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Field 1 is emitted when it was read from input or is non-empty; an untouched empty
        // string adds nothing.
        if (hasText
                || !this.text.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, this.text);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                AddressInfoMessage.AddressItemMessage element = this.items[i];
                // Null slots are skipped here and in writeTo, so the computed size stays equal to
                // the written bytes.
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @java.lang.Override
    public AddressInfoMessage mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            // A tag is (field number << 3) | wire type: 10 is field 1 and 18 is field 2, both
            // length-delimited, and 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognized fields are skipped; when the library reports it cannot skip
                    // one, such as an end-group tag, parsing stops and the partly merged message
                    // is returned.
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.text = input.readString();
                    hasText = true;
                    break;
                }
                case 18: {
                    // Counts the run of consecutive field-2 entries starting at the current one,
                    // so the array grows once per run; existing items are kept, so repeated merges
                    // append.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                    int i = this.items == null ? 0 : this.items.length;
                    AddressInfoMessage.AddressItemMessage[] newArray =
                            new AddressInfoMessage.AddressItemMessage[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // Example: with 2 existing items and a run of 3, newArray has length 5.
                    // Indices 2 and 3 are read here, each followed by readTag to consume the next
                    // element's tag. Index 4 is read below without consuming a tag, so the outer
                    // readTag sees the field after the run.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new AddressInfoMessage.AddressItemMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new AddressInfoMessage.AddressItemMessage();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                    break;
                }
            }
        }
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (hasText
                || !this.text.equals("")) {
            output.writeString(1, this.text);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                AddressInfoMessage.AddressItemMessage element = this.items[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        // Superclass output is written after the declared fields.
        super.writeTo(output);
    }

    public static final class AddressItemMessage extends
            com.google.protobuf.nano.android.ParcelableMessageNano {
        /**
         * Shared zero-length array built lazily with double-checked locking on the library lock;
         * volatile makes the published reference visible to other threads.
         */
        public static volatile AddressInfoMessage.AddressItemMessage[] _emptyArray;
        public String name;

        public boolean hasName;

        public String detail;

        public boolean hasDetail;

        public static AddressInfoMessage.AddressItemMessage[] getEmptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddressInfoMessage.AddressItemMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AddressItemMessage() {
            reset();
        }

        public AddressInfoMessage.AddressItemMessage reset() {
            name = "";
            hasName = false;
            detail = "";
            hasDetail = false;
            cachedSize = -1;
            return this;
        }

        @java.lang.Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Each string follows the outer message's rule: it is written when it was read from
            // input or is non-empty.
            if (hasName
                    || !this.name.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(1, this.name);
            }
            if (hasDetail
                    || !this.detail.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, this.detail);
            }
            return size;
        }

        @java.lang.Override
        public AddressInfoMessage.AddressItemMessage mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        this.name = input.readString();
                        hasName = true;
                        break;
                    }
                    case 18: {
                        this.detail = input.readString();
                        hasDetail = true;
                        break;
                    }
                }
            }
        }

        @java.lang.Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (hasName
                    || !this.name.equals("")) {
                output.writeString(1, this.name);
            }
            if (hasDetail
                    || !this.detail.equals("")) {
                output.writeString(2, this.detail);
            }
            super.writeTo(output);
        }

        /**
         * Rebuilds instances from a Parcel through the library's generic creator bound to this
         * class.
         */
        public static final android.os.Parcelable.Creator<AddressInfoMessage.AddressItemMessage> CREATOR
                = new com.google.protobuf.nano.android.ParcelableMessageNanoCreator<>(
                AddressInfoMessage.AddressItemMessage.class);

    }

    /**
     * Same generic creator, bound to the outer message class.
     */
    public static final android.os.Parcelable.Creator<AddressInfoMessage> CREATOR
            = new com.google.protobuf.nano.android.ParcelableMessageNanoCreator<>(AddressInfoMessage.class);
}
