/*
 * Holds a protobuf-nano message with a string name (field 1) and a list of ServerSettings children
 * (field 2), and converts it to and from the wire format and Android parcels. clear resets every
 * field and marks the memoized size stale. computeSerializedSize and writeTo use the same presence
 * test for each field, so the computed byte count matches what is written. mergeFromInput reads
 * tags until input ends and appends children rather than replacing them.
 */
package app.rpc;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class SettingsGroup extends ParcelableMessageNano {

    /**
     * Android's Parcelable machinery looks this creator up by the static field name CREATOR to
     * build instances of this class from a parcel.
     */
    public static final Parcelable.Creator<SettingsGroup> CREATOR
            = new ParcelableMessageNanoCreator<>(SettingsGroup.class);

    public String name;
    public ServerSettings[] children;

    /**
     * Set whenever a name is read from input, so an explicitly received empty name is still
     * written back out.
     */
    public boolean hasName;

    public SettingsGroup() {
        clear();
    }

    public SettingsGroup clear() {
        name = "";
        hasName = false;
        children = ServerSettings.emptyArray();
        // -1 marks the memoized serialized size as stale, so it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasName || !this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        if (this.children != null && this.children.length > 0) {
            for (int i = 0; i < this.children.length; i++) {
                ServerSettings element = this.children[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    public SettingsGroup mergeFromInput(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                    // A tag is the field number shifted left by 3, plus the wire type, so 10 is
                    // field 1 as a length-delimited string.
                    case 10: {
                    this.name = input.readString();
                    hasName = true;
                    break;
                }
                case 18: {
                    // getRepeatedFieldArrayLength counts the tag-18 records that follow back to
                    // back. Each one is read into a new element appended after the existing ones,
                    // and the tag between records is consumed, except after the last record, so
                    // the outer loop reads the next tag itself. Example: 2 existing children and 3
                    // records give a 5-slot array, and slots 2 to 4 are filled.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 18);
                    int i = this.children == null ? 0 : this.children.length;
                    ServerSettings[] newArray = new ServerSettings[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.children, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ServerSettings();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ServerSettings();
                    input.readMessage(newArray[i]);
                    this.children = newArray;
                    break;
                }
                default: {
                    // parseUnknownField skips fields this class does not define. A false return,
                    // as for an end-group tag, ends the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public MessageNano mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return mergeFromInput(input);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws CodedOutputByteBufferNano.OutOfSpaceException, java.io.IOException {
        if (hasName || !this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (this.children != null && this.children.length > 0) {
            for (int i = 0; i < this.children.length; i++) {
                ServerSettings element = this.children[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

}
