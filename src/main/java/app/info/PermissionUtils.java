/*
 * Stateless helpers that answer two questions without requesting anything: whether a permission is
 * granted, and whether a rationale should be shown before asking.
 */
package app.info;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks runtime permissions against the application context of AppHolder; the requests
 * themselves go through permission.PermissionRequestBuilder (Dexter).
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasPermission(String permission) {
        Context context = AppHolder.getContext();
        // When AppHolder has no context yet, the check reads as not granted instead of failing.
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
