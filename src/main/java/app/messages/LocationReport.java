/*
 * Describes a location report as a protobuf nano message, parcelable on Android: an optional
 * nested GeoPoint plus a title, an accuracy and two more strings, each scalar with a has flag.
 * mergeFrom reads tagged fields and decodes field 1 into a GeoPoint. computeSerializedSize and
 * writeTo write the point whenever it is non-null and each scalar when flagged or non-default.
 */
package app.messages;

public final class LocationReport extends com.google.protobuf.nano.android.ParcelableMessageNano {


    public static final android.os.Parcelable.Creator<LocationReport> CREATOR = new com.google.protobuf.nano.android.ParcelableMessageNanoCreator<LocationReport>(LocationReport.class);


    /**
     * Left null by clear; it is created on demand by mergeFrom and has no has flag, so null alone
     * means absent.
     */
    public app.messages.GeoPoint location;
    public java.lang.String title;
    public boolean hasTitle;
    public int accuracy;
    public boolean hasAccuracy;
    public java.lang.String address;
    public boolean hasAddress;
    public java.lang.String provider;
    public boolean hasProvider;

    public LocationReport() {
        super();
        clear();
    }

    public LocationReport clear() {
        location = null;
        title = "";
        hasTitle = false;
        accuracy = 0;
        hasAccuracy = false;
        address = "";
        hasAddress = false;
        provider = "";
        hasProvider = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (location != null) {
            // computeMessageSize counts the tag and length prefix along with the GeoPoint's own
            // encoded size.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1,
                    location);
        }
        if (hasTitle || ! title.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, title);
        }
        // An accuracy of 0 is written only when hasAccuracy is set.
        if (hasAccuracy || accuracy != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(3, accuracy);
        }
        if (hasAddress || ! address.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(4, address);
        }
        if (hasProvider || ! provider.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(5, provider);
        }
        return size;
    }

    @Override
    public LocationReport mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Reads until tag 0 at the end of input or until parseUnknownField returns false; unknown
        // tags are otherwise skipped. Nothing is cleared first, so values already held survive
        // unless the input carries that field.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (! com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Field 1, length-delimited. Reusing an existing location means a second field 1
                // merges into the same GeoPoint: if it only carries longitude, the earlier
                // latitude stays.
                case 10: {
                    if (location == null) {
                        location = new app.messages.GeoPoint();
                    }
                    input.readMessage(location);
                    break;
                }
                // Tags 18, 24, 34 and 42 are fields 2 to 5: strings use wire type 2 (e.g. 5*8+2 =
                // 42) and accuracy, a varint, uses 0 (3*8 = 24).
                case 18: {
                    title = input.readString();
                    hasTitle = true;
                    break;
                }
                case 24: {
                    accuracy = input.readInt32();
                    hasAccuracy = true;
                    break;
                }
                case 34: {
                    address = input.readString();
                    hasAddress = true;
                    break;
                }
                case 42: {
                    provider = input.readString();
                    hasProvider = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (location != null) {
            output.writeMessage(1, location);
        }
        if (hasTitle || ! title.equals("")) {
            output.writeString(2, title);
        }
        if (hasAccuracy || accuracy != 0) {
            output.writeInt32(3, accuracy);
        }
        if (hasAddress || ! address.equals("")) {
            output.writeString(4, address);
        }
        if (hasProvider || ! provider.equals("")) {
            output.writeString(5, provider);
        }
        super.writeTo(output);
    }
}
