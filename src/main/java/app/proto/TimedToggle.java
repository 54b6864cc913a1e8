/*
 * Holds a boolean flag and a long timestamp as a parcelable protobuf nano message. The constructor
 * calls reset. mergeFrom reads field 1 as a bool and field 2 as a varint int64, setting the
 * has-flags. computeSerializedSize and writeTo apply the same condition per field, so the size
 * matches the output.
 */
package app.proto;

import android.os.Parcelable;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class TimedToggle extends ParcelableMessageNano {

	public static final Parcelable.Creator<TimedToggle> CREATOR = new ParcelableMessageNanoCreator<>(
			TimedToggle.class);

	public boolean enabled;
	public long timestamp;

	public boolean hasEnabled;
	public boolean hasTimestamp;

	public TimedToggle() {
		reset();
	}

	public TimedToggle reset() {
		enabled = false;
		hasEnabled = false;
		this.timestamp = 0L;
		hasTimestamp = false;
		this.cachedSize = -1;
		return this;
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		// A field is counted when its has-flag is set or its value differs from the default. An
		// enabled of false read from input therefore still takes two bytes: one tag and one value.
		if (this.hasEnabled || this.enabled) {
			size += CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
		}
		if (this.hasTimestamp || this.timestamp != 0L) {
			size += CodedOutputByteBufferNano.computeInt64Size(2, this.timestamp);
		}
		return size;
	}

	@Override
	public TimedToggle mergeFrom(
			CodedInputByteBufferNano input)
			throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				case 8:
					this.enabled = input.readBool();
					hasEnabled = true;
					break;
				case 16:
					this.timestamp = input.readInt64();
					hasTimestamp = true;
					break;
				// Other tags are skipped, and a false result from parseUnknownField ends the
				// merge.
				default:
					if (!(WireFormatNano.parseUnknownField(
							input, tag)))
						return this;
					break;
			}
		}
	}

	public void writeTo(CodedOutputByteBufferNano output)
			throws IOException {
		if (this.hasEnabled || this.enabled) {
			output.writeBool(1, this.enabled);
		}
		if (this.hasTimestamp || this.timestamp != 0L) {
			output.writeInt64(2, this.timestamp);
		}
		super.writeTo(output);
	}
}
