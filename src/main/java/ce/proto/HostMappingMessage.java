/*
 * A protocol-buffer nano message carrying six strings and two int32 values, with a has-flag per
 * field so that explicitly set defaults still reach the wire. reset clears values and flags and
 * marks the cached size stale. mergeFields decodes tagged fields until input ends.
 * computeSerializedSize and writeTo encode the same fields under the same conditions, in
 * field-number order. The Parcelable CREATOR lets instances pass through Android parcels and
 * bundles.
 */
package ce.proto;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class HostMappingMessage extends ParcelableMessageNano {
    /**
     * The library creator rebuilds instances of this class when they are read back from a Parcel.
     */
    public static final Parcelable.Creator<HostMappingMessage> CREATOR = new ParcelableMessageNanoCreator<>(HostMappingMessage.class);
    /**
     * Each has-flag marks its field as set, either by decoding or by the caller. Encoding then
     * emits the field even when its value equals the default, "" or 0.
     */
    public boolean hasCount;
    public boolean hasFifthText;
    public boolean hasFirstText;
    public boolean hasFourthText;
    public boolean hasModeCode;
    public boolean hasSecondText;
    public boolean hasSixthText;
    public boolean hasThirdText;
    public int count;
    public String firstText;
    public String secondText;
    public String thirdText;
    public String fourthText;
    public String fifthText;
    public String sixthText;
    /**
     * Decoding keeps only values 0 to 9, while the encoders write whatever value is stored.
     */
    public int modeCode;

    public HostMappingMessage() {
        reset();
    }

    public HostMappingMessage reset() {
        // Text fields start as "" rather than null. Both encoders call equals on them, so
        // assigning null would throw.
        this.firstText = "";
        this.hasFirstText = false;
        this.secondText = "";
        this.hasSecondText = false;
        this.thirdText = "";
        this.hasThirdText = false;
        this.modeCode = 0;
        this.hasModeCode = false;
        this.count = 0;
        this.hasCount = false;
        this.fourthText = "";
        this.hasFourthText = false;
        this.fifthText = "";
        this.hasFifthText = false;
        this.sixthText = "";
        this.hasSixthText = false;
        // -1 marks the cached serialized size as stale, so it is recomputed after a reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // The conditions here must match writeTo field by field, so that the computed size agrees
        // with the bytes actually written.
        int computeSerializedSize = super.computeSerializedSize();
        if (this.hasFirstText || !this.firstText.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.firstText);
        }
        if (this.hasSecondText || !this.secondText.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.secondText);
        }
        if (this.hasThirdText || !this.thirdText.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.thirdText);
        }
        if (this.modeCode != 0 || this.hasModeCode) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, this.modeCode);
        }
        if (this.hasCount || this.count != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, this.count);
        }
        if (this.hasFourthText || !this.fourthText.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.fourthText);
        }
        if (this.hasFifthText || !this.fifthText.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.fifthText);
        }
        return (this.hasSixthText || !this.sixthText.equals("")) ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(8, this.sixthText) : computeSerializedSize;
    }

    public HostMappingMessage mergeFields(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // Each tag is field number << 3 | wire type. For example, 10 = 1<<3|2 is string field
            // 1, 32 = 4<<3|0 is varint field 4, and 66 = 8<<3|2 is string field 8. A tag of 0
            // means the input is exhausted.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag != 10) {
                if (readTag != 18) {
                    if (readTag != 26) {
                        if (readTag != 32) {
                            if (readTag != 40) {
                                if (readTag != 50) {
                                    if (readTag != 58) {
                                        if (readTag != 66) {
                                            // Unrecognised tags are skipped. parseUnknownField
                                            // returns false on an end-group tag, which ends this
                                            // message.
                                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                                                return this;
                                            }
                                        } else {
                                            this.sixthText = codedInputByteBufferNano.readString();
                                            this.hasSixthText = true;
                                        }
                                    } else {
                                        this.fifthText = codedInputByteBufferNano.readString();
                                        this.hasFifthText = true;
                                    }
                                } else {
                                    this.fourthText = codedInputByteBufferNano.readString();
                                    this.hasFourthText = true;
                                }
                            } else {
                                this.count = codedInputByteBufferNano.readInt32();
                                this.hasCount = true;
                            }
                        } else {
                            // Values outside 0–9 are consumed but ignored, leaving modeCode and
                            // its flag unchanged. For example, a wire value of 12 keeps an earlier
                            // 3.
                            int readInt32 = codedInputByteBufferNano.readInt32();
                            switch (readInt32) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                    this.modeCode = readInt32;
                                    this.hasModeCode = true;
                                    break;
                            }
                        }
                    } else {
                        this.thirdText = codedInputByteBufferNano.readString();
                        this.hasThirdText = true;
                    }
                } else {
                    this.secondText = codedInputByteBufferNano.readString();
                    this.hasSecondText = true;
                }
            } else {
                this.firstText = codedInputByteBufferNano.readString();
                this.hasFirstText = true;
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // Decoding merges into the current values. Fields present in the input overwrite, and
        // absent ones keep their earlier values.
        mergeFields(codedInputByteBufferNano);
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Fields are written in ascending field number, under the same conditions used by
        // computeSerializedSize.
        if (this.hasFirstText || !this.firstText.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.firstText);
        }
        if (this.hasSecondText || !this.secondText.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.secondText);
        }
        if (this.hasThirdText || !this.thirdText.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.thirdText);
        }
        if (this.modeCode != 0 || this.hasModeCode) {
            codedOutputByteBufferNano.writeInt32(4, this.modeCode);
        }
        if (this.hasCount || this.count != 0) {
            codedOutputByteBufferNano.writeInt32(5, this.count);
        }
        if (this.hasFourthText || !this.fourthText.equals("")) {
            codedOutputByteBufferNano.writeString(6, this.fourthText);
        }
        if (this.hasFifthText || !this.fifthText.equals("")) {
            codedOutputByteBufferNano.writeString(7, this.fifthText);
        }
        if (this.hasSixthText || !this.sixthText.equals("")) {
            codedOutputByteBufferNano.writeString(8, this.sixthText);
        }
        // Superclass output follows the eight known fields.
        super.writeTo(codedOutputByteBufferNano);
    }
}
