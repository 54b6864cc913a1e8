package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;
import java.util.Arrays;

/**
 * The grade and course lists: which course is taught in which grade 1, the courses 2, the grades 3 (priority = grade
 * id, text = name), districts 4, grade groups 5 and tags 6.
 */
public final class CourseListData extends ParcelableMessageNano {

  public static final Parcelable.Creator<CourseListData> CREATOR
      = new ParcelableMessageNanoCreator<CourseListData>(CourseListData.class);

  public CourseGroupItem[] groups;
  public CourseItem[] courses;
  public NamedItem[] grades;
  public DistrictItem[] districts;
  public GradeGroupInfo[] gradeGroups;
  public Envelope2[] tags;

  public CourseListData() {
    reset();
  }

  public CourseListData reset() {
    groups = new CourseGroupItem[0];
    courses = new CourseItem[0];
    grades = new NamedItem[0];
    districts = new DistrictItem[0];
    gradeGroups = new GradeGroupInfo[0];
    tags = new Envelope2[0];
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    size += sizeOf(1, groups);
    size += sizeOf(2, courses);
    size += sizeOf(3, grades);
    size += sizeOf(4, districts);
    size += sizeOf(5, gradeGroups);
    size += sizeOf(6, tags);
    return size;
  }

  @Override
  public CourseListData mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        case 10:
          groups = append(groups, input, new CourseGroupItem());
          break;
        case 18:
          courses = append(courses, input, new CourseItem());
          break;
        case 26:
          grades = append(grades, input, new NamedItem());
          break;
        case 34:
          districts = append(districts, input, new DistrictItem());
          break;
        case 42:
          gradeGroups = append(gradeGroups, input, new GradeGroupInfo());
          break;
        case 50:
          tags = append(tags, input, new Envelope2());
          break;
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
    write(output, 1, groups);
    write(output, 2, courses);
    write(output, 3, grades);
    write(output, 4, districts);
    write(output, 5, gradeGroups);
    write(output, 6, tags);
    super.writeTo(output);
  }

  private static <T extends MessageNano> T[] append(T[] array, CodedInputByteBufferNano input, T element)
      throws IOException {
    input.readMessage(element);
    T[] grown = Arrays.copyOf(array, array.length + 1);
    grown[array.length] = element;
    return grown;
  }

  private static int sizeOf(int field, MessageNano[] array) {
    int size = 0;
    for (MessageNano element : array) {
      if (element != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(field, element);
      }
    }
    return size;
  }

  private static void write(CodedOutputByteBufferNano output, int field, MessageNano[] array) throws IOException {
    for (MessageNano element : array) {
      if (element != null) {
        output.writeMessage(field, element);
      }
    }
  }
}
