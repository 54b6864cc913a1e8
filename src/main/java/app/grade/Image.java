/*
 * Image is a parcelable viewer item: a path, two labels, metadata, a type and an extra list of
 * picture paths for multi-picture pages. Parcelling writes the metadata fields inline and the type
 * as its ordinal, and the reader rebuilds them in the same order.
 */
package app.grade;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One item of an image-viewer group: a single picture (its path), or several pictures shown as
 * one page, with two text labels and the picture's metadata.
 */
public class Image implements Parcelable {

    /**
     * Only the ordinal is parcelled, so reordering these constants changes how parcelled items are
     * read back.
     */
    public enum ImageItemType { PICTURE, PICTURES }

    public final String path;
    public final String label1;
    public final String label2;
    public final ImageMeta meta;
    public final ImageItemType itemType;
    /**
     * The reference is final but the list is not: callers add paths after construction, and
     * createFromParcel fills it in place.
     */
    public final ArrayList<String> pictures = new ArrayList<>();

    public Image(String path, String label1, String label2, ImageMeta meta, ImageItemType itemType) {
        this.path = path;
        this.label1 = label1;
        this.label2 = label2;
        this.meta = meta;
        this.itemType = itemType;
    }

    /** Metadata of a picture: name, mime type, size in bytes, and whether it is the original. */
    public static class ImageMeta {
        public final String name;
        public final String mimeType;
        public final long size;
        public final boolean original;

        public ImageMeta(String name, String mimeType, long size, boolean original) {
            this.name = name;
            this.mimeType = mimeType;
            this.size = size;
            this.original = original;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(label1);
        dest.writeString(label2);
        // meta is dereferenced without a check, so an Image built with a null meta cannot be
        // parcelled.
        dest.writeString(meta.name);
        dest.writeString(meta.mimeType);
        dest.writeLong(meta.size);
        // The boolean travels as an int; the reader treats exactly 1 as true.
        dest.writeInt(meta.original ? 1 : 0);
        dest.writeInt(itemType.ordinal());
        dest.writeStringList(pictures);
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            String path = source.readString();
            String label1 = source.readString();
            String label2 = source.readString();
            // Java evaluates arguments left to right, so the four reads consume name, mime type,
            // size and the original flag in the order they were written.
            ImageMeta meta = new ImageMeta(source.readString(), source.readString(), source.readLong(),
                    source.readInt() == 1);
            // Maps the ordinal back to the constant; an ordinal outside the enum's range throws
            // ArrayIndexOutOfBoundsException.
            Image image = new Image(path, label1, label2, meta, ImageItemType.values()[source.readInt()]);
            // Fills the already-created pictures list instead of replacing it, which the final
            // field requires.
            source.readStringList(image.pictures);
            return image;
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public String toString() {
        return "Image(path=" + path + ", itemType=" + itemType + ", pictures=" + pictures + ")";
    }
}
