package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SeedPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap geocoder (the AMap search SDK is not served and its service can't be
 * reached). It answers from the seed's places (core.SeedPlaces): a point is described by the
 * nearest place within the query's radius (province, city, city code, district, address), else by
 * its own coordinates; an address text finds the places that hold it (in the query's city when one
 * is given), and a text that is "latitude,longitude" is located at that point.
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
        SeedPlaces.Place place = SeedPlaces.nearest(query.getPoint(), query.getRadius());
        if (place != null) {
            return new RegeocodeAddress(place.formatAddress(), place.province, place.city, place.cityCode, place.district);
        }
        return new RegeocodeAddress(query.getPoint().toString());
    }

    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) {
        List<GeocodeAddress> result = new ArrayList<>();
        if (query == null) {
            return result;
        }
        for (SeedPlaces.Place place : SeedPlaces.search(query.getLocationName(), query.getCity())) {
            result.add(new GeocodeAddress(place.formatAddress(), place.point, place.province, place.city, place.district));
        }
        LatLonPoint point = LatLonPoint.parse(query.getLocationName());
        if (point != null) {
            result.add(new GeocodeAddress(query.getLocationName(), point));
        }
        return result;
    }
}
