package com.tencent.bugly.beta;

import com.tencent.bugly.beta.interfaces.BetaPatchListener;

/**
 * Stand-in for Bugly Beta (upgrade and Tinker hot-patch service, not served here): holds the hot-fix
 * switches and the patch listener. No patch server exists, so no patch is ever received; installTinker
 * only records that the patch loader was asked for.
 */
public class Beta {
    public static boolean enableHotfix;
    public static boolean canAutoDownloadPatch;
    public static boolean canAutoPatch;
    public static BetaPatchListener betaPatchListener;
    private static boolean tinkerInstalled;

    public static void installTinker() {
        tinkerInstalled = true;
    }

    public static boolean isTinkerInstalled() {
        return tinkerInstalled;
    }
}
