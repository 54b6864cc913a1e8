/*
 * Holds an optional status reply and an optional nested Details message, and converts them to and
 * from protobuf nano bytes and Android parcels. computeSerializedSize and writeTo test the same
 * null checks in the same order, field 1 then field 2, so the size they report matches the bytes
 * written. mergeFrom reads tags until end of input. It creates each sub-message the first time it
 * is seen and merges any later occurrence into it. Details follows the same pattern for two scalar
 * fields.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ContainerMessage extends ParcelableMessageNano {

    /**
     * Parcel factory that rebuilds an instance from its serialized bytes; Android requires a
     * static field with this name on every Parcelable class.
     */
    public static final Parcelable.Creator<ContainerMessage> CREATOR = new ParcelableMessageNanoCreator<>(
            ContainerMessage.class);

    /**
     * Field 1; null means absent, and nothing is written for it.
     */
    public StatusInfo response;

    public Details details;

    public ContainerMessage() {
        clear();
    }

    public ContainerMessage clear() {
        response = null;
        details = null;
        // A cached size of -1 means unknown, so the next size query recomputes it after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.response);
        }
        if (this.details != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.details);
        }
        return size;
    }

    @Override
    public ContainerMessage mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Tags are field number times eight plus wire type: 10 is field 1 and 18 is field 2, both
        // length-delimited.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at end of input or at the end of an enclosing length-limited
                // message, which ends the merge normally.
                case 0:
                    return this;
                default:
                    // Skips fields this type does not know; a false result means an end-group tag
                    // closed this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10: {
                    // An existing sub-message is kept, so a second field-1 record merges into the
                    // first instead of replacing it.
                    if (this.response == null) {
                        this.response = new StatusInfo();
                    }
                    input.readMessage(this.response);
                    break;
                }
                case 18: {
                    if (this.details == null) {
                        this.details = new Details();
                    }
                    input.readMessage(this.details);
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.response != null) {
            output.writeMessage(1, this.response);
        }
        if (this.details != null) {
            output.writeMessage(2, this.details);
        }
        super.writeTo(output);
    }

    /**
     * Two optional scalars, an int32 as field 1 and a bool as field 2, each paired with a flag
     * that only parsing or the caller sets.
     */
    public static final class Details extends ParcelableMessageNano{

        public static final Parcelable.Creator<Details> CREATOR = new ParcelableMessageNanoCreator<>(
                Details.class);

        public int level;
        public boolean hasLevel;

        public boolean enabled;
        public boolean hasEnabled;

        public Details() {
            clear();
        }

        public Details clear() {
            level = 0;
            hasLevel = false;
            enabled = false;
            hasEnabled = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Written when flagged or nonzero, so a parsed zero survives a round trip. An int32 of
            // 150 costs one tag byte plus two varint bytes, 3 in all.
            if (this.hasLevel || this.level != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.level);
            }
            if (this.hasEnabled || this.enabled != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.enabled);
            }
            return size;
        }

        @Override
        public Details mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    // Tag 8 is field 1 and tag 16 is field 2, both varints; a repeated field
                    // overwrites the earlier value, so the last one read wins.
                    case 8: {
                        this.level = input.readInt32();
                        this.hasLevel = true;
                        break;
                    }
                    case 16: {
                        this.enabled = input.readBool();
                        this.hasEnabled = true;
                        break;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.hasLevel || this.level != 0) {
                output.writeInt32(1, this.level);
            }
            if (this.hasEnabled || this.enabled != false) {
                output.writeBool(2, this.enabled);
            }
            super.writeTo(output);
        }
    }

}
