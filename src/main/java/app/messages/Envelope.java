/*
 * Models a protobuf nano message, parcelable on Android, that wraps an optional nested StatusInfo
 * with a code and three strings. mergeFrom decodes wire data, creating the nested message only
 * when its tag appears. computeSerializedSize and writeTo emit the nested message when it is
 * non-null and each scalar when it is set or non-default. Both use identical tests, so the size
 * agrees with the bytes.
 */
package app.messages;

public final class Envelope extends com.google.protobuf.nano.android.ParcelableMessageNano {

    /**
     * Lets Android rebuild instances from a Parcel through this Parcelable creator.
     */
    public static final android.os.Parcelable.Creator<Envelope> CREATOR = new com.google.protobuf.nano.android.ParcelableMessageNanoCreator<Envelope>(Envelope.class);


    /**
     * null means absent; unlike the scalars it has no has flag, and the writers skip it while it
     * is null.
     */
    public app.messages.StatusInfo response;
    public int code;
    public boolean hasCode;
    public java.lang.String source;
    public boolean hasSource;
    public java.lang.String target;
    public boolean hasTarget;
    public java.lang.String detail;
    public boolean hasDetail;

    public Envelope() {
        super();
        clear();
    }

    public Envelope clear() {
        response = null;
        // code defaults to 1, so the writers compare it with 1; a code of 1 with hasCode false is
        // not written.
        code = 1;
        hasCode = false;
        source = "";
        hasSource = false;
        target = "";
        hasTarget = false;
        detail = "";
        hasDetail = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (response != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeMessageSize(1, response);
        }
        if (code != 1 || hasCode) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(2, code);
        }
        if (hasSource || ! source.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, source);
        }
        if (hasTarget || ! target.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(4, target);
        }
        if (hasDetail || ! detail.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(5, detail);
        }
        return size;
    }

    @Override
    public Envelope mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Loops until tag 0 at the end of input, or until parseUnknownField returns false for a
        // tag it stops on; other unknown fields are skipped.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (! com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1, length-delimited. An existing response is reused, so a
                // repeated field 1 merges into the same StatusInfo rather than replacing it.
                case 10: {
                    if (response == null) {
                        response = new app.messages.StatusInfo();
                    }
                    input.readMessage(response);
                    break;
                }
                case 16: {
                    int value = input.readInt32();
                    // Only 1 through 4 are kept; other codes, including 0, are read and dropped,
                    // leaving code and hasCode unchanged.
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            code = value;
                            hasCode = true;
                            break;
                    }
                    break;
                }
                case 26: {
                    source = input.readString();
                    hasSource = true;
                    break;
                }
                case 34: {
                    target = input.readString();
                    hasTarget = true;
                    break;
                }
                case 42: {
                    detail = input.readString();
                    hasDetail = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (response != null) {
            output.writeMessage(1, response);
        }
        if (code != 1 || hasCode) {
            output.writeInt32(2, code);
        }
        if (hasSource || ! source.equals("")) {
            output.writeString(3, source);
        }
        if (hasTarget || ! target.equals("")) {
            output.writeString(4, target);
        }
        if (hasDetail || ! detail.equals("")) {
            output.writeString(5, detail);
        }
        super.writeTo(output);
    }
}
