/*
 * Carries one optional string as field 1 and serializes it in protobuf nano form or as an Android
 * parcel. The string is written when hasName is set or the string is not empty. mergeFrom sets
 * both the string and the flag on each field-1 record, so the last one read wins.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class CourseDotCountRequest extends ParcelableMessageNano {

    public static final Parcelable.Creator<CourseDotCountRequest> CREATOR = new ParcelableMessageNanoCreator<>(
            CourseDotCountRequest.class);

    public String name;
    public boolean hasName;

    public CourseDotCountRequest() {
        clear();
    }

    public CourseDotCountRequest clear() {
        // Starts non-null, which the equals checks in the size and write methods rely on.
        name = "";
        hasName = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasName || !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        return size;
    }

    @Override
    public CourseDotCountRequest mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Unknown fields are skipped; false means an end-group tag ended this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                // Tag 10 is field 1 with the length-delimited wire type: 1 times 8 plus 2.
                case 10:
                    this.name = input.readString();
                    this.hasName = true;
                    break;

            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasName || !this.name.equals("")) {
            output.writeString(1, this.name);
        }
        super.writeTo(output);
    }

}
