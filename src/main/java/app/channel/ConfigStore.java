/*
 * Resolves the installed APK's path from the context and passes it to ApkChannelReader to read
 * channel data. Every lookup returns null when the path is missing or empty, and getMetaValue and
 * getChannel build on the map and info lookups.
 */
package app.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

public final class ConfigStore {
    
    /**
     * Returns null instead of throwing if getApplicationInfo fails or yields nothing, so callers
     * only need a null check.
     */
    @Nullable
    public static String getApkPath(@NonNull Context context) {
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                return null;
            }
            return appInfo.sourceDir;
        }
        catch(Throwable ignored) {
            return null;
        }
    }

    
    @Nullable
    public static String getMetaValue(@NonNull Context context, @NonNull String key) {
        // Each call goes back through getApkPath and ApkChannelReader; this class keeps no cache
        // of its own.
        Map<String, String> mapMap = getChannelMap(context);
        if (mapMap == null) {
            return null;
        }
        return mapMap.get(key);
    }

    
    @Nullable
    public static String getChannel(@NonNull Context context) {
        return getChannelOrDefault(context, null);
    }

    
    /**
     * The default is returned only when no ChannelInfo could be read; a ChannelInfo whose channel
     * is null still yields null.
     */
    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defaultChannel) {
        ChannelInfo channelInfo = getChannelInfo(context);
        if (channelInfo == null) {
            return defaultChannel;
        }
        return channelInfo.getChannel();
    }

    
    @Nullable
    public static ChannelInfo getChannelInfo(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        File apkFile = new File(apkPath);
        return ApkChannelReader.readChannelInfo(apkFile);
    }

    
    @Nullable
    public static Map<String, String> getChannelMap(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        File apk = new File(apkPath);
        return ApkChannelReader.readChannelMap(apk);
    }
    
}
