/*
 * Another field-less nano protobuf message. Its only state is the base class's cached size, so
 * serialising it writes nothing of its own, and parsing drops every field until the input ends or
 * an end-group tag is met.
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
 * Second part of PairMessage: no caller reads its fields, so it carries none; the fields it meets on the wire are skipped.
 */
public final class PairSecond extends ParcelableMessageNano {
    public static final Parcelable.Creator<PairSecond> CREATOR = new ParcelableMessageNanoCreator<>(PairSecond.class);

    private static volatile PairSecond[] _emptyArray;

    public static PairSecond[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PairSecond[0];
                }
            }
        }
        return _emptyArray;
    }


    /**
     * The constructor calls clear(), so cachedSize starts at -1 and the size is computed on the
     * first request.
     */
    public PairSecond() {
        clear();
    }

    public PairSecond clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // This class adds nothing to the output; with no fields, any bytes come from the base
        // class alone.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // With nothing to add, the size equals the base class's size; writeTo stays consistent
        // with it because it also writes only the base output.
        int size = super.computeSerializedSize();
        return size;
    }

    @Override
    public PairSecond mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Empty input returns an empty message at once, because the first readTag gives 0.
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
