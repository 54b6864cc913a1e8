// Stand-in for the obfuscated LiveEventBus (Jeremy Liao) that the event bus wraps; no served package carries these names.
package ce.tb;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the event bus core (obfuscated LiveEventBus): c() the shared core, a(key, type) the
 * observable of a key (one per key), a() its config.
 */
public final class b {
    private static final b CORE = new b();

    final a config = new a();
    private final Map<String, c<?>> channels = new HashMap<>();

    public static b c() {
        return CORE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> c<T> a(String key, Class<T> type) {
        c<?> ch = channels.get(key);
        if (ch == null) {
            ch = new c<T>(this, key);
            channels.put(key, ch);
        }
        return (c<T>) ch;
    }

    public a a() {
        return config;
    }

    synchronized void remove(String key, c<?> ch) {
        if (channels.get(key) == ch) {
            channels.remove(key);
        }
    }
}
