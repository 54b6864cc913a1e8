/*
 * Encodes four optional fields, an int code, a string message, a boolean flag and an int size, as
 * fields 1 to 4 of a protobuf nano message that is also an Android Parcelable. Each field has a
 * paired has-flag that mergeFromInput sets whenever the field appears, even with a default value,
 * so writeTo and computeSerializedSize can emit explicit defaults. emptyArray hands out one shared
 * zero-length array.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class Detail extends ParcelableMessageNano {
    /**
     * Volatile, so a thread that sees it non-null also sees the fully built array created under
     * the lock.
     */
    public static volatile Detail[] instances;
    public static final Parcelable.Creator<Detail> CREATOR = new ParcelableMessageNanoCreator<>(Detail.class);
    public int code;
    public boolean hasCode;
    public String message;
    public boolean hasMessage;
    public boolean flag;
    public boolean hasFlag;
    public int size;
    public boolean hasSize;

    public Detail() {
        this.reset();
    }

    /**
     * Double-checked lazy creation. The unlocked check skips the lock on later calls, and the
     * second check inside the lock stops two threads from each creating an array; every caller
     * gets the same instance.
     */
    public static Detail[] emptyArray() {
        if (Detail.instances == null) {
            // Locks on the library's common lazy-init object rather than on this class.
            Object lockObject = InternalNano.LAZY_INIT_LOCK;

            synchronized (lockObject) {
                if (Detail.instances == null) {
                    Detail.instances = new Detail[0];
                }

            }
        }

        return Detail.instances;
    }

    public Detail reset() {
        this.code = 0;
        this.hasCode = false;
        this.message = "";
        this.hasMessage = false;
        this.flag = false;
        this.hasFlag = false;
        this.size = 0;
        this.hasSize = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // The local size shadows the size field, so the field is read below as this.size.
        int size = super.computeSerializedSize();
        if (this.hasCode || this.code != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }

        if (this.hasMessage || !this.message.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
        }

        // A boolean's default is false, so the field is written when it is true or when hasFlag
        // records an explicit false.
        if (this.hasFlag || this.flag) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.flag);
        }

        if (this.hasSize || this.size != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.size);
        }

        return size;
    }

    public Detail mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.code = input.readInt32();
                    this.hasCode = true;
                    break;
                case 18:
                    this.message = input.readString();
                    this.hasMessage = true;
                    break;
                // Tag 24 is field 3 as a varint ((3 << 3) | 0); tag 32 is field 4.
                case 24:
                    this.flag = input.readBool();
                    this.hasFlag = true;
                    break;
                case 32:
                    this.size = input.readInt32();
                    this.hasSize = true;
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return this.mergeFromInput(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws CodedOutputByteBufferNano.OutOfSpaceException, java.io.IOException {
        if (this.hasCode || this.code != 0) {
            output.writeInt32(1, this.code);
        }

        if (this.hasMessage || !this.message.equals("")) {
            output.writeString(2, this.message);
        }

        if (this.hasFlag || this.flag) {
            output.writeBool(3, this.flag);
        }

        if (this.hasSize || this.size != 0) {
            output.writeInt32(4, this.size);
        }

        super.writeTo(output);
    }
}
