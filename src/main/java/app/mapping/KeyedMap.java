package app.mapping;

/**
 * Marks a map from keys of type K to values of type V.
 */
public interface KeyedMap<K, V> {
}
