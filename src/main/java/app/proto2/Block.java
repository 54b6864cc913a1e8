/*
 * Holds one record of user and stream identifiers as a protobuf-nano message that can also pass
 * through an Android Parcel via CREATOR. Every field pairs a value with a has-flag. clear() resets
 * both, and mergeFrom sets both from the wire. computeSerializedSize and writeTo emit a field when
 * its flag is set or its value differs from the default. The two output methods must test
 * identical conditions, or the cached size would disagree with the bytes written. Four int fields
 * keep only listed values when parsed.
 */
package app.proto2;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Block extends ParcelableMessageNano {
    public static final Parcelable.Creator<Block> CREATOR = new ParcelableMessageNanoCreator<>(Block.class);
    /**
     * Shared zero-length array handed out by emptyArray(); it is volatile so that other threads
     * see the lazily created array fully after the unlocked null check.
     */
    public static volatile Block[] cachedArray;
    public String userName;
    /**
     * A has-flag, once set by mergeFrom or a caller, makes its field be written even when it holds
     * the default, such as an empty userName.
     */
    public boolean hasUserName;
    public long userId;
    public boolean hasUserId;
    public int type;
    public boolean hasType;
    public int int4;
    public boolean hasInt4;
    public long agoraUid;
    public boolean hasAgoraUid;
    public String zegoStreamId;
    public boolean hasZegoStreamId;
    public long long7;
    public boolean hasLong7;
    public String zbyStreamId;
    public boolean hasZbyStreamId;
    public String auxStreamId;
    public boolean hasAuxStreamId;
    public String streamId;
    public boolean hasStreamId;
    public int int9;
    public boolean hasInt9;
    public int int10;
    public boolean hasInt10;

    /**
     * Returns the same shared empty array on every call and creates it once under the library's
     * lazy-init lock; the second null check inside the lock stops two threads that both saw null
     * from each creating one.
     */
    public static Block[] emptyArray() {
        if (cachedArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (cachedArray == null) {
                    cachedArray = new Block[0];
                }
            }
        }

        return cachedArray;
    }

    public Block() {
        // Starting from cleared defaults keeps the string fields non-null, which the equals checks
        // in the output methods rely on.
        this.clear();
    }

    public Block clear() {
        this.userName = "";
        this.hasUserName = false;
        this.userId = 0L;
        this.hasUserId = false;
        this.type = 0;
        this.hasType = false;
        this.int4 = 0;
        this.hasInt4 = false;
        this.agoraUid = 0L;
        this.hasAgoraUid = false;
        this.zegoStreamId = "";
        this.hasZegoStreamId = false;
        this.long7 = 0L;
        this.hasLong7 = false;
        this.zbyStreamId = "";
        this.hasZbyStreamId = false;
        this.auxStreamId = "";
        this.hasAuxStreamId = false;
        this.streamId = "";
        this.hasStreamId = false;
        this.int9 = 0;
        this.hasInt9 = false;
        this.int10 = 0;
        this.hasInt10 = false;
        // -1 marks the cached serialized size as not computed, so the size is recomputed after the
        // reset instead of reporting the old contents.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Adds the tag-plus-payload size of each field that writeTo would emit to the base-class
        // count; for example, userId = 5 on field 2 costs one tag byte and one varint byte, adding
        // 2.
        int size = super.computeSerializedSize();
        if (this.hasUserName || !this.userName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.userName);
        }

        if (this.hasUserId || this.userId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.userId);
        }

        if (this.type != 0 || this.hasType) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.type);
        }

        if (this.int4 != 0 || this.hasInt4) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.int4);
        }

        if (this.hasAgoraUid || this.agoraUid != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.agoraUid);
        }

        if (this.hasZegoStreamId || !this.zegoStreamId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.zegoStreamId);
        }

        if (this.hasLong7 || this.long7 != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.long7);
        }

        if (this.hasZbyStreamId || !this.zbyStreamId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.zbyStreamId);
        }
        // Field 12 is counted before field 11 here and written in that order by writeTo; protobuf
        // readers match fields by tag, so this order does not change what is parsed.
        if (this.hasAuxStreamId || !this.auxStreamId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.auxStreamId);
        }
        if (this.hasStreamId || !this.streamId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.streamId);
        }

        if (this.int9 != 0 || this.hasInt9) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.int9);
        }

        if (this.int10 != 0 || this.hasInt10) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.int10);
        }

        return size;
    }

    @Override
    public Block mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads tags until readTag returns 0 at end of input. Each tag is the field number shifted
        // left three bits plus the wire type, so 10 is field 1 length-delimited and 16 is field 2
        // varint. Fields absent from the input keep their current values, so call clear() first
        // for a fresh parse.
        do {
            int tag = input.readTag();
            int value;
            switch(tag) {
                case 0:
                    return this;
                case 10:
                    this.userName = input.readString();
                    this.hasUserName = true;
                    break;
                case 16:
                    this.userId = input.readInt64();
                    this.hasUserId = true;
                    break;
                // Tag 24 is field 3 as a varint. Only 0 and 1 are stored; any other value is
                // consumed but dropped, leaving type and hasType as they were.
                case 24:
                    value = input.readInt32();
                    switch(value) {
                        case 0:
                        case 1:
                            this.type = value;
                            this.hasType = true;
                        default:
                            break;
                    }
                    break;
                case 32:
                    value = input.readInt32();
                    switch(value) {
                        case 0:
                        case 1:
                            this.int4 = value;
                            this.hasInt4 = true;
                        default:
                            break;
                    }
                    break;
                case 40:
                    this.agoraUid = input.readInt64();
                    this.hasAgoraUid = true;
                    break;
                case 50:
                    this.zegoStreamId = input.readString();
                    this.hasZegoStreamId = true;
                    break;
                case 56:
                    this.long7 = input.readInt64();
                    this.hasLong7 = true;
                    break;
                case 66:
                    this.zbyStreamId = input.readString();
                    this.hasZbyStreamId = true;
                    break;
                // Tag 98 is field 12 and tag 90 is field 11, matching the numbers writeTo uses.
                case 98:
                    this.auxStreamId = input.readString();
                    this.hasAuxStreamId = true;
                    break;
                case 90:
                    this.streamId = input.readString();
                    this.hasStreamId = true;
                    break;
                case 72:
                    value = input.readInt32();
                    switch(value) {
                        case 0:
                        case 1:
                            this.int9 = value;
                            this.hasInt9 = true;
                        default:
                            break;
                    }
                    break;
                // Tag 80 is field 10; unlike the other restricted fields, it also accepts 2.
                case 80:
                    value = input.readInt32();
                    switch(value) {
                        case 0:
                        case 1:
                        case 2:
                            this.int10 = value;
                            this.hasInt10 = true;
                        default:
                            break;
                    }
                    break;
                default:
                    // parseUnknownField skips a field with an unrecognized tag; its false return,
                    // given for an end-group tag, stops parsing with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        } while(true);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each write uses the same test as computeSerializedSize, so the written length equals the
        // computed size.
        if (this.hasUserName || !this.userName.equals("")) {
            output.writeString(1, this.userName);
        }

        if (this.hasUserId || this.userId != 0L) {
            output.writeInt64(2, this.userId);
        }

        if (this.type != 0 || this.hasType) {
            output.writeInt32(3, this.type);
        }

        if (this.int4 != 0 || this.hasInt4) {
            output.writeInt32(4, this.int4);
        }

        if (this.hasAgoraUid || this.agoraUid != 0L) {
            output.writeInt64(5, this.agoraUid);
        }

        if (this.hasZegoStreamId || !this.zegoStreamId.equals("")) {
            output.writeString(6, this.zegoStreamId);
        }

        if (this.hasLong7 || this.long7 != 0L) {
            output.writeInt64(7, this.long7);
        }

        if (this.hasZbyStreamId || !this.zbyStreamId.equals("")) {
            output.writeString(8, this.zbyStreamId);
        }
        if (this.hasAuxStreamId || !this.auxStreamId.equals("")) {
            output.writeString(12, this.auxStreamId);
        }
        if (this.hasStreamId || !this.streamId.equals("")) {
            output.writeString(11, this.streamId);
        }

        if (this.int9 != 0 || this.hasInt9) {
            output.writeInt32(9, this.int9);
        }

        if (this.int10 != 0 || this.hasInt10) {
            output.writeInt32(10, this.int10);
        }

        // Base-class output is appended after all declared fields.
        super.writeTo(output);
    }
}
