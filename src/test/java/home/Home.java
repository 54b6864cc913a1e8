package home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.velrator.livestudent.mod_home.HomeActivity;
import com.velrator.livestudent.mod_login.login.GuideActivity;

import device.Device;

/** Test helpers of the home part: reaching home as a logged-in student and looking through the views. */
public final class Home {
    private Home() {
    }

    /**
     * The start as a student whose login is saved (Login.saved) sees it: the privacy consent of a first start (agree,
     * "y9"), the token login, the first run's guide ("enter"; the login screen below it gets its result) and
     * home, which it lets load.
     */
    public static Device start() {
        Device device = new Device().start();
        Device.click(Device.dialog().getWindow().getDecorView(), "y9");
        until(device, GuideActivity.class);
        Activity guide = device.top();
        guide.findViewById(app.resources2.ResourceIds.tv_enter).performClick();
        long end = System.currentTimeMillis() + 30_000;
        do {
            device.settle(Duration.ofMillis(100));
        } while (!guide.isFinishing() && System.currentTimeMillis() < end);
        until(device, HomeActivity.class);
        return device.settle(Duration.ofSeconds(2));
    }

    /** Lets the app run until the screen of the type is on top (a loaded machine may take long). */
    private static void until(Device device, Class<? extends Activity> screen) {
        long end = System.currentTimeMillis() + 30_000;
        while (!screen.isInstance(device.top()) && System.currentTimeMillis() < end) {
            device.settle(Duration.ofMillis(100));
        }
    }

    /** The visible views of the type under root. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        all(root, type, found);
        return found;
    }

    private static <T extends View> void all(View view, Class<T> type, List<T> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
