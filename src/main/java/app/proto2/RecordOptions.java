/*
 * Holds three optional proto2 fields, an int type with default 1 and two strings, and converts
 * them to and from the protobuf nano wire format, with Parcelable support through CREATOR. Each
 * field pairs a value with a has-flag: mergeFrom sets the flag when it reads the field, and
 * computeSerializedSize and writeTo emit a field when its flag is set or its value differs from
 * the default. Those two methods must test the same conditions in the same order, because the byte
 * count from one sizes the buffer the other fills.
 */
package app.proto2;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class RecordOptions extends
        ParcelableMessageNano {
    /**
     * Lets Android rebuild this message from a Parcel by instantiating this class through the nano
     * creator.
     */
    public static final Parcelable.Creator<RecordOptions> CREATOR =
            new ParcelableMessageNanoCreator<>(RecordOptions.class);

    public int type;
    /**
     * Set by mergeFrom; forces type to be written even when it equals the default 1.
     */
    public boolean hasType;

    public java.lang.String title;
    public boolean hasTitle;

    public java.lang.String body;
    public boolean hasBody;


    public RecordOptions() {
        reset();
    }

    /**
     * Restores the defaults and clears every has-flag; cachedSize -1 marks the serialized size as
     * not yet computed, and returning this allows chaining.
     */
    public RecordOptions reset() {
        type = 1;
        hasType = false;
        title = "";
        hasTitle = false;
        body = "";
        hasBody = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Field 1 is skipped only when type is 1 and hasType is false; for example type 5 adds one
        // tag byte plus a one-byte varint, 2 bytes in all.
        if (this.type != 1 || this.hasType) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(1, this.type);
        }
        // A set flag writes the string even when it is empty; for example title "ab" costs 1 tag
        // byte, 1 length byte and 2 data bytes.
        if (this.hasTitle || !this.title.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, this.title);
        }
        if (this.hasBody || !this.body.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, this.body);
        }
        return size;
    }

    @Override
    public RecordOptions mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags combine field number and wire type: 8 is field 1 as a varint, 18 and 26 are
            // fields 2 and 3 as length-delimited data, and 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Fields with other tags are skipped; a false result ends parsing and keeps
                    // whatever was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    int value = input.readInt32();
                    // Only values 1 to 45 are stored; any other value, such as 0 or 46, is
                    // consumed from the input but leaves type and hasType as they were.
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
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
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            this.type = value;
                            this.hasType = true;
                            break;
                    }
                    break;
                }
                case 18: {
                    this.title = input.readString();
                    this.hasTitle = true;
                    break;
                }
                case 26: {
                    this.body = input.readString();
                    this.hasBody = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.type != 1 || this.hasType) {
            output.writeInt32(1, this.type);
        }
        if (this.hasTitle || !this.title.equals("")) {
            output.writeString(2, this.title);
        }
        if (this.hasBody || !this.body.equals("")) {
            output.writeString(3, this.body);
        }
        // Runs after the known fields, so anything the base class writes follows them.
        super.writeTo(output);
    }


}
