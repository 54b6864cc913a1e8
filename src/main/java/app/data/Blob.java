/*
 * Stands for a protobuf nano message that keeps no fields: mergeFrom consumes and drops every
 * field it reads, and writeTo and computeSerializedSize add nothing beyond the base class. A round
 * trip therefore loses whatever the input held. CREATOR lets instances cross Parcel boundaries,
 * and emptyArray supplies one shared zero-length array.
 */
package app.data;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * An entry of proto2 SyncRequest (entries): no caller reads its fields, so it carries none; the fields it meets on the wire are skipped.
 */
public final class Blob extends ParcelableMessageNano {
    public static final Parcelable.Creator<Blob> CREATOR = new ParcelableMessageNanoCreator<>(Blob.class);

    /**
     * Volatile so that the double-checked initialisation below publishes a fully built array to
     * other threads.
     */
    private static volatile Blob[] _emptyArray;

    /**
     * Builds the array lazily under the library's shared lock, and the second null check stops two
     * threads from both creating it; every caller gets the same instance.
     */
    public static Blob[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Blob[0];
                }
            }
        }
        return _emptyArray;
    }


    public Blob() {
        clear();
    }

    /**
     * Blob holds no fields, so clearing only marks the cached size as unknown.
     */
    public Blob clear() {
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
    public Blob mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Skips each field without storing it; a false return means an end-group tag,
                    // which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
