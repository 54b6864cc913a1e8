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
}
