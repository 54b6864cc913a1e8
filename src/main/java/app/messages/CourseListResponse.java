/*
 * Wraps two nested messages, a StatusInfo as field 1 and a CourseListData as field 2, and encodes
 * and decodes them in protobuf wire format. A null reference means the field is absent. mergeFrom
 * creates a sub-message only when its tag first appears and merges later occurrences into that
 * instance. computeSerializedSize and writeTo use the same null checks so the size matches the
 * written bytes.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class CourseListResponse extends ParcelableMessageNano {

    public static final Parcelable.Creator<CourseListResponse> CREATOR =
        new ParcelableMessageNanoCreator<CourseListResponse>(CourseListResponse.class);
    public StatusInfo response;
    public CourseListData detail;

    public CourseListResponse() {
        clear();
    }

    public CourseListResponse clear() {
        // The nested messages are dropped, not cleared, so instances still held elsewhere keep
        // their contents.
        this.response = null;
        this.detail = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (this.response != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.response);
        }
        if (this.detail != null) {
            // Returning here adds field 2 last. The total is the same as accumulating it and
            // falling through to the final return.
            return computeSerializedSize + CodedOutputByteBufferNano
                    .computeMessageSize(2, this.detail);
        }
        return computeSerializedSize;
    }

    @Override
    public CourseListResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            // 0 means end of input. 10 is field 1 and 18 is field 2, both length-delimited.
            if (readTag == 0) {
                break;
            } else if (readTag == 10) {
                if (this.response == null) {
                    this.response = new StatusInfo();
                }
                codedInputByteBufferNano.readMessage(this.response);
            } else if (readTag != 18) {
                if (!WireFormatNano
                        .parseUnknownField(codedInputByteBufferNano, readTag)) {
                    break;
                }
            } else {
                if (this.detail == null) {
                    this.detail = new CourseListData();
                }
                codedInputByteBufferNano.readMessage(this.detail);
            }
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.response != null) {
            codedOutputByteBufferNano.writeMessage(1, this.response);
        }
        if (this.detail != null) {
            codedOutputByteBufferNano.writeMessage(2, this.detail);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}
