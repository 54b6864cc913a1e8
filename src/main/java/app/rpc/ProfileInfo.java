/*
 * Holds a protocol buffer message with two strings and a repeated list of SettingsMessage
 * elements, and converts it to and from wire bytes and Android parcels. mergeFrom overwrites the
 * strings and appends incoming items after any already held. computeSerializedSize and writeTo
 * apply matching presence tests, skipping empty strings that lack a has flag and null array slots.
 */
package app.rpc;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ProfileInfo extends ParcelableMessageNano {

    /**
     * Android reads this static creator to rebuild ProfileInfo objects from a Parcel.
     */
    public static final Parcelable.Creator<ProfileInfo> CREATOR = new ParcelableMessageNanoCreator<>(ProfileInfo.class);

    public String displayName;
    public boolean hasDisplayName;
    public String description;
    public boolean hasDescription;
    public SettingsMessage[] items;

    public ProfileInfo() {
        reset();
    }

    public ProfileInfo reset() {
        this.displayName = "";
        this.hasDisplayName = false;

        this.description = "";
        this.hasDescription = false;

        // items starts as whatever array SettingsMessage.getCachedArray returns; when it is empty,
        // output skips field 3 and merging starts filling at index 0.
        this.items = SettingsMessage.getCachedArray();

        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();

        // string displayName = 1;
        if (this.hasDisplayName || !this.displayName.equals("")) {
            // An empty displayName is still counted when hasDisplayName is set, costing two bytes:
            // one tag byte and one zero-length byte.
            size += CodedOutputByteBufferNano
                .computeStringSize(1, this.displayName);
        }

        // string description = 2;
        if (this.hasDescription || !this.description.equals("")) {
            size += CodedOutputByteBufferNano
                .computeStringSize(2, this.description);
        }

        // repeated app.rpc.SettingsMessage items = 3;
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; ++i) {
                SettingsMessage element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                        .computeMessageSize(3, element);
                }
            }
        }

        return size;
    }

    @Override
    public ProfileInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 10, 18 and 26 are fields 1, 2 and 3 with the length-delimited wire type; 0 ends
            // the input.
            int tag = input.readTag();
            switch (tag) {
            case 0:
                return this;
            default:
                // Skips fields this message does not define; a false result stops parsing and
                // returns the partly filled message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
                break;
            case 10:
                // string displayName = 1;
                this.displayName = input.readString();
                this.hasDisplayName = true;
                break;
            case 18:
                // string description = 2;
                this.description = input.readString();
                this.hasDescription = true;
                break;
            case 26: {
                // repeated app.rpc.SettingsMessage items = 3;
                int arrsize = WireFormatNano
                    .getRepeatedFieldArrayLength(input, 26);
                SettingsMessage[] last = this.items;
                int prevsize = (last == null) ? 0 : last.length;
                SettingsMessage[] next = new SettingsMessage[arrsize + prevsize];
                if (prevsize != 0) {
                    System.arraycopy(last, 0, next, 0, prevsize);
                }
                // every element but the last is followed by the next element's tag
                for (; prevsize < next.length - 1; ++prevsize) {
                    next[prevsize] = new SettingsMessage();
                    input.readMessage(next[prevsize]);
                    // Skips the next element's tag, known to be 26 from the count above.
                    input.readTag();
                }
                // last element, its following tag is read by the outer loop
                next[prevsize] = new SettingsMessage();
                input.readMessage(next[prevsize]);
                this.items = next;
                break;
            }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {

        // string displayName = 1;
        if (this.hasDisplayName || !this.displayName.equals("")) {
            output.writeString(1, this.displayName);
        }

        // string description = 2;
        if (this.hasDescription || !this.description.equals("")) {
            output.writeString(2, this.description);
        }

        // repeated app.rpc.SettingsMessage items = 3;
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; ++i) {
                SettingsMessage element = this.items[i];
                // Null entries are skipped here and in computeSerializedSize, keeping the two in
                // step.
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }

        // Base class output follows the known fields.
        super.writeTo(output);
    }
}
