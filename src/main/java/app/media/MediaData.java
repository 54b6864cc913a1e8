/*
 * Holds one picked media file and carries it between components as a Parcelable. writeToParcel
 * writes the ten fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. A field added to one must be added at the same place in the
 * other, or every later field is read from the wrong bytes. The getters and setters only read and
 * write the public fields.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked media file (image, video or audio): its local path, upload state, size in bytes,
 * pixel size, remote url once uploaded, MIME type, media-store id, display name and duration (ms).
 */
public class MediaData implements Parcelable {
    public String path;
    /**
     * Holds whatever state its callers set; this class gives the values no meaning.
     */
    public int uploadStatus;
    public long size;
    public int width;
    public int height;
    public String url;
    public String mimeType;
    public long mediaId;
    public String name;
    public long duration;

    public MediaData() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public MediaData(Parcel src) {
        // Strings may be null; readString gives back the null that writeString wrote.
        this.path = src.readString();
        this.uploadStatus = src.readInt();
        this.size = src.readLong();
        this.width = src.readInt();
        this.height = src.readInt();
        this.url = src.readString();
        this.mimeType = src.readString();
        this.mediaId = src.readLong();
        this.name = src.readString();
        this.duration = src.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(uploadStatus);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(url);
        dest.writeString(mimeType);
        dest.writeLong(mediaId);
        dest.writeString(name);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<MediaData> CREATOR = new Parcelable.Creator<MediaData>() {
        public MediaData createFromParcel(Parcel source) {
            return new MediaData(source);
        }

        // Returns an array of the given size with every slot null.
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    /** The picked file itself (a crop, where there is one, is kept beside it). */
    public String getOriginalPath() { return path; }

    public int getUploadStatus() { return uploadStatus; }

    public void setUploadStatus(int uploadStatus) { this.uploadStatus = uploadStatus; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getMimeType() { return mimeType; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public long getMediaId() { return mediaId; }

    public void setMediaId(long mediaId) { this.mediaId = mediaId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    @Override
    public String toString() {
        // Prints every field, the local path and remote url included.
        return "MediaData{path=" + path + ", uploadStatus=" + uploadStatus + ", size=" + size
                + ", width=" + width + ", height=" + height + ", url=" + url + ", mimeType=" + mimeType
                + ", mediaId=" + mediaId + ", name=" + name + ", duration=" + duration + "}";
    }
}
