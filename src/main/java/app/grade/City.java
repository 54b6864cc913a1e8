/*
 * City is a parcelable value that carries an id, a name, a city code and five flags, plus a
 * mutable location accuracy and address. writeToParcel and CREATOR must read and write fields in
 * the same order: id, name, code, the flag array, accuracy, address.
 */
package app.grade;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city of the service area: id, name, the administrative city code and its flags (open for
 * courses, visible in the list, has a local station, hot, test city). An address carries the city
 * with the accuracy and address text of the location fix it came from.
 */
public class City implements Parcelable {

    /**
     * Placeholder city with id 0, empty name and code 0. Only the visible flag is set, as in the
     * short create.
     */
    public static final City DEFAULT = create(0, "", 0);

    public final int id;
    public final String name;
    public final int code;
    public final boolean isOpen;
    public final boolean isVisible;
    public final boolean isStationed;
    public final boolean isHot;
    public final boolean isTest;
    /**
     * Not constructor arguments. They are set after construction from a location fix and travel
     * through the parcel too.
     */
    public int accuracy;
    public String address;

    public City(int id, String name, int code, boolean isOpen, boolean isVisible, boolean isStationed,
            boolean isHot, boolean isTest) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.isOpen = isOpen;
        this.isVisible = isVisible;
        this.isStationed = isStationed;
        this.isHot = isHot;
        this.isTest = isTest;
    }

    public static City create(int id, String name, int code) {
        // The short form marks a city visible only; open, stationed, hot and test are all false.
        return new City(id, name, code, false, true, false, false, false);
    }

    public static City create(int id, String name, int code, boolean isOpen, boolean isVisible,
            boolean isStationed, boolean isHot, boolean isTest) {
        return new City(id, name, code, isOpen, isVisible, isStationed, isHot, isTest);
    }

    public int getCityId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(code);
        // The flags go as one array whose order (open, visible, stationed, hot, test) must match
        // the indexes read in createFromParcel.
        dest.writeBooleanArray(new boolean[]{isOpen, isVisible, isStationed, isHot, isTest});
        dest.writeInt(accuracy);
        dest.writeString(address);
    }

    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            int id = source.readInt();
            String name = source.readString();
            int code = source.readInt();
            // readBooleanArray fills an array of the caller's length and expects the written
            // length to match, so this must stay 5 while the writer sends five flags.
            boolean[] flags = new boolean[5];
            source.readBooleanArray(flags);
            City city = new City(id, name, code, flags[0], flags[1], flags[2], flags[3], flags[4]);
            // Set after construction because they are not constructor parameters; this must follow
            // the flag array to stay in step with the writer.
            city.accuracy = source.readInt();
            city.address = source.readString();
            return city;
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public String toString() {
        return "City(id=" + id + ", name=" + name + ", code=" + code + ")";
    }
}
