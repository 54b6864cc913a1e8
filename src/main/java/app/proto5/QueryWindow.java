/*
 * Holds eight optional fields as a protobuf nano message that can also be passed through an
 * Android Parcel. Fields 1 to 7 match QueryFilter's numbers, types and defaults, and field 8,
 * until, is an int64 like since. clear() sets the defaults, and mergeFrom() sets values with their
 * has-flags. computeSerializedSize() and writeTo() emit a field only when its flag is set or its
 * value is not the default. kind and priority are accepted from the wire only within fixed sets of
 * numbers.
 */
package app.proto5;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class QueryWindow extends
        ParcelableMessageNano {

    /**
     * Must stay a public static field named CREATOR so Android can recreate the message from a
     * Parcel.
     */
    public static final Parcelable.Creator<QueryWindow> CREATOR
            = new ParcelableMessageNanoCreator<QueryWindow>(
                    QueryWindow.class);

    /**
     * Calls clear() so strings start empty, not null, as the equals checks in size and write
     * require.
     */
    public QueryWindow() {
        clear();
    }

    public String text;
    public boolean hasText;
    public long since;
    public boolean hasSince;
    public String name;
    public boolean hasName;
    public int kind;
    public boolean hasKind;
    public String value;
    public boolean hasValue;
    public int priority;
    public boolean hasPriority;
    public String extra;
    public boolean hasExtra;
    /**
     * until is a second int64 with default 0. No check here relates it to since, so either may be
     * the larger.
     */
    public long until;
    public boolean hasUntil;

    public QueryWindow clear() {
        text = "";
        hasText = false;
        since = 0L;
        hasSince = false;
        name = "";
        hasName = false;
        kind = -1;
        hasKind = false;
        value = "";
        hasValue = false;
        priority = -1;
        hasPriority = false;
        extra = "";
        hasExtra = false;
        until = 0L;
        hasUntil = false;
        // -1 marks the cached size as unknown, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasText || !text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, text);
        }
        // An int64 costs 1 tag byte plus a varint. For example, since = 1000 takes 2 varint bytes,
        // 3 in all, and a negative value takes 10, 11 in all. A 0 with hasSince false is left out.
        if (hasSince || since != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, since);
        }
        if (hasName || !name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, name);
        }
        // kind is written at -1 only when hasKind is set. As a sign-extended negative int32, that
        // costs 11 bytes.
        if (kind != -1 || hasKind) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, kind);
        }
        if (hasValue || !value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, value);
        }
        if (priority != -1 || hasPriority) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, priority);
        }
        if (hasExtra || !extra.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, extra);
        }
        if (hasUntil || until != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, until);
        }
        return size;
    }

    @Override
    public QueryWindow mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Each tag is the field number times 8 plus the wire type, from 10 for field 1 up to 64
        // for the varint field 8. readTag returns 0 at the end of input. Absent fields keep their
        // current values, and a repeated scalar field keeps the last value read.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and dropped. This returns false for an end-group
                    // tag, which ends this message.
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
                    since = input.readInt64();
                    hasSince = true;
                    break;
                }
                case 26: {
                    name = input.readString();
                    hasName = true;
                    break;
                }
                case 32: {
                    // Inside this block the local hides the value field. An unlisted number
                    // reaches continue, which restarts the while loop, so the number is consumed
                    // and dropped and kind keeps its previous state. A wire 0 or 117 leaves kind
                    // at -1 after clear().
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
                            kind = value;
                            hasKind = true;
                            break;
                        default:
                            continue;

                    }
                    break;
                }
                case 42: {
                    this.value = input.readString();
                    hasValue = true;
                    break;
                }
                case 48: {
                    // priority keeps only -1 and 1 through 6; other numbers are dropped the same
                    // way.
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
                            priority = value;
                            hasPriority = true;
                            break;
                        default:
                            continue;

                    }
                    break;
                }

                case 58: {
                    this.extra = input.readString();
                    hasExtra = true;
                    break;
                }
                case 64: {
                    this.until = input.readInt64();
                    hasUntil = true;
                    break;
                }

            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Mirrors computeSerializedSize condition for condition. Any field added to one must be
        // added to the other, as field 8 is in both.
        if (hasText || !text.equals("")) {
            output.writeString(1, text);
        }
        if (hasSince || since != 0L) {
            output.writeInt64(2, since);
        }
        if (hasName || !name.equals("")) {
            output.writeString(3, name);
        }
        if (kind != -1 || hasKind) {
            output.writeInt32(4, kind);
        }
        if (hasValue || !value.equals("")) {
            output.writeString(5, value);
        }
        if (priority != -1 || hasPriority) {
            output.writeInt32(6, priority);
        }
        if (hasExtra || !extra.equals("")) {
            output.writeString(7, extra);
        }
        if (hasUntil || until != 0L) {
            output.writeInt64(8, until);
        }

        super.writeTo(output);
    }

}
