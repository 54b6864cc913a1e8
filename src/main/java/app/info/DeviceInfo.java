package app.info;

import android.os.Build;

/**
 * Facts about the device. Only the members this app's compiled code calls so far.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int getSdkVersion() {
        return getSdkInt();
    }
}
