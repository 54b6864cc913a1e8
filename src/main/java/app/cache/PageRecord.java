/*
 * Carries a protobuf message of a nested GeoPoint message in field 1 and a name string in field 2,
 * and its size counting, serialization and parsing through the nano runtime mirror each other
 * field by field.
 */
package app.cache;

import android.os.Parcelable;

import app.messages.GeoPoint;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class PageRecord extends ParcelableMessageNano {
    public GeoPoint detail = null;
    public String name = "";
    /**
     * hasName forces the name onto the wire even when it is the empty string; without the flag, an
     * empty name is omitted.
     */
    public boolean hasName;
    public static final Parcelable.Creator<PageRecord> CREATOR = new ParcelableMessageNanoCreator<>(PageRecord.class);

    public PageRecord clear() {
        this.detail = null;
        this.hasName = false;
        this.name = "";
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        GeoPoint geoPoint = this.detail;
        if (geoPoint != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, geoPoint);
        }
        // Name is field 2 with wire type 2, tag 18; this count must match what writeTo emits,
        // because an enclosing message uses the cached size as its length prefix.
        return (this.hasName || !this.name.equals("")) ? size + CodedOutputByteBufferNano.computeStringSize(2, this.name) : size;
    }

    public PageRecord mergeFields(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // Reuses an existing detail message, so a second field-1 occurrence merges into
                // the first instead of replacing it.
                if (this.detail == null) {
                    this.detail = new GeoPoint();
                }
                input.readMessage(this.detail);
            } else if (tag != 18) {
                // Unknown fields are skipped; a false return, on an end-group tag, ends parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.name = input.readString();
                this.hasName = true;
            }
        }
    }

    @Override // com.google.protobuf.nano.MessageNano
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        mergeFields(input);
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        GeoPoint geoPoint = this.detail;
        if (geoPoint != null) {
            output.writeMessage(1, geoPoint);
        }
        if (this.hasName || !this.name.equals("")) {
            output.writeString(2, this.name);
        }
        super.writeTo(output);
    }

    public PageRecord() {
        clear();
    }
}
