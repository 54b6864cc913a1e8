/*
 * Holds two optional nested messages, primary as field 1 and secondary as field 2, and converts
 * them to and from protobuf wire bytes and Android parcels. computeSerializedSize and writeTo skip
 * a null field under the same test, so the size reported matches the bytes written. Parsing reads
 * tags until the input ends and merges each nested message into any instance already present.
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

public final class Bundle3 extends ParcelableMessageNano {


	/**
	 * Lets Android rebuild a Bundle3 from a Parcel through the nano creator for this class.
	 */
	public static final Parcelable.Creator<Bundle3> CREATOR = new ParcelableMessageNanoCreator<Bundle3>(Bundle3.class);

	

	public app.proto3.IntRange2 primary;
	public app.proto3.LongRange secondary;

	public Bundle3() {
		reset();
	}

	public Bundle3 reset() {
		primary = null;
		secondary = null;

		// -1 marks the cached size as not yet computed, so the next size query runs
		// computeSerializedSize again.
		cachedSize = -1;
		return this;
	}

	
	
	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (primary != null) {		size += CodedOutputByteBufferNano.computeMessageSize(1, primary	);
	}	if (secondary != null) {		size += CodedOutputByteBufferNano.computeMessageSize(2, secondary	);
	}		return size;
	}

	public Bundle3 mergeFrom_2(CodedInputByteBufferNano input) throws IOException {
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
			// Tag 10 is field 1 with the length-delimited wire type (1 × 8 + 2). An existing
			// primary is merged into rather than replaced, so two field-1 entries combine into one
			// object.
			case 10: {
				if (primary == null) {
					primary = new app.proto3.IntRange2();
				}
				input.readMessage(primary	);
				break;
			}			case 18: {
				if (secondary == null) {
					secondary = new app.proto3.LongRange();
				}
				input.readMessage(secondary	);
				break;
			}	}
		}
	}

	@Override
	public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
		// Delegates to mergeFrom_2, which returns the same object with its concrete type.
		return mergeFrom_2(input);
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		if (primary != null) {		output.writeMessage(1, primary	);
	}	if (secondary != null) {		output.writeMessage(2, secondary	);
	}		super.writeTo(output);
	}
}
