/*
 * Encodes a query request of eight optional fields as a protobuf nano message that can also pass
 * through an Android Parcel. clear() sets the defaults and clears the has-flags, and mergeFrom()
 * fills values and flags as tags arrive. computeSerializedSize() and writeTo() emit a field when
 * its flag is set or its value differs from its default. pageSize and sortOrder are accepted from
 * the wire only within fixed sets of numbers, while offset is taken as read.
 */
package app.proto5;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class QueryRequest extends
        ParcelableMessageNano {

    /**
     * Android finds the Parcelable creator through this public static field, so its name must stay
     * CREATOR.
     */
    public static final Parcelable.Creator<QueryRequest> CREATOR
            = new ParcelableMessageNanoCreator<QueryRequest>(
                    QueryRequest.class);

    /**
     * Starts from clear() so strings are empty, never null, before any equals check in size or
     * write.
     */
    public QueryRequest() {
        clear();
    }

    public String text;
    public boolean hasText;
    public long timestamp;
    public boolean hasTimestamp;
    public String label;
    public boolean hasLabel;
    public int pageSize;
    public boolean hasPageSize;
    public int offset;
    public boolean hasOffset;
    public String locale;
    public boolean hasLocale;
    public int sortOrder;
    public boolean hasSortOrder;
    public String tag;
    public boolean hasTag;

    /**
     * pageSize and sortOrder default to -1 while offset defaults to 0, and these defaults decide
     * when each is emitted without its flag. Setting cachedSize to -1 forces the next size query
     * to recompute.
     */
    public QueryRequest clear() {
        text = "";
        hasText = false;
        timestamp = 0L;
        hasTimestamp = false;
        label = "";
        hasLabel = false;
        pageSize = -1;
        hasPageSize = false;
        offset = 0;
        hasOffset = false;
        locale = "";
        hasLocale = false;
        sortOrder = -1;
        hasSortOrder = false;
        tag = "";
        hasTag = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A field is counted when its flag is set or its value is not the default. Example: label
        // "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all. Strings must be
        // non-null, because equals is called on them whenever the flag is false.
        if (hasText || !text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, text);
        }
        if (hasTimestamp || timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
        }
        if (hasLabel || !label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, label);
        }
        if (pageSize != -1 || hasPageSize) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, pageSize);
        }
        // offset has no range check. A negative offset is encoded as a 10-byte varint, 11 bytes
        // with the tag, while offset 20 costs 2.
        if (hasOffset || offset != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, offset);
        }
        if (hasLocale || !locale.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, locale);
        }
        if (sortOrder != -1 || hasSortOrder) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, sortOrder);
        }

        if (hasTag || !tag.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, tag);
        }

        return size;
    }

    @Override
    public QueryRequest mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Each tag is the field number times 8 plus the wire type. So 10, 26, 50 and 66 are the
        // length-delimited fields 1, 3, 6 and 8, and 16, 32, 40 and 56 are the varint fields 2, 4,
        // 5 and 7. A tag of 0 marks exhausted input. Fields absent from the input keep their
        // current values.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and not kept. An end-group tag makes this return
                    // false, which stops parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    text = input.readString();
                    hasText = true;
                    break;
                }
                case 16: {
                    timestamp = input.readInt64();
                    hasTimestamp = true;
                    break;
                }
                case 26: {
                    label = input.readString();
                    hasLabel = true;
                    break;
                }
                case 32: {
                    // pageSize accepts only the listed numbers. Anything else, including 0,
                    // reaches continue, which restarts the while loop and drops the consumed
                    // number, so pageSize and hasPageSize keep their previous state.
                    int value = input.readInt32();
                    // Values outside the known enum set are ignored.
                    switch (value) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 101:
                        case 102:
                        case 103:
                        case 104:
                        case 105:
                        case 106:
                        case 107:
                        case 108:
                        case 109:
                        case 110:
                        case 111:
                        case 112:
                        case 113:
                        case 114:
                        case 115:
                        case 116:
                        case 201:
                        case 301:
                        case 302:
                        case 303:
                        case 304:
                        case 401:
                        case 402:
                        case 403:
                        case 404:
                        case 405:
                        case 406:
                        case 407:
                        case 408:
                        case 409:
                        case 410:
                            pageSize = value;
                            hasPageSize = true;
                            break;
                        default:
                            continue;

                    }
                    break;
                }
                case 40: {
                    offset = input.readInt32();
                    hasOffset = true;
                    break;
                }
                case 50: {
                    locale = input.readString();
                    hasLocale = true;
                    break;
                }
                case 56: {
                    // sortOrder keeps only -1 and 1 through 6, so a wire 0 or 7 is read and
                    // dropped.
                    int value = input.readInt32();
                    // Values outside the known enum set are ignored.
                    switch (value) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            sortOrder = value;
                            hasSortOrder = true;
                            break;
                        default:
                            continue;

                    }
                    break;
                }
                case 66: {
                    // The loop variable tag hides the field of the same name here, so this.tag is
                    // needed to store the string. A bare tag would refer to the int local, and
                    // assigning a string to it would not compile.
                    this.tag = input.readString();
                    this.hasTag = true;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Uses the same conditions as computeSerializedSize, field by field in ascending order.
        // The two must agree, or the cached size no longer matches the written bytes.
        if (hasText || !text.equals("")) {
            output.writeString(1, text);
        }
        if (hasTimestamp || timestamp != 0L) {
            output.writeInt64(2, timestamp);
        }
        if (hasLabel || !label.equals("")) {
            output.writeString(3, label);
        }
        if (pageSize != -1 || hasPageSize) {
            output.writeInt32(4, pageSize);
        }
        if (hasOffset || offset != 0) {
            output.writeInt32(5, offset);
        }
        if (hasLocale || !locale.equals("")) {
            output.writeString(6, locale);
        }
        if (sortOrder != -1 || hasSortOrder) {
            output.writeInt32(7, sortOrder);
        }
        if (hasTag || !tag.equals("")) {
            output.writeString(8, tag);
        }

        super.writeTo(output);
    }

}
