/*
 * Parses and serialises a protobuf nano message with no fields, and can also be sent through a
 * Parcel via CREATOR. clear only drops the cached size. writeTo and computeSerializedSize
 * contribute nothing beyond the base class. mergeFrom loops over tags until end of input, skipping
 * each, so any data seen on the wire is dropped and not written back.
 */
package app.settings;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Extras of rpc Record (field 11): no caller reads its fields, so it carries none; the fields it meets on the wire are skipped.
 */
public final class ExtraSettings extends ParcelableMessageNano {
    public static final Parcelable.Creator<ExtraSettings> CREATOR = new ParcelableMessageNanoCreator<>(ExtraSettings.class);

    private static volatile ExtraSettings[] _emptyArray;

    /**
     * Lazily builds one shared empty array. The volatile field and the second check inside the
     * library's lock keep racing threads from seeing a half-built array or creating two.
     */
    public static ExtraSettings[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ExtraSettings[0];
                }
            }
        }
        return _emptyArray;
    }


    public ExtraSettings() {
        clear();
    }

    public ExtraSettings clear() {
        // -1 tells the base class that the serialized size must be computed again.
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
    public ExtraSettings mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Each unknown field is skipped. A false result, on an end-group tag, ends the
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
