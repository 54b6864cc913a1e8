package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the AMap search stand-in (the AMap service can't be reached): the places it knows, read once from the
 * "places" key of the server stand-in's seed file stubs/server/seed.json (named by the system property
 * stubs.server.seed, else found from the working directory upwards). Each place has a name, its province, city,
 * city code, district, adcode, street address and point. Without the file it knows no place.
 */
public final class SeedPlaces {
    /** One known place. */
    public static final class Place {
        public final String name;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String district;
        public final String adcode;
        public final String address;
        public final LatLonPoint point;

        Place(JSONObject o) {
            name = o.optString("name");
            province = o.optString("province");
            city = o.optString("city");
            cityCode = o.optString("cityCode", "0");
            district = o.optString("district");
            adcode = o.optString("adcode");
            address = o.optString("address");
            point = new LatLonPoint(o.optDouble("lat"), o.optDouble("lng"));
        }

        /** Province (when not the city itself), city, district, address and name, as AMap formats an address. */
        public String formatAddress() {
            String text = (province.equals(city) ? "" : province) + city + district + address;
            return address.contains(name) ? text : text + name;
        }
    }

    private static List<Place> places;

    private SeedPlaces() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            places = load();
        }
        return places;
    }

    /** The places whose name, address or district holds the keyword, in the city when one is given. */
    public static List<Place> search(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String key = keyword.trim();
        for (Place place : all()) {
            boolean inCity = city == null || city.isEmpty() || place.city.contains(city) || city.contains(place.city)
                    || city.equals(place.adcode) || city.equals(place.cityCode);
            if (inCity && (place.name.contains(key) || place.address.contains(key) || place.district.contains(key)
                    || (place.city + place.district + place.address + place.name).contains(key))) {
                found.add(place);
            }
        }
        return found;
    }

    /** The place nearest to the point within the radius in metres, or null. */
    public static Place nearest(LatLonPoint point, double radius) {
        Place best = null;
        double bestDistance = radius;
        for (Place place : all()) {
            double d = distance(point, place.point);
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static List<Place> load() {
        File seed = seedFile();
        if (seed == null) {
            return Collections.emptyList();
        }
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
            JSONArray array = root.optJSONArray("places");
            List<Place> list = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(new Place(array.getJSONObject(i)));
            }
            return Collections.unmodifiableList(list);
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    private static File seedFile() {
        String named = System.getProperty("stubs.server.seed");
        if (named != null) {
            return new File(named);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, "stubs/server/seed.json");
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }
}
