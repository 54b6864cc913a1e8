/*
 * Reports whether every listed permission is held; before Android M it always returns true.
 */
package com.garrora.mediasdk.permissioneverywhere;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class Util {
    public static boolean hasPermission(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String per:
                 permissions) {
                // Returns false at the first permission not granted; an empty array yields true.
                if (context.checkSelfPermission(per) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }
}
