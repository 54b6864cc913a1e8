/*
 * Protocol buffer message with an int type as field 1 and two strings, name and url, as fields 2
 * and 3, serialised with the nano runtime and made parcelable through CREATOR. Each value has a
 * has-flag that mergeFrom sets when the field is read. writeTo and computeSerializedSize emit a
 * field when its flag is set or its value differs from the default set in reset, and both check
 * the same conditions so the computed size matches the bytes written.
 */
package proto.media;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class MediaFilter extends ParcelableMessageNano {

    /**
     * Defaults to 1, not 0, and mergeFrom stores only values from 1 to 45.
     */
    public int type;

    public boolean hasType;

    public String name;

    public boolean hasName;

    public String url;

    public boolean hasUrl;

    public MediaFilter() {
        reset();
    }

    public MediaFilter reset() {
        type = 1;
        hasType = false;
        name = "";
        hasName = false;
        url = "";
        hasUrl = false;
        // -1 marks the serialised size as not yet computed, so it is worked out again after a
        // reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A type of 1 with no flag is left out; reading the bytes back still yields 1 from reset,
        // so the round trip loses only hasType.
        if (type != 1
                || hasType) {
            output.writeInt32(1, type);
        }
        // A non-empty string is written even when its flag is false, and an empty one is written
        // only when the flag is set.
        if (hasName
                || !name.equals("")) {
            output.writeString(2, name);
        }
        if (hasUrl
                || !url.equals("")) {
            output.writeString(3, url);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the superclass size, then adds each field under exactly the tests writeTo
        // uses; if the two differ, a length prefix built from this size will not match the bytes
        // actually written.
        int size = super.computeSerializedSize();
        if (type != 1
                || hasType) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        if (hasName
                || !name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (hasUrl
                || !url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, url);
        }
        return size;
    }

    @Override
    public MediaFilter mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Reads tags until 0, which marks end of input, or until parseUnknownField returns false;
        // unlisted fields are skipped by parseUnknownField, and a field that appears twice keeps
        // the last value read.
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
                // Tag 8 is field 1 with varint wire type (1 << 3 | 0). A value outside 1 to 45 is
                // read and dropped, leaving type and hasType as they were; e.g. 46 changes
                // nothing.
                case 8: {
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45: {
                            this.type = value;
                            this.hasType = true;
                            break;
                        }
                    }
                    break;
                }
                // Tag 18 is field 2 as a length-delimited string (2 << 3 | 2); 26 below is field 3
                // in the same way.
                case 18: {
                    this.name = input.readString();
                    this.hasName = true;
                    break;
                }
                case 26: {
                    this.url = input.readString();
                    this.hasUrl = true;
                    break;
                }
            }
        }
    }

    /**
     * Builds instances from a Parcel through the nano creator for this class.
     */
    public static final Parcelable.Creator<MediaFilter> CREATOR
            = new ParcelableMessageNanoCreator<>(
            MediaFilter.class);
}
