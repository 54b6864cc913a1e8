/*
 * A protobuf nano message holding a string and a repeated list of nested key/value messages.
 * writeTo and computeSerializedSize walk the same fields under the same conditions, so the size
 * they report matches the bytes written. mergeFrom reads the string by tag and appends one
 * FileInfo for each occurrence of the repeated field, each FileInfo parsing its own two strings
 * the same way.
 */
package app.media;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The info of an uploaded file: its media id (data) and the key/value pairs sent with it. */
public final class FileInfoRequest extends MessageNano {
    public String data;
    /**
     * Repeated field 2; clear leaves it as an empty array, not null.
     */
    public FileInfo[] files;

    public FileInfoRequest() {
        clear();
    }

    public FileInfoRequest clear() {
        data = "";
        files = new FileInfo[0];
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!data.equals("")) output.writeString(1, data);
        // Null entries in the array are skipped when writing.
        if (files != null) for (FileInfo e : files) if (e != null) output.writeMessage(2, e);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!data.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, data);
        // Skips the same null entries as writeTo; otherwise the size would count messages that are
        // never written.
        if (files != null) for (FileInfo e : files) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(2, e);
        return size;
    }

    @Override
    public FileInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    data = input.readString();
                    break;
                // Each occurrence of field 2 grows the array by one: copyOf makes a copy one slot
                // longer, the new slot gets a fresh FileInfo, and readMessage fills it. Three
                // pairs give arrays of length 1, 2 and then 3, so n pairs copy on the order of n
                // squared references. Merging into a message that already holds pairs appends to
                // them.
                case 18: {
                    FileInfo[] grown = java.util.Arrays.copyOf(files, files.length + 1);
                    grown[files.length] = new FileInfo();
                    input.readMessage(grown[files.length]);
                    files = grown;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
    }

    public static FileInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FileInfoRequest(), data);
    }

    /** One key/value pair. */
    public static final class FileInfo extends MessageNano {
        public String key;
        public String value;

        public FileInfo() {
            clear();
        }

        public FileInfo clear() {
            key = "";
            value = "";
            // -1 marks the cached size as not yet computed.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!key.equals("")) output.writeString(1, key);
            if (!value.equals("")) output.writeString(2, value);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!key.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, key);
            if (!value.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, value);
            return size;
        }

        @Override
        public FileInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        key = input.readString();
                        break;
                    // Tag 18 here is the value, field 2 of the nested message, not the outer
                    // message's array.
                    case 18:
                        value = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                }
            }
        }

        /**
         * Parses one pair on its own, with fields missing from the data left empty.
         */
        public static FileInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileInfo(), data);
        }
    }
}
