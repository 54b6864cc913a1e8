/*
 * Carries a nested status message as field 1 and a text string as field 2, serialized through the
 * nano runtime and parcelable on Android. The nested field has no has-flag, so null means absent.
 * The string is sent when hasMessage is set or it is non-empty.
 */
package app.proto2;

import android.os.Parcelable;

import app.messages.StatusInfo;

import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class MessageReply extends ParcelableMessageNano {
  public static final Parcelable.Creator<MessageReply> CREATOR = 
      new ParcelableMessageNanoCreator<MessageReply>(MessageReply.class);
  
  public StatusInfo response;
  
  public String message;
  public boolean hasMessage;
  
  public MessageReply() {
    clear();
  }
  
  /**
   * Restores the defaults and sets cachedSize to -1, so a size computed before the reset is not
   * reused.
   */
  public MessageReply clear() {
    response = null;
    message = "";
    hasMessage = false;
    cachedSize = -1;
    return this;
  }
  
  @Override
  public int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (response != null) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, response);
    }
    if (hasMessage || !message.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, message);
    }
    return size;
  }
  
  @Override
  public MessageReply mergeFrom(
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
        // Tag 10 is field 1 length-delimited (1 << 3 | 2). A second occurrence merges into the
        // StatusInfo already present instead of replacing it.
        case 10: {
          if (response == null) {
            response = new StatusInfo();
          }
          input.readMessage(response);
          break;
        }
        case 18: {
          message = input.readString();
          hasMessage = true;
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
    // An explicitly set empty string is still written, so its presence survives a round trip.
    if (hasMessage || !message.equals("")) {
      output.writeString(2, message);
    }
    super.writeTo(output);
  }
}
