package app.info;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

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

    /** A text to show: surrounding white space removed; null stays null. */
    public static String normalize(String text) {
        return text == null ? null : text.trim();
    }

    private static boolean madeBy(String... makers) {
        String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER : "";
        String brand = Build.BRAND != null ? Build.BRAND : "";
        for (String maker : makers) {
            if (manufacturer.equalsIgnoreCase(maker) || brand.equalsIgnoreCase(maker)) {
                return true;
            }
        }
        return false;
    }

    /** A Huawei or Honor device (its market: MarketSource.Packages.regionalPackage1). */
    public static boolean isMarket1() {
        return madeBy("huawei", "honor");
    }

    /** A Xiaomi device (regionalPackage2). */
    public static boolean isMarket2() {
        return madeBy("xiaomi", "redmi");
    }

    /** An OPPO device (regionalPackage3). */
    public static boolean isMarket3() {
        return madeBy("oppo", "realme", "oneplus");
    }

    /** A vivo device (regionalPackage4). */
    public static boolean isMarket4() {
        return madeBy("vivo", "iqoo");
    }

    /** A Meizu device (regionalPackage5). */
    public static boolean isMarket5() {
        return madeBy("meizu");
    }

    /** A Samsung device (regionalPackage6). */
    public static boolean isMarket6() {
        return madeBy("samsung");
    }

    /** The device id: Settings.Secure.ANDROID_ID ("" without a context). */
    public static String getDeviceId() {
        Context ctx = AppHolder.getContext();
        if (ctx == null) {
            return "";
        }
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String deviceId() {
        return getDeviceId();
    }

    public static String getClientId() {
        return getDeviceId();
    }

    public static String getUniqueCode() {
        return getDeviceId();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** Telephony identifiers are not read by the app ("" always). */
    public static String getImei() {
        return "";
    }

    public static String getImsi() {
        return "";
    }

    public static String getMobile() {
        return "";
    }

    /** Whether external storage is mounted. */
    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
