/*
 * Holds one activity record and converts it to and from the protobuf wire format: a timestamp, an
 * optional nested GeoPoint, a label, a count, a description and an enabled flag. Each scalar has a
 * companion has-flag. mergeFrom sets that flag and clear resets it. writeTo and
 * computeSerializedSize emit a scalar when its flag is set or its value differs from the default,
 * and both must test the same conditions in the same field order so the computed size matches the
 * bytes written. The Parcelable creator lets instances pass through Android Parcels.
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

public final class ActivityEvent extends ParcelableMessageNano {

    /**
     * Shared zero-length array built on first use by emptyArray. It is volatile so the
     * double-checked initialisation below publishes it correctly to other threads.
     */
    public static volatile ActivityEvent[] _emptyArray;
    public static final Parcelable.Creator<ActivityEvent> CREATOR =
            new ParcelableMessageNanoCreator<ActivityEvent>(ActivityEvent.class);
    public long timestampMillis;
    public boolean hasTimestampMillis;
    public GeoPoint payload;
    public String label;
    public boolean hasLabel;
    public int count;
    public boolean hasCount;
    public String description;
    public boolean hasDescription;
    public boolean enabled;
    public boolean hasEnabled;

    public ActivityEvent() {
        // Every field gets its default through clear. A new instance therefore writes no fields of
        // its own.
        clear();
    }

    public static ActivityEvent[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ActivityEvent[0];
                }
            }
        }
        return _emptyArray;
    }

    public ActivityEvent clear() {
        timestampMillis = 0L;
        hasTimestampMillis = false;
        payload = null;
        label = "";
        hasLabel = false;
        count = 0;
        hasCount = false;
        description = "";
        hasDescription = false;
        enabled = false;
        hasEnabled = false;
        // -1 marks the cached size as stale, so the next size query recomputes it rather than
        // reusing a value from before the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A field counts as present when its has-flag is set or it holds a non-default value, so a
        // value explicitly set to its default still reaches the wire.
        if (this.hasTimestampMillis
                || this.timestampMillis != 0L) {
            size += CodedOutputByteBufferNano
                    .computeInt64Size(1, this.timestampMillis);
        }
        // A non-null payload is always counted, even if empty, because the null reference alone
        // decides whether field 2 is present.
        if (this.payload != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(2, this.payload);
        }
        if (this.hasLabel
                || !this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
        }
        // Example: count = 0 with hasCount = true still costs two bytes, one for the tag and one
        // for the zero varint.
        if (this.hasCount
                || this.count != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(4, this.count);
        }
        if (this.hasDescription
                || !this.description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.description);
        }
        if (this.hasEnabled
                || this.enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.enabled);
        }
        return size;
    }

    @Override
    public ActivityEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at end of input. Other tags pack (field << 3) | wire type, so 8 is
            // field 1 as a varint and 18 is field 2 length-delimited.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // A scalar that appears more than once overwrites the earlier value, so the
                    // last occurrence wins.
                    this.timestampMillis = input.readInt64();
                    this.hasTimestampMillis = true;
                    break;
                case 18:
                    // An existing payload is kept and merged into, so several occurrences of field
                    // 2 combine their fields instead of replacing one another.
                    if (this.payload == null) {
                        this.payload = new GeoPoint();
                    }
                    input.readMessage(this.payload);
                    break;
                case 26:
                    this.label = input.readString();
                    this.hasLabel = true;
                    break;
                case 32:
                    this.count = input.readInt32();
                    this.hasCount = true;
                    break;
                case 42:
                    this.description = input.readString();
                    this.hasDescription = true;
                    break;
                case 48:
                    this.enabled = input.readBool();
                    this.hasEnabled = true;
                    break;
                default:
                    // Unknown fields are skipped and dropped. parseUnknownField returns false on
                    // an end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasTimestampMillis
                || this.timestampMillis != 0L) {
            output.writeInt64(1, this.timestampMillis);
        }
        if (this.payload != null) {
            output.writeMessage(2, this.payload);
        }
        if (this.hasLabel
                || !this.label.equals("")) {
            output.writeString(3, this.label);
        }
        if (this.hasCount
                || this.count != 0) {
            output.writeInt32(4, this.count);
        }
        if (this.hasDescription
                || !this.description.equals("")) {
            output.writeString(5, this.description);
        }
        if (this.hasEnabled
                || this.enabled) {
            output.writeBool(6, this.enabled);
        }
        super.writeTo(output);
    }
}
