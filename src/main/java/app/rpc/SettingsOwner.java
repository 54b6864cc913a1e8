/*
 * Decodes and encodes a protobuf nano message that has no fields of its own, and can be sent
 * through an Android Parcel by CREATOR. Building an instance only resets the size cache. Encoding
 * defers entirely to the base class. Decoding reads tags until the end of input and drops every
 * field, so a decoded instance holds no data from the wire.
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
 * Owner of SettingsMessage: no caller reads its fields, so it carries none; the fields it meets on the wire are skipped.
 */
public final class SettingsOwner extends ParcelableMessageNano {
    public static final Parcelable.Creator<SettingsOwner> CREATOR = new ParcelableMessageNanoCreator<>(SettingsOwner.class);

    private static volatile SettingsOwner[] _emptyArray;

    /**
     * All callers get one zero-length array. The check outside the lock avoids locking after the
     * first call, and the check inside stops two racing threads from each building one.
     */
    public static SettingsOwner[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SettingsOwner[0];
                }
            }
        }
        return _emptyArray;
    }


    public SettingsOwner() {
        clear();
    }

    public SettingsOwner clear() {
        // -1 means the serialized size is not cached, so it is recomputed when next asked for.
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
    public SettingsOwner mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // An unknown field is skipped, not stored. A false result, from an end-group
                    // tag, stops parsing here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
