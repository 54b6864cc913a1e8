/*
 * Holds an optional title, width, kind, height and description as fields 1 to 5, and converts them
 * to protobuf nano bytes and Android parcels. Each field carries a flag that mergeFrom sets. The
 * output methods include a field when its flag is set or its value differs from the default of 0
 * or an empty string. Both output methods go through the fields in number order, so the size
 * matches the bytes written. Parsing accepts only kind values 0, 1 and 2.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ViewInfo extends ParcelableMessageNano {

    public static final Parcelable.Creator<ViewInfo> CREATOR = new ParcelableMessageNanoCreator<>(ViewInfo.class);

    public String title;
    public boolean hasTitle;

    public int width;
    public boolean hasWidth;

    public int height;
    public boolean hasHeight;

    public String description;
    public boolean hasDescription;

    /**
     * Field 3, declared after width and height here but written between width and height, because
     * output follows field number.
     */
    public int kind;
    public boolean hasKind;

    public ViewInfo() {
        clear();
    }

    public ViewInfo clear() {
        // title and description start non-null because the size and write methods call equals on
        // them.
        title = "";
        hasTitle = false;
        width = 0;
        hasWidth = false;
        kind = 0;
        hasKind = false;
        height = 0;
        hasHeight = false;
        description = "";
        hasDescription = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasTitle || !this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
        }
        if (this.hasWidth || this.width != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.width);
        }
        // A kind of 0 with its flag set is still written, costing one tag byte and one value byte.
        if (this.kind != 0 || this.hasKind) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.kind);
        }
        if (this.hasHeight || this.height != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.height);
        }
        if (this.hasDescription || !this.description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.description);
        }
        return size;
    }

    @Override
    public ViewInfo mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Unknown field numbers, and known numbers with an unexpected wire type, are
                    // skipped; false means an end-group tag closed this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                // Tags are field number times eight plus wire type: 10 and 42 are fields 1 and 5
                // as length-delimited strings, and 16, 24 and 32 are fields 2 to 4 as varints.
                case 10: {
                    this.title = input.readString();
                    this.hasTitle = true;
                    break;
                }
                case 16: {
                    this.width = input.readInt32();
                    this.hasWidth = true;
                    break;
                }
                case 24: {
                    // A parsed 1 is stored with its flag; a parsed 3 is read and dropped, keeping
                    // any earlier kind.
                    int code = input.readInt32();
                    if (code != 0 && code != 1 && code != 2
                            ) {
                        // values outside the known set are skipped
                    } else {
                        this.kind = code;
                        this.hasKind = true;
                    }
                    break;
                }
                case 32: {
                    this.height = input.readInt32();
                    this.hasHeight = true;
                    break;
                }
                case 42: {
                    this.description = input.readString();
                    this.hasDescription = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasTitle || !this.title.equals("")) {
            output.writeString(1, this.title);
        }
        if (this.hasWidth || this.width != 0) {
            output.writeInt32(2, this.width);
        }
        if (this.kind != 0 || this.hasKind) {
            output.writeInt32(3, this.kind);
        }
        if (this.hasHeight || this.height != 0) {
            output.writeInt32(4, this.height);
        }
        if (this.hasDescription || !this.description.equals("")) {
            output.writeString(5, this.description);
        }
        super.writeTo(output);
    }
}
