/*
 * Protocol buffer nano message with an int32 field 1 and a double field 2, which can also be
 * passed as an Android Parcelable through CREATOR. mergeFromInternal sets each field's has-flag
 * when it reads that field. computeSerializedSize and writeTo emit a field when its flag is set or
 * its value is non-zero, and they must keep the same conditions or the computed size will not
 * match the bytes written.
 */
package ce.metrics;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class MetricItem extends ParcelableMessageNano
{

    public static volatile MetricItem[] _emptyArray;

    public static final Parcelable.Creator<MetricItem> CREATOR = new ParcelableMessageNanoCreator<MetricItem>(
            MetricItem.class);

    /**
     * Double-checked lazy init on the shared nano lock. The volatile field makes the finished
     * array visible to other threads, and every caller gets the same zero-length instance.
     */
    public static MetricItem[] emptyArray()
    {
        // Lazily initializes the empty array
        if (_emptyArray == null)
        {
            synchronized (InternalNano.LAZY_INIT_LOCK)
            {
                if (_emptyArray == null)
                {
                    _emptyArray = new MetricItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public int index;
    public boolean hasIndex;
    public double weight;
    public boolean hasWeight;

    public MetricItem()
    {
        clear();
    }

    public MetricItem clear()
    {
        index = 0;
        hasIndex = false;
        weight = 0D;
        hasWeight = false;
        // -1 marks the cached serialized size as not computed, so it is worked out again after the
        // reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize()
    {
        int _size = super.computeSerializedSize();
        if (hasIndex || this.index != 0)
        {
            _size += CodedOutputByteBufferNano.computeInt32Size(1, this.index);
        }
        // Comparing bit patterns rather than values means -0.0 and NaN count as non-zero and are
        // written, while only +0.0 is skipped.
        if (hasWeight || Double.doubleToLongBits(this.weight)
                != Double.doubleToLongBits(0D))
        {
            _size += CodedOutputByteBufferNano.computeDoubleSize(2, this.weight);
        }
        return _size;
    }

    public MetricItem mergeFromInternal(CodedInputByteBufferNano input)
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
                // Unknown tags are skipped. A false result here is the end-group case and ends
                // this message.
                if (!WireFormatNano.parseUnknownField(input, tag))
                {
                    return this;
                }
                break;
            }
            // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
            case 8:
            {
                this.index = input.readInt32();
                hasIndex = true;
                break;
            }
            // Tag 17 is field 2 with 64-bit wire type (2 << 3 | 1).
            case 17:
            {
                this.weight = input.readDouble();
                hasWeight = true;
                break;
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
        if (hasIndex || this.index != 0)
        {
            output.writeInt32(1, this.index);
        }
        if (hasWeight || Double.doubleToLongBits(this.weight)
                != Double.doubleToLongBits(0D))
        {
            output.writeDouble(2, this.weight);
        }
        super.writeTo(output);
    }
}
