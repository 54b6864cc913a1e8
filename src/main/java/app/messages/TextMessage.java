/*
 * Wraps one optional string as field 1 and converts it to protobuf nano bytes and Android parcels.
 * The string is written when its flag is set or it is not empty, and each parsed field-1 record
 * replaces the text and sets the flag.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class TextMessage extends ParcelableMessageNano{
    public static final Parcelable.Creator<TextMessage> CREATOR = new ParcelableMessageNanoCreator<>(
            TextMessage.class);

    public String text;
    public boolean hasText;

    public TextMessage() {
        clear();
    }

    public TextMessage clear() {
       // Starts non-null, which the equals checks in the size and write methods need.
       text = "";
       hasText = false;
       cachedSize = -1;
       return this;
   }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasText || !this.text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
        }
        return size;
    }

    @Override
    public TextMessage mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
            // A zero tag ends the merge at end of input; unknown tags are skipped, and an
            // end-group tag also returns.
            case 0:
                return this;
            default:
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            // Tag 10 is field 1, length-delimited: 1 times 8 plus 2.
            case 10:
                this.text = input.readString();
                this.hasText = true;
                break;

            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasText || !this.text.equals("")) {
            output.writeString(1, this.text);
        }
        super.writeTo(output);
    }

}
