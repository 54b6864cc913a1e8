/*
 * Defines a protobuf message of a title, a description, a status code, a nested GeoPoint message
 * and a url, encoded and decoded through the nano runtime. Status is kept as an int with -1 as its
 * unset value, and mergeFields accepts only codes from a fixed set, so reading can leave status
 * unchanged even when field 3 is present. computeSerializedSize and writeTo share field order and
 * conditions, so counted and written bytes agree.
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

public final class PageRequest extends ParcelableMessageNano {
    public String description = "";
    public GeoPoint detail = null;
    public boolean hasDescription;
    public boolean hasStatus;
    public boolean hasTitle;
    public boolean hasUrl;
    /**
     * -1 is the unset value: status is written when hasStatus is true or the value differs from
     * -1, so a 0 is written even without the flag.
     */
    public int status = -1;
    public String title = "";
    public String url = "";
    public static final Parcelable.Creator<PageRequest> CREATOR = new ParcelableMessageNanoCreator<>(PageRequest.class);

    public PageRequest clear() {
        this.hasTitle = false;
        this.title = "";
        this.hasDescription = false;
        this.description = "";
        this.hasStatus = false;
        this.status = -1;
        this.detail = null;
        this.hasUrl = false;
        this.url = "";
        // Setting cachedSize to -1 forces the next size query to recount instead of reusing a
        // stale total.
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
            // computeInt32Size sign-extends negatives to a ten-byte varint, so a flagged status of
            // -1 costs 1 tag byte plus 10 = 11 bytes, while a status of 5 costs 2.
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
        }
        GeoPoint geoPoint = this.detail;
        if (geoPoint != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, geoPoint);
        }
        return (this.hasUrl || !this.url.equals("")) ? size + CodedOutputByteBufferNano.computeStringSize(5, this.url) : size;
    }

    public PageRequest mergeFields(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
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
                // Accepts -1, 0 to 5 and 8 to 25; any other value, for example 6, is read and
                // discarded, leaving status and hasStatus as they were.
                int value = input.readInt32();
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
                // A second field-4 occurrence merges into the existing detail instead of replacing
                // it.
                if (this.detail == null) {
                    this.detail = new GeoPoint();
                }
                input.readMessage(this.detail);
            } else if (tag != 42) {
                // Skips unrecognised fields, including fields 1 to 5 sent with an unexpected wire
                // type, since their tag then differs from those matched above; false on an
                // end-group tag stops parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.url = input.readString();
                this.hasUrl = true;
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
        // The base class writes last, matching the base size that computeSerializedSize counts
        // first.
        super.writeTo(output);
    }

    public PageRequest() {
        clear();
    }
}
