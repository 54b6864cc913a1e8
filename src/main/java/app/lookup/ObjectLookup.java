package app.lookup;

import app.registry.LookupEntry;
import app.registry.LookupRegistry;

/**
 * Static entry point that forwards every lookup to the registry singleton; holds no state of its
 * own.
 */
public final class ObjectLookup {

    /**
     * Returns the {@code LookupEntry<Object>} for the specified key.
     *
     * @param key the lookup key
     * @return the entry returned by {@link #get(String, Class)} for {@code Object.class}
     */
    public static LookupEntry<Object> get(String key) {
        // Object.class makes this the untyped form of the two-argument lookup.
        return get(key, Object.class);
    }

    /**
     * Returns the {@code LookupEntry<S>} for the specified key, typed by {@code clazz}.
     *
     * <p>This method delegates to {@link LookupRegistry#getInstance()}.</p>
     *
     * @param key   the lookup key
     * @param clazz the requested type
     * @param <S>   the requested type
     * @return the entry for the key, typed as {@code LookupEntry<S>}
     */
    public static <S extends Object> LookupEntry<S> get(String key, Class<S> clazz) {
        return LookupRegistry.getInstance().get(key, clazz);
    }
}
