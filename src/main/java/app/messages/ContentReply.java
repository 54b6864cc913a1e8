/*
 * Carries a StatusInfo, three optional strings and an optional Request sub-message, and converts
 * them between protocol buffer bytes and Android parcels. Sub-message presence is a null check;
 * string presence is a has-flag or a non-empty value. mergeFrom fills fields by tag, and
 * computeSerializedSize and writeTo must apply identical tests in identical order so the predicted
 * length matches the bytes produced.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ContentReply extends ParcelableMessageNano {
    public static final Parcelable.Creator<ContentReply> CREATOR =
            new ParcelableMessageNanoCreator<>(ContentReply.class);

    public StatusInfo response;
    public String text;
    public boolean hasText;
    public String label;
    public boolean hasLabel;
    public String description;
    public boolean hasDescription;
    /**
     * Null means absent; when set it goes out as field 5, preceded by its own length.
     */
    public Request extra;

    public ContentReply() {
        reset();
    }

    public ContentReply reset() {
        response = null;
        text = "";
        hasText = false;
        label = "";
        hasLabel = false;
        description = "";
        hasDescription = false;
        extra = null;
        // -1 forces the next size query to recompute rather than reuse a stale value.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, response);
        }
        // For example, text "hi" adds 1 tag byte, 1 length byte and 2 bytes, 4 in all; a
        // description set to "" with hasDescription false is left out.
        if (hasText || !text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, text);
        }
        if (hasLabel || !label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, label);
        }
        if (hasDescription || !description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, description);
        }
        if (extra != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, extra);
        }
        return size;
    }

    @Override
    public ContentReply mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Reuses an existing StatusInfo, so repeated field-1 entries merge rather than
                    // replace.
                    if (response == null) {
                        response = new StatusInfo();
                    }
                    input.readMessage(response);
                    break;
                case 18:
                    text = input.readString();
                    hasText = true;
                    break;
                case 26:
                    label = input.readString();
                    hasLabel = true;
                    break;
                case 34:
                    description = input.readString();
                    hasDescription = true;
                    break;
                case 42:
                    // Tag 42 is field 5, length-delimited; the Request is created only when first
                    // seen and later entries merge into it, as with response.
                    if (extra == null) {
                        extra = new Request();
                    }
                    input.readMessage(extra);
                    break;
                default:
                    // Unknown fields are skipped and dropped; a false return ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (response != null) {
            output.writeMessage(1, response);
        }
        if (hasText || !text.equals("")) {
            output.writeString(2, text);
        }
        if (hasLabel || !label.equals("")) {
            output.writeString(3, label);
        }
        if (hasDescription || !description.equals("")) {
            output.writeString(4, description);
        }
        // Nested messages carry their size as a length prefix, which the size pass already
        // counted, so both methods must agree on whether extra is present.
        if (extra != null) {
            output.writeMessage(5, extra);
        }
        super.writeTo(output);
    }
}
