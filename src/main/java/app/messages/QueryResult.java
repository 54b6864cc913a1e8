/*
 * Pairs a nested DisplayInfo as field 1 with a name and a limit, and encodes and decodes them in
 * protobuf wire format. The nested message is present only when non-null. The name and limit each
 * use a has-flag together with a default check to decide whether they are written. mergeFrom
 * reuses an existing DisplayInfo so repeated field 1 data merges into one instance. Sizing and
 * writing follow the same conditions and field order.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class QueryResult extends ParcelableMessageNano {

    public static final Parcelable.Creator<QueryResult> CREATOR =
        new ParcelableMessageNanoCreator<QueryResult>(QueryResult.class);
    public DisplayInfo query;
    public String name;
    public boolean hasName;
    public int limit;
    public boolean hasLimit;

    public QueryResult() {
        clear();
    }

    public QueryResult clear() {
        // Only the reference is dropped. A DisplayInfo held elsewhere keeps its contents.
        this.query = null;
        this.name = "";
        this.hasName = false;
        this.limit = 0;
        this.hasLimit = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // Any non-null query is counted, including one whose own fields are all default, since
        // only the null check decides presence.
        if (this.query != null) {
            computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.query);
        }
        if (this.hasName
                || !this.name.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano
                    .computeStringSize(2, this.name);
        }
        if (this.hasLimit
                || this.limit != 0) {
            computeSerializedSize += CodedOutputByteBufferNano
                    .computeInt32Size(3, this.limit);
        }
        return computeSerializedSize;
    }

    @Override
    public QueryResult mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            // 0 ends the input. 10 and 18 are fields 1 and 2 length-delimited, and 24 is field 3
            // as a varint.
            if (readTag == 0) {
                break;
            } else if (readTag == 10) {
                // Creating the DisplayInfo only on first sight means later field 1 occurrences
                // merge into it instead of replacing it.
                if (this.query == null) {
                    this.query = new DisplayInfo();
                }
                codedInputByteBufferNano.readMessage(this.query);
            } else if (readTag == 18) {
                this.name = codedInputByteBufferNano.readString();
                this.hasName = true;
            } else if (readTag != 24) {
                if (!WireFormatNano
                        .parseUnknownField(codedInputByteBufferNano, readTag)) {
                    break;
                }
            } else {
                this.limit = codedInputByteBufferNano.readInt32();
                this.hasLimit = true;
            }
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (this.query != null) {
            codedOutputByteBufferNano.writeMessage(1, this.query);
        }
        if (this.hasName
                || !this.name.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.name);
        }
        // Example: limit = 0 is written only when hasLimit is true, costing two bytes.
        if (this.hasLimit
                || this.limit != 0) {
            codedOutputByteBufferNano.writeInt32(3, this.limit);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}
