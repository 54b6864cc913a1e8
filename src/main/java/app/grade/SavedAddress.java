/*
 * Saved address record pairing an Address with an id and a default flag, with conversion to and
 * from JSON text. toJson writes city, coordinate and detail keys, and fromJson rebuilds the record
 * from a subset of them. Missing keys fall back to defaults. The district is not written, so a
 * round trip brings it back as "".
 */
package app.grade;

import app.info.IntParser;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedAddress {

    public Address address;
    public boolean defaultFlag;
    public final long    addressId;

    public SavedAddress(long addressId, Address address) {
        this(addressId, address, false);
    }

    public SavedAddress(long addressId, Address address, boolean defaultFlag) {
        this.address = address;
        this.addressId = addressId;
        this.defaultFlag = defaultFlag;
    }

    public long getAddressId() {
        return addressId;
    }

    public Address getAddress() {
        return address;
    }

    public boolean isDefault() {
        return defaultFlag;
    }

    public void setDefault(boolean value) {
        defaultFlag = value;
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            // accumulate on a fresh object adds each key once, so here it acts like put.
            object.accumulate("addressId", addressId);
            object.accumulate("cityId", address.city.id);
            // The detail text is written twice, under cityAddress and detailsAddress, and fromJson
            // reads only detailsAddress.
            object.accumulate("cityAddress", address.detail);
            object.accumulate("cityName", address.city.name);
            // The code is stored as a string and parsed back with IntParser in fromJson.
            object.accumulate("cityCode", Integer.toString(address.city.code));
            object.accumulate("cityLatitude", address.latLng.latitude);
            object.accumulate("cityLongitude", address.latLng.longitude);
            object.accumulate("detailsAddress", address.detail);
            object.accumulate("isDefault", defaultFlag);

        } catch (JSONException e) {
            // A JSON error is only logged, and the keys added before it are still returned.
            e.printStackTrace();
        }
        return object.toString();
    }

    public static SavedAddress fromJson(String json) {
        SavedAddress savedAddress = null;

        try {
            // Text that is not a JSON object throws here, and the catch below makes the method
            // return null.
            JSONObject raw = new JSONObject(json);

            // Absent keys take defaults; missing coordinates give (0.0, 0.0), not LatLng2.INVALID.
            int cityId = raw.optInt("cityId", 0);
            String cityName = raw.optString("cityName", "");
            int cityCode = IntParser.parse(raw.optString("cityCode", "0"));
            City city = City.create(cityId, cityName, cityCode);

            double latitude = raw.optDouble("cityLatitude", 0.0);
            double longitude = raw.optDouble("cityLongitude", 0.0);
            LatLng2 latLng = new LatLng2(latitude, longitude);

            String address = raw.optString("detailsAddress", "");

            // The three-argument constructor sets the district to "".
            Address fullAddress = new Address(address, latLng, city);

            long addressId = raw.optLong("addressId", 0);

            boolean isDefault = raw.optBoolean("isDefault", false);

            savedAddress = new SavedAddress(addressId, fullAddress, isDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return savedAddress;
    }
}
