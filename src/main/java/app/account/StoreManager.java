package app.account;

import account.KeyValueStore;
import account.PrefManager;

/**
 * Hands out the app-wide key-value store (the one PrefManager keeps).
 */
public final class StoreManager {

    private static final StoreManager INSTANCE = new StoreManager();

    public static StoreManager getInstance() {
        return INSTANCE;
    }

    public KeyValueStore getStore() {
        // Nothing is cached here; each call asks PrefManager again.
        return PrefManager.getStore();
    }
}
