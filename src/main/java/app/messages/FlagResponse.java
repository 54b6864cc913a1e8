/*
 * Pairs a StatusInfo with one optional boolean and converts them between protocol buffer bytes and
 * Android parcels. mergeFrom reads both by tag, while computeSerializedSize and writeTo apply
 * matching presence tests in field order.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class FlagResponse extends ParcelableMessageNano {
    public static final Parcelable.Creator<FlagResponse> CREATOR =
            new ParcelableMessageNanoCreator<>(FlagResponse.class);

    public StatusInfo response;
    public boolean enabled;
    /**
     * Lets an explicit false be written; enabled alone would drop false, since false is the
     * default.
     */
    public boolean hasEnabled;

    public FlagResponse() {
        reset();
    }

    public FlagResponse reset() {
        response = null;
        enabled = false;
        hasEnabled = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, response);
        }
        // A true flag, or one marked present, costs 2 bytes: 1 tag byte and a one-byte varint.
        if (hasEnabled || enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, enabled);
        }
        return size;
    }

    @Override
    public FlagResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Repeated field-1 entries merge into one StatusInfo instead of replacing it.
                    if (response == null) {
                        response = new StatusInfo();
                    }
                    input.readMessage(response);
                    break;
                // Tag 16 is field 2 as a varint; a later occurrence overwrites the earlier value.
                case 16:
                    enabled = input.readBool();
                    hasEnabled = true;
                    break;
                default:
                    // Skips unknown fields; a false return stops the loop with the fields read so
                    // far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (response != null) {
            output.writeMessage(1, response);
        }
        // The same test as the size pass, so the written bytes match the computed size.
        if (hasEnabled || enabled) {
            output.writeBool(2, enabled);
        }
        super.writeTo(output);
    }
}
