/*
 * A protobuf nano message for one grade entry: two ints and three strings under field numbers 1 to
 * 5. Each field is omitted at its default, 0 or the empty string. writeTo and
 * computeSerializedSize apply the same tests, so the size cached by the base class matches the
 * bytes written. A shared empty array serves callers that need a zero-length list.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * One grade of the grade/course list (CourseListData.courses). DataCache reads it as
 * Grade(id, name, groupName = simpleName, simpleName = groupType, groupType = groupId).
 */
public final class CourseItem extends ParcelableMessageNano {
    public static final Parcelable.Creator<CourseItem> CREATOR = new ParcelableMessageNanoCreator<>(CourseItem.class);

    private static volatile CourseItem[] _emptyArray;

    /**
     * Double-checked lazy creation under the library's lock; the volatile field makes the built
     * array visible to threads that skip the lock.
     */
    public static CourseItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CourseItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public int id;
    public String name;
    public String simpleName;
    public String groupType;
    public int groupId;

    public CourseItem() {
        clear();
    }

    /**
     * Strings start empty rather than null, so the equals checks in writeTo and
     * computeSerializedSize do not throw on a fresh or cleared item.
     */
    public CourseItem clear() {
        id = 0;
        name = "";
        simpleName = "";
        groupType = "";
        groupId = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // An id of 0 cannot be told apart from an absent one, since no presence flag is kept.
        if (id != 0) {
            output.writeInt32(1, id);
        }
        if (!name.equals("")) {
            output.writeString(2, name);
        }
        if (!simpleName.equals("")) {
            output.writeString(3, simpleName);
        }
        if (!groupType.equals("")) {
            output.writeString(4, groupType);
        }
        if (groupId != 0) {
            output.writeInt32(5, groupId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (id != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, id);
        }
        // A name of four ASCII characters costs 6 bytes: one tag byte, one length byte and four
        // data bytes. Multi-byte UTF-8 characters raise the count.
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (!simpleName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, simpleName);
        }
        if (!groupType.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, groupType);
        }
        if (groupId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, groupId);
        }
        return size;
    }

    @Override
    public CourseItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    id = input.readInt32();
                    break;
                // Tags 18, 26 and 34 are fields 2 to 4 with wire type 2; each string read replaces
                // the previous value.
                case 18:
                    name = input.readString();
                    break;
                case 26:
                    simpleName = input.readString();
                    break;
                case 34:
                    groupType = input.readString();
                    break;
                // Tag 40 is field 5 as a varint (5 << 3 | 0).
                case 40:
                    groupId = input.readInt32();
                    break;
                // Unknown fields are skipped, not stored, so re-serializing drops them.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
