package app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Build configuration values (channel, activityNo, spreadSource, firstRelease, marketActivity):
 * string meta-data of the application in the manifest; null when absent.
 */
public final class ConfigStore {
    private ConfigStore() {
    }

    public static String getValue(Context context, String key) {
        if (context == null) {
            return null;
        }
        try {
            // GET_META_DATA is needed, or metaData comes back null and every key reads as absent.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            Object value = meta == null ? null : meta.get(key);
            // Bundle.get returns any type, so a numeric meta-data value such as 123 comes back as
            // "123".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package is reported like a missing key: null.
            return null;
        }
    }

    /** The distribution channel ("channel" meta-data). */
    public static String getChannel(Context context) {
        return getValue(context, "channel");
    }
}
