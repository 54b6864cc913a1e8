/*
 * Protocol buffer nano message for one timed metric record. Int64 fields 1 to 4 hold an id, start
 * time, end time and duration, int32 fields 5 and 6 hold a type and a code, and repeated field 7
 * holds MetricItem messages. mergeFromInternal reads tags until the input ends, setting a has-flag
 * for each scalar it reads and appending item messages to items. computeSerializedSize and writeTo
 * apply the same per-field conditions in field order, so a change to one must be mirrored in the
 * other.
 */
package ce.metrics;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class Metrics extends ParcelableMessageNano
{
    public static final Parcelable.Creator<Metrics> CREATOR = new ParcelableMessageNanoCreator<Metrics>(
            Metrics.class);

    public long id;
    public boolean hasId;
    public long startTime;
    public boolean hasStartTime;
    public long endTime;
    public boolean hasEndTime;
    public long duration;
    public boolean hasDuration;
    public int type;
    public boolean hasType;
    public int code;
    public boolean hasCode;
    /**
     * clear sets this to the shared zero-length array rather than null. Null entries are skipped
     * when sizing and writing.
     */
    public MetricItem[] items;

    public Metrics()
    {
        clear();
    }

    public Metrics clear()
    {
        id = 0L;
        hasId = false;
        startTime = 0L;
        hasStartTime = false;
        endTime = 0L;
        hasEndTime = false;
        duration = 0L;
        hasDuration = false;
        type = 0;
        hasType = false;
        code = 0;
        hasCode = false;
        items = MetricItem.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize()
    {
        int _size = super.computeSerializedSize();
        // A scalar counts when its has-flag is set or it is non-zero, so a zero that was
        // explicitly read is still written back.
        if (hasId || this.id != 0)
        {
            _size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
        }
        if (hasStartTime || this.startTime != 0)
        {
            _size += CodedOutputByteBufferNano.computeInt64Size(2, this.startTime);
        }
        if (hasEndTime || this.endTime != 0)
        {
            _size += CodedOutputByteBufferNano.computeInt64Size(3, this.endTime);
        }
        if (hasDuration || this.duration != 0)
        {
            _size += CodedOutputByteBufferNano.computeInt64Size(4, this.duration);
        }
        if (hasType || this.type != 0)
        {
            _size += CodedOutputByteBufferNano.computeInt32Size(5, this.type);
        }
        if (hasCode || this.code != 0)
        {
            _size += CodedOutputByteBufferNano.computeInt32Size(6, this.code);
        }
        // Each non-null item adds its tag, length prefix and body size. Null entries are skipped,
        // so they vanish on write.
        if (this.items != null && this.items.length > 0)
        {
            for (int i = 0; i < this.items.length; i++)
            {
                MetricItem element = this.items[i];
                if (element != null)
                {
                    _size += CodedOutputByteBufferNano.computeMessageSize(7, element);
                }
            }
        }
        return _size;
    }

    public Metrics mergeFromInternal(CodedInputByteBufferNano input)
        throws java.io.IOException
    {
        while (true)
        {
            int tag = input.readTag();
            switch (tag)
            {
            case 0:
                return this;
            default:
            {
                // Unknown fields are skipped. A false result here is the end-group case and stops
                // parsing.
                if (!WireFormatNano.parseUnknownField(input, tag))
                {
                    return this;
                }
                break;
            }
            // A tag is the field number shifted left by 3 plus the wire type: 8, 16, 24 and 32 are
            // varint fields 1 to 4, and 40 and 48 are fields 5 and 6.
            case 8:
                this.id = input.readInt64();
                hasId = true;
                break;
            case 16:
                this.startTime = input.readInt64();
                hasStartTime = true;
                break;
            case 24:
                this.endTime = input.readInt64();
                hasEndTime = true;
                break;
            case 32:
                this.duration = input.readInt64();
                hasDuration = true;
                break;
            case 40:
                this.type = input.readInt32();
                hasType = true;
                break;
            case 48:
                this.code = input.readInt32();
                hasCode = true;
                break;
            // 58 is field 7 with length-delimited wire type (7 << 3 | 2).
            case 58:
            {
                // Counts the consecutive field 7 entries starting here, the current one included,
                // so they can be read into an array that is grown only once.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 58);
                // Items already held are kept and the new ones appended, so merging twice
                // accumulates entries. Example: with 2 items held and 3 counted, newArray has 5
                // slots and i starts at 2.
                int i = this.items == null ? 0 : this.items.length;
                MetricItem[] newArray = new MetricItem[i + arrayLength];
                if (i != 0)
                {
                    System.arraycopy(this.items, 0, newArray, 0, i);
                }
                // Each item but the last is followed by readTag to consume the next 58 tag. The
                // last is not, since the outer loop reads the tag after it. In the example, slots
                // 2 and 3 are read here and slot 4 below.
                for (; i < newArray.length - 1; i++)
                {
                    newArray[i] = new MetricItem();
                    input.readMessage(newArray[i]);
                    input.readTag();
                }
                // Last one without readTag.
                newArray[i] = new MetricItem();
                input.readMessage(newArray[i]);
                this.items = newArray;
            }
            }
        }
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException
    {
        return mergeFromInternal(input);
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException
    {
        if (hasId || this.id != 0)
        {
            output.writeInt64(1, this.id);
        }
        if (hasStartTime || this.startTime != 0)
        {
            output.writeInt64(2, this.startTime);
        }
        if (hasEndTime || this.endTime != 0)
        {
            output.writeInt64(3, this.endTime);
        }
        if (hasDuration || this.duration != 0)
        {
            output.writeInt64(4, this.duration);
        }
        if (hasType || this.type != 0)
        {
            output.writeInt32(5, this.type);
        }
        if (hasCode || this.code != 0)
        {
            output.writeInt32(6, this.code);
        }
        if (this.items != null && this.items.length > 0)
        {
            for (int i = 0; i < this.items.length; i++)
            {
                MetricItem element = this.items[i];
                if (element != null)
                {
                    output.writeMessage(7, element);
                }
            }
        }
        super.writeTo(output);
    }
}
