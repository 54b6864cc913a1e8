/*
 * A nano protobuf message, parcelable on Android, with four optional fields: errorCode (1, int32,
 * default -1), token (2, string), count (3, int32) and label (4, string). Parsing sets each
 * field's has-flag, and a field is written when its flag is set or its value differs from the
 * default, so computeSerializedSize and writeTo must apply the same conditions. Parsing keeps an
 * error code only if it is in the accepted list.
 */
package proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ResultInfo
        extends ParcelableMessageNano {
    public static final Parcelable.Creator<ResultInfo> CREATOR =
            new ParcelableMessageNanoCreator<>(ResultInfo.class);
    /**
     * Shared zero-length array, created lazily under the library's LAZY_INIT_LOCK; volatile so the
     * unlocked first check sees a fully published array.
     */
    public static volatile ResultInfo[] _emptyArray;
    public String token;
    public int errorCode;
    public boolean hasErrorCode;
    public int count;
    public boolean hasToken;
    public boolean hasCount;
    public String label;
    public boolean hasLabel;
    
    public ResultInfo() {
        clear();
    }
    
    /**
     * ResultBatch.clear uses the one returned array as its empty value, so cleared batches share
     * it rather than each allocating its own.
     */
    public static ResultInfo[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ResultInfo[0];
                }
            }
        }
        return _emptyArray;
    }
    
    public ResultInfo clear() {
        // -1 is the default error code; with every flag false, a cleared message writes none of
        // its four fields.
        errorCode = -1;
        hasErrorCode = false;
        token = "";
        hasToken = false;
        count = 0;
        hasCount = false;
        label = "";
        hasLabel = false;
        cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: errorCode 5 with hasErrorCode false is still sized and written, while -1 is
        // written only if the flag is set, as after parsing a -1.
        if (errorCode != -1
                || hasErrorCode) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(1, errorCode);
        }
        if (hasToken
                || !token.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, token);
        }
        if (hasCount
                || count != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(3, count);
        }
        if (hasLabel
                || !label.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(4, label);
        }
        return size;
    }
    
    @Override
    public ResultInfo mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped by parseUnknownField; parsing stops early only when
                    // it reports false.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 as a varint (1 << 3 | 0).
                case 8: {
                    int value = input.readInt32();
                    // Only known error codes are accepted
                    switch (value) {
                        case -1:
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
                        case 1001:
                        case 1002:
                        case 1003:
                        case 2000:
                        case 2001:
                        case 2002:
                            errorCode = value;
                            hasErrorCode = true;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                // Tags 18, 24 and 34 are fields 2, 3 and 4 (string, varint, string); a later
                // occurrence replaces the earlier value.
                case 18: {
                    token = input.readString();
                    hasToken = true;
                    break;
                }
                case 24: {
                    count = input.readInt32();
                    hasCount = true;
                    break;
                }
                case 34: {
                    label = input.readString();
                    hasLabel = true;
                    break;
                }
            }
        }
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields go out in field-number order under the same conditions that computeSerializedSize
        // uses.
        if (errorCode != -1
                || hasErrorCode) {
            output.writeInt32(1, errorCode);
        }
        if (hasToken
                || !token.equals("")) {
            output.writeString(2, token);
        }
        if (hasCount
                || count != 0) {
            output.writeInt32(3, count);
        }
        if (hasLabel
                || !label.equals("")) {
            output.writeString(4, label);
        }
        super.writeTo(output);
    }
}
