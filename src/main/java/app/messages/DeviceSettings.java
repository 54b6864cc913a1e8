/*
 * Carries a nine-field protobuf nano message, parcelable on Android, pairing each value with a has
 * flag so an explicitly set default still gets written. clear resets every value to zero, false or
 * the empty string, and mergeFrom reads wire tags and sets a value together with its flag.
 * computeSerializedSize and writeTo apply the same field-by-field test in field-number order, so
 * the size matches what is written. A shared zero-length array is handed out by emptyArray.
 */
package app.messages;

public final class DeviceSettings extends com.google.protobuf.nano.android.ParcelableMessageNano {

    /**
     * volatile so a thread that skips the lock in emptyArray still sees a fully published array.
     */
    public static volatile DeviceSettings[] emptyCache;

    public static DeviceSettings[] emptyArray() {
        // Double-checked locking: the unlocked test avoids the lock once the array exists, and the
        // second test inside the lock stops two racing threads from each creating one. All callers
        // get the same instance, and with zero elements there is nothing in it to change.
        if (emptyCache == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (emptyCache == null) {
                    emptyCache = new DeviceSettings[0];
                }
            }
        }
        return emptyCache;
    }

    /**
     * Lets Android rebuild instances from a Parcel, as Parcelable requires of a public static
     * CREATOR.
     */
    public static final android.os.Parcelable.Creator<DeviceSettings> CREATOR = new com.google.protobuf.nano.android.ParcelableMessageNanoCreator<DeviceSettings>(DeviceSettings.class);


    public int type;
    public boolean hasType;
    public java.lang.String name;
    public boolean hasName;
    public int count;
    public boolean hasCount;
    public boolean enabled;
    public boolean hasEnabled;
    public boolean visible;
    public boolean hasVisible;
    public boolean locked;
    public boolean hasLocked;
    public boolean hidden;
    public boolean hasHidden;
    /**
     * This field shares its name with the local variable tag in mergeFrom, which is why that
     * method assigns it as this.tag.
     */
    public java.lang.String tag;
    public boolean hasTag;
    public boolean pinned;
    public boolean hasPinned;

    public DeviceSettings() {
        super();
        clear();
    }

    public DeviceSettings clear() {
        type = 0;
        hasType = false;
        name = "";
        hasName = false;
        count = 0;
        hasCount = false;
        enabled = false;
        hasEnabled = false;
        visible = false;
        hasVisible = false;
        locked = false;
        hasLocked = false;
        hidden = false;
        hasHidden = false;
        tag = "";
        hasTag = false;
        pinned = false;
        hasPinned = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A field is counted when its has flag is set or its value differs from the default, e.g.
        // count = 0 with hasCount true still adds its bytes.
        if (hasType || type != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (hasName || ! name.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (hasCount || count != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(3, count);
        }
        if (hasEnabled || enabled != false) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(4, enabled);
        }
        if (hasVisible || visible != false) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(5, visible);
        }
        if (hasLocked || locked != false) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(6, locked);
        }
        if (hasHidden || hidden != false) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(7, hidden);
        }
        if (hasTag || ! tag.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(8, tag);
        }
        if (hasPinned || pinned != false) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(9, pinned);
        }
        return size;
    }

    @Override
    public DeviceSettings mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            // This local tag shadows the tag field for the rest of the method.
            int tag = input.readTag();
            // Tags follow field number times 8 plus wire type: varint fields 1, 3 to 7 and 9 give
            // 8, 24, 32, 40, 48, 56 and 72, and string fields 2 and 8 give 18 and 66. Tag 0 ends
            // the input; fields absent from it keep their current values.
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
                    type = input.readInt32();
                    hasType = true;
                    break;
                }
                case 18: {
                    name = input.readString();
                    hasName = true;
                    break;
                }
                case 24: {
                    count = input.readInt32();
                    hasCount = true;
                    break;
                }
                case 32: {
                    enabled = input.readBool();
                    hasEnabled = true;
                    break;
                }
                case 40: {
                    visible = input.readBool();
                    hasVisible = true;
                    break;
                }
                case 48: {
                    locked = input.readBool();
                    hasLocked = true;
                    break;
                }
                case 56: {
                    hidden = input.readBool();
                    hasHidden = true;
                    break;
                }
                case 66: {
                    // The this. prefix is required: a bare tag would assign the int local holding
                    // the wire tag, not the string field.
                    this.tag = input.readString();
                    hasTag = true;
                    break;
                }
                case 72: {
                    pinned = input.readBool();
                    hasPinned = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (hasType || type != 0) {
            output.writeInt32(1, type);
        }
        if (hasName || ! name.equals("")) {
            output.writeString(2, name);
        }
        if (hasCount || count != 0) {
            output.writeInt32(3, count);
        }
        if (hasEnabled || enabled != false) {
            output.writeBool(4, enabled);
        }
        if (hasVisible || visible != false) {
            output.writeBool(5, visible);
        }
        if (hasLocked || locked != false) {
            output.writeBool(6, locked);
        }
        if (hasHidden || hidden != false) {
            output.writeBool(7, hidden);
        }
        if (hasTag || ! tag.equals("")) {
            output.writeString(8, tag);
        }
        if (hasPinned || pinned != false) {
            output.writeBool(9, pinned);
        }
        // Appends the base class's output after the numbered fields, matching the
        // super.computeSerializedSize part of the size.
        super.writeTo(output);
    }
}
