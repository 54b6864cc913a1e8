/*
 * Protocol buffer message holding a nested StatusInfo as field 1, eleven string fields and two
 * int64 fields numbered 11 and 12, serialised with the nano runtime and made parcelable through
 * CREATOR. Every scalar field pairs with a has-flag that mergeFrom sets when it reads the field.
 * writeTo and computeSerializedSize emit a scalar when its flag is set or its value differs from
 * the default given in reset, an empty string or 0, and emit the nested message only when it is
 * non-null. The two methods walk the fields in the same order with the same tests.
 */
package proto.media;

import android.os.Parcelable;

import app.messages.StatusInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class MediaInfo extends ParcelableMessageNano {

    /**
     * Null means absent; mergeFrom creates it on first occurrence and merges any later occurrence
     * into the same instance.
     */
    public StatusInfo response;

    /**
     * Each string field defaults to the empty string and sits beside its has-flag; together they
     * decide whether writeTo emits it.
     */
    public String userName;

    public boolean hasUserName;

    public String avatarUrl;

    public boolean hasAvatarUrl;

    public String description;

    public boolean hasDescription;

    public String coverUrl;

    public boolean hasCoverUrl;

    public String createTime;

    public boolean hasCreateTime;

    public String updateTime;

    public boolean hasUpdateTime;

    public String status;

    public boolean hasStatus;

    public String category;

    public boolean hasCategory;

    public String tag;

    public boolean hasTag;

    public long startTime;

    public boolean hasStartTime;

    public long endTime;

    public boolean hasEndTime;

    public String address;

    public boolean hasAddress;

    public String remark;

    public boolean hasRemark;

    public MediaInfo() {
        reset();
    }

    public MediaInfo reset() {
        // Dropping the nested message, rather than resetting it, means a reused instance gets a
        // fresh StatusInfo when mergeFrom next meets field 1.
        response = null;
        userName = "";
        hasUserName = false;
        avatarUrl = "";
        hasAvatarUrl = false;
        description = "";
        hasDescription = false;
        coverUrl = "";
        hasCoverUrl = false;
        createTime = "";
        hasCreateTime = false;
        updateTime = "";
        hasUpdateTime = false;
        status = "";
        hasStatus = false;
        category = "";
        hasCategory = false;
        tag = "";
        hasTag = false;
        // Zero is the default for both int64 fields, so a zero value is written only when its
        // has-flag is set.
        startTime = 0L;
        hasStartTime = false;
        endTime = 0L;
        hasEndTime = false;
        address = "";
        hasAddress = false;
        remark = "";
        hasRemark = false;
        // -1 marks the cached size as stale after a reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The nested message is written with a length prefix taken from its own serialised size.
        if (response != null) {
            output.writeMessage(1, response);
        }
        if (hasUserName
                || !userName.equals("")) {
            output.writeString(2, userName);
        }
        if (hasAvatarUrl
                || !avatarUrl.equals("")) {
            output.writeString(3, avatarUrl);
        }
        if (hasDescription
                || !description.equals("")) {
            output.writeString(4, description);
        }
        if (hasCoverUrl
                || !coverUrl.equals("")) {
            output.writeString(5, coverUrl);
        }
        if (hasCreateTime
                || !createTime.equals("")) {
            output.writeString(6, createTime);
        }
        if (hasUpdateTime
                || !updateTime.equals("")) {
            output.writeString(7, updateTime);
        }
        if (hasStatus
                || !status.equals("")) {
            output.writeString(8, status);
        }
        if (hasCategory
                || !category.equals("")) {
            output.writeString(9, category);
        }
        if (hasTag
                || !tag.equals("")) {
            output.writeString(10, tag);
        }
        // Int64 fields go out as varints; a negative value always takes ten bytes on the wire.
        if (hasStartTime
                || startTime != 0L) {
            output.writeInt64(11, startTime);
        }
        if (hasEndTime
                || endTime != 0L) {
            output.writeInt64(12, endTime);
        }
        if (hasAddress
                || !address.equals("")) {
            output.writeString(13, address);
        }
        if (hasRemark
                || !remark.equals("")) {
            output.writeString(14, remark);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Adds each field under the same test as writeTo; a condition changed in one method must
        // change in the other, or the size used for an enclosing length prefix will not match the
        // written bytes.
        if (response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, response);
        }
        if (hasUserName
                || !userName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, userName);
        }
        if (hasAvatarUrl
                || !avatarUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, avatarUrl);
        }
        if (hasDescription
                || !description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, description);
        }
        if (hasCoverUrl
                || !coverUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, coverUrl);
        }
        if (hasCreateTime
                || !createTime.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, createTime);
        }
        if (hasUpdateTime
                || !updateTime.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, updateTime);
        }
        if (hasStatus
                || !status.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, status);
        }
        if (hasCategory
                || !category.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, category);
        }
        if (hasTag
                || !tag.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, tag);
        }
        if (hasStartTime
                || startTime != 0L) {
            // computeInt64Size counts the tag and the varint; e.g. field 11 holding 300 costs one
            // tag byte and two value bytes, three in total.
            size += CodedOutputByteBufferNano.computeInt64Size(11, startTime);
        }
        if (hasEndTime
                || endTime != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(12, endTime);
        }
        if (hasAddress
                || !address.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, address);
        }
        if (hasRemark
                || !remark.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, remark);
        }
        return size;
    }

    @Override
    public MediaInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Loops until tag 0 marks end of input or parseUnknownField returns false; unlisted fields
        // are skipped, and a scalar field that appears twice keeps the last value read.
        while (true) {
            // This local tag shadows the String field of the same name.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1, length-delimited (1 << 3 | 2); readMessage merges into the
                // existing response instead of replacing it.
                case 10: {
                    if (response == null) {
                        response = new StatusInfo();
                    }
                    input.readMessage(response);
                    break;
                }
                // String tags follow field number × 8 + 2; e.g. field 2 gives 18 and field 14
                // gives 114.
                case 18: {
                    this.userName = input.readString();
                    this.hasUserName = true;
                    break;
                }
                case 26: {
                    this.avatarUrl = input.readString();
                    this.hasAvatarUrl = true;
                    break;
                }
                case 34: {
                    this.description = input.readString();
                    this.hasDescription = true;
                    break;
                }
                case 42: {
                    this.coverUrl = input.readString();
                    this.hasCoverUrl = true;
                    break;
                }
                case 50: {
                    this.createTime = input.readString();
                    this.hasCreateTime = true;
                    break;
                }
                case 58: {
                    this.updateTime = input.readString();
                    this.hasUpdateTime = true;
                    break;
                }
                case 66: {
                    this.status = input.readString();
                    this.hasStatus = true;
                    break;
                }
                case 74: {
                    this.category = input.readString();
                    this.hasCategory = true;
                    break;
                }
                case 82: {
                    // Must be written as this.tag, because a plain tag names the int loop
                    // variable.
                    this.tag = input.readString();
                    this.hasTag = true;
                    break;
                }
                // Tags 88 and 96 are fields 11 and 12 with varint wire type (11 × 8 + 0 and 12 × 8
                // + 0).
                case 88: {
                    this.startTime = input.readInt64();
                    this.hasStartTime = true;
                    break;
                }
                case 96: {
                    this.endTime = input.readInt64();
                    this.hasEndTime = true;
                    break;
                }
                case 106: {
                    this.address = input.readString();
                    this.hasAddress = true;
                    break;
                }
                case 114: {
                    this.remark = input.readString();
                    this.hasRemark = true;
                    break;
                }
            }
        }
    }

    /**
     * Builds instances from a Parcel through the nano creator for this class.
     */
    public static final Parcelable.Creator<MediaInfo> CREATOR
            = new ParcelableMessageNanoCreator<>(
            MediaInfo.class);
}
