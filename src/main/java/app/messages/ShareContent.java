/*
 * Holds an optional int32 code and an optional string, and converts them to protobuf nano bytes
 * and Android parcels. The code defaults to -1, and both output methods write it when it differs
 * from -1 or its flag is set. mergeFrom accepts only the codes -1, 1, 2 and 3.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ShareContent extends ParcelableMessageNano {

    public static final Parcelable.Creator<ShareContent> CREATOR = new ParcelableMessageNanoCreator<>(
            ShareContent.class);

    public int code;
    public boolean hasCode;

    public String text;
    public boolean hasText;

    public ShareContent() {
        clear();
    }

    public ShareContent clear() {
        // The default is -1, not 0, so a code of 0 set directly counts as non-default and is
        // written.
        code = -1;
        hasCode = false;
        text = "";
        hasText = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // With the flag set, -1 is still written: a negative int32 takes ten varint bytes plus one
        // tag byte, 11 in all.
        if (this.code != -1 || this.hasCode) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        if (this.hasText || !this.text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
        }
        return size;
    }

    @Override
    public ShareContent mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                // Tag 8 is field 1 as a varint; tag 18 is field 2 as length-delimited.
                case 8:
                    int id = input.readInt32();
                    // A parsed 2 is stored with its flag; a parsed 0 or 4 is read and discarded,
                    // so any earlier code and flag stay as they were.
                    if (id != -1 && id != 1
                                && id != 2 && id != 3
                        ) {
                        // values outside the known set are skipped
                    } else {
                        this.code = id;
                        this.hasCode = true;
                    }
                    break;
                case 18:
                    this.text = input.readString();
                    this.hasText = true;
                    break;

            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.code != -1 || this.hasCode) {
            output.writeInt32(1, this.code);
        }
        if (this.hasText || !this.text.equals("")) {
            output.writeString(2, this.text);
        }
        super.writeTo(output);
    }
}
