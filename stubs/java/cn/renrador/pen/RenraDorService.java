// Stand-in for the smart-pen SDK (cn.renrador.pen is not served; written from its callers): the pen service. It
// connects to a pen over Bluetooth LE (GATT), listens on every notifying characteristic and runs each packet
// through the handler chain (key events 0x86, memory size 0x8F, offline notes 0xA9, then battery 0x85 and
// dots 0x92). Packet layout of this stand-in: [0xAA, cmd, length, payload...]; a dot carries x, y, pressure as
// little-endian 16-bit values (low byte first, as HandleCMD_8F reads the memory size) and one state byte, battery
// one percentage byte.
package cn.renrador.pen;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.renrador.pen.adapter.OnPenConnectListener;
import cn.renrador.pen.callback.RenraDorServiceCallback;
import cn.renrador.pen.handler.RobotHandler;
import cn.renrador.pen.handler.cmd.HandleCMD_86;
import cn.renrador.pen.handler.cmd.HandleCMD_8F;
import cn.renrador.pen.handler.cmd.HandleCMD_A9;
import cn.renrador.pen.model.RobotDevice;
import cn.renrador.pen.service.RobotServiceContract;

public class RenraDorService extends Service implements RobotServiceContract.ServicePresenter {
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<RenraDorServiceCallback> callbacks = new CopyOnWriteArrayList<>();
    private OnPenConnectListener<String> connectListener;
    private BluetoothGatt gatt;
    private RobotDevice connectedDevice;
    private int handle;
    private final RobotHandler<byte[]> chain;

    private final IRemoteRobotService.Stub binder = new IRemoteRobotService.Stub() {
        @Override
        public void registCallback(RenraDorServiceCallback callback) {
            if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
        }

        @Override
        public void unRegistCallback(RenraDorServiceCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public RobotDevice getConnectedDevice() {
            return connectedDevice;
        }

        @Override
        public boolean connectDevice(String address) {
            return connect(address);
        }

        @Override
        public void disconnectDevice() {
            disconnect();
        }

        @Override
        public void setConnectListener(OnPenConnectListener<String> listener) {
            connectListener = listener;
        }
    };

    public RenraDorService() {
        RobotHandler<byte[]> first = new HandleCMD_86(this);
        first.setNextHandler(new HandleCMD_8F(this))
                .setNextHandler(new HandleCMD_A9(this))
                .setNextHandler(new BatteryHandler(this))
                .setNextHandler(new DotHandler(this));
        chain = first;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    private boolean connect(final String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            notifyConnectFailed(address, -1);
            return false;
        }
        disconnect();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        gatt = device.connectGatt(this, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    connectedDevice = new RobotDevice(device.getName(), device.getAddress());
                    handle = address.hashCode() & 0x7FFFFFFF;
                    g.discoverServices();
                    final int h = handle;
                    main.post(() -> {
                        if (connectListener != null) connectListener.onConnected(h);
                        reportState(4, address);
                    });
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean wasConnected = connectedDevice != null;
                    connectedDevice = null;
                    g.close();
                    if (gatt == g) gatt = null;
                    main.post(() -> {
                        if (connectListener == null) return;
                        if (wasConnected) {
                            connectListener.onDisconnected();
                        } else {
                            connectListener.onConnectFailed(status);
                            connectListener.onConnectFailedAdr(status, address);
                        }
                    });
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                for (BluetoothGattService service : g.getServices()) {
                    for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                        if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            g.setCharacteristicNotification(c, true);
                            BluetoothGattDescriptor d = c.getDescriptor(CCC_DESCRIPTOR);
                            if (d != null) {
                                d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                g.writeDescriptor(d);
                            }
                        }
                    }
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                onPacket(c.getValue());
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
                onPacket(value);
            }
        });
        return gatt != null;
    }

    private void disconnect() {
        BluetoothGatt g = gatt;
        if (g != null) {
            g.disconnect();
        }
    }

    /** Runs one packet from the pen through the handler chain (on the main thread). */
    public void onPacket(final byte[] data) {
        if (data == null || data.length < 3) return;
        main.post(() -> chain.handle(data));
    }

    private void notifyConnectFailed(String address, int code) {
        main.post(() -> {
            if (connectListener != null) {
                connectListener.onConnectFailed(code);
                connectListener.onConnectFailedAdr(code, address);
            }
        });
    }

    @Override
    public void reportKeyEvent(int keyEvent) {
        for (RenraDorServiceCallback cb : callbacks) cb.getUiCallback().onRobotKeyEvent(keyEvent);
    }

    @Override
    public void memorySizeCallBack(int size) {
        for (RenraDorServiceCallback cb : callbacks) cb.getUiCallback().requetMemorySizeCallBack(size);
    }

    @Override
    public RobotDevice getConnectedDevice() {
        return connectedDevice;
    }

    @Override
    public void reportState(int state, String address) {
        for (RenraDorServiceCallback cb : callbacks) cb.getUiCallback().onStateChanged(state, address);
    }

    void reportBattery(int percent) {
        RobotDevice device = connectedDevice;
        if (device != null) device.setBatteryEm(RobotDevice.BatteryEm.fromPercent(percent));
        if (connectListener != null) connectListener.onRemainBattery(percent);
        for (RenraDorServiceCallback cb : callbacks) cb.getUiCallback().onUpdateBattery(percent);
    }

    void reportDot(int x, int y, int pressure, int state) {
        if (connectListener != null) {
            connectListener.onReceiveDot(System.currentTimeMillis(), x, y, pressure, state);
        }
    }

    static final class BatteryHandler extends RobotHandler<byte[]> {
        private final RenraDorService service;

        BatteryHandler(RenraDorService service) {
            super(service);
            this.service = service;
        }

        @Override
        public void handle(byte[] data) {
            if (data[1] == (byte) 0x85 && data.length > 3) {
                service.reportBattery(data[3] & 0xFF);
            } else if (nextHandler != null) {
                nextHandler.handle(data);
            }
        }
    }

    static final class DotHandler extends RobotHandler<byte[]> {
        private final RenraDorService service;

        DotHandler(RenraDorService service) {
            super(service);
            this.service = service;
        }

        @Override
        public void handle(byte[] data) {
            if (data[1] == (byte) 0x92 && data.length >= 10) {
                int x = bytesHelper.bytesToInteger(data[4], data[3]);
                int y = bytesHelper.bytesToInteger(data[6], data[5]);
                int pressure = bytesHelper.bytesToInteger(data[8], data[7]);
                service.reportDot(x, y, pressure, data[9]);
            } else if (nextHandler != null) {
                nextHandler.handle(data);
            }
        }
    }
}
