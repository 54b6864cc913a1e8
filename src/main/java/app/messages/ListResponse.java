/*
 * Holds a StatusInfo and a list of Profile entries, converts them to and from protobuf binary
 * form, and offers a Parcel creator for Android. reset sets the defaults. computeSerializedSize
 * and writeTo must agree field for field, because the counted size decides the buffer that writeTo
 * fills. mergeFrom hands parsing to mergeFields, which adds to what the object already holds: it
 * reuses the StatusInfo and appends to the items.
 */
package app.messages;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class ListResponse extends
        ParcelableMessageNano {
    /**
     * Field 1 has no has-flag; a non-null value is its only mark of presence, so null is neither
     * counted nor written.
     */
    public StatusInfo response;
    /**
     * Field 2, repeated; null elements are skipped when sizing and writing, so they are gone after
     * a round trip.
     */
    public Profile[] items;

    public ListResponse() {
        reset();
    }

    public ListResponse reset() {
        this.response = null;
        this.items = Profile.emptyArray();
        // -1 marks the cached serialized size as unknown, so it is computed again after a reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.response);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                Profile element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        } 
        return size;
    }

    public ListResponse mergeFields(CodedInputByteBufferNano input) throws IOException {
        Profile[] newArray;
        int length;
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                switch (tag) {
                    // Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2); an existing
                    // StatusInfo is reused, so a second occurrence merges into it.
                    case 10:
                        if (this.response == null) {
                            this.response = new StatusInfo();
                        }
                        input.readMessage(this.response);
                        break;
                    case 18:
                        // Grow the repeated field by the number of consecutive entries with this tag.
                        length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i;
                        if (this.items == null) {
                            i = 0;
                        } else {
                            i = this.items.length;
                        }
                        // The count includes the entry whose tag was just read; e.g. 1 stored item
                        // and a run of 3 tag-18 entries give length 3 and a new array of 4, with
                        // index 0 copied over.
                        newArray = new Profile[length + i];
                        if (i != 0) {
                            System.arraycopy(this.items, 0, newArray, 0, i);
                        }
                        // Each entry but the last is followed by a readTag that consumes the next
                        // tag 18. The last entry is read without one, so the outer loop's readTag
                        // sees the tag after the run. In the example, indexes 1 and 2 are read
                        // here and index 3 below.
                        while (i < newArray.length - 1) {
                            newArray[i] = new Profile();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new Profile();
                        input.readMessage(newArray[i]);
                        this.items = newArray;
                        break;
                    default:
                        // Unknown fields are skipped; a false result ends parsing and returns the
                        // object as filled so far.
                        if (WireFormatNano.parseUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                }
            } else {
                return this;
            }
        }
    }

    public static final Creator<ListResponse> CREATOR =
            new ParcelableMessageNanoCreator<ListResponse>(ListResponse.class);
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.response != null) {
            output.writeMessage(1, this.response);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                Profile element = this.items[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        mergeFields(input);
        return this;
    }
}
