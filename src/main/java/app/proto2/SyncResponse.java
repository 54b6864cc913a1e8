/*
 * Wraps two optional nested messages, a status as field 1 and a detail as field 2, for wire
 * serialization with the nano runtime and for Android parceling. Presence is decided by null or
 * non-null. Size computation and writing test the same conditions, so the precomputed length
 * equals the bytes written.
 */
package app.proto2;

import android.os.Parcelable;

import app.messages.StatusInfo;

import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class SyncResponse extends ParcelableMessageNano {
  public static final Parcelable.Creator<SyncResponse> CREATOR = 
      new ParcelableMessageNanoCreator<SyncResponse>(SyncResponse.class);
  
  public StatusInfo response;
  
  public Detail detail;
  
  public SyncResponse() {
    clear();
  }
  
  /**
   * Sets both nested messages to null and invalidates the cached size.
   */
  public SyncResponse clear() {
    response = null;
    detail = null;
    cachedSize = -1;
    return this;
  }
  
  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (response != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, response);
    }
    if (detail != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(2, detail);
    }
    return size;
  }
  
  @Override
  public SyncResponse mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 10 (field 1, length-delimited) and tag 18 (field 2) each create their nested message
        // the first time they appear. Later occurrences merge into that message.
        case 10: {
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
          break;
        }
        case 18: {
          if (detail == null) {
            detail = new Detail();
          }
          input.readMessage(detail);
          break;
        }
      }
    }
  }
  
  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
    if (response != null) {
      output.writeMessage(1, response);
    }
    if (detail != null) {
      output.writeMessage(2, detail);
    }
    // The base class's output goes after fields 1 and 2, matching the super call at the start of
    // computeSerializedSize.
    super.writeTo(output);
  }
}
