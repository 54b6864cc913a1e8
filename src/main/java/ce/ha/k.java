/*
 * Parcelable value holding a label b and a url c on top of the value passed to the superclass
 * constructor. CREATOR rebuilds it through the Parcel constructor, and equals and hashCode both
 * use a_4, b and c, so equal objects hash alike.
 */
package ce.ha;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import ce.Fa.y;

public final class k extends h {
    public final String b;
    public final String c;

    public static final Parcelable.Creator<k> CREATOR = new Parcelable.Creator<k>() {
        @Override
        public k createFromParcel(Parcel parcel) {
            return new k(parcel);
        }

        @Override
        public k[] newArray(int i) {
            return new k[i];
        }
    };

    public k(String id, String label, String url) {
        super(id);
        this.b = label;
        this.c = url;
    }

    /**
     * Reads three strings in the same order that writeToParcel writes them (a_4, then b, then c);
     * changing one side without the other shifts every field.
     */
    public k(Parcel parcel) {
        super(parcel.readString());
        this.b = parcel.readString();
        this.c = parcel.readString();
    }

    @Override
    public String toString() {
        return this.a_4 + ": url=" + this.c;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        k resourceLink = (k) obj;
        return this.a_4.equals(resourceLink.a_4) && y.a((Object) this.b, (Object) resourceLink.b) && y.a((Object) this.c, (Object) resourceLink.c);
    }

    @Override
    public int hashCode() {
        // With b and c both null this reduces to ((527 + a_4.hashCode()) * 31) * 31, since a null
        // b or c adds 0.
        return (((527 + this.a_4.hashCode()) * 31 + (this.b != null ? this.b.hashCode() : 0)) * 31) + (this.c != null ? this.c.hashCode() : 0);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.a_4);
        parcel.writeString(this.b);
        parcel.writeString(this.c);
    }
}
