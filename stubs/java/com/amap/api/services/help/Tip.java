package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/** Stand-in for an AMap input tip: a suggested place name with its district, address and point. */
public class Tip {
    private final String name;
    private final String district;
    private final String address;
    private final String adcode;
    private final LatLonPoint point;

    public Tip(String name, String district, String address, String adcode, LatLonPoint point) {
        this.name = name;
        this.district = district;
        this.address = address;
        this.adcode = adcode;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
