/*
 * Holds a large protocol buffer request message and makes it Parcelable. It combines nested
 * messages (StatusInfo, QueryResult, QueryRequest, ContainerMessage2, Preferences), a repeated
 * list of SyncItem entries, strings, integers, booleans and two integer fields restricted to fixed
 * sets of values. clear sets every default and is run by the constructor. mergeFrom reads tags and
 * merges into existing nested objects or appends to the item array. computeSerializedSize and
 * writeTo walk fields 1 to 20 in the same order with the same presence tests, so a size computed
 * first matches what writeTo emits.
 */
package app.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class SyncRequest extends ParcelableMessageNano {
    public static final Parcelable.Creator<SyncRequest> CREATOR = new ParcelableMessageNanoCreator<>(SyncRequest.class);
    public StatusInfo response;
    public QueryResult payload;
    public int priority;
    public boolean hasPriority;
    public int retryCount;
    public boolean hasRetryCount;
    public String label;
    public boolean hasLabel;
    public QueryResult extra;
    public int mode;
    public boolean hasMode;
    public QueryRequest location;
    /**
     * Repeated field 9; never null after clear, which sets it to the shared empty array.
     */
    public SyncItem[] items;
    public String token;
    public boolean hasToken;
    public int limit;
    public boolean hasLimit;
    public int offset;
    public boolean hasOffset;
    public boolean enabled;
    public boolean hasEnabled;
    public boolean active;
    public boolean hasActive;
    public boolean verbose;
    public boolean hasVerbose;
    public int level;
    public boolean hasLevel;
    public ContainerMessage2 config;
    public Preferences preferences;
    public QueryResult summary;
    public int kind;
    public boolean hasKind;

    public SyncRequest() {
        this.clear();
    }

    public SyncRequest clear() {
        this.response = null;
        this.payload = null;
        this.priority = 0;
        this.hasPriority = false;
        this.retryCount = 0;
        this.hasRetryCount = false;
        this.label = "";
        this.hasLabel = false;
        this.extra = null;
        // Mode and kind both default to -1, so a cleared message writes neither unless its
        // has-flag is set.
        this.mode = -1;
        this.hasMode = false;
        this.location = null;
        // Reuses SyncItem's shared zero-length array instead of allocating one per request;
        // mergeFrom replaces it with a new array rather than writing into it.
        this.items = SyncItem.emptyArray();
        this.token = "";
        this.hasToken = false;
        this.limit = 0;
        this.hasLimit = false;
        this.offset = 0;
        this.hasOffset = false;
        this.enabled = false;
        this.hasEnabled = false;
        this.active = false;
        this.hasActive = false;
        this.verbose = false;
        this.hasVerbose = false;
        this.level = 0;
        this.hasLevel = false;
        this.config = null;
        this.preferences = null;
        this.summary = null;
        this.kind = -1;
        this.hasKind = false;
        // Marks the cached size as unknown so it is recomputed after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.response != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.response);
        }

        if (this.payload != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.payload);
        }

        if (this.hasPriority || this.priority != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.priority);
        }

        if (this.hasRetryCount || this.retryCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.retryCount);
        }

        if (this.hasLabel || !this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.label);
        }

        if (this.extra != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.extra);
        }

        // Mode is written when it differs from -1 or hasMode is set; a value assigned directly in
        // code bypasses the set check in mergeFrom and is written as is.
        if (this.mode != -1 || this.hasMode) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.mode);
        }

        if (this.location != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, this.location);
        }

        int i;
        // Each non-null element adds its own tag, length prefix and body under field 9; null slots
        // are skipped here and in writeTo alike, so sizes still match.
        if (this.items != null && this.items.length > 0) {
            for(i = 0; i < this.items.length; ++i) {
                SyncItem element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                }
            }
        }

        if (this.hasToken || !this.token.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.token);
        }

        if (this.hasLimit || this.limit != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.limit);
        }

        if (this.hasOffset || this.offset != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, this.offset);
        }

        if (this.hasEnabled || this.enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(13, this.enabled);
        }

        if (this.hasActive || this.active) {
            size += CodedOutputByteBufferNano.computeBoolSize(14, this.active);
        }

        if (this.hasVerbose || this.verbose) {
            size += CodedOutputByteBufferNano.computeBoolSize(15, this.verbose);
        }

        if (this.hasLevel || this.level != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(16, this.level);
        }

        if (this.config != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(17, this.config);
        }

        if (this.preferences != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(18, this.preferences);
        }

        if (this.summary != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(19, this.summary);
        }

        // Kind follows the same rule as mode, written under field 20.
        if (this.kind != -1 || this.hasKind) {
            size += CodedOutputByteBufferNano.computeInt32Size(20, this.kind);
        }

        return size;
    }

    @Override
    public SyncRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            int value;
            switch (tag) {
                case 0:
                    return this;
                // An existing nested message is reused, so a repeated occurrence merges into it
                // field by field; the same holds for payload, extra, location, config, preferences
                // and summary.
                case 10:
                    if (this.response == null) {
                        this.response = new StatusInfo();
                    }

                    input.readMessage(this.response);
                    break;
                case 18:
                    if (this.payload == null) {
                        this.payload = new QueryResult();
                    }

                    input.readMessage(this.payload);
                    break;
                case 24:
                    this.priority = input.readInt32();
                    this.hasPriority = true;
                    break;
                case 32:
                    this.retryCount = input.readInt32();
                    this.hasRetryCount = true;
                    break;
                // Tag 42 is field 5 with length-delimited type; the string replaces any earlier
                // label.
                case 42:
                    this.label = input.readString();
                    this.hasLabel = true;
                    break;
                case 50:
                    if (this.extra == null) {
                        this.extra = new QueryResult();
                    }

                    input.readMessage(this.extra);
                    break;
                // Tag 56 is field 7 as a varint; a rejected value leaves both mode and hasMode as
                // they were before this tag.
                case 56:
                    value = input.readInt32();
                    // Values outside the known set are dropped.
                    switch (value) {
                        case -1:
                        case 1:
                        case 2:
                        case 3:
                            this.mode = value;
                            this.hasMode = true;
                            break;
                    }
                    break;
                case 66:
                    if (this.location == null) {
                        this.location = new QueryRequest();
                    }

                    input.readMessage(this.location);
                    break;
                case 74:
                    // Append the following run of repeated items to the existing array.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    // Counts items already present so that a second run of field 9 later in the
                    // input is added after them rather than replacing them.
                    int originalLen = this.items == null ? 0 : this.items.length;
                    SyncItem[] newElements = new SyncItem[arrayLength + originalLen];
                    if (originalLen != 0) {
                        System.arraycopy(this.items, 0, newElements, 0, originalLen);
                    }

                    // Stops one short of the end because readTag here consumes the next field-9
                    // tag; the last element is read after the loop with no trailing readTag,
                    // leaving the following tag for the outer loop. For example, with 2 existing
                    // items and 3 on the wire, the array holds 5 entries, the loop fills slots 2
                    // and 3, and slot 4 is read below.
                    while(originalLen < newElements.length - 1) {
                        newElements[originalLen] = new SyncItem();
                        input.readMessage(newElements[originalLen]);
                        input.readTag();
                        ++originalLen;
                    }

                    newElements[originalLen] = new SyncItem();
                    input.readMessage(newElements[originalLen]);
                    // The new array replaces the reference only after every element has been read.
                    this.items = newElements;
                    break;
                case 82:
                    this.token = input.readString();
                    this.hasToken = true;
                    break;
                case 88:
                    this.limit = input.readInt32();
                    this.hasLimit = true;
                    break;
                case 96:
                    this.offset = input.readInt32();
                    this.hasOffset = true;
                    break;
                case 104:
                    this.enabled = input.readBool();
                    this.hasEnabled = true;
                    break;
                case 112:
                    this.active = input.readBool();
                    this.hasActive = true;
                    break;
                case 120:
                    this.verbose = input.readBool();
                    this.hasVerbose = true;
                    break;
                // Field 16 and above need a two-byte tag, so 128 is field 16 as a varint; config,
                // preferences and summary use 138, 146 and 154.
                case 128:
                    this.level = input.readInt32();
                    this.hasLevel = true;
                    break;
                case 138:
                    if (this.config == null) {
                        this.config = new ContainerMessage2();
                    }

                    input.readMessage(this.config);
                    break;
                case 146:
                    if (this.preferences == null) {
                        this.preferences = new Preferences();
                    }

                    input.readMessage(this.preferences);
                    break;
                case 154:
                    if (this.summary == null) {
                        this.summary = new QueryResult();
                    }

                    input.readMessage(this.summary);
                    break;
                // Tag 160 is field 20; kind accepts only -1, 1 and 2, so 3, which mode allows, is
                // rejected here.
                case 160:
                    value = input.readInt32();
                    // Values outside the known set are dropped.
                    switch (value) {
                        case -1:
                        case 1:
                        case 2:
                            this.kind = value;
                            this.hasKind = true;
                            break;
                    }
                    break;
                default:
                    // Unknown fields are skipped; a false return means an end-group tag and ends
                    // this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.response != null) {
            output.writeMessage(1, this.response);
        }

        if (this.payload != null) {
            output.writeMessage(2, this.payload);
        }

        if (this.hasPriority || this.priority != 0) {
            output.writeInt32(3, this.priority);
        }

        if (this.hasRetryCount || this.retryCount != 0) {
            output.writeInt32(4, this.retryCount);
        }

        if (this.hasLabel || !this.label.equals("")) {
            output.writeString(5, this.label);
        }

        if (this.extra != null) {
            output.writeMessage(6, this.extra);
        }

        if (this.mode != -1 || this.hasMode) {
            output.writeInt32(7, this.mode);
        }

        if (this.location != null) {
            output.writeMessage(8, this.location);
        }

        int i;
        // Items are written in array order as separate field-9 records, so mergeFrom rebuilds them
        // in the same order.
        if (this.items != null && this.items.length > 0) {
            for(i = 0; i < this.items.length; ++i) {
                SyncItem element = this.items[i];
                if (element != null) {
                    output.writeMessage(9, element);
                }
            }
        }

        if (this.hasToken || !this.token.equals("")) {
            output.writeString(10, this.token);
        }

        if (this.hasLimit || this.limit != 0) {
            output.writeInt32(11, this.limit);
        }

        if (this.hasOffset || this.offset != 0) {
            output.writeInt32(12, this.offset);
        }

        if (this.hasEnabled || this.enabled) {
            output.writeBool(13, this.enabled);
        }

        if (this.hasActive || this.active) {
            output.writeBool(14, this.active);
        }

        if (this.hasVerbose || this.verbose) {
            output.writeBool(15, this.verbose);
        }

        if (this.hasLevel || this.level != 0) {
            output.writeInt32(16, this.level);
        }

        if (this.config != null) {
            output.writeMessage(17, this.config);
        }

        if (this.preferences != null) {
            output.writeMessage(18, this.preferences);
        }

        if (this.summary != null) {
            output.writeMessage(19, this.summary);
        }

        if (this.kind != -1 || this.hasKind) {
            output.writeInt32(20, this.kind);
        }

        // Base class output is written last, matching the base size counted first in
        // computeSerializedSize.
        super.writeTo(output);
    }
}
