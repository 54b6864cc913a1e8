/*
 * Reads facts about the installed app through the application context from AppHolder: package
 * name, version name and code, label, and manifest meta-data. When AppHolder has no context yet,
 * or the package manager cannot find the package, the package getters return "" (0 for the version
 * code) instead of throwing. The notification channel takes the package name as its id and the
 * label as its name. getConfig, getTag and resolveHost only pass through to getMetaData, AppHolder
 * and HostManager.
 */
package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.host.HostManager;

/**
 * Facts about the installed app, read through the application context (AppHolder): package,
 * version name and code, label, manifest meta-data, and the notification channel (id = package
 * name, name = label) that NotificationChannels creates.
 */
public final class AppInfo {
    private AppInfo() {
    }

    private static Context context() {
        return AppHolder.getContext();
    }

    /**
     * Null covers both a missing context and a missing package, so the two version getters share
     * one fallback.
     */
    private static PackageInfo packageInfo() {
        Context ctx = context();
        if (ctx == null) {
            return null;
        }
        // Flags 0 asks only for the basic package record, which already holds versionName and
        // versionCode.
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getPackageName() {
        Context ctx = context();
        return ctx == null ? "" : ctx.getPackageName();
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Reads the int versionCode field, deprecated on newer platforms, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppName() {
        Context ctx = context();
        if (ctx == null) {
            return "";
        }
        CharSequence label = ctx.getApplicationInfo().loadLabel(ctx.getPackageManager());
        return label == null ? "" : label.toString();
    }

    /** A string meta-data value of the application in the manifest, "" when absent. */
    public static String getMetaData(String key) {
        Context ctx = context();
        if (ctx == null) {
            return "";
        }
        try {
            // GET_META_DATA is required; without it ai.metaData stays null and every key would
            // read as "".
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            // Bundle.get returns any type, so a non-string value comes back as its String.valueOf
            // text, e.g. an int 3 becomes "3".
            Object value = meta == null ? null : meta.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getConfig(String key) {
        return getMetaData(key);
    }

    public static String getChannelId() {
        return getPackageName();
    }

    public static String getChannelName() {
        return getAppName();
    }

    public static AppHolder.NavigationHook getTag() {
        return AppHolder.getTag();
    }

    public static String resolveHost(String host) {
        return HostManager.getInstance().resolveHost(host);
    }
}
