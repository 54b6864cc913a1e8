/*
 * Carries ten scalar fields numbered 1 to 10, each with a has flag, plus a payload that holds at
 * most one of six nested message types under field numbers 101 to 106. payloadCase names the
 * message that is held, and getSample, computeSerializedSize, writeTo and the parser all cast
 * payload according to it, so the two must change together, as clearPayload does. A scalar is
 * emitted when its flag is set or its value differs from the default that reset assigns. Parsing
 * sets the flag of each field it reads.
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

public final class Value extends ParcelableMessageNano {


	public static final Parcelable.Creator<Value> CREATOR = new ParcelableMessageNanoCreator<Value>(Value.class);

	// field number (101-106) of the message held in payload, 0 if none
	public int payloadCase = 0;
	/**
	 * Typed only as Object, so its class must match payloadCase, for example a Sample when
	 * payloadCase is 104, or the casts in the getter, size and write paths fail.
	 */
	public Object payload;



	public String label;
	public boolean hasLabel;

	public String description;
	public boolean hasDescription;

	
	/**
	 * reset sets this to -1 rather than 0, and -1 is the value treated as unset when sizing and
	 * writing.
	 */
	public int status;
	public boolean hasStatus;

	public String title;
	public boolean hasTitle;

	public String subject;
	public boolean hasSubject;

	public String body;
	public boolean hasBody;

	public String note;
	public boolean hasNote;

	public String url;
	public boolean hasUrl;

	public int count;
	public boolean hasCount;

	public long timestamp;
	public boolean hasTimestamp;

	public Value() {
		reset();
	}

	public Value reset() {
		label = "";
		hasLabel = false;

		description = "";
		hasDescription = false;

		status = -1;
		hasStatus = false;

		title = "";
		hasTitle = false;

		subject = "";
		hasSubject = false;

		body = "";
		hasBody = false;

		note = "";
		hasNote = false;

		url = "";
		hasUrl = false;

		count = 0;
		hasCount = false;

		timestamp = 0L;
		hasTimestamp = false;

		// Clearing the payload here keeps payloadCase and payload consistent with each other after
		// a reset.
		clearPayload();
		cachedSize = -1;
		return this;
	}

	public Value clearPayload() {
		payloadCase = 0;
		payload = null;
		return this;
	}


	
	public app.proto3.Sample getSample() {
		// Returns null rather than throwing when the payload holds a different message or nothing.
		return payloadCase == 104 ? (app.proto3.Sample)payload : null;
	}
	
	@Override
	public int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if (hasLabel || label.equals("") == false) {
			size += CodedOutputByteBufferNano.computeStringSize(1, label);
		}
		if (hasDescription || description.equals("") == false) {
			size += CodedOutputByteBufferNano.computeStringSize(2, description);
		}
		// Because the unset value is -1, a status of 0 is still written even when hasStatus is
		// false.
		if (status != -1 || hasStatus) {
			size += CodedOutputByteBufferNano.computeInt32Size(3, status);
		}
		if (hasTitle || title.equals("") == false) {
			size += CodedOutputByteBufferNano.computeStringSize(4, title);
		}
		if (hasSubject || subject.equals("") == false) {
			size += CodedOutputByteBufferNano.computeStringSize(5, subject);
		}
		if (hasBody || body.equals("") == false) {
			size += CodedOutputByteBufferNano.computeStringSize(6, body);
		}
		if (hasNote || note.equals("") == false) {
			size += CodedOutputByteBufferNano.computeStringSize(7, note);
		}
		if (hasUrl || url.equals("") == false) {
			size += CodedOutputByteBufferNano.computeStringSize(8, url);
		}
		if (hasCount || count != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(9, count);
		}
		if (hasTimestamp || timestamp != 0L) {
			size += CodedOutputByteBufferNano.computeInt64Size(10, timestamp);
		}

		// At most one of these branches runs, since payloadCase holds a single number; case 0 adds
		// nothing.
		if (payloadCase == 101) {
			size += CodedOutputByteBufferNano.computeMessageSize(101, (MessageNano)payload);
		}
		if (payloadCase == 102) {
			size += CodedOutputByteBufferNano.computeMessageSize(102, (MessageNano)payload);
		}
		if (payloadCase == 103) {
			size += CodedOutputByteBufferNano.computeMessageSize(103, (MessageNano)payload);
		}
		if (payloadCase == 104) {
			size += CodedOutputByteBufferNano.computeMessageSize(104, (MessageNano)payload);
		}
		if (payloadCase == 105) {
			size += CodedOutputByteBufferNano.computeMessageSize(105, (MessageNano)payload);
		}
		if (payloadCase == 106) {
			size += CodedOutputByteBufferNano.computeMessageSize(106, (MessageNano)payload);
		}
		return size;
	}

	public Value mergeFrom_2(CodedInputByteBufferNano input) throws IOException {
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
			case 10: {
				label = input.readString();
				hasLabel = true;
				break;
			}
			case 18: {
				description = input.readString();
				hasDescription = true;
				break;
			}
			case 24: {
				int temp = input.readInt32();
				// Only -1 and 1 through 9 are kept. Any other number, including 0, is read and
				// dropped, leaving status and hasStatus as they were.
				switch (temp) {
				case -1:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					status = temp;
					hasStatus = true;
					break;
				default:
					break;
				}
				break;
			}
			case 34: {
				title = input.readString();
				hasTitle = true;
				break;
			}
			case 42: {
				subject = input.readString();
				hasSubject = true;
				break;
			}
			case 50: {
				body = input.readString();
				hasBody = true;
				break;
			}
			case 58: {
				note = input.readString();
				hasNote = true;
				break;
			}
			case 66: {
				url = input.readString();
				hasUrl = true;
				break;
			}
			case 72: {
				count = input.readInt32();
				hasCount = true;
				break;
			}
			case 80: {
				timestamp = input.readInt64();
				hasTimestamp = true;
				break;
			}
				// Tag 810 is field 101 with the length-delimited wire type (101 × 8 + 2), and the
				// next cases rise in steps of 8. When the payload already holds this case, the new
				// bytes merge into it; otherwise a fresh Envelope2 replaces whatever message was
				// there.
				case 810: {
			if (payloadCase != 101) {
				payload = new app.proto3.Envelope2();
				
			}
			// The cast holds because payload was either just created for this case or already held
			// it.
			input.readMessage((MessageNano)payload);
			payloadCase = 101;
			break;
		}				case 818: {
			if (payloadCase != 102) {
				payload = new app.proto3.IntValue();
				
			}
			input.readMessage((MessageNano)payload);
			payloadCase = 102;
			break;
		}				case 826: {
			if (payloadCase != 103) {
				payload = new app.proto3.Bundle2();
				
			}
			input.readMessage((MessageNano)payload);
			payloadCase = 103;
			break;
		}				case 834: {
			if (payloadCase != 104) {
				payload = new app.proto3.Sample();
				
			}
			input.readMessage((MessageNano)payload);
			payloadCase = 104;
			break;
		}				case 842: {
			if (payloadCase != 105) {
				payload = new app.proto3.Bundle3();
				
			}
			input.readMessage((MessageNano)payload);
			payloadCase = 105;
			break;
		}				case 850: {
			if (payloadCase != 106) {
				payload = new app.proto3.Wrapper();
				
			}
			input.readMessage((MessageNano)payload);
			payloadCase = 106;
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
		if (hasLabel || label.equals("") == false) {
			output.writeString(1, label);
		}
		if (hasDescription || description.equals("") == false) {
			output.writeString(2, description);
		}
		if (status != -1 || hasStatus) {
			output.writeInt32(3, status);
		}
		if (hasTitle || title.equals("") == false) {
			output.writeString(4, title);
		}
		if (hasSubject || subject.equals("") == false) {
			output.writeString(5, subject);
		}
		if (hasBody || body.equals("") == false) {
			output.writeString(6, body);
		}
		if (hasNote || note.equals("") == false) {
			output.writeString(7, note);
		}
		if (hasUrl || url.equals("") == false) {
			output.writeString(8, url);
		}
		if (hasCount || count != 0) {
			output.writeInt32(9, count);
		}
		if (hasTimestamp || timestamp != 0L) {
			output.writeInt64(10, timestamp);
		}

		// The payload is written after fields 1 to 10 and before super.writeTo, in the same order
		// the size is computed.
		if (payloadCase == 101) {
			output.writeMessage(101, (MessageNano)payload);
		}
		if (payloadCase == 102) {
			output.writeMessage(102, (MessageNano)payload);
		}
		if (payloadCase == 103) {
			output.writeMessage(103, (MessageNano)payload);
		}
		if (payloadCase == 104) {
			output.writeMessage(104, (MessageNano)payload);
		}
		if (payloadCase == 105) {
			output.writeMessage(105, (MessageNano)payload);
		}
		if (payloadCase == 106) {
			output.writeMessage(106, (MessageNano)payload);
		}
		super.writeTo(output);
	}
}
