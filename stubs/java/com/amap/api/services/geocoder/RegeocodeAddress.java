package com.amap.api.services.geocoder;

/**
 * Stand-in for an AMap reverse-geocode result: the address text with its province, city, city
 * code and district. A point far from every known place has only its text: the others are empty
 * and the city code is "0".
 */
public class RegeocodeAddress {
    private final String formatAddress;
    private final String province;
    private final String city;
    private final String cityCode;
    private final String district;

    public RegeocodeAddress(String formatAddress) {
        this(formatAddress, "", "", "0", "");
    }

    public RegeocodeAddress(String formatAddress, String province, String city, String cityCode, String district) {
        this.formatAddress = formatAddress;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }
}
