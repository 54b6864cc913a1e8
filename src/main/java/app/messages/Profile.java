/*
 * Holds a record of two int64 fields, seven singular strings, a repeated string at field 9 and a
 * repeated Options message at field 10, and converts it to and from the protobuf nano wire format;
 * CREATOR also makes it a Parcelable. Singular fields are emitted when their has-flag is set or
 * their value differs from 0 or the empty string. Repeated fields skip null elements during sizing
 * and writing. readFrom appends to the arrays already held, so reset an instance before reading
 * fresh data into it. computeSerializedSize and writeTo must test the same conditions for the
 * counted size to match the written bytes.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class Profile extends ParcelableMessageNano {

    /**
     * Zero-length array shared by all callers of emptyArray and built lazily under the library's
     * init lock.
     */
    public static volatile Profile[] instances;
    public static final Parcelable.Creator<Profile> CREATOR = new ParcelableMessageNanoCreator<Profile>(Profile.class);
    public long sequence;
    public boolean hasSequence;
    public String author;
    public boolean hasAuthor;
    public String title;
    public boolean hasTitle;
    public String summary;
    public boolean hasSummary;
    public String url;
    public boolean hasUrl;
    public long updatedAt;
    public boolean hasUpdatedAt;
    public String region;
    public boolean hasRegion;
    public String language;
    public boolean hasLanguage;
    /**
     * Repeated field 9; null elements are allowed and are simply skipped when sizing and writing.
     */
    public String[] tags;
    /**
     * Repeated Options messages at field 10, starting as Options' shared empty array after reset.
     */
    public Options[] entries;
    public String footer;
    public boolean hasFooter;

    public static Profile[] emptyArray() {
        if (instances == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (instances == null) {
                    instances = new Profile[0];
                }
            }
        }
        return instances;
    }

    public Profile() {
        reset();
    }

    public Profile reset() {
        this.sequence = 0L;
        this.hasSequence = false;
        this.author = "";
        this.hasAuthor = false;
        this.title = "";
        this.hasTitle = false;
        this.summary = "";
        this.hasSummary = false;
        this.url = "";
        this.hasUrl = false;
        this.updatedAt = 0L;
        this.hasUpdatedAt = false;
        this.region = "";
        this.hasRegion = false;
        this.language = "";
        this.hasLanguage = false;
        // Shared empty arrays mean a reset message holds no per-instance array storage until
        // repeated data is read.
        this.tags = WireFormatNano.EMPTY_STRING_ARRAY;
        this.entries = Options.emptyArray();
        this.footer = "";
        this.hasFooter = false;
        // -1 marks the cached size as not yet computed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // Emitted when flagged or nonzero; a sequence of 0 with hasSequence true still takes 2
        // bytes, one for the tag and one for the zero varint.
        if (this.hasSequence || this.sequence != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, this.sequence);
        }
        if (this.hasAuthor || !this.author.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.author);
        }
        if (this.hasTitle || !this.title.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.title);
        }
        if (this.hasSummary || !this.summary.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.summary);
        }
        if (this.hasUrl || !this.url.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(5, this.url);
        }
        if (this.hasUpdatedAt || this.updatedAt != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(6, this.updatedAt);
        }
        if (this.hasRegion || !this.region.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.region);
        }
        if (this.hasLanguage || !this.language.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.language);
        }
        // The tag is counted per non-null string instead of through computeStringSize: field 9's
        // tag, 74, fits in one varint byte, hence i2 * 1. Example: for {"ab", null, "c"} the
        // no-tag sizes are 3 and 2 (a length byte plus the characters), so i=5 and i2=2, adding 7
        // in total.
        if (this.tags != null && this.tags.length > 0) {
            int i = 0;
            int i2 = 0;
            for (int i3 = 0; i3 < this.tags.length; i3++) {
                String str = this.tags[i3];
                if (str != null) {
                    i2++;
                    i += CodedOutputByteBufferNano.computeStringSizeNoTag(str);
                }
            }
            computeSerializedSize = computeSerializedSize + i + (i2 * 1);
        }
        // computeMessageSize covers the tag, the length prefix and the nested Options' own size;
        // null slots are skipped.
        if (this.entries != null && this.entries.length > 0) {
            for (int i4 = 0; i4 < this.entries.length; i4++) {
                Options options = this.entries[i4];
                if (options != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(10, options);
                }
            }
        }
        return (this.hasFooter || !this.footer.equals("")) ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(11, this.footer) : computeSerializedSize;
    }

    public Profile readFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        int i;
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            // Tags are (field << 3) | wire type: 8 and 48 are the int64 varints of fields 1 and 6;
            // 18 through 66 and 90 are length-delimited strings; 74 and 82 are the repeated fields
            // 9 and 10.
            switch (readTag) {
                // 0 means there is no more input, so the message is complete.
                case 0:
                    return this;
                case 8:
                    this.sequence = codedInputByteBufferNano.readInt64();
                    this.hasSequence = true;
                    break;
                case 18:
                    this.author = codedInputByteBufferNano.readString();
                    this.hasAuthor = true;
                    break;
                case 26:
                    this.title = codedInputByteBufferNano.readString();
                    this.hasTitle = true;
                    break;
                case 34:
                    this.summary = codedInputByteBufferNano.readString();
                    this.hasSummary = true;
                    break;
                case 42:
                    this.url = codedInputByteBufferNano.readString();
                    this.hasUrl = true;
                    break;
                case 48:
                    this.updatedAt = codedInputByteBufferNano.readInt64();
                    this.hasUpdatedAt = true;
                    break;
                case 58:
                    this.region = codedInputByteBufferNano.readString();
                    this.hasRegion = true;
                    break;
                case 66:
                    this.language = codedInputByteBufferNano.readString();
                    this.hasLanguage = true;
                    break;
                case 74:
                    // Counts the run of consecutive field-9 strings ahead so tags grows once per
                    // run; existing entries are kept and the new ones are appended after them.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 74);
                    int length = this.tags == null ? 0 : this.tags.length;
                    String[] strArr = new String[(length + repeatedFieldArrayLength)];
                    if (length != 0) {
                        System.arraycopy(this.tags, 0, strArr, 0, length);
                    }
                    // Each string except the last is followed by its repeated tag, which readTag
                    // consumes. Example: with 1 held and 2 incoming, slot 1 is read and a tag
                    // skipped, then slot 2 is read and the array is stored. The last string's
                    // following tag is left for the switch.
                    while (true) {
                        i = length;
                        if (i < strArr.length - 1) {
                            strArr[i] = codedInputByteBufferNano.readString();
                            codedInputByteBufferNano.readTag();
                            length = i + 1;
                        } else {
                            strArr[i] = codedInputByteBufferNano.readString();
                            this.tags = strArr;
                            break;
                        }
                    }
                    break;
                case 82:
                    // Uses the same append-by-run scheme as tags, but each slot gets a fresh
                    // Options that readMessage fills within that record's length prefix.
                    int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 82);
                    int length2 = this.entries == null ? 0 : this.entries.length;
                    Options[] optionsArr = new Options[(length2 + repeatedFieldArrayLength2)];
                    if (length2 != 0) {
                        System.arraycopy(this.entries, 0, optionsArr, 0, length2);
                    }
                    int i2 = length2;
                    while (i2 < optionsArr.length - 1) {
                        optionsArr[i2] = new Options();
                        codedInputByteBufferNano.readMessage(optionsArr[i2]);
                        codedInputByteBufferNano.readTag();
                        i2++;
                    }
                    optionsArr[i2] = new Options();
                    codedInputByteBufferNano.readMessage(optionsArr[i2]);
                    this.entries = optionsArr;
                    break;
                case 90:
                    this.footer = codedInputByteBufferNano.readString();
                    this.hasFooter = true;
                    break;
                // Unknown fields are skipped; a false result from the skipper ends the read.
                default:
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws java.io.IOException {
        return readFrom(codedInputByteBufferNano);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws CodedOutputByteBufferNano.OutOfSpaceException, java.io.IOException {
        if (this.hasSequence || this.sequence != 0) {
            codedOutputByteBufferNano.writeInt64(1, this.sequence);
        }
        if (this.hasAuthor || !this.author.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.author);
        }
        if (this.hasTitle || !this.title.equals("")) {
            codedOutputByteBufferNano.writeString(3, this.title);
        }
        if (this.hasSummary || !this.summary.equals("")) {
            codedOutputByteBufferNano.writeString(4, this.summary);
        }
        if (this.hasUrl || !this.url.equals("")) {
            codedOutputByteBufferNano.writeString(5, this.url);
        }
        if (this.hasUpdatedAt || this.updatedAt != 0) {
            codedOutputByteBufferNano.writeInt64(6, this.updatedAt);
        }
        if (this.hasRegion || !this.region.equals("")) {
            codedOutputByteBufferNano.writeString(7, this.region);
        }
        if (this.hasLanguage || !this.language.equals("")) {
            codedOutputByteBufferNano.writeString(8, this.language);
        }
        // Writes one tag per non-null element, matching the per-string tag byte counted in
        // computeSerializedSize.
        if (this.tags != null && this.tags.length > 0) {
            for (int i = 0; i < this.tags.length; i++) {
                String str = this.tags[i];
                if (str != null) {
                    codedOutputByteBufferNano.writeString(9, str);
                }
            }
        }
        // Each non-null Options is written as a length-delimited nested message at field 10.
        if (this.entries != null && this.entries.length > 0) {
            for (int i2 = 0; i2 < this.entries.length; i2++) {
                Options options = this.entries[i2];
                if (options != null) {
                    codedOutputByteBufferNano.writeMessage(10, options);
                }
            }
        }
        if (this.hasFooter || !this.footer.equals("")) {
            codedOutputByteBufferNano.writeString(11, this.footer);
        }
        // Base-class output follows field 11, which keeps the order used by computeSerializedSize.
        super.writeTo(codedOutputByteBufferNano);
    }
}
