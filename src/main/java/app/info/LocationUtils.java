/*
 * Validation and construction helpers for addresses. A location counts as valid only with a valid
 * city, a point within latitude and longitude bounds, and non-empty detail text.
 */
package app.info;

import android.text.TextUtils;

import app.grade.Address;
import app.grade.City;
import app.grade.LatLng2;

public class LocationUtils {

    public static int getCityCode(String cityCode) {
        return IntParser.parseInt(cityCode);
    }

    public static Address createLocation(String detailAddr, LatLng2 gisLoc, City city, String unicityId) {
        return new Address(detailAddr, gisLoc, city, unicityId);
    }

    public static boolean isValidPoint(LatLng2 point) {
        return point != null && isValidLatitude(point.latitude) && isValidLongitude(point.longitude);
    }

    public static boolean isValidLocation(Address loc) {
        return loc != null && isValidRegion(loc.city) && isValidPoint(loc.latLng) && !TextUtils.isEmpty(loc.detail);
    }

    public static boolean isValidRegion(City region) {
        // A city needs a positive id, a positive code and a non-empty name, so 0 or negative
        // values fail.
        return region != null && region.id > 0 && !TextUtils.isEmpty(region.name) && region.code > 0;
    }

    public static boolean isValidLatitude(double lat) {
        // The bounds are -90 to 90 for latitude and -180 to 180 for longitude, compared through
        // MathUtil.
        return MathUtil.isGreaterOrEqual(lat, (double) -90) && MathUtil.isLessOrEqual(lat, (double) 90);
    }

    public static boolean isValidLongitude(double lng) {
        return MathUtil.isGreaterOrEqual(lng, (double) -180) && MathUtil.isLessOrEqual(lng, (double) 180);
    }

}
