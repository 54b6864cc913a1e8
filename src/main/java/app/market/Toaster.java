/*
 * Toasts the message after DeviceInfo.normalize, and skips the toast when the normalized result is
 * null or empty.
 */
package app.market;

import android.text.TextUtils;

import app.info.DeviceInfo;
import app.toast.ToastUtil;

public class Toaster {

    public static void showToast(String message) {
        String normalized = DeviceInfo.normalize(message);
        if (TextUtils.isEmpty(normalized)) {
            return;
        }
        ToastUtil.show(normalized);
    }
}
