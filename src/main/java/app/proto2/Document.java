/*
 * Holds a document message with a name, a list of pages, an author and a list of chapter tokens,
 * and converts it to and from the protobuf wire format. The constructor runs clear, which resets
 * every field to its default. mergeFrom reads tagged fields until the input ends and appends
 * repeated entries to any already held. computeSerializedSize and writeTo apply the same test to
 * each field, so the computed size matches the bytes written, and CREATOR lets the message pass
 * through an Android Parcel.
 */
package app.proto2;

import android.os.Parcelable;

import app.messages.Token;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Document extends
ParcelableMessageNano {

    /**
     * Written as field 1 when hasName is set or the text is non-empty, so a name explicitly set to
     * empty still goes on the wire.
     */
    public String name;
    public boolean hasName;
    /**
     * Repeated field 2; the default is the shared empty array from Page.sharedArray rather than
     * null.
     */
    public Page [] pages;
    public String author;
    public boolean hasAuthor;
    public Token [] chapters;
    
    public Document(){
        clear();
    }
    
    public Document clear(){
        name = "";
        hasName = false;
        pages = Page.sharedArray();
        author = "";
        hasAuthor = false;
        chapters = Token.emptyArray();
        // -1 marks the cached serialized size as not computed, so a size from before the reset is
        // not reused.
        cachedSize = -1;
        return this;
    }
    
    
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasName || !this.name.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.name);
        }
        // Each non-null page adds its tag, length prefix and body, and null entries add nothing,
        // matching what writeTo emits.
        if (this.pages != null && this.pages.length > 0) {
            for (int i = 0; i < this.pages.length; i++) {
                Page element = this.pages[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(2, element);
                }
            }
        }
        if (this.hasAuthor || !this.author.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, this.author);
        }
        if (this.chapters != null && this.chapters.length > 0) {
            for (int i = 0; i < this.chapters.length; i++) {
                Token element = this.chapters[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(4, element);
                }
            }
        }
        return size;
    }
    
    @Override
    public Document mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is field number times 8 plus wire type, so 10, 18, 26 and 34 are fields 1 to 4
            // as length-delimited data, while 0 means the input is exhausted.
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Unrecognised fields are skipped, and a false result ends the parse, keeping
                    // what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10: {
                    this.name = input.readString();
                    this.hasName = true;
                    break;
                }
                case 18: {
                    // Counts the consecutive field-2 entries that follow, including the one whose
                    // tag was just read, so the array grows only once.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 18);
                    Page[] list;
                    int i;
                    if (this.pages == null) {
                        i = 0;
                    } else {
                        i = this.pages.length;
                    }
                    // New entries go after any pages already held, so merging twice accumulates
                    // pages. For example, 2 existing pages and 3 on the wire give an array of 5,
                    // with slots 2, 3 and 4 filled.
                    list = new Page[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.pages, 0, list, 0, i);
                    }

                    // After each entry but the last, the tag of the next entry is read. The tag
                    // after the last entry is left to the outer loop, since it may belong to a
                    // different field.
                    for (; i < list.length - 1; i++) {
                        list[i] = new Page();
                        input.readMessage(list[i]);
                        input.readTag();
                    }
                    list[i] = new Page();
                    input.readMessage(list[i]);
                    this.pages = list;
                    break;
                }
                case 26: {
                    this.author = input.readString();
                    this.hasAuthor = true;
                    break;
                }
                case 34: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 34);
                    Token[] list;
                    int i;
                    if (this.chapters == null) {
                        i = 0;
                    } else {
                        i = this.chapters.length;
                    }
                    // Uses the same append scheme as the pages, applied to field 4.
                    list = new Token[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.chapters, 0, list, 0, i);
                    }

                    for (; i < list.length - 1; i++) {
                        list[i] = new Token();
                        input.readMessage(list[i]);
                        input.readTag();
                    }
                    list[i] = new Token();
                    input.readMessage(list[i]);
                    this.chapters = list;
                    break;
                }
            }
        }
    }
    
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hasName || !this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (this.pages != null && this.pages.length > 0) {
            for (int i = 0; i < this.pages.length; i++) {
                Page element = this.pages[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.hasAuthor || !this.author.equals("")) {
            output.writeString(3, this.author);
        }
        if (this.chapters != null && this.chapters.length > 0) {
            for (int i = 0; i < this.chapters.length; i++) {
                Token element = this.chapters[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        // Runs after the fields of this class, so anything the base class writes comes after
        // fields 1 to 4.
        super.writeTo(output);
    }
    
    public static final Parcelable.Creator<Document> CREATOR = new ParcelableMessageNanoCreator<Document>(
            Document.class);

}
