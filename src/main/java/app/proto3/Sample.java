/*
 * Wraps one optional double, written as field 1 in fixed 64-bit form, with hasValue recording
 * whether it was set or read from input. The value is emitted when hasValue is true or its bit
 * pattern differs from 0.0, and the size and write paths use that same test.
 */
package app.proto3;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class Sample extends ParcelableMessageNano {


	public static final Parcelable.Creator<Sample> CREATOR = new ParcelableMessageNanoCreator<Sample>(Sample.class);

	

	public double value;
	public boolean hasValue;

	public Sample() {
		reset();
	}

	public Sample reset() {
		value = 0.0;
		hasValue = false;

		cachedSize = -1;
		return this;
	}

	
	
	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		// Comparing bit patterns rather than using == makes -0.0 and NaN count as non-default. For
		// example, -0.0 has the sign bit set, so it is written even when hasValue is false.
		if (hasValue || Double.doubleToLongBits(value) != Double.doubleToLongBits(0.0)) {
			size += CodedOutputByteBufferNano.computeDoubleSize(1, value);
		}
		return size;
	}

	public Sample mergeFrom_2(CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			default: {
				if (!WireFormatNano.parseUnknownField(input, tag)) {
					return this;
				}
				break;
			}
			// Tag 9 is field 1 with the 64-bit wire type (1 × 8 + 1); a later occurrence
			// overwrites an earlier one.
			case 9: {
				value = input.readDouble();
				hasValue = true;
				break;
			}	}
		}
	}

	@Override
	public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
		return mergeFrom_2(input);
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		if (hasValue || Double.doubleToLongBits(value) != Double.doubleToLongBits(0.0)) {
			output.writeDouble(1, value);
		}
		super.writeTo(output);
	}
}
