/*
 * Holds one optional nested IntRange2 as field 1 and converts it to and from protobuf wire bytes
 * and Android parcels. A null item is left out of both the size and the output, and parsing merges
 * repeated field-1 entries into a single instance.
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

public final class Wrapper extends ParcelableMessageNano {


	public static final Parcelable.Creator<Wrapper> CREATOR = new ParcelableMessageNanoCreator<Wrapper>(Wrapper.class);

	

	public app.proto3.IntRange2 item;

	public Wrapper() {
		reset();
	}

	public Wrapper reset() {
		item = null;

		// -1 forces the cached serialized size to be recomputed on the next query.
		cachedSize = -1;
		return this;
	}

	
	
	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (item != null) {		size += CodedOutputByteBufferNano.computeMessageSize(1, item	);
	}		return size;
	}

	public Wrapper mergeFrom_2(CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			default: {
				// Unrecognised fields are skipped. Parsing stops when the skip returns false or
				// when readTag returns 0 at the end of the input.
				if (!WireFormatNano.parseUnknownField(input, tag)) {
					return this;
				}
				break;
			}
			case 10: {
				if (item == null) {
					item = new app.proto3.IntRange2();
				}
				input.readMessage(item	);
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
		// item is written before super.writeTo, so field 1 comes before anything the base class
		// adds.
		if (item != null) {		output.writeMessage(1, item	);
	}		super.writeTo(output);
	}
}
