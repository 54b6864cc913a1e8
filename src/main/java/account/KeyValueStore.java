/*
 * Wraps one private SharedPreferences file per name with typed getters that fall back to false, 0,
 * 0L or null, and setters that each commit their own edit with apply.
 */
package account;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrator.base.BaseApplication;

/**
 * A named key-value store of the app (the preferences behind PrefManager and the per-user stores), kept in
 * the app's private preference file of that name.
 */
public class KeyValueStore {

    private final SharedPreferences prefs;

    public KeyValueStore(String name) {
        // Needs the application context to be set already; Android returns the same
        // SharedPreferences object for the same name within a process, so stores built with one
        // name see each other's writes.
        this.prefs = BaseApplication.getCtx().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * As with every getter here, a key stored under a different type makes SharedPreferences throw
     * ClassCastException.
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes the file in the background;
        // consecutive puts are separate edits, not one atomic change.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
