/*
 * Carries one int32 field, number 1, and keeps writeTo, computeSerializedSize and mergeFrom in
 * step for it. A zero value is neither written nor counted, and parsing fills the field from tag 8
 * while skipping every other field.
 */
package app.rpc;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Trailer of EnvelopeMessage (field trailer): the homework type that the homework detail screen maps to a count and an editable state.
 */
public final class EnvelopeTrailer extends ParcelableMessageNano {
    public static final Parcelable.Creator<EnvelopeTrailer> CREATOR = new ParcelableMessageNanoCreator<>(EnvelopeTrailer.class);

    private static volatile EnvelopeTrailer[] _emptyArray;

    public static EnvelopeTrailer[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new EnvelopeTrailer[0];
                }
            }
        }
        return _emptyArray;
    }

    public int homeworkType;

    public EnvelopeTrailer() {
        clear();
    }

    public EnvelopeTrailer clear() {
        // 0 is the default. Because zero is never written, a sent 0 and an absent field parse to
        // the same value.
        homeworkType = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (homeworkType != 0) {
            // Writes a tag byte 8 and then a varint. For example, homeworkType 3 takes 2 bytes,
            // matching the size counted below; a negative value is sign-extended to a 10-byte
            // varint.
            output.writeInt32(1, homeworkType);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (homeworkType != 0) {
            // This must use the same condition as writeTo, or the cached size would disagree with
            // the bytes actually written.
            size += CodedOutputByteBufferNano.computeInt32Size(1, homeworkType);
        }
        return size;
    }

    @Override
    public EnvelopeTrailer mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 with varint wire type (1 << 3 | 0). If the field appears more
                // than once, the last value read wins.
                case 8:
                    homeworkType = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        // A false return (end-group tag) stops parsing and keeps whatever
                        // homeworkType was read so far.
                        return this;
                    }
                    break;
            }
        }
    }
}
