/*
 * Holds an identifier, a kind code, a text, a source, a level code and a detail string, and
 * encodes and decodes them in protobuf wire format. The kind defaults to -1 rather than 0.
 * mergeFrom accepts kind and level only from fixed sets, so a number outside the set leaves the
 * previous value and its has-flag untouched. A field is emitted when its has-flag is set or it
 * differs from its default, and computeSerializedSize and writeTo must keep those conditions
 * identical. The creator lets instances pass through Android Parcels.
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

public final class DisplayInfo extends ParcelableMessageNano {

    /**
     * Shared zero-length array, lazily created under the library's init lock and volatile so other
     * threads see the finished array.
     */
    public static volatile DisplayInfo[] _emptyArray;
    public static final Parcelable.Creator<DisplayInfo> CREATOR =
            new ParcelableMessageNanoCreator<DisplayInfo>(DisplayInfo.class);
    public String identifier;
    public boolean hasIdentifier;
    public int kind;
    public boolean hasKind;
    public String text;
    public boolean hasText;
    public String source;
    public boolean hasSource;
    public int level;
    public boolean hasLevel;
    public String detail;
    public boolean hasDetail;

    public DisplayInfo() {
        clear();
    }

    public static DisplayInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DisplayInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public DisplayInfo clear() {
        this.identifier = "";
        this.hasIdentifier = false;
        // Because the kind default is -1, a cleared instance omits field 2, while a kind of 0 is
        // written.
        this.kind = -1;
        this.hasKind = false;
        this.text = "";
        this.hasText = false;
        this.source = "";
        this.hasSource = false;
        this.level = 0;
        this.hasLevel = false;
        this.detail = "";
        this.hasDetail = false;
        // -1 forces the next size query to recompute instead of reusing a stale cached length.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasIdentifier
                || !this.identifier.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.identifier);
        }
        // Example: kind = 0 with hasKind false is still emitted because 0 differs from the -1
        // default, while kind = -1 is emitted only when hasKind is true.
        if (this.kind != -1
                || this.hasKind) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(2, this.kind);
        }
        if (this.hasText
                || !this.text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.text);
        }
        if (this.hasSource
                || !this.source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.source);
        }
        // level uses 0 as its default, so unlike kind it is omitted at 0 unless hasLevel is set.
        if (this.level != 0
                || this.hasLevel) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(5, this.level);
        }
        if (this.hasDetail
                || !this.detail.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.detail);
        }
        return size;
    }

    @Override
    public DisplayInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 0 ends the input. The other cases are (field << 3) | wire type, e.g. 16 is field 2
            // as a varint and 34 is field 4 length-delimited.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.identifier = input.readString();
                    this.hasIdentifier = true;
                    break;
                case 16:
                    // values outside the known set are ignored
                    tag = input.readInt32();
                    // The tag variable is reused to hold the decoded kind. 6 and 7 are not listed,
                    // so a decoded 6 is consumed from the stream and discarded.
                    switch (tag) {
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
                            // After a successful decode, kind is always one of the listed codes,
                            // and hasKind becomes true even when the code equals the -1 default.
                            this.kind = tag;
                            this.hasKind = true;
                            break;
                    }
                    break;
                case 26:
                    this.text = input.readString();
                    this.hasText = true;
                    break;
                case 34:
                    this.source = input.readString();
                    this.hasSource = true;
                    break;
                case 40:
                    // values outside the known set are ignored
                    tag = input.readInt32();
                    // Example: a decoded 3 is consumed and dropped, leaving level and hasLevel as
                    // they were; only 0, 1 and 2 are stored.
                    switch (tag) {
                        case 0:
                        case 1:
                        case 2:
                            this.level = tag;
                            this.hasLevel = true;
                            break;
                    }
                    break;
                case 50:
                    this.detail = input.readString();
                    this.hasDetail = true;
                    break;
                default:
                    // Unknown tags are skipped. A false result marks an end-group tag, which ends
                    // parsing of this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasIdentifier
                || !this.identifier.equals("")) {
            output.writeString(1, this.identifier);
        }
        // These conditions mirror computeSerializedSize. A mismatch would make the length a parent
        // writes for this message disagree with the bytes that follow.
        if (this.kind != -1
                || this.hasKind) {
            output.writeInt32(2, this.kind);
        }
        if (this.hasText
                || !this.text.equals("")) {
            output.writeString(3, this.text);
        }
        if (this.hasSource
                || !this.source.equals("")) {
            output.writeString(4, this.source);
        }
        if (this.level != 0
                || this.hasLevel) {
            output.writeInt32(5, this.level);
        }
        if (this.hasDetail
                || !this.detail.equals("")) {
            output.writeString(6, this.detail);
        }
        super.writeTo(output);
    }
}
