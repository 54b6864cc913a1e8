/*
 * Holds one process-wide map from string keys to objects. get wraps the stored value in a
 * LookupEntry, with null when the key is absent or its value is not an instance of the requested
 * class.
 */
package app.registry;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide objects by key.
 */
public final class LookupRegistry {

    private static final LookupRegistry INSTANCE = new LookupRegistry();

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public static LookupRegistry getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public <S> LookupEntry<S> get(String key, Class<S> clazz) {
        Object value = values.get(key);
        return new LookupEntry<>(key, clazz.isInstance(value) ? clazz.cast(value) : null);
    }
}
