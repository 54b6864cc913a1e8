/*
 * Kills every running process of the app's uid except the caller, as Tinker's method does.
 */
package com.tencent.tinker.loader.shareutil;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Stand-in for Tinker's ShareTinkerInternals (hot-patch SDK, not served here): kills the app's other
 * processes.
 */
public class ShareTinkerInternals {
    public static void killAllOtherProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list == null) {
            return;
        }
        int me = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.uid == Process.myUid() && info.pid != me) {
                Process.killProcess(info.pid);
            }
        }
    }
}
