/*
 * Defines a protobuf message of a label string, an enabled flag and two int fields, count and
 * level, with nano-runtime size counting, serialization and parsing that use the same field order
 * and presence tests. Its ints default to 0 and are stored exactly as read, with no accepted-value
 * filter. The StatusInfo fields in PageDetailResponse and PageResponse refer to
 * app.messages.StatusInfo, not to this class.
 */
package app.cache;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class StatusInfo extends ParcelableMessageNano {
    /**
     * enabled is written when true or when hasEnabled is set, so a false value reaches the wire
     * only with the flag.
     */
    public boolean enabled;
    public boolean hasCount;
    public boolean hasEnabled;
    public boolean hasLabel;
    public boolean hasLevel;
    public String label = "";
    public int count = 0;
    public int level = 0;
    public static final Parcelable.Creator<StatusInfo> CREATOR = new ParcelableMessageNanoCreator<>(StatusInfo.class);

    public StatusInfo clear() {
        this.hasLabel = false;
        this.label = "";
        this.hasEnabled = false;
        this.enabled = false;
        this.hasCount = false;
        this.count = 0;
        this.hasLevel = false;
        this.level = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasLabel || !this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.label);
        }
        if (this.hasEnabled || this.enabled) {
            // A bool takes one tag byte and one value byte, 2 in total.
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.enabled);
        }
        if (this.hasCount || this.count != 0) {
            // A count of 300 needs a two-byte varint, so field 3 costs 3 bytes; a negative count
            // costs 11.
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
        }
        return (this.hasLevel || this.level != 0) ? size + CodedOutputByteBufferNano.computeInt32Size(4, this.level) : size;
    }

    public StatusInfo mergeFields(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 10, 16, 24 and 32 are fields 1 to 4 with wire types 2, 0, 0 and 0; a field
            // repeated in the input keeps its last value.
            if (tag == 10) {
                this.label = input.readString();
                this.hasLabel = true;
            } else if (tag == 16) {
                this.enabled = input.readBool();
                this.hasEnabled = true;
            } else if (tag == 24) {
                this.count = input.readInt32();
                this.hasCount = true;
            } else if (tag != 32) {
                // Skips unknown fields; false on an end-group tag stops parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.level = input.readInt32();
                this.hasLevel = true;
            }
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        mergeFields(input);
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasLabel || !this.label.equals("")) {
            output.writeString(1, this.label);
        }
        if (this.hasEnabled || this.enabled) {
            output.writeBool(2, this.enabled);
        }
        if (this.hasCount || this.count != 0) {
            output.writeInt32(3, this.count);
        }
        if (this.hasLevel || this.level != 0) {
            output.writeInt32(4, this.level);
        }
        super.writeTo(output);
    }

    public StatusInfo() {
        clear();
    }
}
