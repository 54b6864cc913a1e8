/*
 * Immutable location value holding a detail string, coordinates, a city and a district, which can
 * be sent through an Android Parcel. A process-wide current address and accuracy are kept in
 * static fields that every caller shares. The Parcel constructor reads fields in the order
 * writeToParcel writes them: detail, latLng, city, district.
 */
package app.grade;

import android.os.Parcel;
import android.os.Parcelable;

public class Address implements Parcelable {

    /**
     * Pairs an empty detail with LatLng2.INVALID and City.DEFAULT, and the three-argument
     * constructor gives it an empty district.
     */
    public static final Address EMPTY = new Address("", LatLng2.INVALID, City.DEFAULT);

    /**
     * Starts as EMPTY, so it is non-null until setCurrent is given null.
     */
    public  static Address   current = Address.EMPTY;
    /**
     * Static, so one value is shared by all instances and defaults to 0.
     */
    public  static float     accuracy;

    public final City        city;

    public final LatLng2     latLng;

    public final String      detail;

    public final String      district;

    /**
     * Must keep the same field order as writeToParcel; reordering either side misaligns every
     * later read.
     */
    public Address(Parcel source) {
        this.detail = source.readString();
        this.latLng = LatLng2.CREATOR.createFromParcel(source);
        this.city = City.CREATOR.createFromParcel(source);
        this.district = source.readString();
    }

    public Address(String detail, LatLng2 latLng, City city) {
        this(detail, latLng, city, "");
    }

    public Address(String detail, LatLng2 latLng, City city, String district) {
        super();
        this.detail = detail;
        this.latLng = latLng;
        this.city = city;
        this.district = district;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Address getCurrent() {
        return current;
    }

    public static void setCurrent(Address address) {
        current = address;
    }

    public static void setAccuracy(float accuracy) {
        Address.accuracy = accuracy;
    }

    public String toString() {
        // The accuracy shown is the static value, identical for every instance.
        return "Address(detail=" + this.detail + ", city=" + this.city.toString() + ", latLng=" +
                this.latLng.toString() + ", district=" + this.district + ",sAccuracy="
                + Address.accuracy + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.detail);
        this.latLng.writeToParcel(dest, 0);
        this.city.writeToParcel(dest, 0);
        dest.writeString(this.district);
    }

    public static final Parcelable.Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

}
