/*
 * Settings is a protobuf-nano message with three int32 fields (code, priority and level) and a
 * string label, at fields 1, 3, 4 and 2; Section uses it as its header. Each field has a has-flag
 * that mergeFromTyped sets on reading, so presence survives a parse-and-write round trip even for
 * default values. computeSerializedSize and writeTo apply the same has-flag-or-non-default test to
 * each field, in field-number order.
 */
package app.proto3;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class Settings extends
        ParcelableMessageNano {
    public static final Creator<Settings> CREATOR = new ParcelableMessageNanoCreator<>(Settings.class);
    public boolean hasCode;
    public boolean hasPriority;
    public boolean hasLevel;
    public boolean hasLabel;
    public int code;
    public int priority;
    public int level;
    public String label;

    public Settings() {
        super();
        reset();
    }

    public Settings reset() {
        this.code = 0;
        this.hasCode = false;
        // label defaults to a non-null string because the size and write checks call equals on it.
        // A null label would throw there.
        this.label = "";
        this.hasLabel = false;
        this.priority = 0;
        this.hasPriority = false;
        this.level = 0;
        this.hasLevel = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: input carrying code 0 sets hasCode, so field 1 is counted at its int32 size
        // even though the value equals the default.
        if (this.hasCode || this.code != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(1, this.code);
        }
        if (this.hasLabel || !this.label.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, this.label);
        }
        if (this.hasPriority || this.priority != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(3, this.priority);
        }
        if (this.hasLevel || this.level != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(4, this.level);
        }
        return size;
    }

    /**
     * Reads fields from the input until its end or an unparseable tag.
     **/
    public Settings mergeFromTyped(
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
                // Tag 8 is field 1 as a varint (1 << 3 | 0).
                case 8: {
                    this.code = input.readInt32();
                    this.hasCode = true;
                    break;
                }
                // Tag 18 is field 2, length-delimited. readString decodes those bytes as UTF-8
                // text.
                case 18: {
                    this.label = input.readString();
                    this.hasLabel = true;
                    break;
                }
                // Tags 24 and 32 are fields 3 and 4 as varints. A repeated occurrence overwrites
                // the earlier value, so the last one read wins.
                case 24: {
                    this.priority = input.readInt32();
                    this.hasPriority = true;
                    break;
                }
                case 32: {
                    this.level = input.readInt32();
                    this.hasLevel = true;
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
        // These must be the same tests as in computeSerializedSize; a mismatch would make a
        // parent's length prefix disagree with the bytes written here.
        if (this.hasCode || this.code != 0) {
            output.writeInt32(1, this.code);
        }
        if (this.hasLabel || !this.label.equals("")) {
            output.writeString(2, this.label);
        }
        if (this.hasPriority || this.priority != 0) {
            output.writeInt32(3, this.priority);
        }
        if (this.hasLevel || this.level != 0) {
            output.writeInt32(4, this.level);
        }
        super.writeTo(output);
    }
}
