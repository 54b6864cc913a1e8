/*
 * Carries a reply made of a nested StatusInfo, two optional strings and a nested RecordDetail, and
 * converts it to and from the protobuf nano wire format, with Parcelable support through CREATOR.
 * The nested messages are present exactly when non-null, while the strings are emitted when their
 * has-flag is set or they are non-empty. computeSerializedSize and writeTo apply the same tests in
 * the same order, so the computed size matches the bytes written.
 */
package app.proto2;

import android.os.Parcelable;

import app.messages.RecordDetail;
import app.messages.StatusInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class RecordReply extends
        ParcelableMessageNano {
    public static final Parcelable.Creator<RecordReply> CREATOR =
            new ParcelableMessageNanoCreator<>(RecordReply.class);

    public StatusInfo response;

    public java.lang.String label;
    public boolean hasLabel;

    public java.lang.String note;
    public boolean hasNote;

    public RecordDetail detail;


    public RecordReply() {
        reset();
    }

    /**
     * Nested messages go back to null, so they are left out of the output until they are assigned
     * or parsed.
     */
    public RecordReply reset() {
        response = null;
        label = "";
        hasLabel = false;
        note = "";
        hasNote = false;
        detail = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.response != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, this.response);
        }
        if (this.hasLabel || !this.label.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, this.label);
        }
        if (this.hasNote || !this.note.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, this.note);
        }
        // The message size counts the tag, the length prefix and the nested message's own
        // serialized size.
        if (this.detail != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(4, this.detail);
        }
        return size;
    }

    @Override
    public RecordReply mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Fields with other tags are skipped; a false result ends parsing and keeps
                    // the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 as length-delimited data; an existing StatusInfo is reused, so
                // a repeated field 1 merges into the same object instead of replacing it.
                case 10: {
                    if (this.response == null) {
                        this.response = new StatusInfo();
                    }
                    input.readMessage(this.response);
                    break;
                }
                case 18: {
                    this.label = input.readString();
                    this.hasLabel = true;
                    break;
                }
                case 26: {
                    this.note = input.readString();
                    this.hasNote = true;
                    break;
                }
                // Tag 34 is field 4; as with field 1, readMessage merges into the current
                // RecordDetail or into a new one.
                case 34: {
                    if (this.detail == null) {
                        this.detail = new RecordDetail();
                    }
                    input.readMessage(this.detail);
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.response != null) {
            output.writeMessage(1, this.response);
        }
        if (this.hasLabel || !this.label.equals("")) {
            output.writeString(2, this.label);
        }
        if (this.hasNote || !this.note.equals("")) {
            output.writeString(3, this.note);
        }
        if (this.detail != null) {
            output.writeMessage(4, this.detail);
        }
        super.writeTo(output);
    }


}
