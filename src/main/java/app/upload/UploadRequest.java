/*
 * A nano-protobuf message. clear resets every field to its default, and fields still at a default
 * are left out of both the size and the written bytes. mergeFrom reads tags until the input ends
 * or a tag cannot be skipped. computeSerializedSize and writeTo test the same conditions and must
 * stay in step.
 */
package app.upload;

import android.os.Parcelable;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

/** The report of a picture uploaded to the storage service (UPLOAD_DONE): the upload id, size, MD5, type (301 JPEG, 302 PNG), the user, the upload kind and the object path. */
public final class UploadRequest extends ParcelableMessageNano {
    /**
     * Lets Android rebuild the message from a Parcel through nano serialization; this needs the
     * public no-argument constructor.
     */
    public static final Parcelable.Creator<UploadRequest> CREATOR = new ParcelableMessageNanoCreator<>(UploadRequest.class);
    public String fileId;
    public long fileSize;
    public String md5;
    public int imageType;
    public String userId;
    public int uploadType;
    public String objectPath;

    /**
     * Calling clear here leaves the strings as "" rather than null, which the equals("") checks
     * below rely on.
     */
    public UploadRequest() {
        clear();
    }

    public UploadRequest clear() {
        fileId = "";
        fileSize = 0L;
        md5 = "";
        imageType = 0;
        userId = "";
        uploadType = 0;
        objectPath = "";
        // -1 marks the cached size as stale, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Each non-default field adds its tag, length and payload size, in the same order writeTo
        // emits them.
        int size = super.computeSerializedSize();
        if (!fileId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, fileId);
        }
        if (fileSize != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, fileSize);
        }
        if (!md5.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, md5);
        }
        if (imageType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, imageType);
        }
        if (!userId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, userId);
        }
        if (uploadType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, uploadType);
        }
        if (!objectPath.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, objectPath);
        }
        return size;
    }

    @Override
    public UploadRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Fields may arrive in any order or repeat; a later value overwrites an earlier one.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input.
                case 0:
                    return this;
                // Tag is field number << 3 | wire type: 10 = 1 << 3 | 2, a length-delimited
                // string.
                case 10:
                    fileId = input.readString();
                    break;
                // 16 = 2 << 3 | 0, a varint.
                case 16:
                    fileSize = input.readInt64();
                    break;
                case 26:
                    md5 = input.readString();
                    break;
                case 32:
                    imageType = input.readInt32();
                    break;
                case 42:
                    userId = input.readString();
                    break;
                case 48:
                    uploadType = input.readInt32();
                    break;
                case 58:
                    objectPath = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; false comes back for a tag that cannot be
                    // skipped, such as an end-group tag, and the read stops there.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields go out in field-number order under the same default checks as
        // computeSerializedSize.
        if (!fileId.equals("")) {
            output.writeString(1, fileId);
        }
        if (fileSize != 0L) {
            output.writeInt64(2, fileSize);
        }
        if (!md5.equals("")) {
            output.writeString(3, md5);
        }
        if (imageType != 0) {
            output.writeInt32(4, imageType);
        }
        if (!userId.equals("")) {
            output.writeString(5, userId);
        }
        if (uploadType != 0) {
            output.writeInt32(6, uploadType);
        }
        if (!objectPath.equals("")) {
            output.writeString(7, objectPath);
        }
        super.writeTo(output);
    }
}
