/*
 * Protocol buffer nano message with strings at fields 1, 2 and 4 and a 64-bit integer at field 3.
 * It has the same layout as the first fields of DeviceInfoMessage, except that link sits at field
 * 4 here rather than 5. Each value has a Set flag, and a field goes on the wire when its flag is
 * set or its value differs from the default; sizing and writing apply the same test.
 * EnvelopeMessage nests it as accountInfo.
 */
package ce.audio.proto;

import android.os.Parcelable;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class SessionInfoMessage extends ParcelableMessageNano
{
	
	public static final Parcelable.Creator<SessionInfoMessage> CREATOR  = new ParcelableMessageNanoCreator<>(
		SessionInfoMessage.class);
	
	public             String	title;
	public             boolean	titleSet;
	public             String	subtitle;
	public             boolean	subtitleSet;
	public             long 	timestamp;
	public             boolean	timestampSet;
	public             String	link;
	public             boolean	linkSet;
	
	public SessionInfoMessage()
	{
		reset();
	}
	
	public SessionInfoMessage reset()
	{
		title = "";
		titleSet = false;
		subtitle = "";
		subtitleSet = false;
		timestamp = 0;
		timestampSet = false;
		link = "";
		linkSet = false;
		// -1 marks the cached serialized size as stale, so it is recomputed on next use.
		cachedSize = -1;
		return this;
	}
	
	@Override
	public int computeSerializedSize()
	{
		int size = super.computeSerializedSize();
		if (titleSet || !title.equals(""))
		{
			size += CodedOutputByteBufferNano.computeStringSize(1, title);
		}
		if (subtitleSet || !subtitle.equals(""))
		{
			size += CodedOutputByteBufferNano.computeStringSize(2, subtitle);
		}
		// A timestamp of 0 counts only when timestampSet is true, so a parsed zero is kept on
		// re-serialization.
		if (timestampSet || timestamp != 0)
		{
			size += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
		}
		if (linkSet || !link.equals(""))
		{
			size += CodedOutputByteBufferNano.computeStringSize(4, link);
		}
		return size;
	}
	
	@Override
	public SessionInfoMessage mergeFrom(CodedInputByteBufferNano inputBufferNano)
		throws IOException
	{
		while (true)
		{
			// 10, 18 and 34 are the length-delimited fields 1, 2 and 4; 24 is the varint field 3.
			int tag = inputBufferNano.readTag();
			switch (tag)
			{
				case 0:
					return this;
				case 10:
					title = inputBufferNano.readString();
					titleSet = true;
					break;
				case 18:
					subtitle = inputBufferNano.readString();
					subtitleSet = true;
					break;
				case 24:
					timestamp = inputBufferNano.readInt64();
					timestampSet = true;
					break;
				case 34:
					link = inputBufferNano.readString();
					linkSet = true;
					break;
				default:
					// Unknown fields are skipped; a false result stops parsing and keeps the
					// fields read so far.
					if (!WireFormatNano.parseUnknownField(inputBufferNano, tag))
					{
						return this;
					}
					break;
			}
		}
	}
	
	@Override
	public void writeTo(CodedOutputByteBufferNano outputBufferNano)
		throws IOException
	{
		// Uses the same conditions as computeSerializedSize; the two must stay in step.
		if (titleSet || !title.equals(""))
		{
			outputBufferNano.writeString(1, title);
		}
		if (subtitleSet || !subtitle.equals(""))
		{
			outputBufferNano.writeString(2, subtitle);
		}
		if (timestampSet || timestamp != 0)
		{
			outputBufferNano.writeInt64(3, timestamp);
		}
		if (linkSet || !link.equals(""))
		{
			outputBufferNano.writeString(4, link);
		}
		super.writeTo(outputBufferNano);
	}
}
