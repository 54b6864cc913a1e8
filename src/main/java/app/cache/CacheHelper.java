package app.cache;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiRequest2;
import app.http.client.RequestParams;

/**
 * The cached requests: urls registered with their reply class and lifetime; createRequest gives
 * an ApiRequest2, whose cache callback first gets the reply kept from the last identical request.
 */
public final class CacheHelper {

    /**
     * Both maps are read and written only inside this class's synchronized methods, so a url's
     * class and lifetime are stored together.
     */
    private static final Map<String, Class<?>> TYPES = new HashMap<>();
    private static final Map<String, Long> LIFETIMES = new HashMap<>();

    private CacheHelper() {
    }

    /** Registers a url for caching: its reply class and how long (ms) a kept reply stays valid. */
    public static synchronized void registerCache(String url, Class<?> replyClass, long lifetimeMillis) {
        // Registering a url again replaces both its class and its lifetime.
        TYPES.put(url, replyClass);
        LIFETIMES.put(url, lifetimeMillis);
    }

    public static synchronized boolean isRegistered(String url) {
        return TYPES.containsKey(url);
    }

    /** The lifetime registered for a url, 0 when it is not registered. */
    public static synchronized long getLifetime(String url) {
        Long lifetime = LIFETIMES.get(url);
        // An unregistered url reads as lifetime 0 rather than null.
        return lifetime != null ? lifetime : 0L;
    }

    public static ApiRequest2 createRequest(RequestParams params) {
        return new ApiRequest2(params);
    }
}
