package account;

import android.content.Context;
import android.text.TextUtils;

import util.log.Logger;

import com.tencent.mmkv.MMKV;

/**
 * Static facade over a single KeyValueStore; init must run before any getter or setter, or they
 * throw on the null instance.
 */
public class PrefManager {
    public static PrefManager instance;
    public KeyValueStore store;

    public PrefManager(String str) {
        this.store = new KeyValueStore(str);
    }

    /**
     * Initializes MMKV with the app context; expected before the store is created.
     */
    public static void initMmkv(Context context) {
        String rootDir = MMKV.initialize(context);
        Logger.log("mmkv root: " + rootDir);
    }

    /**
     * Only the first call takes effect; later names are ignored. An empty or null name falls back
     * to "sp".
     */
    public static void init(String packageName) {
        if (instance == null) {
            if (TextUtils.isEmpty(packageName)) {
                packageName = "sp";
            }
            instance = new PrefManager(packageName);
        }
    }

    public static boolean getBoolean(String str) {
        return instance.store.getBoolean(str);
    }
    
    public static boolean getBoolean(String str, boolean z) {
        return instance.store.getBoolean(str, z);
    }

    /**
     * Same as getBoolean(str, false); getBoolean(str) delegates to the store's own default, which
     * may differ.
     */
    public static boolean getBoolean2(String str) {
        return getBoolean(str, false);
    }

    public static int getInt(String str, int i) {
        return instance.store.getInt(str, i);
    }

    public static KeyValueStore getStore() {
        return instance.store;
    }

    public static int getInt(String str) {
        return getInt(str, 0);
    }

    public static long getLong(String str, long j) {
        return instance.store.getLong(str, j);
    }

    public static long getLong(String str) {
        return getLong(str, 0);
    }

    public static String getString(String str, String str2) {
        return instance.store.getString(str, str2);
    }

    /**
     * Missing keys yield null.
     */
    public static String getString(String str) {
        return getString(str, (String) null);
    }

    public static void putBoolean(String str, boolean z) {
        instance.store.putBoolean(str, z);
    }

    public static void putInt(String str, int i) {
        instance.store.putInt(str, i);
    }

    public static void putLong(String str, long j) {
        instance.store.putLong(str, j);
    }

    public static void putString(String str, String str2) {
        instance.store.putString(str, str2);
    }
}
