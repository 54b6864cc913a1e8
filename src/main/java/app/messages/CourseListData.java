/*
 * A protobuf nano message made of six repeated nested-message lists, numbered 1 to 6. clear points
 * every list at its type's shared zero-length array. mergeFrom never writes into those arrays; for
 * each run of equal tags it builds a fresh, larger array with earlier entries copied in front, so
 * runs accumulate in wire order. writeTo and computeSerializedSize walk the lists in field order
 * and allow a null list or null entry. Both skip nulls the same way, so the computed size matches
 * the bytes written.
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
 * The grade/course list of the common config (CourseListResponse field 2), read by DataCache.loadGradeCourseList.
 */
public final class CourseListData extends ParcelableMessageNano {
    public static final Parcelable.Creator<CourseListData> CREATOR = new ParcelableMessageNanoCreator<>(CourseListData.class);

    /**
     * Backs emptyArray; it is volatile so a thread reading it outside the lock sees a fully
     * created array.
     */
    private static volatile CourseListData[] _emptyArray;

    /**
     * Returns one shared zero-length array, created once through double-checked locking on the
     * library's lock.
     */
    public static CourseListData[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CourseListData[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * The lists are public and callers may replace them, even with null, which the write, size and
     * merge paths all allow for.
     */
    public CourseGroupItem[] groups;
    public CourseItem[] courses;
    public NamedItem[] grades;
    public DistrictItem[] districts;
    public GradeGroupInfo[] gradeGroups;
    public Envelope2[] tags;

    public CourseListData() {
        clear();
    }

    /**
     * Uses the shared empty arrays of the element types, so a cleared message allocates nothing
     * for its lists.
     */
    public CourseListData clear() {
        groups = CourseGroupItem.emptyArray();
        courses = CourseItem.emptyArray();
        grades = NamedItem.emptyArray();
        districts = DistrictItem.emptyArray();
        gradeGroups = GradeGroupInfo.emptyArray();
        tags = Envelope2.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each non-null element goes out as its own field 1 entry: tag, then length, then body. A
        // null entry is dropped, so a reader sees a shorter list.
        if (groups != null) {
            for (CourseGroupItem element : groups) {
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (courses != null) {
            for (CourseItem element : courses) {
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (grades != null) {
            for (NamedItem element : grades) {
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        // Fields 4 to 6 follow the same pattern, still in field order, so the output is sorted by
        // field number.
        if (districts != null) {
            for (DistrictItem element : districts) {
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (gradeGroups != null) {
            for (GradeGroupInfo element : gradeGroups) {
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        if (tags != null) {
            for (Envelope2 element : tags) {
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each entry costs its tag byte, its length varint and its body size; a CourseGroupItem
        // holding 1 and 2 counts 1 + 1 + 4 = 6 bytes.
        if (groups != null) {
            for (CourseGroupItem element : groups) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (courses != null) {
            for (CourseItem element : courses) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (grades != null) {
            for (NamedItem element : grades) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (districts != null) {
            for (DistrictItem element : districts) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (gradeGroups != null) {
            for (GradeGroupInfo element : gradeGroups) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        if (tags != null) {
            for (Envelope2 element : tags) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        return size;
    }

    @Override
    public CourseListData mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, wire type 2. getRepeatedFieldArrayLength counts this entry
                // and the run of identical tags right after it, then rewinds, so arrayLength is at
                // least 1.
                case 10: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // New entries go after any already held; a null list counts as empty.
                    int i = groups == null ? 0 : groups.length;
                    CourseGroupItem[] newArray = new CourseGroupItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(groups, 0, newArray, 0, i);
                    }
                    // All but the last entry of the run are read here, each followed by readTag to
                    // consume the next tag of the run. For example, 2 groups already held and a
                    // run of 3 give arrayLength 3 and a 5-slot array. Slots 2 and 3 are read here
                    // with their following tags consumed, and slot 4 is read below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CourseGroupItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last entry is read without consuming a tag, which leaves the next tag
                    // for the loop's readTag. Because arrayLength is at least 1, index i stays
                    // inside the array.
                    newArray[i] = new CourseGroupItem();
                    input.readMessage(newArray[i]);
                    // Assigned only after the whole run is read, so an IOException partway through
                    // leaves the earlier list in place.
                    groups = newArray;
                    break;
                }
                // Same batched read for field 2, courses, under tag 18 (2 << 3 | 2).
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = courses == null ? 0 : courses.length;
                    CourseItem[] newArray = new CourseItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(courses, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new CourseItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new CourseItem();
                    input.readMessage(newArray[i]);
                    courses = newArray;
                    break;
                }
                // Same batched read for field 3, grades, under tag 26.
                case 26: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = grades == null ? 0 : grades.length;
                    NamedItem[] newArray = new NamedItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(grades, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new NamedItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new NamedItem();
                    input.readMessage(newArray[i]);
                    grades = newArray;
                    break;
                }
                // Same batched read for field 4, districts, under tag 34.
                case 34: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = districts == null ? 0 : districts.length;
                    DistrictItem[] newArray = new DistrictItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(districts, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new DistrictItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new DistrictItem();
                    input.readMessage(newArray[i]);
                    districts = newArray;
                    break;
                }
                // Same batched read for field 5, gradeGroups, under tag 42.
                case 42: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = gradeGroups == null ? 0 : gradeGroups.length;
                    GradeGroupInfo[] newArray = new GradeGroupInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(gradeGroups, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GradeGroupInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GradeGroupInfo();
                    input.readMessage(newArray[i]);
                    gradeGroups = newArray;
                    break;
                }
                // Same batched read for field 6, tags, under tag 50 (6 << 3 | 2).
                case 50: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                    int i = tags == null ? 0 : tags.length;
                    Envelope2[] newArray = new Envelope2[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(tags, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Envelope2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Envelope2();
                    input.readMessage(newArray[i]);
                    tags = newArray;
                    break;
                }
                // Any other tag is skipped without being stored; when skipping returns false,
                // parsing ends and the lists read so far are kept.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
