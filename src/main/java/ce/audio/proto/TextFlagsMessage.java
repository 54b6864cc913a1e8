/*
 * Protocol buffer nano message with a string at field 1 and a repeated int32 at field 2 that keeps
 * only the values 1, 2 and 4. mergeFrom accepts field 2 both unpacked, with one tag per value, and
 * packed, as one length-delimited block, and appends accepted values to any flags already present.
 * writeTo always emits the unpacked form, and computeSerializedSize counts one tag byte per
 * element to match.
 */
package ce.audio.proto;

import android.os.Parcelable;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class TextFlagsMessage extends ParcelableMessageNano
{
	
	public static final Parcelable.Creator<TextFlagsMessage> CREATOR  = new ParcelableMessageNanoCreator<>(
		TextFlagsMessage.class);
	
	public     String		text;
	public     boolean		textSet;
	public     int[]		flags;
	
	public TextFlagsMessage()
	{
		reset();
	}
	
	public TextFlagsMessage reset()
	{
		text = "";
		textSet = false;
		// Starts as the shared empty array rather than null; both the size and write paths also
		// handle null.
		flags = WireFormatNano.EMPTY_INT_ARRAY;
		cachedSize = -1;
		return this;
	}
	
	@Override
	public int computeSerializedSize()
	{
		int size = super.computeSerializedSize();
		if (textSet || !text.equals(""))
		{
			size += CodedOutputByteBufferNano.computeStringSize(1, text);
		}
		if (flags != null && flags.length > 0)
		{
			int dataSize = 0;
			for (int i = 0; i < flags.length; i++)
			{
				dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(flags[i]);
			}
			size += dataSize;
			// Field 2 with wire type 0 encodes as the single tag byte 16, so each element adds one
			// byte. Example: flags {1, 4} cost 2 data bytes plus 2 tag bytes, 4 in all.
			size += 1 * flags.length;
		}
		return size;
	}
	
	@Override
	public TextFlagsMessage mergeFrom(CodedInputByteBufferNano inputBufferNano)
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
					text = inputBufferNano.readString();
					textSet = true;
					break;
				case 16:
				{
					// Unpacked repeated values; only 1, 2 and 4 are kept
					int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(inputBufferNano, 16);
					// getRepeatedFieldArrayLength counts the run of consecutive tag-16 entries and
					// rewinds. The loop then reads each value and, after the first, consumes its
					// repeated tag.
					int[] values = new int[arrayLength];
					int index = 0;
					for (int j = 0; j < arrayLength; j++)
					{
						if (j != 0)
						{
							inputBufferNano.readTag();
						}
						int value = inputBufferNano.readInt32();
						switch (value)
						{
							case 1:
							case 2:
							case 4:
								int nextIndex = index + 1;
								values[index] = value;
								index = nextIndex;
								break;
						}
					}
					// Example: flags {2} and a run of 1, 3, 4 give values {1, 4, 0} with index 2,
					// so the merged array is {2, 1, 4}. values is reused as-is only when flags was
					// empty and every value was kept.
					if (index != 0)
					{
						int existing = flags == null ? 0 : flags.length;
						if (existing == 0 && index == values.length)
						{
							flags = values;
						}
						else
						{
							int[] merged = new int[(existing + index)];
							if (existing != 0)
							{
								System.arraycopy(flags, 0, merged, 0, existing);
							}
							System.arraycopy(values, 0, merged, existing, index);
							flags = merged;
						}
					}
					break;
				}
				case 18:
				{
					// Packed repeated values; counted first, then read again into the grown array
					int limit = inputBufferNano.pushLimit(inputBufferNano.readRawVarint32());
					// The start position is saved so the second pass can rewind over the same
					// packed bytes after counting.
					int position = inputBufferNano.getPosition();
					int count = 0;
					while (inputBufferNano.getBytesUntilLimit() > 0)
					{
						switch (inputBufferNano.readInt32())
						{
							case 1:
							case 2:
							case 4:
								count++;
								break;
						}
					}
					// With no accepted values the first pass has already consumed the block up to
					// the limit, so no rewind is needed and flags stays unchanged.
					if (count != 0)
					{
						inputBufferNano.rewindToPosition(position);
						int index = flags == null ? 0 : flags.length;
						int[] merged = new int[(index + count)];
						if (index != 0)
						{
							System.arraycopy(flags, 0, merged, 0, index);
						}
						while (inputBufferNano.getBytesUntilLimit() > 0)
						{
							int readInt32 = inputBufferNano.readInt32();
							switch (readInt32)
							{
								case 1:
								case 2:
								case 4:
									int nextIndex = index + 1;
									merged[index] = readInt32;
									index = nextIndex;
									break;
							}
						}
						flags = merged;
					}
					// Restores the outer limit in both cases, so parsing continues after the
					// packed block.
					inputBufferNano.popLimit(limit);
					break;
				}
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
		if (textSet || !text.equals(""))
		{
			outputBufferNano.writeString(1, text);
		}
		if (flags != null && flags.length > 0)
		{
			for (int i = 0; i < flags.length; i++)
			{
				// Each element is written with its own tag; the packed form is read but never
				// written.
				outputBufferNano.writeInt32(2, flags[i]);
			}
		}
		super.writeTo(outputBufferNano);
	}
}
