/*
 * Carries query parameters (four strings, four int32 fields and one int64) and converts them to
 * and from protobuf binary form, with a Parcel creator for Android. mergeFields sets a has-flag
 * whenever it reads a field. computeSerializedSize and writeTo emit a field when its flag is set
 * or its value differs from the default that reset assigns, so a field set explicitly to its
 * default still survives a round trip. Both output methods test the same conditions in the same
 * order, because the counted size decides the output buffer.
 */
package app.messages;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class QueryRequest extends ParcelableMessageNano {
    public String keyword;
    /**
     * Only mergeFields sets these flags to true here; a caller that wants a field written at its
     * default value must set the matching flag.
     */
    public boolean hasKeyword;
    public String title;
    public boolean hasTitle;
    public String content;
    public boolean hasContent;
    public String category;
    public boolean hasCategory;
    public int status;
    public boolean hasStatus;
    public int offset;
    public boolean hasOffset;
    public int limit;
    public boolean hasLimit;
    public int type;
    public boolean hasType;
    public long timestamp;
    public boolean hasTimestamp;

    public QueryRequest() {
        this.reset();
    }

    public QueryRequest reset() {
        this.keyword = "";
        this.hasKeyword = false;
        this.title = "";
        this.hasTitle = false;
        this.content = "";
        this.hasContent = false;
        this.category = "";
        this.hasCategory = false;
        // Status defaults to -1 rather than 0, so the output methods compare it with -1 and leave
        // it out unless hasStatus is set.
        this.status = -1;
        this.hasStatus = false;
        this.offset = 0;
        this.hasOffset = false;
        this.limit = 0;
        this.hasLimit = false;
        this.type = 0;
        this.hasType = false;
        this.timestamp = 0L;
        this.hasTimestamp = false;
        // -1 clears the cached serialized size so that it is recomputed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Field numbers 1 to 9 here match the tags that mergeFields reads; e.g. status is field 5,
        // and its tag 40 is 5 << 3 with varint wire type 0.
        if (this.hasKeyword || !this.keyword.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.keyword);
        }

        if (this.hasTitle || !this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }

        if (this.hasContent || !this.content.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.content);
        }

        if (this.hasCategory || !this.category.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.category);
        }

        if (this.status != -1 || this.hasStatus) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.status);
        }

        if (this.hasOffset || this.offset != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.offset);
        }

        if (this.hasLimit || this.limit != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.limit);
        }

        if (this.hasType || this.type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.type);
        }

        if (this.hasTimestamp || this.timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(9, this.timestamp);
        }

        return size;
    }

    public QueryRequest mergeFields(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag returns 0 at the end of input, which ends the loop. Tags 10, 18, 26 and 34
            // are fields 1 to 4 as length-delimited strings; tags 40 to 72 are fields 5 to 9 as
            // varints.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.keyword = input.readString();
                    this.hasKeyword = true;
                    break;
                case 18:
                    this.title = input.readString();
                    this.hasTitle = true;
                    break;
                case 26:
                    this.content = input.readString();
                    this.hasContent = true;
                    break;
                case 34:
                    this.category = input.readString();
                    this.hasCategory = true;
                    break;
                case 40:
                    // Only the known status values are accepted.
                    int value = input.readInt32();
                    // A value other than -1 or 1 to 4 is still consumed from the stream but is
                    // dropped, so status and hasStatus stay as they were; e.g. reading 7 into a
                    // fresh object keeps status at -1 and hasStatus false.
                    switch (value) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.status = value;
                            this.hasStatus = true;
                            break;
                    }
                    break;
                case 48:
                    this.offset = input.readInt32();
                    this.hasOffset = true;
                    break;
                case 56:
                    this.limit = input.readInt32();
                    this.hasLimit = true;
                    break;
                case 64:
                    this.type = input.readInt32();
                    this.hasType = true;
                    break;
                case 72:
                    // Read as a signed 64-bit varint; 0 is the default, so a zero timestamp is
                    // written only if hasTimestamp is set.
                    this.timestamp = input.readInt64();
                    this.hasTimestamp = true;
                    break;
                default:
                    // Unknown fields are skipped; a false result ends parsing early and returns
                    // the fields read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }

                    return this;
            }
        }
    }

    /**
     * Android finds the Parcel factory through the static field named CREATOR; this one rebuilds a
     * QueryRequest from a Parcel.
     */
    public static final Creator<QueryRequest> CREATOR = new ParcelableMessageNanoCreator<>(QueryRequest.class);

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasKeyword || !this.keyword.equals("")) {
            output.writeString(1, this.keyword);
        }

        if (this.hasTitle || !this.title.equals("")) {
            output.writeString(2, this.title);
        }

        if (this.hasContent || !this.content.equals("")) {
            output.writeString(3, this.content);
        }

        if (this.hasCategory || !this.category.equals("")) {
            output.writeString(4, this.category);
        }

        if (this.status != -1 || this.hasStatus) {
            output.writeInt32(5, this.status);
        }

        if (this.hasOffset || this.offset != 0) {
            output.writeInt32(6, this.offset);
        }

        if (this.hasLimit || this.limit != 0) {
            output.writeInt32(7, this.limit);
        }

        if (this.hasType || this.type != 0) {
            output.writeInt32(8, this.type);
        }

        if (this.hasTimestamp || this.timestamp != 0L) {
            output.writeInt64(9, this.timestamp);
        }

        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Merges into the current values rather than resetting them; call reset first to parse
        // into a clean object.
        this.mergeFields(input);
        return this;
    }
}
