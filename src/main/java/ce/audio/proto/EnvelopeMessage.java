/*
 * Protocol buffer nano envelope holding up to four nested messages at fields 1, 3, 4 and 5, plus
 * an int32 mode at field 2. Nested messages are sized and written only when non-null. Mode
 * defaults to 1 and is written when it differs from 1 or modeSet is true. mergeFrom creates each
 * nested message the first time its tag appears and merges later occurrences into the same
 * instance, so repeats combine rather than replace.
 */
package ce.audio.proto;

import android.os.Parcelable;

import java.io.IOException;

import app.messages.StatusInfo;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class EnvelopeMessage extends ParcelableMessageNano
{
    
    public static final Parcelable.Creator<EnvelopeMessage> CREATOR = new ParcelableMessageNanoCreator<>(EnvelopeMessage.class);
    public StatusInfo response;
	public     int mode;
	public     boolean modeSet;
	public     DeviceInfoMessage deviceInfo;
	public     AudioInfo sessionInfo;
	public     SessionInfoMessage accountInfo;
	
	public EnvelopeMessage()
	{
		reset();
	}
	
	public EnvelopeMessage reset()
	{
		response = null;
		// Mode resets to 1, which is left off the wire unless modeSet is true.
		mode = 1;
		modeSet = false;
		deviceInfo = null;
		sessionInfo = null;
		accountInfo = null;
		cachedSize = -1;
		return this;
	}
	
	@Override
	public int computeSerializedSize()
	{
		int size = super.computeSerializedSize();
		if (response != null)
		{
			size += CodedOutputByteBufferNano.computeMessageSize(1, response);
		}
		if (mode != 1 || modeSet)
		{
			size += CodedOutputByteBufferNano.computeInt32Size(2, mode);
		}
		if (deviceInfo != null)
		{
			size += CodedOutputByteBufferNano.computeMessageSize(3, deviceInfo);
		}
		if (sessionInfo != null)
		{
			size += CodedOutputByteBufferNano.computeMessageSize(4, sessionInfo);
		}
		if (accountInfo != null)
		{
			size += CodedOutputByteBufferNano.computeMessageSize(5, accountInfo);
		}
		return size;
	}
	
	@Override
	public EnvelopeMessage mergeFrom(CodedInputByteBufferNano inputBufferNano)
		throws IOException
	{
		while (true)
		{
			int tag = inputBufferNano.readTag();
			switch (tag)
			{
				case 0:
					return this;
				case 10:
					// Tag 10 is field 1, length-delimited. An existing instance is reused, so a
					// second occurrence merges into it.
					if (response == null)
					{
						response = new StatusInfo();
					}
					inputBufferNano.readMessage(response);
					break;
				// Field 2 as a varint accepts only 1, 2 and 4. Any other value is dropped, leaving
				// mode and modeSet as they were.
				case 16:
					int value = inputBufferNano.readInt32();
					switch (value)
					{
						case 1:
						case 2:
						case 4:
							mode = value;
							modeSet = true;
							break;
					}
					break;
				// Tags 26, 34 and 42 are fields 3, 4 and 5, each length-delimited and handled like
				// field 1.
				case 26:
					if (deviceInfo == null)
					{
						deviceInfo = new DeviceInfoMessage();
					}
					inputBufferNano.readMessage(deviceInfo);
					break;
				case 34:
					if (sessionInfo == null)
					{
						sessionInfo = new AudioInfo();
					}
					inputBufferNano.readMessage(sessionInfo);
					break;
				case 42:
					if (accountInfo == null)
					{
						accountInfo = new SessionInfoMessage();
					}
					inputBufferNano.readMessage(accountInfo);
					break;
				default:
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
		if (response != null)
		{
			outputBufferNano.writeMessage(1, response);
		}
		// Uses the same condition as computeSerializedSize, so the precomputed size matches what
		// is written.
		if (mode != 1 || modeSet)
		{
			outputBufferNano.writeInt32(2, mode);
		}
		if (deviceInfo != null)
		{
			outputBufferNano.writeMessage(3, deviceInfo);
		}
		if (sessionInfo != null)
		{
			outputBufferNano.writeMessage(4, sessionInfo);
		}
		if (accountInfo != null)
		{
			outputBufferNano.writeMessage(5, accountInfo);
		}
		super.writeTo(outputBufferNano);
	}
}
