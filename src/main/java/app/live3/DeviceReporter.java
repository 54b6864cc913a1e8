/*
 * Sends device and app details to the device-info service, but only when the user, app version
 * code or system version differs from what was stored after the last successful send. Those three
 * values are written to PrefManager only in the success callback, so a failed send is retried on
 * the next call.
 */
package app.live3;

import account.PrefManager;
import account.UserSession;
import app.api.ApiCallback2;
import app.api.ApiRequest2;
import app.info.AppInfo;
import app.info.DensityUtil;
import app.info.DeviceInfo;
import app.messages.EmptyReply;
import app.proto2.TextIntMessage;
import app.url.ApiUrl;

public class DeviceReporter {

    /**
     * text20 is passed into the message unchanged; the call does nothing when isInfoChanged
     * returns false.
     */
    public static void report(String text20) {
        if (!isInfoChanged()) {
            return;
        }
        TextIntMessage model = new TextIntMessage();
        model.int17 = 2;
        model.text1 = DeviceInfo.getDeviceId();
        model.text2 = AppInfo.getVersionName();
        model.text3 = DeviceInfo.getDeviceModel();
        // Formats the screen size as width, " x ", height; for example, "1080 x 1920".
        model.text9 = DensityUtil.getScreenWidth() + " x " + DensityUtil.getScreenHeight();
        model.text19 = DeviceInfo.getManufacturer();
        model.text18 = DeviceInfo.getBrand();
        model.text20 = text20;


        ApiRequest2 apiRequest = new ApiRequest2(ApiUrl.USER_DEVICE_INFO.getService());
        apiRequest.setMessage(model);
        apiRequest.setCallback(new ApiCallback2<EmptyReply>() {
            @Override
            public void onSuccess(EmptyReply output) {
                // These keys must match the ones read in isInfoChanged, or every call would look
                // changed or none would.
                PrefManager.putString("class_last_ru", UserSession.getUserId());
                PrefManager.putInt("class_last_rav", AppInfo.getVersionCode());
                PrefManager.putString("class_last_rsb", DeviceInfo.getSystemVersion());
            }
        });
        apiRequest.send();
    }

    // 用户、应用版本或系统信息与上次上报不同时返回true
    public static boolean isInfoChanged() {
        // The checks run in order (user id, then version code, then system version) and stop at
        // the first difference.
        String last_ru = PrefManager.getString("class_last_ru");
        if (!UserSession.getUserId().equals(last_ru)) {
            return true;
        } else {
            int last_rav = PrefManager.getInt("class_last_rav");
            if (AppInfo.getVersionCode() != last_rav) {
                return true;
            } else {
                String last_rsb = PrefManager.getString("class_last_rsb");
                return !DeviceInfo.getSystemVersion().equals(last_rsb);
            }
        }
    }

}
