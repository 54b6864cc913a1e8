package com.amap.api.services.geocoder;

/**
 * Stand-in for an AMap reverse-geocode result. Without the map service no province, city or
 * district is known: they are empty and the city code is "0".
 */
public class RegeocodeAddress {
    private final String formatAddress;

    public RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "0";
    }

    public String getDistrict() {
        return "";
    }
}
