/*
 * Stores a latitude and longitude pair as a protobuf nano message that Android can also parcel.
 * Both fields are 64-bit doubles; the writers emit one when its has flag is set or its bits differ
 * from 0.0, and mergeFrom sets value and flag together.
 */
package app.messages;

public final class GeoPoint extends com.google.protobuf.nano.android.ParcelableMessageNano {


    public static final android.os.Parcelable.Creator<GeoPoint> CREATOR = new com.google.protobuf.nano.android.ParcelableMessageNanoCreator<GeoPoint>(GeoPoint.class);


    public double latitude;
    public boolean hasLatitude;
    public double longitude;
    public boolean hasLongitude;

    public GeoPoint() {
        super();
        clear();
    }

    public GeoPoint clear() {
        latitude = 0D;
        hasLatitude = false;
        longitude = 0D;
        hasLongitude = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Bits are compared rather than values, so -0.0, which equals 0D under ==, still differs
        // in bits and is written, and a NaN is judged by its bit pattern instead of failing every
        // comparison.
        if (hasLatitude
                || Double.doubleToLongBits(latitude) != Double.doubleToLongBits(0D)) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeDoubleSize(1, latitude);
        }
        if (hasLongitude
                || Double.doubleToLongBits(longitude) != Double.doubleToLongBits(0D)) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeDoubleSize(2, longitude);
        }
        return size;
    }

    @Override
    public GeoPoint mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 9 and 17 are fields 1 and 2 with wire type 1, the fixed 64-bit type: 1*8+1 and
            // 2*8+1. Tag 0 ends the input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (! com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 9: {
                    latitude = input.readDouble();
                    hasLatitude = true;
                    break;
                }
                case 17: {
                    longitude = input.readDouble();
                    hasLongitude = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Same test as computeSerializedSize, so the reported size matches the bytes written.
        if (hasLatitude
                || Double.doubleToLongBits(latitude) != Double.doubleToLongBits(0D)) {
            output.writeDouble(1, latitude);
        }
        if (hasLongitude
                || Double.doubleToLongBits(longitude) != Double.doubleToLongBits(0D)) {
            output.writeDouble(2, longitude);
        }
        super.writeTo(output);
    }
}
