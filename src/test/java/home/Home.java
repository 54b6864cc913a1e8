package home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.RuntimeEnvironment;
import device.Device;

/** Test helpers of the home part: reaching home as a logged-in student and looking through the views. */
final class Home {
    private Home() {
    }

    /**
     * Opens home the way the program does once a student is logged in (the route "/mod_home/main" that the login
     * screen and the start's auto login take) and lets it load.
     */
    static Activity open(Device device) {
        // with this test's application: ARouter keeps the context it was first initialised with across tests
        ARouter.getInstance().build("/mod_home/main").navigation(RuntimeEnvironment.getApplication());
        device.settle(Duration.ofSeconds(2));
        return device.top();
    }

    /** The views under root whose text is the given one. */
    static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    static TextView text(View root, String text) {
        List<TextView> found = texts(root, text);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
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
