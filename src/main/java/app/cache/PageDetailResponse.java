/*
 * Holds one protobuf message made of a nested StatusInfo message, a title, a timestamp, an author,
 * a source and a note, and converts it to and from the protobuf wire format through the nano
 * runtime. computeSerializedSize and writeTo test the same per-field conditions in the same field
 * order, so the bytes counted are the bytes written. mergeFields reads tags until the input ends,
 * fills each matching field and sets its has-flag. clear() and the constructor reset every field
 * and drop the cached size, and CREATOR lets instances travel through Android Parcels.
 */
package app.cache;

import android.os.Parcelable;

import app.messages.StatusInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class PageDetailResponse extends ParcelableMessageNano {
    public String author = "";
    /**
     * Each has-flag records that its field was read from input or deliberately set, so a field
     * holding its default, such as an empty title, is still written when its flag is true.
     */
    public boolean hasAuthor;
    public boolean hasNote;
    public boolean hasSource;
    public boolean hasTimestamp;
    public boolean hasTitle;
    public String note = "";
    /**
     * StatusInfo here is the imported app.messages type, because a single-type import takes
     * precedence over the same-named class in this package; null means the nested message is
     * absent and is not written.
     */
    public StatusInfo response = null;
    public String source = "";
    public long timestamp = 0;
    public String title = "";
    public static final Parcelable.Creator<PageDetailResponse> CREATOR = new ParcelableMessageNanoCreator<>(PageDetailResponse.class);

    public PageDetailResponse clear() {
        this.response = null;
        this.hasTitle = false;
        this.title = "";
        this.hasTimestamp = false;
        this.timestamp = 0;
        this.hasAuthor = false;
        this.author = "";
        this.hasSource = false;
        this.source = "";
        this.hasNote = false;
        this.note = "";
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        StatusInfo statusInfo = this.response;
        if (statusInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, statusInfo);
        }
        if (this.hasTitle || !this.title.equals("")) {
            // The size is tag byte plus length varint plus UTF-8 bytes, so a title of "abc" adds 1
            // + 1 + 3 = 5 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        if (this.hasTimestamp || this.timestamp != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.timestamp);
        }
        if (this.hasAuthor || !this.author.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.author);
        }
        if (this.hasSource || !this.source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.source);
        }
        return (this.hasNote || !this.note.equals("")) ? size + CodedOutputByteBufferNano.computeStringSize(6, this.note) : size;
    }

    public PageDetailResponse mergeFields(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag returns 0 at the end of input, or at the length limit when this message is
            // nested; fields missing from the input keep whatever they held, so call clear()
            // before reusing an instance.
            if (tag == 0) {
                return this;
            }
            // A tag is the field number shifted left three bits plus the wire type: 10 is field 1
            // length-delimited, and 24 is field 3 as a varint.
            if (tag == 10) {
                StatusInfo statusInfo = this.response;
                // An existing nested message is merged into rather than replaced, so repeated
                // occurrences of field 1 accumulate.
                if (statusInfo == null) {
                    this.response = new StatusInfo();
                }
                input.readMessage(this.response);
            } else if (tag == 18) {
                this.title = input.readString();
                this.hasTitle = true;
            } else if (tag == 24) {
                this.timestamp = input.readInt64();
                this.hasTimestamp = true;
            } else if (tag == 34) {
                this.author = input.readString();
                this.hasAuthor = true;
            } else if (tag == 42) {
                this.source = input.readString();
                this.hasSource = true;
            } else if (tag != 50) {
                // Unrecognised tags are skipped; parseUnknownField returns false on an end-group
                // tag, which also stops the merge.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.note = input.readString();
                this.hasNote = true;
            }
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        mergeFields(input);
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        StatusInfo statusInfo = this.response;
        if (statusInfo != null) {
            output.writeMessage(1, statusInfo);
        }
        if (this.hasTitle || !this.title.equals("")) {
            output.writeString(2, this.title);
        }
        if (this.hasTimestamp || this.timestamp != 0) {
            output.writeInt64(3, this.timestamp);
        }
        if (this.hasAuthor || !this.author.equals("")) {
            output.writeString(4, this.author);
        }
        if (this.hasSource || !this.source.equals("")) {
            output.writeString(5, this.source);
        }
        if (this.hasNote || !this.note.equals("")) {
            output.writeString(6, this.note);
        }
        super.writeTo(output);
    }

    public PageDetailResponse() {
        clear();
    }
}
