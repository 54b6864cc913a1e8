/*
 * Holds a start time, an end time and a title as a parcelable protobuf nano message. The
 * constructor calls reset, which clears the values and has-flags and marks the cached size stale
 * with -1. mergeFrom reads fields 1 to 3. computeSerializedSize and writeTo use one shared test
 * per field and write in field order 1, 2, 3 before the superclass output.
 */
package app.proto;

import android.os.Parcelable;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class TitledRange extends ParcelableMessageNano {

	public static final Parcelable.Creator<TitledRange> CREATOR = new ParcelableMessageNanoCreator<>(
			TitledRange.class);

	public long startTime;
	public long endTime;
	public String title;

	public boolean hasStartTime;
	public boolean hasEndTime;
	public boolean hasTitle;

	public TitledRange() {
		reset();
	}

	public TitledRange reset() {
		this.startTime = 0L;
		hasStartTime = false;
		this.endTime = 0L;
		hasEndTime = false;
		this.title = "";
		hasTitle = false;
		this.cachedSize = -1;
		return this;
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		// Each field counts when it was set from input or is non-default. A title read as ""
		// therefore stays on the wire as tag 26 plus a zero length byte.
		if (this.hasStartTime || this.startTime != 0L) {
			size += CodedOutputByteBufferNano.computeInt64Size(1, this.startTime);
		}
		if (this.hasEndTime || this.endTime != 0L) {
			size += CodedOutputByteBufferNano.computeInt64Size(2, this.endTime);
		}
		if (this.hasTitle || !this.title.equals("")) {
			size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
		}
		return size;
	}

	@Override
	public TitledRange mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				case 8:
					this.startTime = input.readInt64();
					hasStartTime = true;
					break;
				case 16:
					this.endTime = input.readInt64();
					hasEndTime = true;
					break;
				// Tag 26 is field 3 length-delimited ((3 << 3) | 2). Start and end times use
				// varint tags 8 and 16, and no ordering between the two times is checked.
				case 26:
					this.title = input.readString();
					hasTitle = true;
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
		if (this.hasStartTime || this.startTime != 0L) {
			output.writeInt64(1, this.startTime);
		}
		if (this.hasEndTime || this.endTime != 0L) {
			output.writeInt64(2, this.endTime);
		}
		if (this.hasTitle || !this.title.equals("")) {
			output.writeString(3, this.title);
		}
		super.writeTo(output);
	}
}
