package com.garrora.mediasdk;

import android.os.Build;

/**
 * Device strings for native code and the per-device tables: manufacturer, model and OS release.
 */
public class BuildInfo {

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getBuildRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Answers native request 2 (Upward_Msg_Get_Platform_MachineModel) with "manufacturer-model".
     */
    public static final JniMsgManager.JniMsgCallback getDeviceModelCallback = new JniMsgManager.JniMsgCallback() {
        @Override
        public JniMsgManager.JniMsg onJniMsg(JniMsgManager.JniMsg msg) {
            // The reply keeps the request's type and joins manufacturer and model with a hyphen,
            // giving "maker-model".
            return new JniMsgManager.JniMsg(msg.type, getDeviceManufacturer() + "-" + getDeviceModel());
        }
    };
}
