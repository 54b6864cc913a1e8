package app.proto2;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Nano protobuf message with three int64 and two string fields. Each has a has-flag, so a set
 * default value is still serialized.
 */
public final class Summary extends ParcelableMessageNano {
    public static final Parcelable.Creator<Summary> CREATOR = new ParcelableMessageNanoCreator<>(Summary.class);
    public long long1;
    public boolean hasLong1;
    public long long2;
    public boolean hasLong2;
    public String text3;
    public boolean hasText3;
    public long long4;
    public boolean hasLong4;
    public String text5;
    public boolean hasText5;

    public Summary() {
        this.clear();
    }

    /**
     * Longs default to 0 and strings to empty. A field at its default is written only when its
     * has-flag is set.
     */
    public Summary clear() {
        this.long1 = 0L;
        this.hasLong1 = false;
        this.long2 = 0L;
        this.hasLong2 = false;
        this.text3 = "";
        this.hasText3 = false;
        this.long4 = 0L;
        this.hasLong4 = false;
        this.text5 = "";
        this.hasText5 = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasLong1 || this.long1 != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.long1);
        }

        if (this.hasLong2 || this.long2 != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.long2);
        }

        if (this.hasText3 || !this.text3.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.text3);
        }

        if (this.hasLong4 || this.long4 != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.long4);
        }

        if (this.hasText5 || !this.text5.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.text5);
        }

        return size;
    }

    @Override
    public Summary mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // The inner loop ends on tag 0, at end of input, and the outer loop then returns at once,
        // so it never repeats. An end-group tag returns from inside the switch instead.
        while(true) {
            int tag;
            while((tag = input.readTag()) != 0) {
                switch(tag) {
                    // Tags 8, 16 and 32 are fields 1, 2 and 4 as varints; tags 26 = 3<<3|2 and 42
                    // = 5<<3|2 are the length-delimited strings.
                    case 8:
                        this.long1 = input.readInt64();
                        this.hasLong1 = true;
                        break;
                    case 16:
                        this.long2 = input.readInt64();
                        this.hasLong2 = true;
                        break;
                    case 26:
                        this.text3 = input.readString();
                        this.hasText3 = true;
                        break;
                    case 32:
                        this.long4 = input.readInt64();
                        this.hasLong4 = true;
                        break;
                    case 42:
                        this.text5 = input.readString();
                        this.hasText5 = true;
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }

            return this;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasLong1 || this.long1 != 0L) {
            output.writeInt64(1, this.long1);
        }

        if (this.hasLong2 || this.long2 != 0L) {
            output.writeInt64(2, this.long2);
        }

        if (this.hasText3 || !this.text3.equals("")) {
            output.writeString(3, this.text3);
        }

        if (this.hasLong4 || this.long4 != 0L) {
            output.writeInt64(4, this.long4);
        }

        if (this.hasText5 || !this.text5.equals("")) {
            output.writeString(5, this.text5);
        }

        super.writeTo(output);
    }
}
