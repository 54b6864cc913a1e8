/*
 * Holds one geocode result's address text and point; province, city and district stay empty unless
 * given.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Stand-in for an AMap forward-geocode result: the address text and its point. */
public class GeocodeAddress {
    private final String formatAddress;
    private final LatLonPoint latLonPoint;
    private String province = "";
    private String city = "";
    private String district = "";

    public GeocodeAddress(String formatAddress, LatLonPoint latLonPoint) {
        this.formatAddress = formatAddress;
        this.latLonPoint = latLonPoint;
    }

    public GeocodeAddress(String formatAddress, LatLonPoint latLonPoint, String province, String city, String district) {
        this(formatAddress, latLonPoint);
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
