/*
 * Holds a title, a signed count and a summary, each optional, and converts them between protocol
 * buffer bytes and Android parcels; PairResult nests two of these. Each field has a has-flag that
 * mergeFrom sets and reset clears. A field is emitted when its flag is set or its value differs
 * from empty text or zero. computeSerializedSize and writeTo use identical tests in the same
 * order.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ItemDetail extends ParcelableMessageNano {
    public static final Parcelable.Creator<ItemDetail> CREATOR =
            new ParcelableMessageNanoCreator<>(ItemDetail.class);

    public String title;
    public boolean hasTitle;
    /**
     * Written as an int32 varint in field 2; a negative count is sign-extended on the wire, 10
     * bytes plus the tag.
     */
    public int count;
    public boolean hasCount;
    public String summary;
    public boolean hasSummary;

    public ItemDetail() {
        reset();
    }

    public ItemDetail reset() {
        title = "";
        hasTitle = false;
        count = 0;
        hasCount = false;
        summary = "";
        hasSummary = false;
        // -1 makes the next size query recompute instead of reusing a stale value.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasTitle || !title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, title);
        }
        // For example, count 5 adds 2 bytes, count 0 with hasCount false adds none, and count -1
        // adds 11.
        if (hasCount || count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, count);
        }
        if (hasSummary || !summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, summary);
        }
        return size;
    }

    @Override
    public ItemDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    title = input.readString();
                    hasTitle = true;
                    break;
                // Tag 16 is field 2 as a varint; tags 10 and 26 are fields 1 and 3,
                // length-delimited.
                case 16:
                    count = input.readInt32();
                    hasCount = true;
                    break;
                case 26:
                    summary = input.readString();
                    hasSummary = true;
                    break;
                default:
                    // Unknown fields are skipped and dropped; a false return stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (hasTitle || !title.equals("")) {
            output.writeString(1, title);
        }
        // Must mirror the size test above, or the length prefix a parent writes for this message
        // would not match its bytes.
        if (hasCount || count != 0) {
            output.writeInt32(2, count);
        }
        if (hasSummary || !summary.equals("")) {
            output.writeString(3, summary);
        }
        super.writeTo(output);
    }
}
