/*
 * Holds a four-field protobuf nano message that can also travel through an Android Parcel, with a
 * has flag beside each field. clear sets the defaults. mergeFrom fills fields from protobuf wire
 * bytes. computeSerializedSize and writeTo emit each field whose value differs from its default or
 * whose has flag is set. The two writer methods test the same conditions, so the size they report
 * matches the bytes written, and enum-like integers outside their accepted sets are dropped while
 * reading.
 */
package app.messages;

public final class ConnectionStatus extends com.google.protobuf.nano.android.ParcelableMessageNano {


    /**
     * Lets Android rebuild instances from a Parcel, as the Parcelable contract requires of a
     * public static CREATOR field.
     */
    public static final android.os.Parcelable.Creator<ConnectionStatus> CREATOR = new com.google.protobuf.nano.android.ParcelableMessageNanoCreator<ConnectionStatus>(ConnectionStatus.class);


    public int mode;
    public boolean hasMode;
    public int level;
    public boolean hasLevel;
    public java.lang.String label;
    public boolean hasLabel;
    public java.lang.String note;
    public boolean hasNote;

    public ConnectionStatus() {
        super();
        clear();
    }

    public ConnectionStatus clear() {
        mode = 0;
        hasMode = false;
        // level defaults to -1, not 0, so the writers test it against -1; a level of -1 with
        // hasLevel false is left out of the output.
        level = -1;
        hasLevel = false;
        label = "";
        hasLabel = false;
        note = "";
        hasNote = false;
        // Marks the cached serialized size as unknown so it is computed again after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Same condition as in writeTo; the two must stay in step or a size reported here would
        // not match the bytes written.
        if (mode != 0 || hasMode) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, mode);
        }
        if (level != -1 || hasLevel) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(2, level);
        }
        if (hasLabel || ! label.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, label);
        }
        if (hasNote || ! note.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(4, note);
        }
        return size;
    }

    @Override
    public ConnectionStatus mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left three bits plus the wire type, e.g. field
            // 3 as a length-delimited string gives 3*8+2 = 26; tag 0 marks the end of input.
            // Fields absent from the input keep their current values, since nothing here calls
            // clear.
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
                    final int value = input.readInt32();
                    // Only 0 through 9 are accepted; any other number, such as 12, is read and
                    // discarded, leaving mode and hasMode as they were.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            mode = value;
                            hasMode = true;
                            break;
                    }
                    break;
                }
                case 16: {
                    final int value = input.readInt32();
                    // Accepts -1 and 1 through 11; 0 and anything above 11 are read and discarded.
                    switch (value) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                            level = value;
                            hasLevel = true;
                            break;
                    }
                    break;
                }
                case 26: {
                    label = input.readString();
                    hasLabel = true;
                    break;
                }
                case 34: {
                    note = input.readString();
                    hasNote = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (mode != 0 || hasMode) {
            output.writeInt32(1, mode);
        }
        if (level != -1 || hasLevel) {
            output.writeInt32(2, level);
        }
        if (hasLabel || ! label.equals("")) {
            output.writeString(3, label);
        }
        if (hasNote || ! note.equals("")) {
            output.writeString(4, note);
        }
        super.writeTo(output);
    }
}
