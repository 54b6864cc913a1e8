/*
 * Immutable latitude and longitude pair that can be sent through a Parcel and copied. INVALID is a
 * shared sentinel whose coordinates are both 1000.0. equals and hashCode both work on the raw bit
 * patterns of the doubles, so they stay consistent with each other.
 */
package app.grade;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng2 implements Parcelable, Cloneable {

    /**
     * Compared by value, so any LatLng2 holding 1000.0, 1000.0 equals this sentinel.
     */
    public static final LatLng2         INVALID      = new LatLng2(1000.0, 1000.0);

    public static final Parcelable.Creator<LatLng2> CREATOR      = new Parcelable.Creator<LatLng2>() {
        @Override
        public LatLng2 createFromParcel(Parcel in) {
            return new LatLng2(in);
        }

        @Override
        public LatLng2[] newArray(int size) {
            return new LatLng2[size];
        }
    };

    public final double latitude;

    public final double longitude;


    public LatLng2(double latitude, double longitude) {
        super();
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads latitude and then longitude, the order writeToParcel writes them.
     */
    public LatLng2(Parcel source) {
        super();
        this.latitude = source.readDouble();
        this.longitude = source.readDouble();
    }

    /**
     * Builds a new instance directly instead of calling super.clone, so it cannot throw
     * CloneNotSupportedException.
     */
    public LatLng2 clone() {
        return new LatLng2(this.latitude, this.longitude);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LatLng2)) {
            return false;
        } else {
            LatLng2 o = (LatLng2) other;
            // Comparing bit patterns makes NaN equal NaN but makes 0.0 and -0.0 unequal, unlike
            // ==.
            return Double.doubleToLongBits(this.latitude) != Double.doubleToLongBits(o.latitude)
                    || Double.doubleToLongBits(this.longitude) != Double.doubleToLongBits(o.longitude) ? false : true;
        }
    }

    public int hashCode() {
        long v = Double.doubleToLongBits(this.latitude);
        int r = 17;
        // Folds each 64-bit pattern into 32 bits by XOR-ing its high and low halves, starting from
        // 17 with multiplier 37.
        r = 37 * r + (int) (v ^ v >>> 32);
        v = Double.doubleToLongBits(this.longitude);
        r = 37 * r + (int) (v ^ v >>> 32);
        return r;
    }

    public String toString() {
        return "lat/lng: (" + this.latitude + "," + this.longitude + ")";
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

}
