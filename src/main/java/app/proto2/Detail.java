/*
 * Carries a boolean and two int counts as a protobuf-nano message that can be passed through a
 * Parcel via CREATOR. Each value has a has-flag. clear() resets both, and mergeFrom sets the flag
 * whenever its field is read. computeSerializedSize and writeTo include a field if its flag is set
 * or it differs from false or zero. Parsed ints are stored whatever their value.
 */
package app.proto2;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Detail extends ParcelableMessageNano {
    public static final Parcelable.Creator<Detail> CREATOR = new ParcelableMessageNanoCreator<>(Detail.class);
    public boolean flag1;
    public boolean hasFlag1;
    public int count2;
    public boolean hasCount2;
    public int count3;
    public boolean hasCount3;

    public Detail() {
        this.clear();
    }

    public Detail clear() {
        this.flag1 = false;
        this.hasFlag1 = false;
        this.count2 = 0;
        this.hasCount2 = false;
        this.count3 = 0;
        this.hasCount3 = false;
        // -1 discards any previously cached size so it is recomputed after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A flag1 of false is still counted when hasFlag1 is set; a bool costs one tag byte plus
        // one value byte, so it adds 2.
        if (this.hasFlag1 || this.flag1) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.flag1);
        }

        if (this.hasCount2 || this.count2 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.count2);
        }

        if (this.hasCount3 || this.count3 != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.count3);
        }

        return size;
    }

    @Override
    public Detail mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Tag 8 is field 1, 16 is field 2 and 24 is field 3, all varints. Tag 0 marks end of
        // input; an unknown tag that parseUnknownField rejects also ends the loop. Absent fields
        // keep their current values.
        do {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                case 8:
                    this.flag1 = input.readBool();
                    this.hasFlag1 = true;
                    break;
                case 16:
                    this.count2 = input.readInt32();
                    this.hasCount2 = true;
                    break;
                case 24:
                    this.count3 = input.readInt32();
                    this.hasCount3 = true;
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        } while(true);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Uses the same conditions as computeSerializedSize so the written bytes match the cached
        // size.
        if (this.hasFlag1 || this.flag1) {
            output.writeBool(1, this.flag1);
        }

        if (this.hasCount2 || this.count2 != 0) {
            output.writeInt32(2, this.count2);
        }

        if (this.hasCount3 || this.count3 != 0) {
            output.writeInt32(3, this.count3);
        }

        super.writeTo(output);
    }
}
