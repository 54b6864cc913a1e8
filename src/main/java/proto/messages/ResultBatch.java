/*
 * A nano protobuf message, parcelable on Android, with an optional StatusInfo in field 1 and a
 * repeated ResultInfo in field 2. mergeFrom reads tags until end of input and appends repeated
 * results to those already present. writeTo and computeSerializedSize both skip a null status and
 * null array elements, so the computed size matches the written bytes.
 */
package proto.messages;

import android.os.Parcelable;

import app.messages.StatusInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ResultBatch
        extends ParcelableMessageNano {
    public static final Parcelable.Creator<ResultBatch> CREATOR =
            new ParcelableMessageNanoCreator<>(ResultBatch.class);
    public ResultInfo[] results;
    public StatusInfo response;
    
    public ResultBatch() {
        clear();
    }
    
    /**
     * Resets to no status and the shared empty results array; cachedSize -1 marks the serialized
     * size as not yet computed.
     */
    public ResultBatch clear() {
        response = null;
        results = ResultInfo.emptyArray();
        cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (response != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, response);
        }
        if (results != null && results.length > 0) {
            for (int i = 0; i < results.length; i++) {
                ResultInfo element = results[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(2, element);
                }
            }
        }
        return size;
    }
    
    @Override
    public ResultBatch mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 marks end of input; an unknown field that parseUnknownField reports false
                // for also ends parsing, keeping the fields read so far.
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1, length-delimited (1 << 3 | 2); a repeated occurrence merges
                // into the existing status object instead of replacing it.
                case 10: {
                    if (response == null) {
                        response = new StatusInfo();
                    }
                    input.readMessage(response);
                    break;
                }
                // Tag 18 is field 2, length-delimited; getRepeatedFieldArrayLength counts the
                // consecutive field-2 entries so the array grows once, e.g. 2 existing results
                // plus 3 incoming give an array of 5.
                case 18: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                    int i = results == null ? 0 : results.length;
                    ResultInfo[] newArray =
                            new ResultInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(results, 0, newArray, 0, i);
                    }
                    // Every entry but the last reads its message and then consumes the next
                    // field-2 tag already counted; the last skips readTag so the outer loop reads
                    // the following tag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ResultInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new ResultInfo();
                    input.readMessage(newArray[i]);
                    results = newArray;
                    break;
                }
            }
        }
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (response != null) {
            output.writeMessage(1, response);
        }
        if (results != null && results.length > 0) {
            for (int i = 0; i < results.length; i++) {
                ResultInfo element = results[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }
}
