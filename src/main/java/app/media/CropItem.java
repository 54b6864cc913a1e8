/*
 * Media item that adds a crop output path and a crop scale to MediaData and can travel through an
 * Android Parcel. The Parcel constructor reads the MediaData fields first, then cropPath, then
 * cropScale, and writeToParcel writes them in that same order, so the two must change together or
 * reading back will mix up fields.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public class CropItem extends MediaData implements Parcelable {

    public String cropPath;// 裁图
    public float cropScale;// 裁图比例

    public CropItem() {

    }

    public CropItem(Parcel src) {
        super(src);
        this.cropPath = src.readString();
        this.cropScale = src.readFloat();
    }

    /**
     * Copies only the MediaData attributes; cropPath and cropScale keep their current values, and
     * a null source leaves this item unchanged.
     */
    public void copyFrom(MediaData src) {
        if (src != null) {
            this.setPath(src.getPath());
            this.setUploadStatus(src.getUploadStatus());
            this.setSize(src.getSize());
            this.setWidth(src.getWidth());
            this.setUrl(src.getUrl());
            this.setMimeType(src.getMimeType());
            this.setMediaId(src.getMediaId());
            this.setName(src.getName());
            this.setHeight(src.getHeight());
            this.setDuration(src.getDuration());
        }
    }

    public int describeContents() {
        return 0;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }

    public String getCropPath() {
        return cropPath;
    }

    /**
     * Appends only cropPath to the base text; cropScale is not shown.
     */
    public String toString() {
        return super.toString() + "\n{cropPath=" + cropPath + "}";
    }

    public static final Parcelable.Creator<CropItem> CREATOR = new Parcelable.Creator<CropItem>() {
        public CropItem createFromParcel(Parcel source) {
            return new CropItem(source);
        }

        public CropItem[] newArray(int size) {
            return new CropItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields go first so that the Parcel constructor, which calls super(src) before
        // reading the crop fields, finds them in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(cropPath);
        dest.writeFloat(cropScale);
    }
}
