/*
 * Carries one optional IntList as field 1, length-delimited, and converts it to and from the wire
 * format and Android parcels; a null payload means absent and is neither counted nor written.
 */
package app.proto3;

import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class Envelope2 extends com.google.protobuf.nano.android.ParcelableMessageNano
{
public IntList payload;

public Envelope2() {
    clear();
}

public Envelope2 clear() {
    payload = null;
    // Forces the cached size to be recomputed after the payload is cleared.
    cachedSize = -1;
    return this;
}

@Override
public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.payload != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, this.payload);
    }
    return size;
}

@Override
public MessageNano mergeFrom(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
    return mergeFromInternal(input);
}

public Envelope2 mergeFromInternal(
        com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {

    while (true) {
        int tag = input.readTag();
        switch (tag) {
            case 0:
                // Done.
                return this;
            default: {
                if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                    // Done.
                    return this;
                }
                break;
            }
            case 10: {
                // A payload already present, whether set by a caller or by an earlier occurrence,
                // is merged into rather than replaced, so its values array is extended with the
                // new entries.
                if (this.payload == null) {
                    this.payload = new IntList();
                }
                input.readMessage(this.payload);
                break;
            }
        }
    }
}

@Override
public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
    if (this.payload != null) {
        output.writeMessage(1, this.payload);
    }
    super.writeTo(output);
}

public static final Parcelable.Creator<Envelope2> CREATOR = new ParcelableMessageNanoCreator<Envelope2>(Envelope2.class);
}
