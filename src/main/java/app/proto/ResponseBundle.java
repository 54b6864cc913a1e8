/*
 * Pairs one StatusInfo message (field 1) with a repeated list of ClassInfo messages (field 2) as a
 * parcelable protobuf nano message. mergeFrom merges into an existing response and appends to
 * items rather than replacing them, so calling reset first gives a fresh parse.
 * computeSerializedSize and writeTo both skip a null response and null array entries, which keeps
 * the predicted size equal to the bytes written.
 */
package app.proto;

import android.os.Parcelable;

import java.io.IOException;

import app.messages.StatusInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class ResponseBundle extends ParcelableMessageNano {

	public static final Parcelable.Creator<ResponseBundle> CREATOR = new ParcelableMessageNanoCreator<>(
			ResponseBundle.class);

	public StatusInfo response;
	public ClassInfo[] items;

	public ResponseBundle() {
		reset();
	}

	public ResponseBundle reset() {
		this.response = null;
		this.items = ClassInfo.emptyArray();
		this.cachedSize = -1;
		return this;
	}

	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (this.response != null) {
			size += CodedOutputByteBufferNano
					.computeMessageSize(1, this.response);
		}
		if ((this.items != null) && (this.items.length > 0)) {
			for (int i = 0; i < this.items.length; i++) {
				ClassInfo item = this.items[i];
				if (item != null) {
					size += CodedOutputByteBufferNano
							.computeMessageSize(2, item);
				}
			}
		}
		return size;
	}

	@Override
	public ResponseBundle mergeFrom(CodedInputByteBufferNano input)
			throws IOException {
		while (true) {
			int arrayLength;
			int tag = input.readTag();
			switch (tag) {
				case 0:
					return this;
				case 10:
					// A repeated field-1 occurrence merges into the same StatusInfo instead of
					// replacing it.
					if (this.response == null)
						this.response = new StatusInfo();
					input.readMessage(this.response);
					break;
				case 18:
					// The library counts the run of consecutive tag-18 entries, so the whole run
					// gets one array. Example: with 2 existing items and 3 on the wire, newItems
					// has length 5. Slots 0-1 are copied. Slots 2 and 3 are read, each followed by
					// readTag to consume the next tag 18. Slot 4 is read last without readTag, so
					// the outer loop reads whatever tag follows the run.
					arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
							input, 18);
					int j = this.items == null ? 0 : this.items.length;
					ClassInfo[] newItems = new ClassInfo[j + arrayLength];
					if (j != 0) {
						System.arraycopy(this.items, 0, newItems, 0, j);
					}
					for (; j < -1 + newItems.length; j++) {
						newItems[j] = new ClassInfo();
						input.readMessage(newItems[j]);
						input.readTag();
					}
					newItems[j] = new ClassInfo();
					input.readMessage(newItems[j]);
					this.items = newItems;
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
		if (this.response != null) {
			output.writeMessage(1, this.response);
		}
		if ((this.items != null) && (this.items.length > 0)) {
			for (int i = 0; i < this.items.length; i++) {
				ClassInfo item = this.items[i];
				if (item != null) {
					output.writeMessage(2, item);
				}
			}
		}
		super.writeTo(output);
	}
}
