/*
 * Holds a reply message that pairs a status response with a sync request header, both optional
 * nested messages, and converts it to and from the protobuf wire format. A field counts as present
 * exactly when it is non-null: clear nulls both, and computeSerializedSize and writeTo include
 * only non-null fields.
 */
package app.proto2;

import android.os.Parcelable;

import app.messages.StatusInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Reply extends ParcelableMessageNano {

    public StatusInfo response;
    public SyncRequest header;
    
    public Reply() {
        clear();
    }

    public Reply clear() {
        response = null;
        header = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(
                    1, this.response);
        }
        if (this.header != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(
                    2, this.header);
        }
        return size;
    }

    @Override
    public Reply mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 10: {
                    // The object is created only the first time field 1 appears, and any later
                    // field 1 is merged into it rather than replacing it.
                    if (this.response == null) {
                        this.response = new StatusInfo();
                    }
                    input.readMessage(this.response);
                    break;
                }
                case 18: {
                    if (this.header == null) {
                        this.header = new SyncRequest();
                    }
                    input.readMessage(this.header);
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields go out in number order, each as a tag, a length prefix and the nested message's
        // bytes.
        if (this.response != null) {
            output.writeMessage(1, this.response);
        }
        if (this.header != null) {
            output.writeMessage(2, this.header);
        }
        super.writeTo(output);
    }

    /**
     * Lets Android rebuild a Reply from a Parcel by creating an instance of this class.
     */
    public static final Parcelable.Creator<Reply> CREATOR = new ParcelableMessageNanoCreator<Reply>(
            Reply.class);
}
