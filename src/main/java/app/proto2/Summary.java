/*
 * Holds a user's ids, name and several stream identifiers as a protobuf-nano message, parcelable
 * through CREATOR. Each field pairs a value with a has-flag. clear() resets them, mergeFrom fills
 * them from the wire and sets the flags, and computeSerializedSize and writeTo emit a field when
 * its flag is set or its value is non-default. Both output methods apply identical conditions, so
 * the size they report matches what is written. Every parsed value is kept as read.
 */
package app.proto2;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Summary extends ParcelableMessageNano {
    public static final Parcelable.Creator<Summary> CREATOR = new ParcelableMessageNanoCreator<>(Summary.class);
    public long uid;
    public boolean hasUid;
    public long userId;
    public boolean hasUserId;
    public String userName;
    public boolean hasUserName;
    public long long4;
    public boolean hasLong4;
    public String zegoStreamId;
    public boolean hasZegoStreamId;
    public String auxStreamId;
    public boolean hasAuxStreamId;
    public String streamId;
    public boolean hasStreamId;
    public String zbyStreamId;
    public boolean hasZbyStreamId;

    public Summary() {
        this.clear();
    }

    public Summary clear() {
        // Strings start as empty, not null, because the output methods call equals on them.
        this.uid = 0L;
        this.hasUid = false;
        this.userId = 0L;
        this.hasUserId = false;
        this.userName = "";
        this.hasUserName = false;
        this.long4 = 0L;
        this.hasLong4 = false;
        this.zegoStreamId = "";
        this.hasZegoStreamId = false;
        this.auxStreamId = "";
        this.hasAuxStreamId = false;
        this.streamId = "";
        this.hasStreamId = false;
        this.zbyStreamId = "";
        this.hasZbyStreamId = false;
        // -1 makes the size be recomputed after the reset instead of reusing a stale one.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Counts a field's tag and payload only when writeTo would emit it; for example, uid = 300
        // adds one tag byte plus a two-byte varint, 3 in total.
        if (this.hasUid || this.uid != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.uid);
        }

        if (this.hasUserId || this.userId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.userId);
        }

        if (this.hasUserName || !this.userName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.userName);
        }

        if (this.hasLong4 || this.long4 != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.long4);
        }

        if (this.hasZegoStreamId || !this.zegoStreamId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.zegoStreamId);
        }
        // Fields 8, 7 and 6 are counted and written in descending order; readers match fields by
        // tag, so this order does not change what is parsed.
        if (this.hasAuxStreamId || !this.auxStreamId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.auxStreamId);
        }
        if (this.hasStreamId || !this.streamId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.streamId);
        }
        if (this.hasZbyStreamId || !this.zbyStreamId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.zbyStreamId);
        }

        return size;
    }

    @Override
    public Summary mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // The inner loop reads tags until readTag returns 0 at end of input, and the outer loop
        // then returns without repeating. Absent fields keep their current values, so call clear()
        // first for a fresh parse.
        while(true) {
            int tag;
            while((tag = input.readTag()) != 0) {
                switch(tag) {
                    // Tags are the field number times eight plus the wire type: 8 is field 1 as a
                    // varint, and 26 is field 3 length-delimited.
                    case 8:
                        this.uid = input.readInt64();
                        this.hasUid = true;
                        break;
                    case 16:
                        this.userId = input.readInt64();
                        this.hasUserId = true;
                        break;
                    case 26:
                        this.userName = input.readString();
                        this.hasUserName = true;
                        break;
                    case 32:
                        this.long4 = input.readInt64();
                        this.hasLong4 = true;
                        break;
                    case 42:
                        this.zegoStreamId = input.readString();
                        this.hasZegoStreamId = true;
                        break;
                    // Tag 66 is field 8, 58 is field 7 and 50 is field 6, matching the numbers
                    // writeTo uses.
                    case 66:
                        this.auxStreamId = input.readString();
                        this.hasAuxStreamId = true;
                        break;
                    case 58:
                        this.streamId = input.readString();
                        this.hasStreamId = true;
                        break;
                    case 50:
                        this.zbyStreamId = input.readString();
                        this.hasZbyStreamId = true;
                        break;
                    default:
                        // Unrecognized fields are skipped; a false result, returned for an
                        // end-group tag, ends parsing early with what has been read.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }

            return this;
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each condition mirrors computeSerializedSize exactly, so a change to one must be made in
        // both.
        if (this.hasUid || this.uid != 0L) {
            output.writeInt64(1, this.uid);
        }

        if (this.hasUserId || this.userId != 0L) {
            output.writeInt64(2, this.userId);
        }

        if (this.hasUserName || !this.userName.equals("")) {
            output.writeString(3, this.userName);
        }

        if (this.hasLong4 || this.long4 != 0L) {
            output.writeInt64(4, this.long4);
        }

        if (this.hasZegoStreamId || !this.zegoStreamId.equals("")) {
            output.writeString(5, this.zegoStreamId);
        }
        if (this.hasAuxStreamId || !this.auxStreamId.equals("")) {
            output.writeString(8, this.auxStreamId);
        }
        if (this.hasStreamId || !this.streamId.equals("")) {
            output.writeString(7, this.streamId);
        }
        if (this.hasZbyStreamId || !this.zbyStreamId.equals("")) {
            output.writeString(6, this.zbyStreamId);
        }

        // Any base-class output goes after the declared fields.
        super.writeTo(output);
    }
}
