/*
 * Defines a protobuf message with a title, a description, a status, a nested GeoPoint message, a
 * url and a priority, encoded and decoded by the nano runtime. Fields 1 to 5 have the same
 * numbers, types and accepted status codes as in PageRequest, and field 6 adds a priority limited
 * to -1, 0 or 1. Both int fields use -1 as unset, and values outside their accepted sets are
 * dropped during parsing. Counting and writing check the same conditions in the same order.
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

public final class PageUpdate extends ParcelableMessageNano {
    public String description = "";
    public GeoPoint detail = null;
    public boolean hasDescription;
    public boolean hasPriority;
    public boolean hasStatus;
    public boolean hasTitle;
    public boolean hasUrl;
    /**
     * -1 means unset for both priority and status; each is written when its flag is set or its
     * value differs from -1.
     */
    public int priority = -1;
    public int status = -1;
    public String title = "";
    public String url = "";
    public static final Parcelable.Creator<PageUpdate> CREATOR = new ParcelableMessageNanoCreator<>(PageUpdate.class);

    public PageUpdate clear() {
        this.hasTitle = false;
        this.title = "";
        this.hasDescription = false;
        this.description = "";
        this.hasStatus = false;
        this.status = -1;
        this.detail = null;
        this.hasUrl = false;
        this.url = "";
        this.hasPriority = false;
        this.priority = -1;
        // Setting cachedSize to -1 discards any stored size, so the next size query recounts the
        // fields.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasTitle || !this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
        }
        if (this.hasDescription || !this.description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.description);
        }
        if (this.hasStatus || this.status != -1) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
        }
        GeoPoint geoPoint = this.detail;
        if (geoPoint != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, geoPoint);
        }
        if (this.hasUrl || !this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.url);
        }
        // Priority is field 6, tag 48; a priority of 1 takes 2 bytes, but a flagged -1 takes 11,
        // because negative int32 values are sign-extended to ten varint bytes.
        return (this.hasPriority || this.priority != -1) ? size + CodedOutputByteBufferNano.computeInt32Size(6, this.priority) : size;
    }

    public PageUpdate mergeFields(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A zero tag marks the end of input; fields not seen keep their earlier values, so
            // call clear() before reuse.
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.title = input.readString();
                this.hasTitle = true;
            } else if (tag == 18) {
                this.description = input.readString();
                this.hasDescription = true;
            } else if (tag == 24) {
                int value = input.readInt32();
                // Status accepts -1, 0 to 5 and 8 to 25; other values are consumed and ignored,
                // leaving status and hasStatus unchanged.
                switch (value) {
                    case -1:
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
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
                        this.status = value;
                        this.hasStatus = true;
                        break;
                }
            } else if (tag == 34) {
                // An existing detail absorbs a repeated field 4 instead of being replaced.
                if (this.detail == null) {
                    this.detail = new GeoPoint();
                }
                input.readMessage(this.detail);
            } else if (tag == 42) {
                this.url = input.readString();
                this.hasUrl = true;
            } else if (tag != 48) {
                // Skips unknown tags, including known field numbers with an unexpected wire type;
                // false on an end-group tag ends the merge.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                int value2 = input.readInt32();
                // Only -1, 0 and 1 are kept; a 2, for example, is read and dropped, so priority
                // keeps its earlier value.
                if (value2 == -1 || value2 == 0 || value2 == 1) {
                    this.priority = value2;
                    this.hasPriority = true;
                }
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
        if (this.hasTitle || !this.title.equals("")) {
            output.writeString(1, this.title);
        }
        if (this.hasDescription || !this.description.equals("")) {
            output.writeString(2, this.description);
        }
        if (this.hasStatus || this.status != -1) {
            output.writeInt32(3, this.status);
        }
        GeoPoint geoPoint = this.detail;
        if (geoPoint != null) {
            output.writeMessage(4, geoPoint);
        }
        if (this.hasUrl || !this.url.equals("")) {
            output.writeString(5, this.url);
        }
        if (this.hasPriority || this.priority != -1) {
            output.writeInt32(6, this.priority);
        }
        // Base-class output comes after all declared fields, just as its size is counted before
        // them, so the totals match.
        super.writeTo(output);
    }

    public PageUpdate() {
        clear();
    }
}
