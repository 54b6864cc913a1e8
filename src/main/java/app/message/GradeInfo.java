/*
 * Holds a protobuf nano message with an int grade as field 1 and the strings name and description
 * as fields 2 and 3, each with a has-flag, and makes it Parcelable through CREATOR. The
 * constructor runs reset to set the defaults. computeSerializedSize and writeTo test each field
 * the same way, so the computed size matches the bytes written, and mergeFrom reads tags until the
 * input ends.
 */
package app.message;

import android.os.Parcelable;

import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class GradeInfo extends com.google.protobuf.nano.android.ParcelableMessageNano {

    public int grade;

    public java.lang.String name;

    public java.lang.String description;

    public boolean hasGrade;
    public boolean hasName;
    public boolean hasDescription;

    public static final Parcelable.Creator<GradeInfo> CREATOR = new ParcelableMessageNanoCreator<>(GradeInfo.class);


    public GradeInfo() {
        reset();
    }

    public GradeInfo reset() {
        // -1 is grade's default, so a grade of -1 with hasGrade false is neither counted nor
        // written.
        grade = -1;
        hasGrade = false;
        name =  "";
        hasName = false;
        description =  "";
        hasDescription = false;
        // Marks the inherited cached size as not computed, since the fields have just changed.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        
        // Must stay the same test as in writeTo, or the size would not match the output.
        if (this.grade != -1
                || this.hasGrade) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(1, this.grade);
        }

        if (this.hasName
                || !this.name.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, this.name);
        }

        if (this.hasDescription
                || !this.description.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(3, this.description);
        }

        return size;
    }

    @Override
    public GradeInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        // mergeFrom does not reset first, so fields absent from the input keep their current
        // values.
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                // Tags combine field number and wire type as number * 8 + type: 8 is field 1 as a
                // varint, and 18 and 26 are fields 2 and 3 as length-delimited strings.
                case 8: {
                    int value = input.readInt32();
                    // Only -1 and 1 to 11 are stored; any other value, such as 12, is read and
                    // dropped, leaving grade and hasGrade as they were.
                    switch (value) {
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
                        case 11: {
                            this.grade = value;
                            hasGrade = true;
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    hasName = true;
                    break;
                }
                case 26: {
                    this.description = input.readString();
                    hasDescription = true;
                    break;
                }
                default: {
                    // Unknown tags are skipped; when parseUnknownField returns false, parsing
                    // stops and the message read so far is returned.
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {

        if (this.grade != -1
                || this.hasGrade) {
            output.writeInt32(1, this.grade);
        }
        
        if (this.hasName
                || !this.name.equals("")) {
            output.writeString(2, this.name);
        }

        if (this.hasDescription
                || !this.description.equals("")) {
            output.writeString(3, this.description);
        }

        super.writeTo(output);
    }
}
