/*
 * Holds a protocol buffer message with a string, three nested messages and a repeated list of
 * Profile messages, and converts it to and from wire bytes and Android parcels. The constructor
 * calls reset, so defaults are set in one place. computeSerializedSize and writeTo apply the same
 * presence tests in the same field order, so the computed byte count matches what is written.
 * mergeFrom reads tags until the input ends: it overwrites the string, merges into existing nested
 * messages and appends repeated elements.
 */
package app.rpc;

import android.os.Parcelable;

import app.messages.Profile;

import app.proto5.SettingsDetail;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class AccountInfo extends ParcelableMessageNano {

    /**
     * Android looks up this static field to rebuild instances from a Parcel; the creator is given
     * the class so it can create and fill new AccountInfo objects.
     */
    public static final Parcelable.Creator<AccountInfo> CREATOR = new ParcelableMessageNanoCreator<>(AccountInfo.class);

    public String label;
    /**
     * Set when label arrives on the wire, so an empty label that was present in the input is still
     * written back out.
     */
    public boolean hasLabel;
    public SettingsDetail info;
    public DeviceStatus detail;
    public ItemList extra;
    public Profile[] entries;

    public AccountInfo() {
        reset();
    }

    /**
     * Restores every field to its default and sets cachedSize to -1, which marks the stored size
     * as not yet computed; returns this so calls can be chained.
     */
    public AccountInfo reset() {
        this.label = "";
        this.hasLabel = false;

        this.info = null;
        this.detail = null;
        this.extra = null;

        this.entries = Profile.emptyArray();

        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        // Starts from the base class contribution, then adds each field's tag plus encoded length
        // only when writeTo would emit that field.
        int size = super.computeSerializedSize();

        // string label = 1;
        if (this.hasLabel || !this.label.equals("")) {
            size += CodedOutputByteBufferNano
                .computeStringSize(1, this.label);
        }

        // app.proto5.SettingsDetail info = 2;
        if (this.info != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(2, this.info);
        }

        // app.rpc.DeviceStatus detail = 3;
        if (this.detail != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(3, this.detail);
        }

        // app.rpc.ItemList extra = 4;
        if (this.extra != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(4, this.extra);
        }

        // repeated app.messages.Profile entries = 5;
        if (this.entries != null && this.entries.length > 0) {
            // Null slots are skipped both here and in writeTo, so a sparse array serializes as if
            // the nulls were absent.
            for (int i = 0; i < this.entries.length; ++i) {
                Profile element = this.entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                        .computeMessageSize(5, element);
                }
            }
        }

        return size;
    }

    @Override
    public AccountInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left three bits plus the wire type: 10 is field 1
            // length-delimited and 42 is field 5 length-delimited, while 0 means end of input.
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Unrecognized fields are skipped; a false result, as for an end-group tag, ends
                // parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 10:
                // string label = 1;
                this.label = input.readString();
                this.hasLabel = true;
                break;
            case 18:
                // app.proto5.SettingsDetail info = 2;
                if (this.info == null) {
                    this.info = new SettingsDetail();
                }
                input.readMessage(this.info);
                break;
            case 26:
                // app.rpc.DeviceStatus detail = 3;
                if (this.detail == null) {
                    this.detail = new DeviceStatus();
                }
                input.readMessage(this.detail);
                break;
            case 34:
                // app.rpc.ItemList extra = 4;
                if (this.extra == null) {
                    this.extra = new ItemList();
                }
                input.readMessage(this.extra);
                break;
            case 42: {
                // repeated app.messages.Profile entries = 5;
                int arrsize = WireFormatNano
                    .getRepeatedFieldArrayLength(input, 42);
                Profile[] last = this.entries;
                int prevsize = (last == null) ? 0 : last.length;
                Profile[] next = new Profile[arrsize + prevsize];
                if (prevsize != 0) {
                    System.arraycopy(last, 0, next, 0, prevsize);
                }
                // every element but the last is followed by the next element's tag
                for (; prevsize < next.length - 1; ++prevsize) {
                    next[prevsize] = new Profile();
                    input.readMessage(next[prevsize]);
                    // Consumes the following element's tag, known to be 42 because the count above
                    // covered only consecutive field-5 tags.
                    input.readTag();
                }
                // last element, its following tag is read by the outer loop
                next[prevsize] = new Profile();
                input.readMessage(next[prevsize]);
                this.entries = next;
                break;
            }
            }
        }
    }

    @Override
    public void writeTo(
            CodedOutputByteBufferNano output) throws IOException {

        // string label = 1;
        if (this.hasLabel || !this.label.equals("")) {
            output.writeString(1, this.label);
        }

        // app.proto5.SettingsDetail info = 2;
        if (this.info != null) {
            output.writeMessage(2, this.info);
        }

        // app.rpc.DeviceStatus detail = 3;
        if (this.detail != null) {
            output.writeMessage(3, this.detail);
        }

        // app.rpc.ItemList extra = 4;
        if (this.extra != null) {
            output.writeMessage(4, this.extra);
        }

        // repeated app.messages.Profile entries = 5;
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; ++i) {
                Profile element = this.entries[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }

        // Base class output goes last, after all known fields.
        super.writeTo(output);
    }
}
