/*
 * Groups a StatusInfo with two ItemDetail sub-messages and converts them between protocol buffer
 * bytes and Android parcels. Presence of each part is a null check. mergeFrom creates each part
 * the first time its tag appears and merges later occurrences into it. computeSerializedSize and
 * writeTo walk fields 1 to 3 under the same null tests.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class PairResult extends ParcelableMessageNano {
    public static final Parcelable.Creator<PairResult> CREATOR =
            new ParcelableMessageNanoCreator<>(PairResult.class);

    public StatusInfo response;
    /**
     * first and second are independent ItemDetail values; null means absent, and each is written
     * with a length prefix.
     */
    public ItemDetail first;
    public ItemDetail second;

    public PairResult() {
        reset();
    }

    public PairResult reset() {
        response = null;
        first = null;
        second = null;
        cachedSize = -1;
        // -1 marks the size as not computed, so it is rebuilt from the cleared fields.
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, response);
        }
        // For example, an ItemDetail holding only title "ab" serializes to 4 bytes, so as field 2
        // it adds 1 tag byte, 1 length byte and 4, 6 in all.
        if (first != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, first);
        }
        if (second != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, second);
        }
        return size;
    }

    @Override
    public PairResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (response == null) {
                        response = new StatusInfo();
                    }
                    input.readMessage(response);
                    break;
                case 18:
                    // Repeated field-2 entries merge into the same ItemDetail: a later title
                    // overwrites, while an earlier count stays unless the later entry carries its
                    // own.
                    if (first == null) {
                        first = new ItemDetail();
                    }
                    input.readMessage(first);
                    break;
                case 26:
                    if (second == null) {
                        second = new ItemDetail();
                    }
                    input.readMessage(second);
                    break;
                default:
                    // Skips unknown fields; a false return ends parsing with what was read.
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
        // Each nested message is prefixed by its own size, which the size pass already counted.
        if (first != null) {
            output.writeMessage(2, first);
        }
        if (second != null) {
            output.writeMessage(3, second);
        }
        super.writeTo(output);
    }
}
