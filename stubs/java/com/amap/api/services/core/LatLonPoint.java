package com.amap.api.services.core;

/** Stand-in for the AMap search SDK's point (the SDK is not served): a latitude/longitude pair. */
public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** "latitude,longitude", the text form the stand-in geocoder reads back. */
    @Override
    public String toString() {
        return latitude + "," + longitude;
    }

    /** The point written as "latitude,longitude" in text, or null when the text is not one. */
    public static LatLonPoint parse(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("\\s*,\\s*");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0]);
            double lon = Double.parseDouble(parts[1]);
            if (lat < -90 || lat > 90 || lon < -180 || lon > 180) {
                return null;
            }
            return new LatLonPoint(lat, lon);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
