/*
 * Holds a score task's answer as two optional nested messages, a StatusInfo under field 1 and a
 * TaskInfo under field 2, and reads and writes them in protobuf nano wire format. CREATOR also
 * lets it pass through a Parcel. A null field is neither counted nor written. mergeFrom creates a
 * nested message only when its tag first appears. TaskInfo does the same for its two int32 fields,
 * leaving out any that is 0.
 */
package app.score;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import app.messages.StatusInfo;

import java.io.IOException;

/**
 * The answer of a score task (as the login reward): status 1, task 2.
 * A task: status 1 (-1 = not given), score 2.
 */
public final class ScoreTaskResponse extends ParcelableMessageNano {

  public static final Parcelable.Creator<ScoreTaskResponse> CREATOR
      = new ParcelableMessageNanoCreator<ScoreTaskResponse>(ScoreTaskResponse.class);

  public StatusInfo response;
  public TaskInfo taskInfo;

  public static final class TaskInfo extends MessageNano {
    public int status;
    public int score;

    public TaskInfo() {
      status = 0;
      score = 0;
      cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // A zero value is left off the wire, so it is counted only when non-zero, matching writeTo.
      // After a round trip, an absent field reads back as 0.
      if (status != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(1, status);
      }
      if (score != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, score);
      }
      return size;
    }

    @Override
    public TaskInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // A tag is the field number shifted left by 3, OR the wire type. 8 is field 1 as a
          // varint (1<<3|0), and 16 is field 2 (2<<3|0).
          case 8:
            status = input.readInt32();
            break;
          case 16:
            score = input.readInt32();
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
      if (status != 0) {
        output.writeInt32(1, status);
      }
      if (score != 0) {
        output.writeInt32(2, score);
      }
      super.writeTo(output);
    }
  }

  public ScoreTaskResponse() {
    response = null;
    taskInfo = null;
    cachedSize = -1;
  }

  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (response != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, response);
    }
    if (taskInfo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, taskInfo);
    }
    return size;
  }

  @Override
  public ScoreTaskResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // 10 is field 1 length-delimited (1<<3|2), and 18 is field 2. An existing nested message
        // is reused, so a field that appears twice merges into the same object.
        case 10:
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
          break;
        case 18:
          if (taskInfo == null) {
            taskInfo = new TaskInfo();
          }
          input.readMessage(taskInfo);
          break;
        default:
          // Unknown fields are skipped and not kept. An end-group tag stops parsing.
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
    if (taskInfo != null) {
      output.writeMessage(2, taskInfo);
    }
    super.writeTo(output);
  }
}
