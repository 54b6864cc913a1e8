/*
 * Carries an optional nested DisplayInfo and two optional strings, title and summary, as fields 1
 * to 3 of a protobuf nano message that can also travel in an Android Parcel. Reading merges into
 * existing state: a repeated field 1 merges into the same nested object, while a repeated string
 * field replaces the earlier value. Writing emits the nested message only when it is non-null, and
 * each string when it is flagged or non-empty. computeSerializedSize follows exactly the same
 * conditions.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class ContainerMessage2 extends ParcelableMessageNano {
    public static final Parcelable.Creator<ContainerMessage2> CREATOR = new ParcelableMessageNanoCreator<>(ContainerMessage2.class);

    public DisplayInfo metadata;
    public String title;
    public boolean hasTitle;
    public String summary;
    public boolean hasSummary;

    public ContainerMessage2() {
        this.reset();
    }

    public ContainerMessage2 reset() {
        // Null means field 1 is absent; only mergeFromInput or a caller creates the nested object.
        this.metadata = null;
        this.title = "";
        this.hasTitle = false;
        this.summary = "";
        this.hasSummary = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.metadata != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.metadata);
        }

        // An explicit empty title with hasTitle set is still written, as a zero-length string, so
        // its presence survives a round trip.
        if (this.hasTitle || !this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }

        if (this.hasSummary || !this.summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.summary);
        }

        return size;
    }

    public ContainerMessage2 mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited ((1 << 3) | 2). The existing nested object
                // is reused, so its fields merge rather than being cleared.
                case 10:
                    if (this.metadata == null) {
                        this.metadata = new DisplayInfo();
                    }

                    input.readMessage(this.metadata);
                    break;
                case 18:
                    this.title = input.readString();
                    this.hasTitle = true;
                    break;
                case 26:
                    this.summary = input.readString();
                    this.hasSummary = true;
                    break;
                default:
                    // parseUnknownField skips an unrecognized field and returns false on an
                    // end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return this.mergeFromInput(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, java.io.IOException {
        if (this.metadata != null) {
            output.writeMessage(1, this.metadata);
        }

        if (this.hasTitle || !this.title.equals("")) {
            output.writeString(2, this.title);
        }

        if (this.hasSummary || !this.summary.equals("")) {
            output.writeString(3, this.summary);
        }

        super.writeTo(output);
    }
}
