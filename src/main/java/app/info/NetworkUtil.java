/*
 * Answers connectivity questions from the active NetworkInfo, which activeNetwork fetches fresh on
 * every call. It returns null when there is no context or no connectivity service, and every
 * public check reads that null as not connected.
 */
package app.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device, read from ConnectivityManager through the application context
 * (AppHolder). getNetworkType gives NetworkType.WIFI (1), MOBILE (0) or NONE (-1).
 */
public final class NetworkUtil {

    public static final class NetworkType {
        public static final int NONE = -1;
        public static final int MOBILE = 0;
        public static final int WIFI = 1;

        private NetworkType() {
        }
    }

    private NetworkUtil() {
    }

    private static NetworkInfo activeNetwork() {
        Context context = AppHolder.getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** True while a network is connected. */
    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * Alias of isConnected.
     */
    public static boolean isNetworkConnected() {
        return isConnected();
    }

    /** True while a network is connected or connecting. */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        // Unlike isConnected, this also counts a network that is still connecting, so it can be
        // true while isConnected is false.
        return info != null && info.isConnectedOrConnecting();
    }

    public static boolean isWifi() {
        return getNetworkType() == NetworkType.WIFI;
    }

    public static int getNetworkType() {
        NetworkInfo info = activeNetwork();
        // A network that is only connecting counts as NONE here.
        if (info == null || !info.isConnected()) {
            return NetworkType.NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet or Bluetooth, is reported as
        // MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE;
    }
}
