/*
 * Holds one input tip whose fields stay null unless set through the constructor or a setter.
 */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/** Stand-in for an AMap input tip: a suggested place name with its district, address, adcode and point. */
public class Tip {
    private String name;
    private String district;
    private String address;
    private String adcode;
    private LatLonPoint point;

    public Tip() {
    }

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

    public void setName(String name) {
        this.name = name;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    /** The SDK's own spelling. */
    public void setPostion(LatLonPoint point) {
        this.point = point;
    }
}
