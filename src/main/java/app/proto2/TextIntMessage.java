/*
 * Carries fifteen strings and five restricted int codes as a protobuf-nano message, parcelable
 * through CREATOR. clear() sets the strings to empty and the ints to -1, with all has-flags off.
 * mergeFrom reads fields by tag, sets each flag, and drops int values outside a per-field list.
 * computeSerializedSize and writeTo emit a field when its flag is set or its value differs from
 * that default. They use the same conditions, so the cached size matches the written bytes.
 */
package app.proto2;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class TextIntMessage extends ParcelableMessageNano {
    public static final Parcelable.Creator<TextIntMessage> CREATOR = new ParcelableMessageNanoCreator<>(TextIntMessage.class);
    /**
     * A has-flag, once set by mergeFrom or a caller, makes its field be written even when it holds
     * the default, such as an empty text1.
     */
    public String text1;
    public boolean hasText1;
    public String text2;
    public boolean hasText2;
    public String text3;
    public boolean hasText3;
    public String text4;
    public boolean hasText4;
    public String text5;
    public boolean hasText5;
    public String text6;
    public boolean hasText6;
    public String text7;
    public boolean hasText7;
    public String text8;
    public boolean hasText8;
    public String text9;
    public boolean hasText9;
    public String text10;
    public boolean hasText10;
    public String text11;
    public boolean hasText11;
    public String text12;
    public boolean hasText12;
    /**
     * int13 through int17 default to -1 rather than 0, and 0 is not an accepted parse value for
     * any of them.
     */
    public int int13;
    public boolean hasInt13;
    public int int14;
    public boolean hasInt14;
    public int int15;
    public boolean hasInt15;
    public int int16;
    public boolean hasInt16;
    public int int17;
    public boolean hasInt17;
    public String text18;
    public boolean hasText18;
    public String text19;
    public boolean hasText19;
    public String text20;
    public boolean hasText20;

    public TextIntMessage() {
        // Clearing in the constructor keeps the string fields non-null, which the equals tests in
        // the output methods rely on.
        this.clear();
    }

    public TextIntMessage clear() {
        this.text1 = "";
        this.hasText1 = false;
        this.text2 = "";
        this.hasText2 = false;
        this.text3 = "";
        this.hasText3 = false;
        this.text4 = "";
        this.hasText4 = false;
        this.text5 = "";
        this.hasText5 = false;
        this.text6 = "";
        this.hasText6 = false;
        this.text7 = "";
        this.hasText7 = false;
        this.text8 = "";
        this.hasText8 = false;
        this.text9 = "";
        this.hasText9 = false;
        this.text10 = "";
        this.hasText10 = false;
        this.text11 = "";
        this.hasText11 = false;
        this.text12 = "";
        this.hasText12 = false;
        // -1 is the unset value for the int codes. The output methods compare against -1, not 0,
        // so changing this default means changing those tests too.
        this.int13 = -1;
        this.hasInt13 = false;
        this.int14 = -1;
        this.hasInt14 = false;
        this.int15 = -1;
        this.hasInt15 = false;
        this.int16 = -1;
        this.hasInt16 = false;
        this.int17 = -1;
        this.hasInt17 = false;
        this.text18 = "";
        this.hasText18 = false;
        this.text19 = "";
        this.hasText19 = false;
        this.text20 = "";
        this.hasText20 = false;
        // Invalidates the cached size so a value computed before the reset is not reused.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each string costs a tag byte, a length varint and its UTF-8 bytes; for example, text1 =
        // "ab" adds 1 + 1 + 2 = 4. Fields 16 to 20 need two tag bytes because their tags are 128
        // or more.
        if (this.hasText1 || !this.text1.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.text1);
        }

        if (this.hasText2 || !this.text2.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.text2);
        }

        if (this.hasText3 || !this.text3.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.text3);
        }

        if (this.hasText4 || !this.text4.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.text4);
        }

        if (this.hasText5 || !this.text5.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.text5);
        }

        if (this.hasText6 || !this.text6.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.text6);
        }

        if (this.hasText7 || !this.text7.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.text7);
        }

        if (this.hasText8 || !this.text8.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.text8);
        }

        if (this.hasText9 || !this.text9.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.text9);
        }

        if (this.hasText10 || !this.text10.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.text10);
        }

        if (this.hasText11 || !this.text11.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.text11);
        }

        if (this.hasText12 || !this.text12.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.text12);
        }

        // An int code equal to -1 is skipped unless hasInt13 is set. When written, -1 as an int32
        // varint takes ten bytes plus the tag byte, 11 bytes in all.
        if (this.int13 != -1 || this.hasInt13) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, this.int13);
        }

        if (this.int14 != -1 || this.hasInt14) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, this.int14);
        }

        if (this.int15 != -1 || this.hasInt15) {
            size += CodedOutputByteBufferNano.computeInt32Size(15, this.int15);
        }

        // Field 16 has tag 128, which needs two varint bytes, so int16 = 2 adds 2 + 1 = 3.
        if (this.int16 != -1 || this.hasInt16) {
            size += CodedOutputByteBufferNano.computeInt32Size(16, this.int16);
        }

        if (this.int17 != -1 || this.hasInt17) {
            size += CodedOutputByteBufferNano.computeInt32Size(17, this.int17);
        }

        if (this.hasText18 || !this.text18.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.text18);
        }

        if (this.hasText19 || !this.text19.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(19, this.text19);
        }

        if (this.hasText20 || !this.text20.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(20, this.text20);
        }

        return size;
    }

    @Override
    public TextIntMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Loops over tags until readTag returns 0 at end of input. Fields not in the input keep
        // their present values, so call clear() first for a fresh parse. Tags 10 to 98, in steps
        // of 8, are fields 1 to 12 as length-delimited strings.
        do {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                case 10:
                    this.text1 = input.readString();
                    this.hasText1 = true;
                    break;
                case 18:
                    this.text2 = input.readString();
                    this.hasText2 = true;
                    break;
                case 26:
                    this.text3 = input.readString();
                    this.hasText3 = true;
                    break;
                case 34:
                    this.text4 = input.readString();
                    this.hasText4 = true;
                    break;
                case 42:
                    this.text5 = input.readString();
                    this.hasText5 = true;
                    break;
                case 50:
                    this.text6 = input.readString();
                    this.hasText6 = true;
                    break;
                case 58:
                    this.text7 = input.readString();
                    this.hasText7 = true;
                    break;
                case 66:
                    this.text8 = input.readString();
                    this.hasText8 = true;
                    break;
                case 74:
                    this.text9 = input.readString();
                    this.hasText9 = true;
                    break;
                case 82:
                    this.text10 = input.readString();
                    this.hasText10 = true;
                    break;
                case 90:
                    this.text11 = input.readString();
                    this.hasText11 = true;
                    break;
                case 98:
                    this.text12 = input.readString();
                    this.hasText12 = true;
                    break;
                // Tag 104 is field 13 as a varint. value is declared here and reused by the later
                // int cases, each of which assigns it before reading. Only -1, 1, 2 and 3 are
                // stored; any other value, including 0, is consumed and dropped, leaving int13 and
                // its flag unchanged.
                case 104:
                    int value = input.readInt32();
                    switch(value) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                            this.int13 = value;
                            this.hasInt13 = true;
                        default:
                            break;
                    }
                    break;
                case 112:
                    value = input.readInt32();
                    switch(value) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                            this.int14 = value;
                            this.hasInt14 = true;
                        default:
                            break;
                    }
                    break;
                case 120:
                    value = input.readInt32();
                    switch(value) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                            this.int15 = value;
                            this.hasInt15 = true;
                        default:
                            break;
                    }
                    break;
                // Tag 128 is field 16 and takes two bytes on the wire; the accepted values are the
                // same as for fields 13 to 15.
                case 128:
                    value = input.readInt32();
                    switch(value) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                            this.int16 = value;
                            this.hasInt16 = true;
                        default:
                            break;
                    }
                    break;
                // Field 17 accepts -1 and 1 through 11; for example, 12 is read and discarded, so
                // int17 keeps its earlier value.
                case 136:
                    value = input.readInt32();
                    switch(value) {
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
                        case 10:
                        case 11:
                            this.int17 = value;
                            this.hasInt17 = true;
                        default:
                            break;
                    }
                    break;
                // Tags 146, 154 and 162 are fields 18, 19 and 20 as strings.
                case 146:
                    this.text18 = input.readString();
                    this.hasText18 = true;
                    break;
                case 154:
                    this.text19 = input.readString();
                    this.hasText19 = true;
                    break;
                case 162:
                    this.text20 = input.readString();
                    this.hasText20 = true;
                    break;
                default:
                    // Unknown fields are skipped; a false return, given for an end-group tag,
                    // stops parsing early with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        } while(true);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writes fields in ascending number order with the same tests as computeSerializedSize, so
        // the written length matches the computed size.
        if (this.hasText1 || !this.text1.equals("")) {
            output.writeString(1, this.text1);
        }

        if (this.hasText2 || !this.text2.equals("")) {
            output.writeString(2, this.text2);
        }

        if (this.hasText3 || !this.text3.equals("")) {
            output.writeString(3, this.text3);
        }

        if (this.hasText4 || !this.text4.equals("")) {
            output.writeString(4, this.text4);
        }

        if (this.hasText5 || !this.text5.equals("")) {
            output.writeString(5, this.text5);
        }

        if (this.hasText6 || !this.text6.equals("")) {
            output.writeString(6, this.text6);
        }

        if (this.hasText7 || !this.text7.equals("")) {
            output.writeString(7, this.text7);
        }

        if (this.hasText8 || !this.text8.equals("")) {
            output.writeString(8, this.text8);
        }

        if (this.hasText9 || !this.text9.equals("")) {
            output.writeString(9, this.text9);
        }

        if (this.hasText10 || !this.text10.equals("")) {
            output.writeString(10, this.text10);
        }

        if (this.hasText11 || !this.text11.equals("")) {
            output.writeString(11, this.text11);
        }

        if (this.hasText12 || !this.text12.equals("")) {
            output.writeString(12, this.text12);
        }

        // A has-flag forces -1 to be written; without it, -1 counts as unset and is omitted.
        if (this.int13 != -1 || this.hasInt13) {
            output.writeInt32(13, this.int13);
        }

        if (this.int14 != -1 || this.hasInt14) {
            output.writeInt32(14, this.int14);
        }

        if (this.int15 != -1 || this.hasInt15) {
            output.writeInt32(15, this.int15);
        }

        if (this.int16 != -1 || this.hasInt16) {
            output.writeInt32(16, this.int16);
        }

        if (this.int17 != -1 || this.hasInt17) {
            output.writeInt32(17, this.int17);
        }

        if (this.hasText18 || !this.text18.equals("")) {
            output.writeString(18, this.text18);
        }

        if (this.hasText19 || !this.text19.equals("")) {
            output.writeString(19, this.text19);
        }

        if (this.hasText20 || !this.text20.equals("")) {
            output.writeString(20, this.text20);
        }

        // Base-class output follows the declared fields.
        super.writeTo(output);
    }
}
