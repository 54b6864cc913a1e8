/*
 * Holds a StatusInfo, a 64-bit timestamp and four optional strings, and converts them between
 * protocol buffer bytes and Android parcels. Every string and the timestamp has a has-flag that
 * mergeFrom sets and reset clears; a field is emitted when its flag is set or its value differs
 * from the default of empty text or zero. computeSerializedSize and writeTo apply the same tests
 * in the same field order, so the predicted length matches what is written.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class EventInfo extends ParcelableMessageNano {
    public static final Parcelable.Creator<EventInfo> CREATOR =
            new ParcelableMessageNanoCreator<>(EventInfo.class);

    public StatusInfo response;
    public String label;
    public boolean hasLabel;
    /**
     * A signed 64-bit varint in field 3; zero is the default and is written only when hasTimestamp
     * is set.
     */
    public long timestamp;
    public boolean hasTimestamp;
    public String detail;
    public boolean hasDetail;
    public String note;
    public boolean hasNote;
    public String extra;
    public boolean hasExtra;

    public EventInfo() {
        reset();
    }

    public EventInfo reset() {
        response = null;
        label = "";
        hasLabel = false;
        timestamp = 0L;
        hasTimestamp = false;
        detail = "";
        hasDetail = false;
        note = "";
        hasNote = false;
        extra = "";
        hasExtra = false;
        // -1 marks the cached size as stale, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, response);
        }
        if (hasLabel || !label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, label);
        }
        // For example, timestamp 300 needs a 2-byte varint plus 1 tag byte, 3 in all; a negative
        // value always takes a 10-byte varint, 11 in all.
        if (hasTimestamp || timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
        }
        if (hasDetail || !detail.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, detail);
        }
        if (hasNote || !note.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, note);
        }
        if (hasExtra || !extra.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, extra);
        }
        return size;
    }

    @Override
    public EventInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Creates the StatusInfo lazily and merges repeated field-1 entries into it.
                    if (response == null) {
                        response = new StatusInfo();
                    }
                    input.readMessage(response);
                    break;
                case 18:
                    label = input.readString();
                    hasLabel = true;
                    break;
                // Tag 24 is field 3 with wire type 0, a varint, unlike the length-delimited string
                // tags around it.
                case 24:
                    timestamp = input.readInt64();
                    hasTimestamp = true;
                    break;
                case 34:
                    detail = input.readString();
                    hasDetail = true;
                    break;
                case 42:
                    note = input.readString();
                    hasNote = true;
                    break;
                case 50:
                    extra = input.readString();
                    hasExtra = true;
                    break;
                default:
                    // Unknown fields are skipped without being kept; a false return ends parsing
                    // early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (response != null) {
            output.writeMessage(1, response);
        }
        if (hasLabel || !label.equals("")) {
            output.writeString(2, label);
        }
        // Writes the timestamp with the same condition the size pass used; if the two drift apart,
        // the declared length is wrong.
        if (hasTimestamp || timestamp != 0L) {
            output.writeInt64(3, timestamp);
        }
        if (hasDetail || !detail.equals("")) {
            output.writeString(4, detail);
        }
        if (hasNote || !note.equals("")) {
            output.writeString(5, note);
        }
        if (hasExtra || !extra.equals("")) {
            output.writeString(6, extra);
        }
        super.writeTo(output);
    }
}
