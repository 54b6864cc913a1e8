/*
 * Holds a page message with an index, a title and a size, and beside each a flag that records
 * whether it was set, and converts it to and from the protobuf wire format. sharedArray supplies
 * the empty array that Document uses as its default page list. mergeFrom sets each field and its
 * flag as it is read. computeSerializedSize and writeTo apply the same presence test, so their
 * results agree.
 */
package app.proto2;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Page extends
        ParcelableMessageNano {

    /**
     * Marked volatile so that a thread seeing the non-null reference also sees the fully built
     * array, which the double-checked lock in sharedArray relies on.
     */
    public static volatile Page[] cachedEntries;

    // Lazily creates the shared empty array used as the default for repeated fields.
    public static Page[] sharedArray() {
        if (cachedEntries == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Checked again inside the lock so that two threads racing past the first check
                // create only one array.
                if (cachedEntries == null) {
                    cachedEntries = new Page[0];
                }
            }
        }
        return cachedEntries;
    }

    public int index;
    public boolean hasIndex;
    public String title;
    public boolean hasTitle;
    public int size;
    public boolean hasSize;

    public Page() {
        clear();
    }

    public Page clear() {
        index = 0;
        hasIndex = false;
        title = "";
        hasTitle = false;
        size = 0;
        hasSize = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Written when explicitly set or non-zero, so an index set to 0 is still sent.
        if (this.hasIndex || this.index != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.index);
        }
        if (this.hasTitle || !this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        if (this.hasSize || this.size != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.size);
        }
        return size;
    }

    @Override
    public Page mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Tag 8 is field 1 as a varint, 18 is field 2 length-delimited, and 24 is field 3
                // as a varint.
                case 8: {
                    this.index = input.readInt32();
                    this.hasIndex = true;
                    break;
                }
                case 18: {
                    this.title = input.readString();
                    this.hasTitle = true;
                    break;
                }
                case 24: {
                    this.size = input.readInt32();
                    this.hasSize = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasIndex || this.index != 0) {
            output.writeInt32(1, this.index);
        }
        if (this.hasTitle || !this.title.equals("")) {
            output.writeString(2, this.title);
        }
        if (this.hasSize || this.size != 0) {
            output.writeInt32(3, this.size);
        }
        super.writeTo(output);
    }

    /**
     * Lets Android rebuild a Page from a Parcel by creating an instance of this class.
     */
    public static final Parcelable.Creator<Page> CREATOR = new ParcelableMessageNanoCreator<Page>(
            Page.class);
}
