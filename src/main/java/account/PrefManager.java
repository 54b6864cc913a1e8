/*
 * Gives the app static, typed access to one shared KeyValueStore. init creates that store once,
 * under the given name, and every static getter and setter dereferences the instance field, so
 * init has to run before any of them. initMmkv sets up the MMKV library and logs its root
 * directory. One-argument getters supply a default of 0, false or null, except getBoolean(key),
 * which leaves the default to the store.
 */
package account;

import android.content.Context;
import android.text.TextUtils;

import util.log.Logger;

import com.tencent.mmkv.MMKV;

public class PrefManager {
    public static PrefManager instance;
    public KeyValueStore store;

    public PrefManager(String name) {
        this.store = new KeyValueStore(name);
    }

    public static void initMmkv(Context context) {
        String rootDir = MMKV.initialize(context);
        Logger.log("mmkv root: " + rootDir);
    }

    public static void init(String packageName) {
        // Only the first call creates the instance; later calls, even with another name, keep the
        // existing store. A null or empty name falls back to "sp".
        if (instance == null) {
            if (TextUtils.isEmpty(packageName)) {
                packageName = "sp";
            }
            instance = new PrefManager(packageName);
        }
    }

    public static boolean getBoolean(String key) {
        return instance.store.getBoolean(key);
    }
    
    public static boolean getBoolean(String key, boolean defValue) {
        return instance.store.getBoolean(key, defValue);
    }

    /**
     * Same as getBoolean(key, false); getBoolean(key) delegates to the store's own default, which
     * may differ.
     */
    public static boolean getBoolean2(String key) {
        return getBoolean(key, false);
    }

    public static int getInt(String key, int defValue) {
        return instance.store.getInt(key, defValue);
    }

    /**
     * Exposes the underlying store for operations these wrappers don't cover.
     */
    public static KeyValueStore getStore() {
        return instance.store;
    }

    public static int getInt(String key) {
        // Missing keys read as 0, as with getLong(key), while getString(key) gives null.
        return getInt(key, 0);
    }

    public static long getLong(String key, long defValue) {
        return instance.store.getLong(key, defValue);
    }

    public static long getLong(String key) {
        return getLong(key, 0);
    }

    public static String getString(String key, String defValue) {
        return instance.store.getString(key, defValue);
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static void putBoolean(String key, boolean value) {
        instance.store.putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        instance.store.putInt(key, value);
    }

    public static void putLong(String key, long value) {
        instance.store.putLong(key, value);
    }

    public static void putString(String key, String value) {
        instance.store.putString(key, value);
    }
}
