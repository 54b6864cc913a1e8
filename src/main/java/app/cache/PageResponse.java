/*
 * Wraps a protobuf message of a nested StatusInfo message, a url and a body string, with
 * nano-runtime size counting, serialization and parsing that follow the same field order and
 * presence rules.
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

public final class PageResponse extends ParcelableMessageNano {
    public boolean hasBody;
    public boolean hasUrl;
    /**
     * This StatusInfo is the imported app.messages type, which the single-type import makes take
     * precedence over app.cache.StatusInfo in the same package; null means the nested message is
     * not sent.
     */
    public StatusInfo response = null;
    public String url = "";
    public String body = "";
    public static final Parcelable.Creator<PageResponse> CREATOR = new ParcelableMessageNanoCreator<>(PageResponse.class);

    public PageResponse clear() {
        this.response = null;
        this.hasUrl = false;
        this.url = "";
        this.hasBody = false;
        this.body = "";
        // Setting cachedSize to -1 drops any stored size, so later serialization recounts.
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
        if (this.hasUrl || !this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.url);
        }
        // Body is field 3, tag 26; a 200-byte ASCII body costs 1 tag byte, 2 length-varint bytes
        // and 200 data bytes, 203 in all.
        return (this.hasBody || !this.body.equals("")) ? size + CodedOutputByteBufferNano.computeStringSize(3, this.body) : size;
    }

    public PageResponse mergeFields(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // The inverted test handles field 1 in the else branch; tags 18 and 26 are url and
            // body, and anything else goes to parseUnknownField, which skips it or, on an
            // end-group tag, stops parsing.
            if (tag != 10) {
                if (tag == 18) {
                    this.url = input.readString();
                    this.hasUrl = true;
                } else if (tag == 26) {
                    this.body = input.readString();
                    this.hasBody = true;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                StatusInfo statusInfo = this.response;
                // Reuses an existing response, so repeated field-1 data is merged into it.
                if (statusInfo == null) {
                    this.response = new StatusInfo();
                }
                input.readMessage(this.response);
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
        if (this.hasUrl || !this.url.equals("")) {
            output.writeString(2, this.url);
        }
        if (this.hasBody || !this.body.equals("")) {
            output.writeString(3, this.body);
        }
        super.writeTo(output);
    }

    public PageResponse() {
        clear();
    }
}
