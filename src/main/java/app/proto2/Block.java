package app.proto2;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Nano protobuf message mixing strings, int64 and int32 fields. Each has a has-flag, so a set
 * default value is still serialized.
 */
public final class Block extends ParcelableMessageNano {
    public static final Parcelable.Creator<Block> CREATOR = new ParcelableMessageNanoCreator<>(Block.class);
    public static volatile Block[] cachedArray;
    public String text1;
    public boolean hasText1;
    public long long2;
    public boolean hasLong2;
    public int int3;
    public boolean hasInt3;
    public int int4;
    public boolean hasInt4;
    public long long5;
    public boolean hasLong5;
    public String text6;
    public boolean hasText6;
    public long long7;
    public boolean hasLong7;
    public String text8;
    public boolean hasText8;
    public int int9;
    public boolean hasInt9;
    public int int10;
    public boolean hasInt10;

    /**
     * Returns one shared zero-length array, created lazily. The second null check inside
     * InternalNano.LAZY_INIT_LOCK, together with volatile cachedArray, means only one array is
     * ever created and every thread sees it fully built.
     */
    public static Block[] emptyArray() {
        if (cachedArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (cachedArray == null) {
                    cachedArray = new Block[0];
                }
            }
        }

        return cachedArray;
    }

    public Block() {
        this.clear();
    }

    /**
     * Every default is 0, 0L or empty, so any nonzero value is written even when its has-flag is
     * false. A cachedSize of -1 marks the size as not yet computed.
     */
    public Block clear() {
        this.text1 = "";
        this.hasText1 = false;
        this.long2 = 0L;
        this.hasLong2 = false;
        this.int3 = 0;
        this.hasInt3 = false;
        this.int4 = 0;
        this.hasInt4 = false;
        this.long5 = 0L;
        this.hasLong5 = false;
        this.text6 = "";
        this.hasText6 = false;
        this.long7 = 0L;
        this.hasLong7 = false;
        this.text8 = "";
        this.hasText8 = false;
        this.int9 = 0;
        this.hasInt9 = false;
        this.int10 = 0;
        this.hasInt10 = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasText1 || !this.text1.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.text1);
        }

        if (this.hasLong2 || this.long2 != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.long2);
        }

        // The int fields test the value before the flag; the order does not change the result.
        if (this.int3 != 0 || this.hasInt3) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.int3);
        }

        if (this.int4 != 0 || this.hasInt4) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.int4);
        }

        if (this.hasLong5 || this.long5 != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.long5);
        }

        if (this.hasText6 || !this.text6.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.text6);
        }

        if (this.hasLong7 || this.long7 != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.long7);
        }

        if (this.hasText8 || !this.text8.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.text8);
        }

        if (this.int9 != 0 || this.hasInt9) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.int9);
        }

        if (this.int10 != 0 || this.hasInt10) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.int10);
        }

        return size;
    }

    @Override
    public Block mergeFrom(CodedInputByteBufferNano input) throws IOException {
        do {
            int tag = input.readTag();
            int value;
            switch(tag) {
                case 0:
                    return this;
                case 10:
                    this.text1 = input.readString();
                    this.hasText1 = true;
                    break;
                // Tag 16 = 2<<3|0: field 2 arrives as a varint and is read as int64, as are fields
                // 5 and 7.
                case 16:
                    this.long2 = input.readInt64();
                    this.hasLong2 = true;
                    break;
                case 24:
                    value = input.readInt32();
                    // Fields 3, 4 and 9 keep only 0 or 1. Any other value is consumed and
                    // discarded, leaving the previous value and has-flag unchanged.
                    switch(value) {
                        case 0:
                        case 1:
                            this.int3 = value;
                            this.hasInt3 = true;
                        default:
                            break;
                    }
                    break;
                case 32:
                    value = input.readInt32();
                    switch(value) {
                        case 0:
                        case 1:
                            this.int4 = value;
                            this.hasInt4 = true;
                        default:
                            break;
                    }
                    break;
                case 40:
                    this.long5 = input.readInt64();
                    this.hasLong5 = true;
                    break;
                case 50:
                    this.text6 = input.readString();
                    this.hasText6 = true;
                    break;
                case 56:
                    this.long7 = input.readInt64();
                    this.hasLong7 = true;
                    break;
                case 66:
                    this.text8 = input.readString();
                    this.hasText8 = true;
                    break;
                case 72:
                    value = input.readInt32();
                    switch(value) {
                        case 0:
                        case 1:
                            this.int9 = value;
                            this.hasInt9 = true;
                        default:
                            break;
                    }
                    break;
                case 80:
                    value = input.readInt32();
                    // Field 10 accepts 0, 1 or 2; anything else is dropped the same way.
                    switch(value) {
                        case 0:
                        case 1:
                        case 2:
                            this.int10 = value;
                            this.hasInt10 = true;
                        default:
                            break;
                    }
                    break;
                default:
                    // An unknown tag is skipped. An end-group tag makes parseUnknownField return
                    // false, which stops parsing here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        } while(true);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasText1 || !this.text1.equals("")) {
            output.writeString(1, this.text1);
        }

        if (this.hasLong2 || this.long2 != 0L) {
            output.writeInt64(2, this.long2);
        }

        if (this.int3 != 0 || this.hasInt3) {
            output.writeInt32(3, this.int3);
        }

        if (this.int4 != 0 || this.hasInt4) {
            output.writeInt32(4, this.int4);
        }

        if (this.hasLong5 || this.long5 != 0L) {
            output.writeInt64(5, this.long5);
        }

        if (this.hasText6 || !this.text6.equals("")) {
            output.writeString(6, this.text6);
        }

        if (this.hasLong7 || this.long7 != 0L) {
            output.writeInt64(7, this.long7);
        }

        if (this.hasText8 || !this.text8.equals("")) {
            output.writeString(8, this.text8);
        }

        if (this.int9 != 0 || this.hasInt9) {
            output.writeInt32(9, this.int9);
        }

        if (this.int10 != 0 || this.hasInt10) {
            output.writeInt32(10, this.int10);
        }

        super.writeTo(output);
    }
}
