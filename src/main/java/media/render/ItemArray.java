/*
 * Holds a fixed array of Parcelable items and writes it to a Parcel as a count followed by each
 * item, which the Parcel constructor and CREATOR read back in the same order. Equality and hashing
 * compare the items element by element.
 */
package media.render;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

public final class ItemArray implements Parcelable
{
	public static final Creator<ItemArray> CREATOR=new Creator<ItemArray>()
	{
		@Override
		public ItemArray createFromParcel(Parcel parcel)
		{
			return new ItemArray(parcel);
		}

		@Override
		public ItemArray[] newArray(int size)
		{
			return new ItemArray[size];
		}
	};

	public final ItemArray.Item[] items;

	public ItemArray(List<? extends ItemArray.Item> list)
	{
		if (list != null)
		{
			// The list is copied into an array of its exact size; a null list gives an empty
			// array.
			this.items = new ItemArray.Item[list.size()];
			list.toArray(this.items);
		}
		else
		{
			this.items = new ItemArray.Item[0];
		}

	}

	public ItemArray(ItemArray.Item... itemList)
	{
		// A null varargs array becomes an empty array, so size and writeToParcel can rely on a
		// non-null items.
		this.items = itemList == null ? new ItemArray.Item[0] : itemList;
	}

	public ItemArray(Parcel parcel)
	{
		this.items = new ItemArray.Item[parcel.readInt()];

		for (int i = 0; i < this.items.length; ++i)
		{
			// Items are loaded with the Item interface's class loader, in the order writeToParcel
			// wrote them.
			this.items[i] = parcel.readParcelable(ItemArray.Item.class.getClassLoader());
		}

	}

	public int size()
	{
		return this.items.length;
	}

	public ItemArray.Item get(int index)
	{
		return this.items[index];
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public boolean equals(@Nullable Object other)
	{
		if (this == other)
		{
			return true;
		}
		else if (other != null && ItemArray.class == other.getClass())
		{
			// Equal when both arrays hold equal items in the same order, as Arrays.equals checks.
			ItemArray that = (ItemArray)other;
			return Arrays.equals(this.items, that.items);
		}
		else
		{
			return false;
		}
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(this.items);
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		parcel.writeInt(this.items.length);
		ItemArray.Item[] array = this.items;
		int count = array.length;

		for (int i = 0; i < count; ++i)
		{
			ItemArray.Item item = array[i];
			parcel.writeParcelable(item, 0);
		}

	}

	public interface Item extends Parcelable
	{
	}
}
