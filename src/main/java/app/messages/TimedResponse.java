/*
 * Pairs an optional nested StatusInfo with a 64-bit timestamp in a protobuf nano message that
 * Android can parcel. mergeFrom reads both from wire data. computeSerializedSize and writeTo emit
 * the nested message when it is non-null and the timestamp when it is flagged or non-zero.
 */
package app.messages;

public final class TimedResponse extends com.google.protobuf.nano.android.ParcelableMessageNano {


    public static final android.os.Parcelable.Creator<TimedResponse> CREATOR = new com.google.protobuf.nano.android.ParcelableMessageNanoCreator<TimedResponse>(TimedResponse.class);


    public app.messages.StatusInfo response;
    public long timestamp;
    public boolean hasTimestamp;

    public TimedResponse() {
        super();
        clear();
    }

    public TimedResponse clear() {
        response = null;
        timestamp = 0L;
        hasTimestamp = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (response != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1,
                    response);
        }
        // timestamp is a long, so the size uses the 64-bit varint form; 0L is written only when
        // hasTimestamp is set.
        if (hasTimestamp || timestamp != 0L) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt64Size(2, timestamp);
        }
        return size;
    }

    @Override
    public TimedResponse mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 ends the input; unknown tags are skipped unless parseUnknownField returns
            // false.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (! com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1, length-delimited; a StatusInfo already present is merged
                // into, not replaced.
                case 10: {
                    if (response == null) {
                        response = new app.messages.StatusInfo();
                    }
                    input.readMessage(response);
                    break;
                }
                // Tag 16 is field 2 as a varint.
                case 16: {
                    timestamp = input.readInt64();
                    hasTimestamp = true;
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
        if (hasTimestamp || timestamp != 0L) {
            output.writeInt64(2, timestamp);
        }
        super.writeTo(output);
    }
}
