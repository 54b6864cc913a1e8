/*
 * Holds an upload type number and a file name and converts them to and from protobuf binary form,
 * with a Parcel creator for Android. The type defaults to 1, and parsing keeps it only when it
 * falls in 1 to 45, the range named in UploadTypes. The file name is a plain string.
 * computeSerializedSize and writeTo include each field when its has-flag is set or its value
 * differs from the reset default.
 */
package app.messages;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class UploadRequest extends ParcelableMessageNano {
    public int uploadType;
    public boolean hasUploadType;
    public String fileName;
    public boolean hasFileName;

    public UploadRequest() {
        this.reset();
    }

    public UploadRequest reset() {
        // The default is 1, not 0, so the output checks compare with 1; a value of 1 is left out
        // unless hasUploadType is true.
        this.uploadType = 1;
        this.hasUploadType = false;
        this.fileName = "";
        this.hasFileName = false;
        // -1 marks the cached size as stale.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Field 1 as int32; e.g. uploadType 7 with no flag costs 1 tag byte plus 1 value byte, 2
        // bytes in all.
        if ((this.uploadType != 1) || this.hasUploadType) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.uploadType);
        }
        if (this.hasFileName || !this.fileName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.fileName);
        }

        return size;
    }

    public UploadRequest mergeFields(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // 0 is the end of input; tag 8 is field 1 as a varint, and tag 18 is field 2,
            // length-delimited.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Values outside the known upload types are ignored.
                    int value = input.readInt32();
                    // The int32 is always consumed, but only 1 to 45 are stored; e.g. reading 46
                    // or 0 leaves uploadType and hasUploadType unchanged, so a fresh object keeps
                    // 1 and false.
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
                        case 45:
                            this.uploadType = value;
                            this.hasUploadType = true;
                            break;
                    }
                    break;
                case 18:
                    this.fileName = input.readString();
                    this.hasFileName = true;
                    break;
                default:
                    // Unknown fields are skipped; a false result from parseUnknownField ends
                    // parsing with what has been read.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Android finds the Parcel factory through this static field's name.
     */
    public static final Creator<UploadRequest> CREATOR =
            new ParcelableMessageNanoCreator<>(UploadRequest.class);

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.uploadType != 1) || this.hasUploadType) {
            output.writeInt32(1, this.uploadType);
        }
        if (this.hasFileName || !this.fileName.equals("")) {
            output.writeString(2, this.fileName);
        }
        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Merges into the current state; fields absent from the input keep their values.
        this.mergeFields(input);
        return this;
    }
}
