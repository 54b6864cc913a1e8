/*
 * Message with optional text and an optional level, encoded to and from the protocol buffer wire
 * format, where the level defaults to -1 rather than 0. mergeFrom accepts a level only if it is
 * -1, 1, 2 or 3. Any other number read for field 2 is consumed and dropped, leaving level and
 * hasLevel as they were. Size computation and writing emit the level when hasLevel is set or it
 * differs from -1, so a cleared message writes no level.
 */
package app.proto;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class LevelMessage extends ParcelableMessageNano {

    public static final Parcelable.Creator<LevelMessage> CREATOR
            = new ParcelableMessageNanoCreator<>(LevelMessage.class);

    // optional string text = 1;
    public String text;

    public boolean hasText;

    // optional int32 level = 2;
    public int level;

    public boolean hasLevel;

    public LevelMessage() {
        clear();
    }

    public LevelMessage clear() {
        text = "";
        hasText = false;
        // -1 is the default here, so a cleared level is not written unless hasLevel is later set.
        level = -1;
        hasLevel = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasText || !this.text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
        }
        // A level of 0 is written, since only -1 counts as the default.
        if (hasLevel || this.level != -1) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.level);
        }
        return size;
    }

    @Override
    public LevelMessage mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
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
                case 10: {
                    this.text = input.readString();
                    this.hasText = true;
                    break;
                }
                case 16: {
                    // The value is read before it is checked, so a rejected number still leaves
                    // the stream at the next tag. Example: 5 matches no case and level keeps its
                    // old value, -1 after clear().
                    int value = input.readInt32();
                    // Unknown level values are ignored.
                    switch (value) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                            this.level = value;
                            this.hasLevel = true;
                            break;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (hasText || !this.text.equals("")) {
            output.writeString(1, this.text);
        }
        if (hasLevel || this.level != -1) {
            output.writeInt32(2, this.level);
        }
        super.writeTo(output);
    }
}
