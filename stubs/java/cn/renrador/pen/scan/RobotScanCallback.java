// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): scan results; canConnect is true for a
// device that shows a name (pens advertise theirs).
package cn.renrador.pen.scan;

import android.bluetooth.BluetoothDevice;

public abstract class RobotScanCallback {
    private final String appKey;

    public RobotScanCallback(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public abstract void onResult(BluetoothDevice device, int rssi, boolean canConnect);

    public abstract void onFailed(int errorCode);
}
