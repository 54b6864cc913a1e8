/*
 * Holds a protocol buffer message for one entry of a repeated list: an int32 index, a string, and
 * two doubles, each with a has-flag, plus Android Parcel support. A shared zero-length array
 * serves as the default for fields that repeat this message, created once under a lock. clear sets
 * defaults and is run by the constructor. mergeFrom fills fields from wire tags, while
 * computeSerializedSize and writeTo use identical presence checks so their results agree.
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

public final class SyncItem extends ParcelableMessageNano {
    /**
     * Volatile so a thread that sees the array non-null also sees it fully built, which the
     * double-checked lock in emptyArray relies on.
     */
    public static volatile SyncItem[] _emptyArray;
    public static final Parcelable.Creator<SyncItem> CREATOR = new ParcelableMessageNanoCreator<>(SyncItem.class);
    public int index;
    public boolean hasIndex;
    public String text;
    public boolean hasText;
    public double weight;
    public boolean hasWeight;
    public double scale;
    public boolean hasScale;

    /**
     * Checks once without the lock for speed, then again inside it so two racing threads create
     * only one array; every later caller gets the same instance.
     */
    public static SyncItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SyncItem[0];
                }
            }
        }

        return _emptyArray;
    }

    public SyncItem() {
        this.clear();
    }

    public SyncItem clear() {
        this.index = 0;
        this.hasIndex = false;
        // Text defaults to the empty string, never null, so the equals checks in sizing and
        // writing need no null guard.
        this.text = "";
        this.hasText = false;
        this.weight = 0.0D;
        this.hasWeight = false;
        this.scale = 0.0D;
        this.hasScale = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasIndex || this.index != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.index);
        }

        // An empty string is written only when hasText is set; any non-empty text is always
        // written.
        if (this.hasText || !this.text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
        }

        if (this.hasWeight || Double.doubleToLongBits(this.weight) != Double.doubleToLongBits(0.0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(3, this.weight);
        }

        if (this.hasScale || Double.doubleToLongBits(this.scale) != Double.doubleToLongBits(0.0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(4, this.scale);
        }

        return size;
    }

    @Override
    public SyncItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.index = input.readInt32();
                    this.hasIndex = true;
                    break;
                // Tag 18 is field 2 with length-delimited type, carrying the string bytes.
                case 18:
                    this.text = input.readString();
                    this.hasText = true;
                    break;
                // Tags 25 and 33 are fields 3 and 4 as fixed 64-bit values, each holding a double.
                case 25:
                    this.weight = input.readDouble();
                    this.hasWeight = true;
                    break;
                case 33:
                    this.scale = input.readDouble();
                    this.hasScale = true;
                    break;
                default:
                    // Unknown fields are skipped; a false result means an end-group tag, which
                    // ends parsing of this item.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasIndex || this.index != 0) {
            output.writeInt32(1, this.index);
        }

        if (this.hasText || !this.text.equals("")) {
            output.writeString(2, this.text);
        }

        if (this.hasWeight || Double.doubleToLongBits(this.weight) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(3, this.weight);
        }

        if (this.hasScale || Double.doubleToLongBits(this.scale) != Double.doubleToLongBits(0.0D)) {
            output.writeDouble(4, this.scale);
        }

        // The base class output follows the four fields, in step with the size computed above.
        super.writeTo(output);
    }
}
