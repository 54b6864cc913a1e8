/*
 * Holds a status code, a message string and a flag, and encodes and decodes them in protobuf wire
 * format. Status defaults to -1, and mergeFrom stores only values from a fixed set, so any other
 * decoded number is dropped. Each field is written when its has-flag is set or it differs from its
 * default. The sizing and writing methods use identical tests so their results agree.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class GradeGroupInfo extends ParcelableMessageNano {

    /**
     * Shared empty array, created once under InternalNano.LAZY_INIT_LOCK. volatile keeps the
     * double-checked creation correct across threads.
     */
    public static volatile GradeGroupInfo[] _emptyArray;
    public static final Parcelable.Creator<GradeGroupInfo> CREATOR =
            new ParcelableMessageNanoCreator<GradeGroupInfo>(GradeGroupInfo.class);
    public int status;
    public boolean hasStatus;
    public String message;
    public boolean hasMessage;
    public boolean flag;
    public boolean hasFlag;

    public GradeGroupInfo() {
        clear();
    }

    public static GradeGroupInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GradeGroupInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public GradeGroupInfo clear() {
        // The status default is -1, so a cleared instance omits field 1.
        status = -1;
        hasStatus = false;
        message = "";
        hasMessage = false;
        flag = false;
        hasFlag = false;
        // -1 marks the cached size as unknown so it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: status = 1 with hasStatus false is still counted, costing two bytes, because it
        // differs from the -1 default.
        if (status != -1
                || hasStatus) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(1, status);
        }
        if (hasMessage
                || !message.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, message);
        }
        if (hasFlag
                || flag) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, flag);
        }
        return size;
    }

    @Override
    public GradeGroupInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 0 ends the input. 8 and 24 are fields 1 and 3 as varints, and 18 is field 2
            // length-delimited.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // values outside the known set are ignored
                    tag = input.readInt32();
                    // The accepted set is -1, 1, 2, 3 and 4. A decoded 0 or 5 is consumed but
                    // leaves status and hasStatus unchanged.
                    switch (tag) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            status = tag;
                            hasStatus = true;
                            break;
                    }
                    break;
                case 18:
                    message = input.readString();
                    hasMessage = true;
                    break;
                case 24:
                    flag = input.readBool();
                    hasFlag = true;
                    break;
                default:
                    // Unknown tags are skipped. A false result signals an end-group tag and ends
                    // this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // These tests must mirror computeSerializedSize so the length a parent writes for this
        // message matches its bytes.
        if (status != -1
                || hasStatus) {
            output.writeInt32(1, status);
        }
        if (hasMessage
                || !message.equals("")) {
            output.writeString(2, message);
        }
        if (hasFlag
                || flag) {
            output.writeBool(3, flag);
        }
        super.writeTo(output);
    }
}
