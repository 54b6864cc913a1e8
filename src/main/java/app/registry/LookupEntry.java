package app.registry;

/**
 * What a lookup found under a key: the value, typed, or null when the key holds nothing of the type.
 */
public final class LookupEntry<S> {
    public final String key;
    /**
     * Null both when the key is absent and when its object has another type.
     */
    public final S value;

    public LookupEntry(String key, S value) {
        this.key = key;
        this.value = value;
    }
}
