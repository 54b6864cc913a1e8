/*
 * Holds a code, a title, a priority, a summary and a footer, and encodes and decodes them in
 * protobuf wire format. Every field pairs with a has-flag, and a field is written when that flag
 * is set or the value differs from 0 or the empty string. mergeFrom walks tags until end of input
 * or an end-group tag. Known tags set the value and its flag, and unknown ones are skipped.
 * computeSerializedSize and writeTo must apply the same conditions in the same order.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Extras extends ParcelableMessageNano {

    public static final Parcelable.Creator<Extras> CREATOR =
        new ParcelableMessageNanoCreator<Extras>(Extras.class);
    public int code;
    public boolean hasCode;
    public String title;
    public boolean hasTitle;
    public int priority;
    public boolean hasPriority;
    public String summary;
    public boolean hasSummary;
    public String footer;
    public boolean hasFooter;

    public Extras() {
        clear();
    }

    public Extras clear() {
        this.code = 0;
        this.hasCode = false;
        this.title = "";
        this.hasTitle = false;
        this.priority = 0;
        this.hasPriority = false;
        this.summary = "";
        this.hasSummary = false;
        this.footer = "";
        this.hasFooter = false;
        // -1 clears any cached size so the next size query recomputes it from the reset fields.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // Example: code = 0 with hasCode = true still adds two bytes, while code = 0 with hasCode
        // false adds none.
        if (this.hasCode
                || this.code != 0) {
            computeSerializedSize += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.code);
        }
        if (this.hasTitle
                || !this.title.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.title);
        }
        if (this.hasPriority
                || this.priority != 0) {
            computeSerializedSize += CodedOutputByteBufferNano
                    .computeInt32Size(3, this.priority);
        }
        if (this.hasSummary
                || !this.summary.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano
                    .computeStringSize(4, this.summary);
        }
        if (this.hasFooter
                || !this.footer.equals("")) {
            // Field 5 is the last one, so its size is added in the return. The total equals
            // accumulating and falling through.
            return computeSerializedSize + CodedOutputByteBufferNano
                    .computeStringSize(5, this.footer);
        }
        return computeSerializedSize;
    }

    @Override
    public Extras mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            // 0 ends the input. 8 and 24 are fields 1 and 3 as varints, and 18 and 34 are fields 2
            // and 4 as strings.
            if (readTag == 0) {
                break;
            } else if (readTag == 8) {
                this.code = codedInputByteBufferNano.readInt32();
                this.hasCode = true;
            } else if (readTag == 18) {
                this.title = codedInputByteBufferNano.readString();
                this.hasTitle = true;
            } else if (readTag == 24) {
                this.priority = codedInputByteBufferNano.readInt32();
                this.hasPriority = true;
            } else if (readTag == 34) {
                this.summary = codedInputByteBufferNano.readString();
                this.hasSummary = true;
            } else if (readTag != 42) {
                if (!WireFormatNano
                        .parseUnknownField(codedInputByteBufferNano, readTag)) {
                    break;
                }
            } else {
                // Tag 42 is field 5 length-delimited. As with the other fields, a repeated
                // occurrence overwrites the earlier footer.
                this.footer = codedInputByteBufferNano.readString();
                this.hasFooter = true;
            }
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Fields are written in ascending number order under the same tests used for sizing, so
        // the size and the output stay in step.
        if (this.hasCode
                || this.code != 0) {
            codedOutputByteBufferNano.writeInt32(1, this.code);
        }
        if (this.hasTitle
                || !this.title.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.title);
        }
        if (this.hasPriority
                || this.priority != 0) {
            codedOutputByteBufferNano.writeInt32(3, this.priority);
        }
        if (this.hasSummary
                || !this.summary.equals("")) {
            codedOutputByteBufferNano.writeString(4, this.summary);
        }
        if (this.hasFooter
                || !this.footer.equals("")) {
            codedOutputByteBufferNano.writeString(5, this.footer);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}
