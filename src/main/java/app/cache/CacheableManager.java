package app.cache;

/**
 * A manager whose requests are cached: it registers them (CacheHelper.registerCache) in
 * refreshLevels, which runs when it is created, before its own setup.
 */
public abstract class CacheableManager {

    public CacheableManager() {
        // This runs before the subclass's fields are initialized, so refreshLevels must not read
        // them.
        refreshLevels();
    }

    /** Registers the urls this manager caches. */
    public abstract void refreshLevels();
}
