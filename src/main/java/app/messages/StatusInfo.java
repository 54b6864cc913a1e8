/*
 * Holds a signed level and two optional strings, and converts them between protocol buffer bytes
 * and Android parcels. It is the response sub-message of every other message here that has a
 * response field. Each field has a has-flag that mergeFrom sets and reset clears. A field is
 * written when its flag is set or its value differs from zero or empty text, under tests shared by
 * computeSerializedSize and writeTo.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class StatusInfo extends ParcelableMessageNano {
    public static final Parcelable.Creator<StatusInfo> CREATOR =
            new ParcelableMessageNanoCreator<>(StatusInfo.class);

    /**
     * An int32 varint in field 1; negative levels are sign-extended to 10 bytes on the wire.
     */
    public int level;
    public boolean hasLevel;
    public String message;
    public boolean hasMessage;
    public String detail;
    public boolean hasDetail;

    public StatusInfo() {
        reset();
    }

    public StatusInfo reset() {
        level = 0;
        hasLevel = false;
        message = "";
        hasMessage = false;
        detail = "";
        hasDetail = false;
        // -1 makes the next size query recompute rather than reuse a stale value.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // For example, level 2 adds 1 tag byte and a 1-byte varint, 2 in all; level -1 adds 11;
        // level 0 with hasLevel false adds nothing.
        if (hasLevel || level != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, level);
        }
        if (hasMessage || !message.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, message);
        }
        if (hasDetail || !detail.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, detail);
        }
        return size;
    }

    @Override
    public StatusInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint; tags 18 and 26 are fields 2 and 3,
                // length-delimited.
                case 8:
                    level = input.readInt32();
                    hasLevel = true;
                    break;
                case 18:
                    message = input.readString();
                    hasMessage = true;
                    break;
                case 26:
                    detail = input.readString();
                    hasDetail = true;
                    break;
                default:
                    // Unknown fields are skipped and not kept; a false return ends parsing early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Matches the size tests above; a parent uses that size as this message's length prefix,
        // so any mismatch corrupts the parent's bytes.
        if (hasLevel || level != 0) {
            output.writeInt32(1, level);
        }
        if (hasMessage || !message.equals("")) {
            output.writeString(2, message);
        }
        if (hasDetail || !detail.equals("")) {
            output.writeString(3, detail);
        }
        super.writeTo(output);
    }
}
