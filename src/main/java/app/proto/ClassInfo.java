/*
 * Holds one protobuf message made of a string, several nested messages, a set of restricted int
 * fields and a repeated int list, and converts it to and from the protobuf wire format with the
 * nano runtime; as a ParcelableMessageNano it can also travel through an Android Parcel via
 * CREATOR. clear() puts every field at its default, and each scalar has a companion flag so that a
 * value equal to its default can still be sent when it was read or set on purpose. mergeFrom fills
 * fields from the wire, computeSerializedSize predicts the byte count, and writeTo emits the
 * fields in ascending field-number order. The last two use identical presence tests and must stay
 * in step.
 */
package app.proto;

import android.os.Parcelable;

import app.messages.ClientSettings;
import app.messages.DisplayInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ClassInfo extends ParcelableMessageNano {
    /**
     * Shared zero-length array handed out by emptyArray(); it is volatile so that the
     * double-checked initialization below publishes the array fully to other threads.
     */
    public static volatile ClassInfo[] _emptyArray;
    /**
     * Lets Android rebuild a ClassInfo from a Parcel; the creator is given this class so it can
     * build instances and fill them from the parceled bytes.
     */
    public static final Parcelable.Creator<ClassInfo> CREATOR
            = new ParcelableMessageNanoCreator<>(ClassInfo.class);
    public ClientSettings badge;
    public TimedToggle info;
    public CountLabel extra;
    public DurationMode meta;
    public int level;
    public int quality;
    public int order;
    /**
     * Repeated field 16; mergeFrom appends only the values 1, 2, 4, 8, 16 or 32, and adds them
     * after what is already here rather than replacing it.
     */
    public int[] tags;
    public int format;
    /**
     * Each flag ending in Set records that its field was read from the wire or set on purpose;
     * writeTo and computeSerializedSize then emit the field even when it holds its default, for
     * example a mode of -1.
     */
    public boolean titleSet;
    public boolean levelSet;
    public boolean modeSet;
    public boolean orderSet;
    public String title;
    public Label detail;
    public boolean scaleSet;
    public int scale;
    public boolean kindSet;
    public Playback status;
    public int mode;
    public boolean rateSet;
    public boolean formatSet;
    public LevelMessage stats;
    public int kind;
    public int rate;
    public boolean qualitySet;
    public DisplayInfo header;
    /**
     * Returns one lazily created shared empty array; the second null check inside the lock stops
     * two threads that both saw null from each creating an instance.
     */
    public static ClassInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClassInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public ClassInfo() {
        super();
        // After clear() every field is at its default, so a fresh instance writes none of its own
        // fields until something is set.
        clear();
    }

    /**
     * Resets every field and unsets every flag, then returns this for chaining. Most ints default
     * to -1 but quality defaults to -2, and the presence tests in computeSerializedSize and
     * writeTo compare against these exact values, so changing a default means changing those tests
     * too.
     */
    public ClassInfo clear() {
        title = "";
        titleSet = false;
        header = null;
        detail = null;
        extra = null;
        badge = null;
        mode = -1;
        modeSet = false;
        level = -1;
        levelSet = false;
        quality = -2;
        qualitySet = false;
        rate = -1;
        rateSet = false;
        status = null;
        meta = null;
        stats = null;
        info = null;
        kind = -1;
        kindSet = false;
        format = -1;
        formatSet = false;
        // Uses the library's shared empty array instead of null, so tags.length can be read right
        // after clear().
        tags = WireFormatNano.EMPTY_INT_ARRAY;
        order = -1;
        orderSet = false;
        scale = -1;
        scaleSet = false;
        // Marks the cached size as not computed, so a size taken before clearing is not reused.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Sums the encoded size of every field that writeTo would emit, using the same presence
        // tests; if the two drift apart, a buffer sized from this result will not match what is
        // written.
        int _size = super.computeSerializedSize();
        // The title counts when flagged or non-empty, so a flagged empty title still costs a tag
        // byte and a zero length byte.
        if ((this.titleSet) || (!this.title.equals(""))) {
            _size += (CodedOutputByteBufferNano.computeStringSize(1, this.title));
        }
        if (this.header != null) {
            _size += (CodedOutputByteBufferNano.computeMessageSize(2, this.header));
        }
        if (this.detail != null) {
            _size += (CodedOutputByteBufferNano.computeMessageSize(3, this.detail));
        }
        if (this.extra != null) {
            _size += (CodedOutputByteBufferNano.computeMessageSize(4, this.extra));
        }
        if (this.badge != null) {
            _size += (CodedOutputByteBufferNano.computeMessageSize(5, this.badge));
        }
        // An int field counts when it differs from its default or its flag is set; under protobuf
        // int32 rules a negative value such as -1 is sign-extended to a ten-byte varint, so a
        // flagged mode of -1 costs 11 bytes with its tag.
        if ((this.mode != -1) || (this.modeSet)) {
            _size += (CodedOutputByteBufferNano.computeInt32Size(6, this.mode));
        }
        if ((this.level != -1) || (this.levelSet)) {
            _size += (CodedOutputByteBufferNano.computeInt32Size(7, this.level));
        }
        // quality is the only int here whose default is -2, so for it -1 counts as a real value.
        if ((this.quality != -2) || (this.qualitySet)) {
            _size += (CodedOutputByteBufferNano.computeInt32Size(8, this.quality));
        }
        if ((this.rate != -1) || (this.rateSet)) {
            _size += (CodedOutputByteBufferNano.computeInt32Size(9, this.rate));
        }
        if (this.status != null) {
            _size += (CodedOutputByteBufferNano.computeMessageSize(10, this.status));
        }
        if (this.meta != null) {
            _size += (CodedOutputByteBufferNano.computeMessageSize(11, this.meta));
        }
        if (this.stats != null) {
            _size += (CodedOutputByteBufferNano.computeMessageSize(12, this.stats));
        }
        if (this.info != null) {
            _size += (CodedOutputByteBufferNano.computeMessageSize(13, this.info));
        }
        if ((this.kind != -1) || (this.kindSet)) {
            _size += (CodedOutputByteBufferNano.computeInt32Size(14, this.kind));
        }
        if ((this.format != -1) || (this.formatSet)) {
            _size += (CodedOutputByteBufferNano.computeInt32Size(15, this.format));
        }
        // tags are written unpacked with one tag per element, so the cost is each value's varint
        // size plus one tag per element. Field 16 with varint wire type gives tag 128, which needs
        // two varint bytes, hence 2 * length. For example, tags {1, 32} cost 1 + 1 data bytes plus
        // 4 tag bytes, 6 in all.
        if ((this.tags != null) && (this.tags.length > 0)) {
            int _dataSize = 0;
            for (int i = 0; i < this.tags.length; i++) {
                int element = this.tags[i];
                _dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
            }
            _size += _dataSize;
            _size += 2 * this.tags.length;
        }
        if ((this.order != -1) || (this.orderSet)) {
            _size += (CodedOutputByteBufferNano.computeInt32Size(17, this.order));
        }
        if ((this.scale != -1) || (this.scaleSet)) {
            _size += (CodedOutputByteBufferNano.computeInt32Size(18, this.scale));
        }
        return _size;
    }

    @Override
    public ClassInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads tags until end of input (tag 0) or an end-group tag. Each tag is field number
        // times 8 plus wire type, so 10 is field 1 length-delimited, 48 is field 6 varint, and 128
        // and 130 are field 16 in its unpacked and packed forms.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 128: {
                    // Unpacked repeated values; unknown values are dropped.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 128);
                    int[] newArray = new int[arrayLength];
                    int newArrayIndex = 0;
                    // getRepeatedFieldArrayLength counted the consecutive field-16 tags, including
                    // the one already read, and rewound to the first value, so each element after
                    // the first re-reads its tag before its value.
                    for (int i = 0; i < arrayLength; i++) {
                        if (i != 0) {
                            input.readTag();
                        }
                        int value = input.readInt32();
                        // Values outside the allowed set are read and discarded, so newArray may
                        // be only partly filled; newArrayIndex counts the values kept.
                        switch (value) {
                            case 1:
                            case 2:
                            case 4:
                            case 8:
                            case 16:
                            case 32:
                                newArray[newArrayIndex] = value;
                                newArrayIndex++;
                                break;
                            default:
                                break;
                        }
                    }
                    // If no value was kept, tags is left untouched. When tags was empty and every
                    // value was kept, newArray is used as is; otherwise a right-sized array is
                    // built with the old tags first and the new values after. Example: tags {2}
                    // and input 1, 7, 4 keep 1 and 4, giving {2, 1, 4}.
                    if (newArrayIndex != 0) {
                        int i = (this.tags == null) ? 0 : this.tags.length;
                        if ((i == 0) && (newArrayIndex == newArray.length)) {
                            tags = newArray;
                            break;
                        } else {
                            int[] newNonZeroValues = new int[i + newArrayIndex];
                            if (i != 0) {
                                System.arraycopy(tags, 0, newNonZeroValues, 0, i);
                            }
                            System.arraycopy(newArray, 0, newNonZeroValues, i, newArrayIndex);
                            tags = newNonZeroValues;
                            break;
                        }
                    }
                    break;
                }
                case 130: {
                    // Packed repeated values; counted first, then read again into the array.
                    int limit = input.pushLimit(input.readRawVarint32());
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // The first pass only counts allowed values, so the array can be sized exactly
                    // before anything is stored.
                    while (input.getBytesUntilLimit() > 0) {
                        switch (input.readInt32()) {
                            case 1:
                            case 2:
                            case 4:
                            case 8:
                            case 16:
                            case 32:
                                arrayLength++;
                                break;
                            default:
                                break;
                        }
                    }
                    // With no allowed values nothing is allocated and tags stays as it was;
                    // otherwise the input is rewound to the start of the run, and the second pass
                    // copies the old tags first and appends the allowed values after them.
                    if (arrayLength != 0) {
                        input.rewindToPosition(startPos);
                        int newArrayIndex = 0;
                        int[] newArray = new int[(tags == null) ? arrayLength : arrayLength + tags.length];
                        if (tags != null) {
                            System.arraycopy(tags, 0, newArray, 0, tags.length);
                            newArrayIndex = tags.length;
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            int value = input.readInt32();
                            switch (value) {
                                case 1:
                                case 2:
                                case 4:
                                case 8:
                                case 16:
                                case 32: {
                                    newArray[newArrayIndex] = value;
                                    newArrayIndex++;
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                        tags = newArray;
                    }
                    // By this point one of the passes has consumed the whole run, so restoring the
                    // limit leaves the input just past the packed field.
                    input.popLimit(limit);
                    break;
                }
                // Restricted ints: a value is stored and its flag set only when it is in the
                // listed set, where 0xFFFFFFFF is -1. Any other value is consumed and ignored,
                // leaving the field and its flag as they were.
                case 144: {
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 0xFFFFFFFF: {
                            scale = value;
                            scaleSet = true;
                            break;
                        }
                    }
                    break;
                }
                // order accepts 1, 2, 3, 8 or -1; values 4 to 7 are among those dropped.
                case 136: {
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 8:
                        case 0xFFFFFFFF: {
                            order = value;
                            orderSet = true;
                            break;
                        }
                    }
                    break;
                }
                // format accepts 1 through 12 or -1, so 0 is dropped even though kind and rate
                // below accept it.
                case 120: {
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 0xFFFFFFFF: {
                            format = value;
                            formatSet = true;
                            break;
                        }
                    }
                    break;
                }
                case 112: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 0xFFFFFFFF: {
                            kind = value;
                            kindSet = true;
                            break;
                        }
                    }
                    break;
                }
                // A nested message merges into an existing instance when there is one, so a second
                // occurrence of field 13 adds to the first instead of replacing it; readMessage
                // reads the length prefix and limits parsing to that many bytes.
                case 106: {
                    if (info == null) {
                        info = new TimedToggle();
                    }
                    input.readMessage(info);
                    break;
                }
                case 98: {
                    if (stats == null) {
                        stats = new LevelMessage();
                    }
                    input.readMessage(stats);
                    break;
                }
                case 90: {
                    if (meta == null) {
                        meta = new DurationMode();
                    }
                    input.readMessage(meta);
                    break;
                }
                case 82: {
                    if (status == null) {
                        status = new Playback();
                    }
                    input.readMessage(status);
                    break;
                }
                case 72: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 0xFFFFFFFF: {
                            rate = value;
                            rateSet = true;
                            break;
                        }
                    }
                    break;
                }
                // quality accepts -2 (0xFFFFFFFE) as well as -1, matching its -2 default, plus the
                // sparse values 11 and 103.
                case 64: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 11:
                        case 103:
                        case 0xFFFFFFFE:
                        case 0xFFFFFFFF: {
                            quality = value;
                            qualitySet = true;
                            break;
                        }
                    }
                    break;
                }
                case 56: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 0xFFFFFFFF: {
                            level = value;
                            levelSet = true;
                            break;
                        }
                    }
                    break;
                }
                case 48: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 0xFFFFFFFF: {
                            mode = value;
                            modeSet = true;
                            break;
                        }
                    }
                    break;
                }
                case 42: {
                    if (badge == null) {
                        badge = new ClientSettings();
                    }
                    input.readMessage(badge);
                    break;
                }
                case 34: {
                    if (extra == null) {
                        extra = new CountLabel();
                    }
                    input.readMessage(extra);
                    break;
                }
                case 26: {
                    if (detail == null) {
                        detail = new Label();
                    }
                    input.readMessage(detail);
                    break;
                }
                case 18: {
                    if (header == null) {
                        header = new DisplayInfo();
                    }
                    input.readMessage(header);
                    break;
                }
                // A string replaces any earlier title, so the last occurrence wins; the flag is
                // set even for an empty string, so it is written back.
                case 10: {
                    title = input.readString();
                    titleSet = true;
                    break;
                }
                // Unknown fields are skipped and not kept, so they are lost when the message is
                // written again; parseUnknownField returns false on an end-group tag, which ends
                // parsing of this message.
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
        // Fields go out in ascending field-number order, with the same tests computeSerializedSize
        // uses to count them.
        if ((this.titleSet) || (!this.title.equals(""))) {
            output.writeString(1, this.title);
        }
        if (this.header != null) {
            output.writeMessage(2, this.header);
        }
        if (this.detail != null) {
            output.writeMessage(3, this.detail);
        }
        if (this.extra != null) {
            output.writeMessage(4, this.extra);
        }
        if (this.badge != null) {
            output.writeMessage(5, this.badge);
        }
        if ((this.mode != -1) || (this.modeSet)) {
            output.writeInt32(6, this.mode);
        }
        if ((this.level != -1) || (this.levelSet)) {
            output.writeInt32(7, this.level);
        }
        if ((this.quality != -2) || (this.qualitySet)) {
            output.writeInt32(8, this.quality);
        }
        if ((this.rate != -1) || (this.rateSet)) {
            output.writeInt32(9, this.rate);
        }
        if (this.status != null) {
            output.writeMessage(10, this.status);
        }
        if (this.meta != null) {
            output.writeMessage(11, this.meta);
        }
        if (this.stats != null) {
            output.writeMessage(12, this.stats);
        }
        if (this.info != null) {
            output.writeMessage(13, this.info);
        }
        if ((this.kind != -1) || (this.kindSet)) {
            output.writeInt32(14, this.kind);
        }
        if ((this.format != -1) || (this.formatSet)) {
            output.writeInt32(15, this.format);
        }
        // Each element is written as its own field-16 entry in unpacked form, even though
        // mergeFrom also accepts the packed form; values are written as stored, without the filter
        // mergeFrom applies.
        if ((this.tags != null) && (this.tags.length > 0)) {
            for (int i = 0; i < this.tags.length; i++) {
                output.writeInt32(16, this.tags[i]);
            }
        }
        if ((this.order != -1) || (this.orderSet)) {
            output.writeInt32(17, this.order);
        }
        if ((this.scale != -1) || (this.scaleSet)) {
            output.writeInt32(18, this.scale);
        }
        super.writeTo(output);
    }
}
