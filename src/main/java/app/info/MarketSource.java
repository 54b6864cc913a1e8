package app.info;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app markets on the device: which known markets are installed, which of them can show an
 * app's page, and their icons and names for a picker.
 */
public class MarketSource {

    /** Package names of the known markets. */
    public static final class Packages {
        /** Huawei AppGallery. */
        public static String regionalPackage1() {
            return "com.huawei.appmarket";
        }

        /** Xiaomi GetApps. */
        public static String regionalPackage2() {
            return "com.xiaomi.market";
        }

        /** OPPO App Market. */
        public static String regionalPackage3() {
            return "com.oppo.market";
        }

        /** vivo App Store. */
        public static String regionalPackage4() {
            return "com.bbk.appstore";
        }

        /** Meizu App Store. */
        public static String regionalPackage5() {
            return "com.meizu.mstore";
        }

        /** Samsung Galaxy Store. */
        public static String regionalPackage6() {
            return "com.sec.android.app.samsungapps";
        }

        /** Tencent MyApp. */
        public static String primaryPackage() {
            return "com.tencent.android.qqdownloader";
        }

        /** 360 Mobile Assistant. */
        public static String secondaryPackage() {
            return "com.qihoo.appstore";
        }

        /** Baidu Mobile Assistant. */
        public static String tertiaryPackage() {
            return "com.baidu.appsearch";
        }

        /**
         * This order becomes the order of getInstalledMarkets' map, and so the order of the picker
         * items.
         */
        static String[] all() {
            return new String[]{regionalPackage1(), regionalPackage2(), regionalPackage3(), regionalPackage4(),
                    regionalPackage5(), regionalPackage6(), primaryPackage(), secondaryPackage(), tertiaryPackage()};
        }
    }

    /** One market for the picker. */
    public static class Item {
        private final Drawable icon;
        private final String title;
        private final String packageName;

        public Item(Drawable icon, String title, String packageName) {
            this.icon = icon;
            this.title = title;
            this.packageName = packageName;
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    /** The known markets that are installed: package name to its label. */
    public Map<String, String> getInstalledMarkets(Context context) {
        // LinkedHashMap keeps the order of Packages.all().
        Map<String, String> markets = new LinkedHashMap<>();
        PackageManager pm = context.getPackageManager();
        for (String pkg : Packages.all()) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                markets.put(pkg, String.valueOf(pm.getApplicationLabel(info)));
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return markets;
    }

    /** The installed markets that answer a market://details link. */
    public ArrayList<String> getAvailableMarkets(Context context, Map<String, String> installed) {
        ArrayList<String> available = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // The query uses this app's own package id. Only handlers that are also in installed are
        // kept, each once, in the order the PackageManager returns them.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        List<ResolveInfo> handlers = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo handler : handlers) {
            String pkg = handler.activityInfo != null ? handler.activityInfo.packageName : null;
            if (pkg != null && installed.containsKey(pkg) && !available.contains(pkg)) {
                available.add(pkg);
            }
        }
        return available;
    }

    /**
     * One item per entry of installed, in its iteration order, with the stored label as the title.
     */
    public List<Item> getMarketItems(Context context, Map<String, String> installed) {
        List<Item> items = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (Map.Entry<String, String> market : installed.entrySet()) {
            Drawable icon = null;
            try {
                icon = pm.getApplicationIcon(market.getKey());
            } catch (PackageManager.NameNotFoundException e) {
                // removed meanwhile: shown without an icon
            }
            items.add(new Item(icon, market.getValue(), market.getKey()));
        }
        return items;
    }
}
