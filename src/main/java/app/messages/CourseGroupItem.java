/*
 * A protobuf nano message of two int fields, with a shared empty array for callers that need a
 * zero-length list of this type. clear resets both ints to 0. Since 0 is left off the wire, an
 * item holding 0 and 0 encodes to no bytes.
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
 * One grade a subject is taught in (CourseListData.groups: courseId the grade, groupId the subject): DataCache maps
 * each subject to its grades from these (CourseDatabase keeps them as grade_id, course_id).
 */
public final class CourseGroupItem extends ParcelableMessageNano {
    public static final Parcelable.Creator<CourseGroupItem> CREATOR = new ParcelableMessageNanoCreator<>(CourseGroupItem.class);

    /**
     * volatile lets the unsynchronized first check see a fully built array published by another
     * thread.
     */
    private static volatile CourseGroupItem[] _emptyArray;

    /**
     * Builds the empty array lazily with double-checked locking on the library's shared lock, so
     * every caller gets the same instance. Sharing works because a zero-length array has no slots
     * to write into.
     */
    public static CourseGroupItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CourseGroupItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public int courseId;
    public int groupId;

    public CourseGroupItem() {
        clear();
    }

    public CourseGroupItem clear() {
        courseId = 0;
        groupId = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in number order, matching computeSerializedSize. courseId 1 and
        // groupId 2 give 4 bytes, a tag byte and a value byte for each.
        if (courseId != 0) {
            output.writeInt32(1, courseId);
        }
        if (groupId != 0) {
            output.writeInt32(2, groupId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (courseId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, courseId);
        }
        if (groupId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, groupId);
        }
        return size;
    }

    @Override
    public CourseGroupItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 and tag 16 is field 2, both varints; any other tag is skipped.
                case 8:
                    courseId = input.readInt32();
                    break;
                case 16:
                    groupId = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
