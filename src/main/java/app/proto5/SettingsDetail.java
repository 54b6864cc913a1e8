/*
 * Holds a string token and an int count as a small protobuf nano message that can pass through an
 * Android Parcel. Each value has a has-flag, and size and write emit a field when its flag is set
 * or its value differs from the default.
 */
package app.proto5;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class SettingsDetail extends
        ParcelableMessageNano {

    public static final Parcelable.Creator<SettingsDetail> CREATOR
            = new ParcelableMessageNanoCreator<SettingsDetail>(
                    SettingsDetail.class);

    public SettingsDetail() {
        clear();
    }

    public String token;
    public boolean hasToken;
    public int count;
    public boolean hasCount;

    public SettingsDetail clear() {
        token = "";
        hasToken = false;
        count = 0;
        hasCount = false;

        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasToken || !token.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, token);
        }
        // count has no range check. count 3 costs 2 bytes with the tag, while a negative count
        // costs 11, since negative int32 values are sign-extended to a 10-byte varint. A 0 is
        // omitted unless hasCount is set.
        if (hasCount || count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, count);
        }

        return size;
    }

    @Override
    public SettingsDetail mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Tag 10 is field 1 length-delimited and 16 is field 2 varint. A tag of 0 marks the end of
        // input, and other tags are skipped, so their data is lost.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    token = input.readString();
                    hasToken= true;
                    break;
                }
                case 16: {
                    count = input.readInt32();
                    hasCount = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (hasToken || !token.equals("")) {
            output.writeString(1, token);
        }
        if (hasCount || count != 0) {
            output.writeInt32(2, count);
        }

        super.writeTo(output);
    }

}
