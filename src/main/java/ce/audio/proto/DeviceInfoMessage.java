/*
 * Protocol buffer nano message with six optional fields: strings at field numbers 1, 2, 5, 6 and
 * 7, and a 64-bit integer at field 3, with no field 4. Each value has a companion Set flag, and a
 * field is sized and written when its flag is set or its value differs from the default. The size
 * and write paths must therefore keep identical conditions. mergeFrom reads tags until input ends,
 * overwriting known fields and skipping unknown ones, and CREATOR lets the message pass through
 * Android parcels.
 */
package ce.audio.proto;

import android.os.Parcelable;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class DeviceInfoMessage extends ParcelableMessageNano
{
	
	public static final Parcelable.Creator<DeviceInfoMessage> CREATOR  = new ParcelableMessageNanoCreator<>(
		DeviceInfoMessage.class);
	
	public             String	title;
	public             boolean	titleSet;
	public             String	subtitle;
	public             boolean 	subtitleSet;
	public             long  	timestamp;
	public             boolean 	timestampSet;
	public             String  	link;
	public             boolean 	linkSet;
	public             String	summary;
	public             boolean 	summarySet;
	public             String	tag;
	public             boolean 	tagSet;
	
	public DeviceInfoMessage()
	{
		reset();
	}
	
	public DeviceInfoMessage reset()
	{
		title = "";
		titleSet = false;
		subtitle = "";
		subtitleSet = false;
		timestamp = 0;
		timestampSet = false;
		link = "";
		linkSet = false;
		summary = "";
		summarySet = false;
		tag = "";
		tagSet = false;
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
		// A timestamp of 0 counts only when timestampSet is true, so a parsed zero survives a
		// round trip.
		if (timestampSet || timestamp != 0)
		{
			size += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
		}
		if (linkSet || !link.equals(""))
		{
			size += CodedOutputByteBufferNano.computeStringSize(5, link);
		}
		if (summarySet || !summary.equals(""))
		{
			size += CodedOutputByteBufferNano.computeStringSize(6, summary);
		}
		if (tagSet || !tag.equals(""))
		{
			size += CodedOutputByteBufferNano.computeStringSize(7, tag);
		}
		return size;
	}
	
	@Override
	public DeviceInfoMessage mergeFrom(CodedInputByteBufferNano inputBufferNano)
		throws IOException
	{
		while (true)
		{
			// Each tag is the field number times eight plus the wire type. 10, 18, 42, 50 and 58
			// are the length-delimited fields 1, 2, 5, 6 and 7, and 24 is the varint field 3.
			int tag = inputBufferNano.readTag();
			switch (tag)
			{
				// A tag of 0 marks the end of input.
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
				case 42:
					link = inputBufferNano.readString();
					linkSet = true;
					break;
				case 50:
					summary = inputBufferNano.readString();
					summarySet = true;
					break;
				case 58:
					// this. is required because the local variable tag, holding the wire tag,
					// shadows the field.
					this.tag = inputBufferNano.readString();
					tagSet = true;
					break;
				default:
					// Unknown fields are skipped; a false result, such as an end-group tag, stops
					// parsing and keeps what has been read so far.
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
		// Uses the same test as computeSerializedSize; if the two disagreed, the cached size would
		// not match the bytes written.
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
			outputBufferNano.writeString(5, link);
		}
		if (summarySet || !summary.equals(""))
		{
			outputBufferNano.writeString(6, summary);
		}
		if (tagSet || !tag.equals(""))
		{
			outputBufferNano.writeString(7, tag);
		}
		super.writeTo(outputBufferNano);
	}
}
