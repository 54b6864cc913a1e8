/*
 * Defines a protobuf-nano message with twelve fields: strings, a double, int32 and int64 scalars,
 * nested SettingsDetail and SettingsOwner messages, repeated Token and Profile messages, a
 * repeated int32 list, and an int32 mode limited to -1, 1 or 2. It serializes the message to and
 * from the wire format and Android parcels. clear sets the defaults. computeSerializedSize and
 * writeTo share one presence test per field, so the size they compute matches the bytes written.
 * mergeFromInput reads tagged fields until input ends, merges nested messages and appends repeated
 * ones.
 */
package app.rpc;

import android.os.Parcelable;

import app.messages.Profile;
import app.messages.Token;

import app.proto5.SettingsDetail;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class SettingsMessage extends ParcelableMessageNano {

    public static volatile SettingsMessage[] cachedArray;

    /**
     * Lazily creates one shared zero-length array with double-checked locking on the library's
     * lazy-init lock. The volatile field makes the published array visible to other threads.
     */
    public static SettingsMessage[] getCachedArray() {
        if (cachedArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedArray == null) {
                    cachedArray = new SettingsMessage[0];
                }
            }
        }
        return cachedArray;
    }

    /**
     * Android's Parcelable machinery looks this creator up by the static field name CREATOR.
     */
    public static final Parcelable.Creator<SettingsMessage> CREATOR
            = new ParcelableMessageNanoCreator<>(SettingsMessage.class);

    public String label;
    public double ratio;
    public int count;
    public String summary;
    public SettingsDetail detail;
    public Token[] items;
    public SettingsOwner owner;
    public long timestamp;
    public String note;
    public int[] codes;
    public Profile[] entries;
    public int mode;

    /**
     * Each has flag is set when its field is read from input, so a received value equal to the
     * default is still written back. Message and array fields have no flag; they are written only
     * when non-null or non-empty.
     */
    public boolean hasLabel;
    public boolean hasRatio;
    public boolean hasCount;
    public boolean hasSummary;
    public boolean hasTimestamp;
    public boolean hasNote;
    public boolean hasMode;

    public SettingsMessage() {
        clear();
    }

    public SettingsMessage clear() {
        label = "";
        hasLabel = false;
        ratio = 0.0;
        hasRatio = false;
        count = 0;
        hasCount = false;
        summary = "";
        hasSummary = false;
        detail = null;
        items = Token.emptyArray();
        owner = null;
        timestamp = 0L;
        hasTimestamp = false;
        note = "";
        hasNote = false;
        codes = WireFormatNano.EMPTY_INT_ARRAY;
        entries = Profile.emptyArray();
        // The default for mode is -1, not 0. Size and write code treat -1 as absent unless hasMode
        // is set.
        mode = -1;
        hasMode = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasLabel || !this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.label);
        }
        // Comparing raw bits instead of values means -0.0 counts as set and is written, while +0.0
        // without hasRatio is left out.
        if (hasRatio
                || Double.doubleToLongBits(this.ratio) != Double.doubleToLongBits(0.0)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(2, this.ratio);
        }
        if (hasCount || this.count != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
        }
        if (hasSummary || !this.summary.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.summary);
        }
        if (this.detail != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.detail);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                Token element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        if (this.owner != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.owner);
        }
        if (hasTimestamp || this.timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.timestamp);
        }
        if (hasNote || !this.note.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.note);
        }
        // Field 10 is written unpacked, with one tag per element. Its tag (10 << 3 = 80) fits in
        // one byte, hence one extra byte per element. Example: codes {1, 300} take 1 + 2 data
        // bytes plus 2 tag bytes, 5 in all. A negative int32 takes 10 data bytes as a varint.
        if (this.codes != null && this.codes.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.codes.length; i++) {
                dataSize += CodedOutputByteBufferNano
                        .computeInt32SizeNoTag(this.codes[i]);
            }
            size += dataSize;
            size += 1 * this.codes.length;
        }
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                Profile element = this.entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(11, element);
                }
            }
        }
        // Mode is written when it differs from -1, or when it was read from input even if the
        // value read was -1.
        if (this.mode != -1 || hasMode) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, this.mode);
        }
        return size;
    }

    public SettingsMessage mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.label = input.readString();
                    hasLabel = true;
                    break;
                }
                // Tag 17 is field 2 with wire type 1, a fixed 64-bit value read as a double.
                case 17: {
                    this.ratio = input.readDouble();
                    hasRatio = true;
                    break;
                }
                case 24: {
                    this.count = input.readInt32();
                    hasCount = true;
                    break;
                }
                case 34: {
                    this.summary = input.readString();
                    hasSummary = true;
                    break;
                }
                case 42: {
                    // A nested message that is already present is merged into rather than
                    // replaced, so repeated occurrences of field 5 accumulate into one
                    // SettingsDetail.
                    if (this.detail == null) {
                        this.detail = new SettingsDetail();
                    }
                    input.readMessage(this.detail);
                    break;
                }
                case 50: {
                    // Counts the consecutive tag-50 records and appends that many new Tokens after
                    // the existing ones. The tag between records is consumed, but not the tag
                    // after the last one, which the outer loop reads. Example: 1 existing item and
                    // 2 records give a 3-slot array.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 50);
                    int i = this.items == null ? 0 : this.items.length;
                    Token[] newArray = new Token[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Token();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Token();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                    break;
                }
                case 58: {
                    if (this.owner == null) {
                        this.owner = new SettingsOwner();
                    }
                    input.readMessage(this.owner);
                    break;
                }
                case 64: {
                    this.timestamp = input.readInt64();
                    hasTimestamp = true;
                    break;
                }
                case 74: {
                    this.note = input.readString();
                    hasNote = true;
                    break;
                }
                // Tag 80 is field 10 in unpacked form. Consecutive varint records are counted,
                // appended to existing codes, and the tags between them consumed, leaving the last
                // tag to the outer loop.
                case 80: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 80);
                    int i = this.codes == null ? 0 : this.codes.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.codes, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readInt32();
                    this.codes = newArray;
                    break;
                }
                // Tag 82 is the packed form of field 10: one length prefix followed by varints.
                // The limit keeps reads inside that block. A first pass only counts values; the
                // position is then rewound and a second pass stores them after the existing codes.
                // Example: length 3 with bytes 01 AC 02 counts two values and appends 1 and 300.
                case 82: {
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = this.codes == null ? 0 : this.codes.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.codes, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt32();
                    }
                    this.codes = newArray;
                    // Restores the enclosing limit so that fields after the packed block can be
                    // read.
                    input.popLimit(limit);
                    break;
                }
                case 90: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 90);
                    int i = this.entries == null ? 0 : this.entries.length;
                    Profile[] newArray = new Profile[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.entries, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Profile();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Profile();
                    input.readMessage(newArray[i]);
                    this.entries = newArray;
                    break;
                }
                case 96: {
                    int value = input.readInt32();
                    // Only -1, 1 and 2 are accepted. Any other value is read and dropped, leaving
                    // mode and hasMode as they were.
                    switch (value) {
                        case -1:
                        case 1:
                        case 2:
                            this.mode = value;
                            hasMode = true;
                            break;
                    }
                    break;
                }
                default: {
                    // Unknown fields are skipped. A false return, as for an end-group tag, ends
                    // the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public MessageNano mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return mergeFromInput(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, java.io.IOException {
        if (hasLabel || !this.label.equals("")) {
            output.writeString(1, this.label);
        }
        if (hasRatio
                || Double.doubleToLongBits(this.ratio) != Double.doubleToLongBits(0.0)) {
            output.writeDouble(2, this.ratio);
        }
        if (hasCount || this.count != 0) {
            output.writeInt32(3, this.count);
        }
        if (hasSummary || !this.summary.equals("")) {
            output.writeString(4, this.summary);
        }
        if (this.detail != null) {
            output.writeMessage(5, this.detail);
        }
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                Token element = this.items[i];
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        if (this.owner != null) {
            output.writeMessage(7, this.owner);
        }
        if (hasTimestamp || this.timestamp != 0L) {
            output.writeInt64(8, this.timestamp);
        }
        if (hasNote || !this.note.equals("")) {
            output.writeString(9, this.note);
        }
        // Codes are always emitted unpacked under tag 80, which matches the one-byte-per-element
        // tag count in computeSerializedSize. Input accepts both the 80 and the 82 form.
        if (this.codes != null && this.codes.length > 0) {
            for (int i = 0; i < this.codes.length; i++) {
                output.writeInt32(10, this.codes[i]);
            }
        }
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                Profile element = this.entries[i];
                if (element != null) {
                    output.writeMessage(11, element);
                }
            }
        }
        if (this.mode != -1 || hasMode) {
            output.writeInt32(12, this.mode);
        }
        super.writeTo(output);
    }

}
