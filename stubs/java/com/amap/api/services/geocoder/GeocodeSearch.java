package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap geocoder (the AMap search SDK is not served and its service can't be
 * reached). It answers only from what the caller passes: a point is described by its own
 * coordinates, and an address text that is "latitude,longitude" is located at that point; other
 * texts find nothing.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public GeocodeSearch(Context context) {
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        if (query == null || query.getPoint() == null) {
            return null;
        }
        return new RegeocodeAddress(query.getPoint().toString());
    }

    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) {
        List<GeocodeAddress> result = new ArrayList<>();
        LatLonPoint point = query == null ? null : LatLonPoint.parse(query.getLocationName());
        if (point != null) {
            result.add(new GeocodeAddress(query.getLocationName(), point));
        }
        return result;
    }
}
