/*
 * Holds an int32 at field 1 and a repeated Entry message at field 2, serialized through the
 * protobuf nano runtime and made parcelable on Android through CREATOR. reset points items at
 * Entry's shared empty array, so an empty message allocates no array of its own.
 * computeSerializedSize and writeTo skip null slots in items. readFrom appends decoded entries
 * after any already held, so reading into an instance that was not reset accumulates items.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class Envelope2 extends ParcelableMessageNano {

    public static final Parcelable.Creator<Envelope2> CREATOR = new ParcelableMessageNanoCreator<>(Envelope2.class);
    /**
     * Lazily built zero-length array shared by every caller of emptyArray.
     */
    public static volatile Envelope2[] instances;
    public int value;
    public boolean hasValue;
    public Entry[] items;

    public static Envelope2[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new Envelope2[0];
                }
            }
        }
        return instances;
    }

    public Envelope2() {
        reset();
    }

    public Envelope2 reset() {
        this.value = 0;
        this.hasValue = false;
        this.items = Entry.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Written when flagged or nonzero; value 0 with hasValue true still costs a tag byte and a
        // one-byte varint.
        if (this.hasValue || this.value != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.value);
        }
        // Null slots are skipped here and in writeTo, so they add no bytes and are not sent.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                Entry element = this.items[i];
                if (element != null) {
                    // computeMessageSize counts the tag, the length prefix and the nested Entry's
                    // own size.
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    public Envelope2 readFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            // 8 is field 1 as a varint, 18 is field 2 length-delimited, and 0 means the input has
            // ended.
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.value = input.readInt32();
                this.hasValue = true;
            } else if (tag == 18) {
                // Counts the run of consecutive field-2 records ahead so the array grows once per
                // run. Example: with 2 items held and 3 records in a row on the wire, a 5-slot
                // array is made and the first 2 are copied from the old one.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                int i = this.items == null ? 0 : this.items.length;
                Entry[] newArray = new Entry[(i + arrayLength)];
                if (i != 0) {
                    System.arraycopy(this.items, 0, newArray, 0, i);
                }
                // Each element except the last is followed by its repeated tag, which readTag
                // consumes here; the last element's following tag is left for the outer loop to
                // read.
                while (i < newArray.length - 1) {
                    newArray[i] = new Entry();
                    // readMessage reads the length prefix and parses the Entry only within that
                    // many bytes.
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new Entry();
                input.readMessage(newArray[i]);
                this.items = newArray;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return readFrom(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, java.io.IOException {
        if (this.hasValue || this.value != 0) {
            output.writeInt32(1, this.value);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                Entry element = this.items[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        // Base-class output follows the fields, matching the base size counted first in
        // computeSerializedSize.
        super.writeTo(output);
    }
}
