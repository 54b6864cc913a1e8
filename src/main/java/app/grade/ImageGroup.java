/*
 * Parcelable list of Image items plus a default description, with bounds-checked access and value
 * equality. The four-argument constructor uses a bitmask to choose default arguments, and the
 * shorter constructors pass preset masks to it. The parcel format is the item count, each image
 * written as a parcelable, and then the description. ImageGroupCreator reads these back in the
 * same order.
 */
package app.grade;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

public final class ImageGroup implements Parcelable {

    public ArrayList<Image> items;

    public String defaultDescription;

    public final int getSize() {
        return this.items.size();
    }

    /**
     * An index outside 0..size-1 returns null instead of throwing; with 3 items, getItem(3) and
     * getItem(-1) both give null.
     */
    public final Image getItem(int index) {
        int size = this.items.size();
        boolean inRange = true;
        if (index < 0 || size <= index) {
            inRange = false;
        }
        if (!inRange) {
            return null;
        }
        return this.items.get(index);
    }

    /**
     * An out-of-range index is ignored, so the list is left unchanged.
     */
    public final void removeItem(int index) {
        int size = this.items.size();
        boolean inRange = true;
        if (index < 0 || size <= index) {
            inRange = false;
        }
        if (inRange) {
            this.items.remove(index);
        }
    }

    public final int describeContents() {
        return 0;
    }

    public ImageGroup() {
        // Mask 3 sets bits 1 and 2, so the null arguments are replaced by a new empty list and "".
        this(null, null, 3, null);
    }

    public ImageGroup(ArrayList<Image> itemList) {
        // Mask 2 defaults only the description to "" and keeps the given list.
        this(itemList, null, 2, null);
    }

    public ImageGroup(ArrayList<Image> itemList, String defaultDescription) {
        // Kotlin's Intrinsics check throws if either argument is null, so both fields are non-null
        // after this constructor.
        Intrinsics.checkParameterIsNotNull(itemList, "itemList");
        Intrinsics.checkParameterIsNotNull(defaultDescription, "defaultDescription");
        this.items = itemList;
        this.defaultDescription = defaultDescription;
    }

    // Bits in mask mark the arguments that take their default value
    public ImageGroup(ArrayList itemList, String defaultDescription, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces the list and bit 2 replaces the description; mask 1, for example, gives a
        // fresh list but keeps the passed description.
        this((mask & 1) != 0 ? new ArrayList() : itemList, (mask & 2) != 0 ? "" : defaultDescription);
    }

    public static final class ImageGroupCreator implements Creator {
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The count comes first, matching the writeInt in writeToParcel.
            int size = in.readInt();
            ArrayList<Image> listOfImage = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                // ImageGroup's class loader is used to resolve the Image class named in the
                // parcel.
                listOfImage.add((Image) in.readParcelable(ImageGroup.class.getClassLoader()));
            }
            // The description is read last, after all images, matching the write order.
            return new ImageGroup(listOfImage, in.readString());
        }

        public ImageGroup[] newArray(int size) {
            return new ImageGroup[size];
        }
    }

    /**
     * Two groups are equal when their lists are equal element by element and their descriptions
     * match; the same object is equal at once.
     */
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ImageGroup) {
                ImageGroup imageGroup = (ImageGroup) o;
                if (Intrinsics.areEqual( this.items,  imageGroup.items) && Intrinsics.areEqual((Object) this.defaultDescription, (Object) imageGroup.defaultDescription)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        AbstractList list = this.items;
        int result = 0;
        // Combines as 31 × listHash + descriptionHash, with a null part counted as 0, so it agrees
        // with equals.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        String str = this.defaultDescription;
        if (str != null) {
            result = str.hashCode();
        }
        return hashCode + result;
    }

    public final String toString() {
        return "ImageGroup(itemList=" + this.items + ", defaultDescription=" + this.defaultDescription + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Collection<Image> images = this.items;
        parcel.writeInt(images.size());
        for (Image item : images) {
            // writeParcelable records each image's class so readParcelable in the creator can
            // rebuild it.
            parcel.writeParcelable(item, flags);
        }
        parcel.writeString(this.defaultDescription);
    }

    public static final Creator CREATOR = new ImageGroupCreator();
}
