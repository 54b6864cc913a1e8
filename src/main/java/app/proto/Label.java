/*
 * Holds a small protobuf message of three strings and two ints, converts it to and from the wire
 * format, and can pass through an Android Parcel via CREATOR. Each field has a flag so that a
 * default value read from the wire is still written back. computeSerializedSize and writeTo share
 * the same presence tests.
 */
package app.proto;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Label extends ParcelableMessageNano {
    public static final Parcelable.Creator<Label> CREATOR
            = new ParcelableMessageNanoCreator<>(Label.class);
    public String token;
    public int count;
    /**
     * priority defaults to -1 while count defaults to 0, and the presence tests compare against
     * these defaults.
     */
    public int priority;
    public String url;
    public boolean countSet;
    public boolean tokenSet;
    public boolean aliasSet;
    public boolean prioritySet;
    public boolean urlSet;
    public String alias;

    public Label() {
        super();
        clear();
    }

    public Label clear() {
        count = 0;
        countSet = false;
        alias = "";
        aliasSet = false;
        url = "";
        urlSet = false;
        priority = -1;
        prioritySet = false;
        token = "";
        tokenSet = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int _size = super.computeSerializedSize();
        // count is counted when flagged or non-zero; a count of 0 set on purpose still costs two
        // bytes, one for the tag and one for the value.
        if ((this.countSet) || (this.count != 0)) {
            _size += (CodedOutputByteBufferNano.computeInt32Size(1, this.count));
        }
        if ((this.aliasSet) || (!this.alias.equals(""))) {
            _size += (CodedOutputByteBufferNano.computeStringSize(2, this.alias));
        }
        if ((this.urlSet) || (!this.url.equals(""))) {
            _size += (CodedOutputByteBufferNano.computeStringSize(3, this.url));
        }
        if ((this.priority != -1) || (this.prioritySet)) {
            _size += (CodedOutputByteBufferNano.computeInt32Size(4, this.priority));
        }
        if ((this.tokenSet) || (!this.token.equals(""))) {
            _size += (CodedOutputByteBufferNano.computeStringSize(5, this.token));
        }
        return _size;
    }

    @Override
    public Label mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags are field number times 8 plus wire type, so 42 is field 5 as a string and
                // 32 is field 4 as a varint.
                case 42:
                    token = input.readString();
                    tokenSet = true;
                    break;
                case 32: {
                    int value = input.readInt32();
                    // priority accepts only 1 to 4 or -1; any other value is read and dropped,
                    // keeping the earlier priority and its flag.
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 0xFFFFFFFF: {
                            priority = value;
                            prioritySet = true;
                            break;
                        }
                    }
                    break;
                }
                case 26:
                    url = input.readString();
                    urlSet = true;
                    break;
                case 18:
                    alias = input.readString();
                    aliasSet = true;
                    break;
                // count is stored without any range check, unlike priority.
                case 8: {
                    count = input.readInt32();
                    countSet = true;
                    break;
                }
                // Unknown fields are skipped and discarded; an end-group tag ends parsing.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.countSet) || (this.count != 0)) {
            output.writeInt32(1, this.count);
        }
        if ((this.aliasSet) || (!this.alias.equals(""))) {
            output.writeString(2, this.alias);
        }
        if ((this.urlSet) || (!this.url.equals(""))) {
            output.writeString(3, this.url);
        }
        if ((this.priority != -1) || (this.prioritySet)) {
            output.writeInt32(4, this.priority);
        }
        if ((this.tokenSet) || (!this.token.equals(""))) {
            output.writeString(5, this.token);
        }
        // Fields are emitted in the same order and under the same conditions that
        // computeSerializedSize counts them.
        super.writeTo(output);
    }
}
