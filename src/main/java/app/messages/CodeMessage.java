/*
 * Wraps one optional string, field 1, and moves it between protocol buffer bytes and Android
 * parcels, computing its size and writing it under the same presence test.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class CodeMessage extends ParcelableMessageNano {
    public static final Parcelable.Creator<CodeMessage> CREATOR =
            new ParcelableMessageNanoCreator<>(CodeMessage.class);

    public String code;
    public boolean hasCode;

    public CodeMessage() {
        reset();
    }

    public CodeMessage reset() {
        code = "";
        hasCode = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Written when hasCode is set or code is non-empty; code "42" takes 1 tag byte, 1 length
        // byte and 2 bytes of text, 4 in all.
        if (hasCode || !code.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, code);
        }
        return size;
    }

    @Override
    public CodeMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited; a later occurrence overwrites an earlier
                // one and sets hasCode, so even an empty value is written back out.
                case 10:
                    code = input.readString();
                    hasCode = true;
                    break;
                default:
                    // Unknown fields are skipped; a false return stops parsing and keeps what was
                    // already read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (hasCode || !code.equals("")) {
            output.writeString(1, code);
        }
        super.writeTo(output);
    }
}
