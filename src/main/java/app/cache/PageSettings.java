/*
 * Defines a protobuf message with a title, a kind, a summary, a link and a mode, read and written
 * through the nano runtime. The two int fields use -1 as their unset value and are written when
 * flagged or when they differ from -1. mergeFields filters both against fixed sets of accepted
 * codes, and the two sets differ, so the same number can be accepted for mode yet dropped for
 * kind. Size counting and writing follow the same order and conditions.
 */
package app.cache;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class PageSettings extends ParcelableMessageNano {
    public boolean hasTitle;
    public String title = "";
    public boolean hasKind;
    /**
     * -1 is the unset value; writeTo emits kind whenever hasKind is set or the value differs from
     * -1.
     */
    public int kind = -1;
    public boolean hasSummary;
    public String summary = "";
    public boolean hasLink;
    public String link = "";
    public boolean hasMode;
    public int mode = -1;
    public static final Parcelable.Creator<PageSettings> CREATOR = new ParcelableMessageNanoCreator<>(PageSettings.class);

    public PageSettings clear() {
        this.hasTitle = false;
        this.title = "";
        this.hasKind = false;
        this.kind = -1;
        this.hasSummary = false;
        this.summary = "";
        this.hasLink = false;
        this.link = "";
        this.hasMode = false;
        this.mode = -1;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasTitle || !this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
        }
        // For example, a kind of 3 with hasKind false is still written, as tag byte 16 plus one
        // varint byte, 2 bytes in total.
        if (this.hasKind || this.kind != -1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.kind);
        }
        if (this.hasSummary || !this.summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.summary);
        }
        if (this.hasLink || !this.link.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.link);
        }
        return (this.hasMode || this.mode != -1) ? size + CodedOutputByteBufferNano.computeInt32Size(5, this.mode) : size;
    }

    public PageSettings mergeFields(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // End of input returns the merged message; fields not seen keep their prior values.
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.title = input.readString();
                this.hasTitle = true;
            } else if (tag != 16) {
                if (tag == 26) {
                    this.summary = input.readString();
                    this.hasSummary = true;
                } else if (tag == 34) {
                    this.link = input.readString();
                    this.hasLink = true;
                } else if (tag != 40) {
                    // Unrecognised tags are skipped; a false return on an end-group tag ends the
                    // merge and keeps the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Mode accepts -1, 0 to 5 and 8 to 25; other values such as 7 are consumed
                    // from the input but leave mode and hasMode unchanged.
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
                            this.mode = value;
                            this.hasMode = true;
                            break;
                    }
                }
            } else {
                // Kind accepts -1 and 1 to 9, so 0 and 10 are dropped here while both are accepted
                // as mode; a dropped value leaves kind and hasKind as they were.
                int value2 = input.readInt32();
                switch (value2) {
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
                        this.kind = value2;
                        this.hasKind = true;
                        break;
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
        if (this.hasKind || this.kind != -1) {
            output.writeInt32(2, this.kind);
        }
        if (this.hasSummary || !this.summary.equals("")) {
            output.writeString(3, this.summary);
        }
        if (this.hasLink || !this.link.equals("")) {
            output.writeString(4, this.link);
        }
        if (this.hasMode || this.mode != -1) {
            output.writeInt32(5, this.mode);
        }
        // Base-class output goes last, matching the base size counted first in
        // computeSerializedSize.
        super.writeTo(output);
    }

    public PageSettings() {
        clear();
    }
}
