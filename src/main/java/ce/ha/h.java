package ce.ha;

import android.os.Parcelable;

/**
 * Base of the media metadata frames: each carries the id of its frame (a_4) and is parcelable.
 */
public abstract class h implements Parcelable {
    public final String a_4;

    public h(String id) {
        this.a_4 = id;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }
}
