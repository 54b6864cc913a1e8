// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): Bluetooth LE scan for pens. onFailed codes:
// 1 no Bluetooth adapter, 2 Bluetooth off, others from the platform scanner. Devices without a name are skipped.
package cn.renrador.pen.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

public class RobotScannerCompat {
    private final RobotScanCallback callback;
    private BluetoothLeScanner scanner;
    private boolean scanning;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            if (device != null && device.getName() != null) {
                callback.onResult(device, result.getRssi(), true);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            scanning = false;
            callback.onFailed(errorCode);
        }
    };

    public RobotScannerCompat(RobotScanCallback callback) {
        this.callback = callback;
    }

    public void startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            callback.onFailed(1);
            return;
        }
        if (!adapter.isEnabled()) {
            callback.onFailed(2);
            return;
        }
        scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onFailed(2);
            return;
        }
        if (!scanning) {
            scanning = true;
            scanner.startScan(scanCallback);
        }
    }

    public void stopScan() {
        if (scanning && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }
}
