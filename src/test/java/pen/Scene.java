package pen;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrator.livestudent.R;
import com.velrator.livestudent.mod_renrador.ext.IRenrador;

import account.PrefManager;
import app.resources.AutoConnectSettings;
import device.Backend;
import device.Device;
import device.Login;

/** A logged-in student's phone with Bluetooth, the app started from its launcher; closed after each test. */
final class Scene implements AutoCloseable {
    final Backend backend;
    final Phone phone;
    Device device;

    Scene(boolean bluetooth) throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        phone = new Phone().bluetooth(bluetooth).permissionsGranted();
        // The switch starts off in every scene. A test that needs it on calls autoConnect(true)
        // before start.
        autoConnect(false);
    }

    Scene start() {
        // device stays null until start, and pairing, list, title, until and settle all need it.
        device = Login.home();
        return this;
    }

    /** The settings switch "connect the pen by itself", saved as ProfileActivity saves it. */
    Scene autoConnect(boolean on) {
        PrefManager.putBoolean(AutoConnectSettings.getAutoConnectKey(), on);
        return this;
    }

    /** The pen screen, opened by its route as the Me tab opens it. */
    Activity pairing() {
        Screens.open(device, "/mod_renrador/main");
        return device.top();
    }

    RecyclerView list() {
        return device.top().findViewById(R.id.rvDevices);
    }

    String title() {
        return Screens.text(device.top(), R.id.tvTitle);
    }

    /** The pen module's service, found by its route as HomeActivity, ProfileActivity and the pages find it. */
    IRenrador renrador() {
        return (IRenrador) ARouter.getInstance().build("/mod_renrador/interface").navigation();
    }

    /** Lets the app run until the condition holds, at most the given time. */
    void until(java.util.function.BooleanSupplier condition, long millis) {
        // Polls in 100 ms settles. When time runs out it returns without failing, so callers
        // assert afterwards.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(100);
        }
    }

    void settle(long millis) {
        device.settle(java.time.Duration.ofMillis(millis));
    }

    @Override
    public void close() {
        // Observers are removed before the backend closes.
        phone.close();
        backend.close();
    }
}
