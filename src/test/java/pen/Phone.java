package pen;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.eventbus.EventObserver;
import app.eventbus.LiveEventHub;
import app.renrador.RenraDorModule;
import cn.renrador.pen.RenraDorService;

/**
 * The phone's side of the pen tests: Bluetooth on or off, the permissions the student granted, Android running the
 * pen service when the app binds it (Robolectric binds nothing by itself), and what the app posts on an event key.
 */
final class Phone {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Run in close, in the order added.
     */
    private final List<Runnable> undo = new ArrayList<>();

    Phone() {
        // The pen module is a process-wide singleton; each test is a new process start.
        RenraDorModule.instance = null;
        // Built once per Phone. Every bind to RenraDorService gets this one instance's binder.
        RenraDorService service = Robolectric.buildService(RenraDorService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RenraDorService.class),
                service.onBind(new Intent(app, RenraDorService.class)));
    }

    Phone bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        return this;
    }

    Phone permissionsGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        return this;
    }

    /** Every value posted on the key from now on. */
    List<String> posted(String key) {
        List<String> values = new ArrayList<>();
        EventObserver<String> observer = new EventObserver<String>() {
            @Override
            public void onValue(String value) {
                // Values are appended in the order posted, and callers read the last entry as the
                // latest.
                values.add(value);
            }
        };
        // observeForever has no lifecycle to end it, so its removal is queued for close and the
        // observer does not outlive the test.
        LiveEventHub.get(key, String.class).observeForever(observer);
        undo.add(() -> LiveEventHub.get(key, String.class).removeObserver(observer));
        return values;
    }

    void close() {
        for (Runnable r : undo) r.run();
    }
}
