package app.info;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a service; from Android O on a background app may only start it as a foreground service.
 */
public class ServiceUtils {

    public static void startService(Context context, Intent intent) {
        // From O on, every start goes through startForegroundService, whatever the app's state.
        // The started service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
