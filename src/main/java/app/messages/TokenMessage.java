/*
 * Wraps one optional string as field 1 and moves it between protocol buffer bytes and Android
 * parcels, with size and output using the same presence test.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class TokenMessage extends ParcelableMessageNano {
    public static final Parcelable.Creator<TokenMessage> CREATOR =
            new ParcelableMessageNanoCreator<>(TokenMessage.class);

    public String text;
    public boolean hasText;

    public TokenMessage() {
        reset();
    }

    public TokenMessage reset() {
        text = "";
        hasText = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Written when hasText is set or text is non-empty; text "abc" takes 1 tag byte, 1 length
        // byte and 3 bytes, 5 in all.
        if (hasText || !text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, text);
        }
        return size;
    }

    @Override
    public TokenMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited; a later occurrence overwrites an earlier
                // one and sets hasText, so an empty value is still written back.
                case 10:
                    text = input.readString();
                    hasText = true;
                    break;
                default:
                    // Unknown fields are skipped; a false return stops parsing with what was
                    // already read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (hasText || !text.equals("")) {
            output.writeString(1, text);
        }
        super.writeTo(output);
    }
}
