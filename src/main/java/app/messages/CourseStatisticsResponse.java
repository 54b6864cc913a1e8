/*
 * Holds a course statistics answer as a protobuf nano message that can also be carried in an
 * Android Parcel. computeSerializedSize and writeTo test the same conditions, so the size reported
 * matches the bytes written. mergeFrom reads the wire form back, tag by tag, until the input ends.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * The student's course statistics: status 1, courses still waiting for a comment 2.
 */
public final class CourseStatisticsResponse extends ParcelableMessageNano {

  /**
   * Android looks up this public static field to rebuild the message from a Parcel; the creator
   * builds an instance of the class it is given.
   */
  public static final Parcelable.Creator<CourseStatisticsResponse> CREATOR
      = new ParcelableMessageNanoCreator<CourseStatisticsResponse>(CourseStatisticsResponse.class);

  public StatusInfo response;
  public int pendingCommentCount;

  public CourseStatisticsResponse() {
    reset();
  }

  public CourseStatisticsResponse reset() {
    response = null;
    pendingCommentCount = 0;
    // -1 marks the cached size as not computed, so the next size request recomputes it after the
    // fields were cleared.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (response != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, response);
    }
    // Zero is the default and is not sent; a reader that finds no field 2 leaves the count at 0,
    // so both cases read the same.
    if (pendingCommentCount != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, pendingCommentCount);
    }
    return size;
  }

  @Override
  public CourseStatisticsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2. An existing status
        // object is reused, so a second field 1 merges into the first.
        case 10:
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
          break;
        // Tag 16 is field 2 as a varint: (2 << 3) | 0; a later copy replaces an earlier value.
        case 16:
          pendingCommentCount = input.readInt32();
          break;
        default:
          // Unknown fields are skipped, so a sender with more fields can still be read; a false
          // result means an end-group tag, which ends this message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
      }
    }
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
    if (response != null) {
      output.writeMessage(1, response);
    }
    if (pendingCommentCount != 0) {
      output.writeInt32(2, pendingCommentCount);
    }
    super.writeTo(output);
  }
}
