/*
 * Carries a count, a name, an active flag and a retries number in protobuf wire format. Each of
 * these fields has a has-flag that mergeFrom sets and clear resets. writeTo and
 * computeSerializedSize emit a field when its flag is set or its value is not the default, in
 * ascending field order 1 to 4. Repeated scalars on input keep the last value, and unknown tags
 * are skipped.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class DistrictItem extends ParcelableMessageNano {

    /**
     * Lazily created shared zero-length array. volatile plus the lock make the double-checked
     * creation in emptyArray visible to every thread.
     */
    public static volatile DistrictItem[] _emptyArray;
    public static final Parcelable.Creator<DistrictItem> CREATOR =
            new ParcelableMessageNanoCreator<DistrictItem>(DistrictItem.class);
    public int count;
    public boolean hasCount;
    public String name;
    public boolean hasName;
    public boolean active;
    public boolean hasActive;
    public int retries;
    public boolean hasRetries;

    public DistrictItem() {
        clear();
    }

    public static DistrictItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DistrictItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public DistrictItem clear() {
        this.count = 0;
        this.hasCount = false;
        this.name = "";
        this.hasName = false;
        this.active = false;
        this.hasActive = false;
        this.retries = 0;
        this.hasRetries = false;
        // Resetting to -1 invalidates any cached size computed before the fields were cleared.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasCount
                || this.count != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.count);
        }
        if (this.hasName
                || !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        // Example: active = false with hasActive = true still adds two bytes, one tag byte and one
        // byte for the false value.
        if (this.hasActive
                || this.active) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.active);
        }
        if (this.hasRetries
                || this.retries != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(4, this.retries);
        }
        return size;
    }

    @Override
    public DistrictItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 0 ends the input. 8, 24 and 32 are fields 1, 3 and 4 as varints, and 18 is field 2
            // length-delimited.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // A later occurrence of the same field overwrites this value.
                    this.count = input.readInt32();
                    this.hasCount = true;
                    break;
                case 18:
                    this.name = input.readString();
                    this.hasName = true;
                    break;
                case 24:
                    this.active = input.readBool();
                    this.hasActive = true;
                    break;
                case 32:
                    this.retries = input.readInt32();
                    this.hasRetries = true;
                    break;
                default:
                    // Unrecognised fields are skipped and not retained. Parsing stops when
                    // parseUnknownField returns false on an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The write conditions must match computeSerializedSize exactly so the cached size agrees
        // with the bytes emitted.
        if (this.hasCount
                || this.count != 0) {
            output.writeInt32(1, this.count);
        }
        if (this.hasName
                || !this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (this.hasActive
                || this.active) {
            output.writeBool(3, this.active);
        }
        if (this.hasRetries
                || this.retries != 0) {
            output.writeInt32(4, this.retries);
        }
        super.writeTo(output);
    }
}
