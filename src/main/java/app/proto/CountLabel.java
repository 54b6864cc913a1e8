/*
 * Holds an int count and a string label as a protobuf nano message that can also be passed in an
 * Android Parcel through CREATOR. The constructor calls reset to set the defaults. mergeFrom reads
 * wire fields 1 and 2 and sets the matching has-flag. computeSerializedSize and writeTo use the
 * same test per field, so the predicted size matches the bytes written.
 */
package app.proto;

import android.os.Parcelable;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class CountLabel extends ParcelableMessageNano {

	public static final Parcelable.Creator<CountLabel> CREATOR = new ParcelableMessageNanoCreator<>(
			CountLabel.class);

	public int count;
	public String label;

	/**
	 * Each has-flag forces its field onto the wire even at its default, so a count of 0 read from
	 * input is written back rather than omitted.
	 */
	public boolean hasCount;
	public boolean hasLabel;

	public CountLabel() {
		reset();
	}

	public CountLabel reset() {
		this.count = 0;
		hasCount = false;
		this.label = "";
		hasLabel = false;
		// -1 marks the cached serialized size as not yet computed, so it is recomputed after any
		// reset.
		this.cachedSize = -1;
		return this;
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.hasCount || this.count != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(1, this.count);
		}
		if (this.hasLabel || !this.label.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
		}
		return size;
	}

	@Override
	public CountLabel mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				// Tag 8 is field 1 as a varint ((1 << 3) | 0), and tag 18 below is field 2
				// length-delimited ((2 << 3) | 2).
				case 8:
					this.count = input.readInt32();
					hasCount = true;
					break;
				case 18:
					this.label = input.readString();
					hasLabel = true;
					break;
				default:
					if (!(WireFormatNano.parseUnknownField(input, tag)))
						return this;
					break;
			}
		}
	}

	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		if (this.hasCount || this.count != 0) {
			output.writeInt32(1, this.count);
		}
		if (this.hasLabel || !this.label.equals("")) {
			output.writeString(2, this.label);
		}
		super.writeTo(output);
	}
}
