/*
 * A nano protobuf message with no fields of its own. Writing emits only the base class's output,
 * the size comes from the base class alone, and parsing consumes fields until the input ends
 * without keeping any.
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
 * First part of PairMessage: no caller reads its fields, so it carries none; the fields it meets on the wire are skipped.
 */
public final class PairFirst extends ParcelableMessageNano {
    /**
     * Lets the message travel in a Parcel. The creator builds instances from the class, which
     * relies on the public no-argument constructor.
     */
    public static final Parcelable.Creator<PairFirst> CREATOR = new ParcelableMessageNanoCreator<>(PairFirst.class);

    private static volatile PairFirst[] _emptyArray;

    /**
     * Returns one shared empty array instead of a new one per call. The second null check inside
     * the lock stops two threads from both allocating it.
     */
    public static PairFirst[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PairFirst[0];
                }
            }
        }
        return _emptyArray;
    }


    public PairFirst() {
        clear();
    }

    public PairFirst clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        return size;
    }

    @Override
    public PairFirst mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Each unknown field is skipped by its wire type so the stream stays aligned
                    // for the next tag. A false return (end-group tag) stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
