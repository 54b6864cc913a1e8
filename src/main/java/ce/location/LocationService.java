package ce.location;

import com.amap.api.location.AMapLocationClient;

/**
 * The app's one locating client. Logging out (ProfileActivity's logout dialog) stops it, so the
 * student's position is no longer taken once the session ends.
 */
public final class LocationService {

    private static final LocationService INSTANCE = new LocationService();

    /** The running client, or null while nothing is being located. */
    public AMapLocationClient client;

    public static LocationService getInstance() {
        return INSTANCE;
    }

    /** Ends the locating, if any runs (nothing in the build starts one through it yet). */
    public synchronized void stop() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }
}
