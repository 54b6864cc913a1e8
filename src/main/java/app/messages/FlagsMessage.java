/*
 * Decodes and encodes a protobuf nano message made of a nested StatusInfo (field 1), thirteen
 * optional booleans, an int mode (field 11) and a repeated int list, levels (field 7). The
 * booleans sit on fields 2 to 16. The class can also cross process boundaries as an Android
 * Parcelable. mergeFromInput checks enum-like values on the way in: levels keeps only -1 and 1, in
 * both unpacked and packed form, and mode keeps only -1, 1, 2 or 3, silently dropping anything
 * else. writeTo emits levels unpacked, one tag per element, and computeSerializedSize counts
 * exactly that layout, so the two must change together.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class FlagsMessage extends ParcelableMessageNano {
    public static final Parcelable.Creator<FlagsMessage> CREATOR = new ParcelableMessageNanoCreator<>(
            FlagsMessage.class);
    
    /**
     * Each hasOptionN records that optionN was explicitly present, so a decoded false is written
     * back out instead of being dropped as a default.
     */
    public boolean hasOption10;
    public boolean hasOption12;
    public boolean hasOption13;
    public boolean hasOption14;
    public boolean hasOption15;
    public boolean hasOption16;
    public boolean hasOption2;
    public boolean hasOption3;
    public boolean hasOption4;
    public boolean hasOption5;
    public boolean hasOption6;
    public boolean hasOption8;
    public boolean hasOption9;
    public boolean hasMode;

    public boolean option10;
    public boolean option12;
    public boolean option13;
    public boolean option14;
    public boolean option15;
    public boolean option16;
    public boolean option2;
    public boolean option3;
    public boolean option4;
    public boolean option5;
    public boolean option6;
    public boolean option8;
    public boolean option9;
    /**
     * Defaults to -1, set in reset. mergeFromInput only ever stores -1, 1, 2 or 3, though a caller
     * may assign any int.
     */
    public int mode;

    public StatusInfo response;
    /**
     * Starts as the library's empty int array, not null. This class's merges replace the array
     * rather than writing into it.
     */
    public int[] levels;

    public FlagsMessage() {
        this.reset();
    }

    public FlagsMessage reset() {
        this.response = null;
        this.option2 = false;
        this.hasOption2 = false;
        this.option3 = false;
        this.hasOption3 = false;
        this.option4 = false;
        this.hasOption4 = false;
        this.option5 = false;
        this.hasOption5 = false;
        this.option6 = false;
        this.hasOption6 = false;
        this.levels = WireFormatNano.EMPTY_INT_ARRAY;
        this.option8 = false;
        this.hasOption8 = false;
        this.option9 = false;
        this.hasOption9 = false;
        this.option10 = false;
        this.hasOption10 = false;
        // For mode, -1 and not 0 is the absent value; the write condition below checks against -1
        // to match.
        this.mode = -1;
        this.hasMode = false;
        this.option12 = false;
        this.hasOption12 = false;
        this.option13 = false;
        this.hasOption13 = false;
        this.option14 = false;
        this.hasOption14 = false;
        this.option15 = false;
        this.hasOption15 = false;
        this.option16 = false;
        this.hasOption16 = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.response);
        }

        if (this.hasOption2 || this.option2) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.option2);
        }

        if (this.hasOption3 || this.option3) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.option3);
        }

        if (this.hasOption4 || this.option4) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.option4);
        }

        if (this.hasOption5 || this.option5) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.option5);
        }

        if (this.hasOption6 || this.option6) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.option6);
        }

        int dataSize;
        // Null or empty levels adds nothing; the null check also covers a caller assigning null.
        if (this.levels != null && this.levels.length > 0) {
            dataSize = 0;

            for (int i = 0; i < this.levels.length; ++i) {
                int value = this.levels[i];
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
            }

            size += dataSize;
            // Adds one tag byte per element, because field 7 with varint wire type encodes as tag
            // 56, which fits in one byte. For levels [1, -1] the values take 1 and 10 bytes, plus
            // 2 tag bytes, 13 in all.
            size = size + 1 * this.levels.length;
        }

        if (this.hasOption8 || this.option8) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, this.option8);
        }

        if (this.hasOption9 || this.option9) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, this.option9);
        }

        if (this.hasOption10 || this.option10) {
            size += CodedOutputByteBufferNano.computeBoolSize(10, this.option10);
        }

        // Written when mode is anything but -1, or when hasMode marks an explicit -1 read from
        // input.
        if (this.mode != -1 || this.hasMode) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.mode);
        }

        if (this.hasOption12 || this.option12) {
            size += CodedOutputByteBufferNano.computeBoolSize(12, this.option12);
        }

        if (this.hasOption13 || this.option13) {
            size += CodedOutputByteBufferNano.computeBoolSize(13, this.option13);
        }

        if (this.hasOption14 || this.option14) {
            size += CodedOutputByteBufferNano.computeBoolSize(14, this.option14);
        }

        if (this.hasOption15 || this.option15) {
            size += CodedOutputByteBufferNano.computeBoolSize(15, this.option15);
        }

        if (this.hasOption16 || this.option16) {
            size += CodedOutputByteBufferNano.computeBoolSize(16, this.option16);
        }

        return size;
    }

    public FlagsMessage mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException {
        // The label lets the end-of-input tag and an end-group result leave both the inner switch
        // and the loop in one step.
        readLoop:
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break readLoop;
                case 10:
                    if (this.response == null) {
                        this.response = new StatusInfo();
                    }

                    input.readMessage(this.response);
                    break;
                case 16:
                    this.option2 = input.readBool();
                    this.hasOption2 = true;
                    break;
                case 24:
                    this.option3 = input.readBool();
                    this.hasOption3 = true;
                    break;
                case 32:
                    this.option4 = input.readBool();
                    this.hasOption4 = true;
                    break;
                case 40:
                    this.option5 = input.readBool();
                    this.hasOption5 = true;
                    break;
                case 48:
                    this.option6 = input.readBool();
                    this.hasOption6 = true;
                    break;
                case 56:
                    // Counts how many consecutive field-7 varint tags follow, including the one
                    // already read, so the array is sized once; the stream position is left where
                    // it was.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 56);
                    int[] values = new int[arrayLength];
                    int valueCount = 0;

                    for (int i = 0; i < arrayLength; ++i) {
                        if (i != 0) {
                            // The first tag was consumed by readTag at the top of the loop; each
                            // later element needs its own tag read before its value.
                            input.readTag();
                        }

                        // Only the values -1 and 1 are kept; others are skipped.
                        int value = input.readInt32();
                        switch (value) {
                            case -1:
                            case 1:
                                // values may end up partly filled; valueCount, not values.length,
                                // tells how many entries are real.
                                values[valueCount] = value;
                                ++valueCount;
                        }
                    }

                    if (valueCount != 0) {
                        int existingLength = this.levels == null ? 0 : this.levels.length;
                        // Fast path: there is nothing to keep from before and every value passed
                        // the filter, so the decoded array is used as it is. Example: empty levels
                        // and input 1, -1 give [1, -1] without any copying.
                        if (existingLength == 0 && valueCount == values.length) {
                            this.levels = values;
                            break;
                        }

                        // Appends after the existing entries. For example, levels [1] and input 1,
                        // 5, -1 give valueCount 2 and merged [1, 1, -1].
                        int[] merged = new int[existingLength + valueCount];
                        if (existingLength != 0) {
                            System.arraycopy(this.levels, 0, merged, 0, existingLength);
                        }

                        System.arraycopy(values, 0, merged, existingLength, valueCount);
                        this.levels = merged;
                    }
                    break;
                case 58:
                    // Tag 58 is field 7 length-delimited, the packed form. pushLimit caps reads at
                    // the payload length and returns the previous limit, which popLimit restores
                    // below.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int startPosition = input.getPosition();

                    // First pass counts the accepted packed values.
                    int packedCount = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        switch (input.readInt32()) {
                            case -1:
                            case 1:
                                ++packedCount;
                                break;
                            default:
                                break;
                        }
                    }

                    if (packedCount != 0) {
                        // The counting pass consumed the payload, so the stream rewinds to read it
                        // again for the values. When nothing passed, no rewind happens and the
                        // payload simply stays consumed.
                        input.rewindToPosition(startPosition);
                        int existingLength = this.levels == null ? 0 : this.levels.length;
                        int[] merged = new int[existingLength + packedCount];
                        if (existingLength != 0) {
                            System.arraycopy(this.levels, 0, merged, 0, existingLength);
                        }

                        int index = existingLength;

                        // The second pass fills merged from the existing length onward, and a
                        // limit of zero ends it; only then is levels replaced. Example: levels
                        // [-1] and packed 1, 7, 1 give packedCount 2 and merged [-1, 1, 1].
                        while (true) {
                            if (input.getBytesUntilLimit() <= 0) {
                                this.levels = merged;
                                break;
                            }

                            int value = input.readInt32();
                            switch (value) {
                                case -1:
                                case 1:
                                    merged[index] = value;
                                    ++index;
                                default:
                            }
                        }
                    }

                    // Restoring the outer limit is needed in both branches, or later fields would
                    // be read against the packed payload's limit.
                    input.popLimit(limit);
                    break;
                case 64:
                    this.option8 = input.readBool();
                    this.hasOption8 = true;
                    break;
                case 72:
                    this.option9 = input.readBool();
                    this.hasOption9 = true;
                    break;
                case 80:
                    this.option10 = input.readBool();
                    this.hasOption10 = true;
                    break;
                case 88:
                    int modeValue = input.readInt32();
                    // Values other than -1, 1, 2 and 3 are discarded and leave both mode and
                    // hasMode unchanged, so an earlier accepted value survives.
                    switch (modeValue) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                            this.mode = modeValue;
                            this.hasMode = true;
                        default:
                            break;
                    }
                    break;
                case 96:
                    this.option12 = input.readBool();
                    this.hasOption12 = true;
                    break;
                case 104:
                    this.option13 = input.readBool();
                    this.hasOption13 = true;
                    break;
                case 112:
                    this.option14 = input.readBool();
                    this.hasOption14 = true;
                    break;
                case 120:
                    this.option15 = input.readBool();
                    this.hasOption15 = true;
                    break;
                // Tag 128 is field 16 as a varint, the first tag here that needs two bytes on the
                // wire.
                case 128:
                    this.option16 = input.readBool();
                    this.hasOption16 = true;
                    break;
                default:
                    // An unknown field is skipped; false means an end-group tag, which ends this
                    // message's data.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        break readLoop;
                    }
            }
        }

        return this;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return this.mergeFromInput(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, java.io.IOException {
        if (this.response != null) {
            output.writeMessage(1, this.response);
        }

        if (this.hasOption2 || this.option2) {
            output.writeBool(2, this.option2);
        }

        if (this.hasOption3 || this.option3) {
            output.writeBool(3, this.option3);
        }

        if (this.hasOption4 || this.option4) {
            output.writeBool(4, this.option4);
        }

        if (this.hasOption5 || this.option5) {
            output.writeBool(5, this.option5);
        }

        if (this.hasOption6 || this.option6) {
            output.writeBool(6, this.option6);
        }

        if (this.levels != null && this.levels.length > 0) {
            for (int i = 0; i < this.levels.length; ++i) {
                // Writes levels unpacked, one tag and varint per element, even if they arrived
                // packed under tag 58.
                output.writeInt32(7, this.levels[i]);
            }
        }

        if (this.hasOption8 || this.option8) {
            output.writeBool(8, this.option8);
        }

        if (this.hasOption9 || this.option9) {
            output.writeBool(9, this.option9);
        }

        if (this.hasOption10 || this.option10) {
            output.writeBool(10, this.option10);
        }

        if (this.mode != -1 || this.hasMode) {
            output.writeInt32(11, this.mode);
        }

        if (this.hasOption12 || this.option12) {
            output.writeBool(12, this.option12);
        }

        if (this.hasOption13 || this.option13) {
            output.writeBool(13, this.option13);
        }

        if (this.hasOption14 || this.option14) {
            output.writeBool(14, this.option14);
        }

        if (this.hasOption15 || this.option15) {
            output.writeBool(15, this.option15);
        }

        if (this.hasOption16 || this.option16) {
            output.writeBool(16, this.option16);
        }

        super.writeTo(output);
    }
}
