/*
 * Holds nine string fields (field numbers 1 to 9) and two int64 fields (10 and 11) and converts
 * them to and from protobuf binary form, with a Parcel creator for Android. reset sets every
 * string to empty and both numbers to 0, with all has-flags false. mergeFields sets a field and
 * its flag each time it reads that field's tag. computeSerializedSize and writeTo include a field
 * when its flag is set or its value is not the default. Both methods check the same conditions for
 * the same field numbers, because the counted size decides the output buffer.
 */
package app.messages;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class RecordDetail extends ParcelableMessageNano {
    public String name;
    /**
     * Each flag records that its field was read or set explicitly, so an empty string or a zero is
     * still written while the flag is true.
     */
    public boolean hasName;
    public String email;
    public boolean hasEmail;
    public String phone;
    public boolean hasPhone;
    public String address;
    public boolean hasAddress;
    public String city;
    public boolean hasCity;
    public String province;
    public boolean hasProvince;
    public String country;
    public boolean hasCountry;
    public String postcode;
    public boolean hasPostcode;
    public String remark;
    public boolean hasRemark;
    public long createTime;
    public boolean hasCreateTime;
    public long updateTime;
    public boolean hasUpdateTime;

    public RecordDetail() {
        this.reset();
    }

    public RecordDetail reset() {
        this.name = "";
        this.hasName = false;
        this.email = "";
        this.hasEmail = false;
        this.phone = "";
        this.hasPhone = false;
        this.address = "";
        this.hasAddress = false;
        this.city = "";
        this.hasCity = false;
        this.province = "";
        this.hasProvince = false;
        this.country = "";
        this.hasCountry = false;
        this.postcode = "";
        this.hasPostcode = false;
        this.remark = "";
        this.hasRemark = false;
        this.createTime = 0L;
        this.hasCreateTime = false;
        this.updateTime = 0L;
        this.hasUpdateTime = false;
        // -1 tells the base class that the serialized size must be computed again.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each entry's size counts its tag, a length prefix and the UTF-8 bytes; e.g. a name of
        // "ab" at field 1 takes 1 + 1 + 2 = 4 bytes.
        if (this.hasName || !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }

        if (this.hasEmail || !this.email.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.email);
        }

        if (this.hasPhone || !this.phone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.phone);
        }

        if (this.hasAddress || !this.address.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.address);
        }

        if (this.hasCity || !this.city.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.city);
        }

        if (this.hasProvince || !this.province.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.province);
        }

        if (this.hasCountry || !this.country.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.country);
        }

        if (this.hasPostcode || !this.postcode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.postcode);
        }

        if (this.hasRemark || !this.remark.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.remark);
        }

        // Times are sized as int64 varints, so the value part of any negative time takes 10 bytes,
        // while small positive ones take only a few.
        if (this.hasCreateTime || this.createTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, this.createTime);
        }

        if (this.hasUpdateTime || this.updateTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, this.updateTime);
        }

        return size;
    }

    public RecordDetail mergeFields(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 means end of input. Tags 10 to 74, in steps of 8, are fields 1 to 9 with
            // length-delimited wire type 2, e.g. 74 = 9 << 3 | 2. Tags 80 and 88 are fields 10 and
            // 11 with varint wire type 0.
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated tag overwrites the earlier value, so the last occurrence wins.
                    this.name = input.readString();
                    this.hasName = true;
                    break;
                case 18:
                    this.email = input.readString();
                    this.hasEmail = true;
                    break;
                case 26:
                    this.phone = input.readString();
                    this.hasPhone = true;
                    break;
                case 34:
                    this.address = input.readString();
                    this.hasAddress = true;
                    break;
                case 42:
                    this.city = input.readString();
                    this.hasCity = true;
                    break;
                case 50:
                    this.province = input.readString();
                    this.hasProvince = true;
                    break;
                case 58:
                    this.country = input.readString();
                    this.hasCountry = true;
                    break;
                case 66:
                    this.postcode = input.readString();
                    this.hasPostcode = true;
                    break;
                case 74:
                    this.remark = input.readString();
                    this.hasRemark = true;
                    break;
                // These read raw int64 values with no range check, unlike the enum-style fields of
                // other messages here.
                case 80:
                    this.createTime = input.readInt64();
                    this.hasCreateTime = true;
                    break;
                case 88:
                    this.updateTime = input.readInt64();
                    this.hasUpdateTime = true;
                    break;
                default:
                    // Any other tag is skipped as an unknown field; if parseUnknownField returns
                    // false, parsing stops and the fields read so far remain.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }

                    return this;
            }
        }
    }

    /**
     * Android uses the static field named CREATOR to rebuild this message from a Parcel.
     */
    public static final Creator<RecordDetail> CREATOR = new ParcelableMessageNanoCreator<>(RecordDetail.class);

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in ascending field-number order, with the same conditions that
        // computeSerializedSize counts.
        if (this.hasName || !this.name.equals("")) {
            output.writeString(1, this.name);
        }

        if (this.hasEmail || !this.email.equals("")) {
            output.writeString(2, this.email);
        }

        if (this.hasPhone || !this.phone.equals("")) {
            output.writeString(3, this.phone);
        }

        if (this.hasAddress || !this.address.equals("")) {
            output.writeString(4, this.address);
        }

        if (this.hasCity || !this.city.equals("")) {
            output.writeString(5, this.city);
        }

        if (this.hasProvince || !this.province.equals("")) {
            output.writeString(6, this.province);
        }

        if (this.hasCountry || !this.country.equals("")) {
            output.writeString(7, this.country);
        }

        if (this.hasPostcode || !this.postcode.equals("")) {
            output.writeString(8, this.postcode);
        }

        if (this.hasRemark || !this.remark.equals("")) {
            output.writeString(9, this.remark);
        }

        if (this.hasCreateTime || this.createTime != 0L) {
            output.writeInt64(10, this.createTime);
        }

        if (this.hasUpdateTime || this.updateTime != 0L) {
            output.writeInt64(11, this.updateTime);
        }

        super.writeTo(output);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Fields absent from the input keep their current values; reset first to parse into a
        // clean object.
        this.mergeFields(input);
        return this;
    }
}
