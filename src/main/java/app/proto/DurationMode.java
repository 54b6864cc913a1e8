/*
 * Holds a long duration and an int mode as a parcelable protobuf nano message. The constructor
 * calls reset, which sets mode to -1 rather than 0. mergeFrom fills fields 1 and 2 and their
 * has-flags. computeSerializedSize and writeTo share one test per field, so the predicted and
 * written sizes agree.
 */
package app.proto;

import android.os.Parcelable;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class DurationMode extends ParcelableMessageNano {

	public static final Parcelable.Creator<DurationMode> CREATOR = new ParcelableMessageNanoCreator<>(
			DurationMode.class);

	public long duration;
	public int mode;

	public boolean hasDuration;
	public boolean hasMode;

	public DurationMode() {
		reset();
	}

	public DurationMode reset() {
		this.duration = 0L;
		hasDuration = false;
		// -1 is the mode default, so mode is left out only when it is -1 and hasMode is false. A
		// parsed -1 is one of the accepted values and sets hasMode, so it is written back
		// explicitly.
		this.mode = -1;
		hasMode = false;
		this.cachedSize = -1;
		return this;
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.hasDuration || this.duration != 0L) {
			size += CodedOutputByteBufferNano.computeInt64Size(1, this.duration);
		}
		if ((this.mode != -1) || (this.hasMode)) {
			size += CodedOutputByteBufferNano.computeInt32Size(2, this.mode);
		}
		return size;
	}

	@Override
	public DurationMode mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				case 8:
					this.duration = input.readInt64();
					hasDuration = true;
					break;
				// Tag 16 is field 2 as a varint ((2 << 3) | 0). An out-of-range value such as 7
				// leaves mode and hasMode as they were.
				case 16:
					int value = input.readInt32();
					// Unknown mode values are dropped
					switch (value) {
						case -1:
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
							this.mode = value;
							hasMode = true;
							break;
						default:
					}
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
		if ((this.hasDuration) || (this.duration != 0L)) {
			output.writeInt64(1, this.duration);
		}
		if ((this.mode != -1) || (this.hasMode)) {
			output.writeInt32(2, this.mode);
		}
		super.writeTo(output);
	}
}
