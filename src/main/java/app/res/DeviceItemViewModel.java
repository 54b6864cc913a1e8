package app.res;

import android.content.Context;

import app.exit.BaseViewModel;
import app.renrador.RenraDorModule;

/**
 * One row of the pen list: the pen's name, its battery while connected, and which of the connect
 * button, the connecting animation or the disconnect button shows (state 4 idle, 1 connecting,
 * 2 connected).
 */
public class DeviceItemViewModel extends BaseViewModel {
    private final Context context;
    /**
     * Null until setDevice; until then, every state getter is false and the texts are empty.
     */
    private RenraDorModule.ScannedDevice device;

    public DeviceItemViewModel(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    public void setDevice(RenraDorModule.ScannedDevice device) {
        this.device = device;
        // Tells observers such as the row binding to rebind.
        notifyChange();
    }

    public String getName() {
        return device != null ? device.getName() : "";
    }

    public boolean isConnecting() {
        return device != null && device.getState() == 1;
    }

    public boolean isConnected() {
        return device != null && device.getState() == 2;
    }

    public boolean isIdle() {
        // Any state but 1 and 2 counts as idle, not only 4.
        return device != null && device.getState() != 1 && device.getState() != 2;
    }

    /** "80%" while connected, empty otherwise. */
    public String getBatteryText() {
        // Battery 80 gives "80%".
        return isConnected() ? device.getBattery() + "%" : "";
    }
}
