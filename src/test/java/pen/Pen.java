package pen;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * A smart pen near the phone, on Robolectric's shadow Bluetooth: it advertises its name to LE scans, takes a GATT
 * connection (or refuses it), and sends packets on a notifying characteristic as the pen SDK's service reads them:
 * [0xAA, cmd, length, payload], battery 0x85 (one percentage byte), dot 0x92 (x, y, pressure low byte first, state).
 */
public final class Pen {
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String address;
    public final BluetoothDevice device;
    private final BluetoothGattCharacteristic notify;
    private BluetoothGatt gatt;
    private boolean refuse;

    public Pen(String address, String name) {
        this.address = address;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        notify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        // The answer is posted to the main looper, so it runs only after the app's connect call
        // returns. A test must settle before the pen counts as connected.
        shadowOf(device).setGattConnectionInterceptor(g -> new Handler(Looper.getMainLooper()).post(() -> answer(g)));
    }

    /** Lets the next scans see this pen. */
    public Pen advertise() {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, null, -50, System.nanoTime()));
        return this;
    }

    /** The pen turns connections down (out of range, paired elsewhere). */
    public Pen refusing() {
        refuse = true;
        return this;
    }

    private void answer(BluetoothGatt g) {
        if (refuse) {
            // A refusal reports a disconnected state with a nonzero status and never sets gatt, so
            // connected() stays false.
            shadowOf(g).getGattCallback().onConnectionStateChange(g, 133, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED);
            return;
        }
        // gatt is set only here. switchOff, battery, dot and send need it, so they work only after
        // an accepted connection.
        gatt = g;
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(notify);
        // The service is offered before the connection is reported, so discovery after connecting
        // finds it.
        shadowOf(g).addDiscoverableService(service);
        shadowOf(g).notifyConnection(address);
    }

    public boolean connected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** The pen's switch: the link drops. */
    public void switchOff() {
        shadowOf(gatt).notifyDisconnection(address);
    }

    public void battery(int percent) {
        // The length byte is 1: a single percentage byte follows.
        send(new byte[] {(byte) 0xAA, (byte) 0x85, 1, (byte) percent});
    }

    /** One dot; state 0 out of range, 16 hovering, 17 touching. */
    public void dot(int x, int y, int state) {
        // Only a touching dot carries pressure. Hovering and out of range send 0.
        int pressure = state == 17 ? 300 : 0;
        // The length is 7: two bytes each for x, y and pressure, low byte first, then one state
        // byte. Values keep only their low 16 bits, e.g. 22600 = 0x5848 goes out as 0x48, 0x58.
        send(new byte[] {(byte) 0xAA, (byte) 0x92, 7, (byte) x, (byte) (x >> 8), (byte) y, (byte) (y >> 8),
                (byte) pressure, (byte) (pressure >> 8), (byte) state});
    }

    public void send(byte[] packet) {
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify, packet);
    }
}
