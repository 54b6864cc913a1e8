/*
 * Holds a StatusInfo sub-message and four optional text fields, and converts them to and from
 * protocol buffer bytes, and through the creator to and from Android parcels. mergeFrom reads
 * tagged fields into the instance. computeSerializedSize and writeTo then walk the same fields in
 * the same order under the same presence tests, so the size reported matches the bytes written. A
 * string field is present when mergeFrom or the caller set its has-flag, or when its value is
 * non-empty; reset clears all of them.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class AccountInfo extends ParcelableMessageNano {
    /**
     * Android parcels use this creator to rebuild AccountInfo instances from the bytes the base
     * class writes.
     */
    public static final Parcelable.Creator<AccountInfo> CREATOR =
            new ParcelableMessageNanoCreator<>(AccountInfo.class);

    public StatusInfo response;
    public String name;
    /**
     * Set once name is read from input; with it an empty name is still written, so an explicitly
     * empty value survives a round trip.
     */
    public boolean hasName;
    public String email;
    public boolean hasEmail;
    public String phone;
    public boolean hasPhone;
    public String address;
    public boolean hasAddress;

    public AccountInfo() {
        reset();
    }

    public AccountInfo reset() {
        response = null;
        name = "";
        hasName = false;
        email = "";
        hasEmail = false;
        phone = "";
        hasPhone = false;
        address = "";
        hasAddress = false;
        // -1 marks the cached size as not computed, so a later size query recomputes it rather
        // than reusing a value from before the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, response);
        }
        // For example, name "Ann" costs 1 tag byte, 1 length byte and 3 bytes of text, 5 in all;
        // an empty name with hasName false adds nothing.
        if (hasName || !name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (hasEmail || !email.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, email);
        }
        if (hasPhone || !phone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, phone);
        }
        if (hasAddress || !address.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, address);
        }
        return size;
    }

    @Override
    public AccountInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag packs field number and wire type as number*8+type, so 10 is field 1
            // length-delimited and 42 is field 5; readTag gives 0 at end of input, which ends the
            // loop.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // A repeated field-1 entry merges into the existing StatusInfo instead of
                    // replacing it, and mergeFrom on a filled instance keeps every value the input
                    // does not mention.
                    if (response == null) {
                        response = new StatusInfo();
                    }
                    input.readMessage(response);
                    break;
                case 18:
                    name = input.readString();
                    hasName = true;
                    break;
                case 26:
                    email = input.readString();
                    hasEmail = true;
                    break;
                case 34:
                    phone = input.readString();
                    hasPhone = true;
                    break;
                case 42:
                    address = input.readString();
                    hasAddress = true;
                    break;
                default:
                    // Unrecognised fields are skipped and not kept for writing back; a false
                    // result stops parsing with what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Ascending field order and tests identical to computeSerializedSize; changing one side
        // alone makes the reported size disagree with the output.
        if (response != null) {
            output.writeMessage(1, response);
        }
        if (hasName || !name.equals("")) {
            output.writeString(2, name);
        }
        if (hasEmail || !email.equals("")) {
            output.writeString(3, email);
        }
        if (hasPhone || !phone.equals("")) {
            output.writeString(4, phone);
        }
        if (hasAddress || !address.equals("")) {
            output.writeString(5, address);
        }
        super.writeTo(output);
    }
}
