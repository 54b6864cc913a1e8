package com.tencent.tinker.lib.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Stand-in for Tinker's TinkerServiceInternals (hot-patch SDK, not served here): the patch service runs
 * in the process ":patch"; it is running when that process exists.
 */
public class TinkerServiceInternals {
    public static boolean isTinkerPatchServiceRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list == null) {
            return false;
        }
        String name = context.getPackageName() + ":patch";
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (name.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
