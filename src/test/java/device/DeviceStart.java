package device;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): the host launching the app, with the server stand-in on loopback. Not a test (its
 * name keeps it out of the test run): it prints which activity and which dialog are showing and writes a picture of the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceStart {
    @Test
    public void start() throws Exception {
        try (Backend backend = new Backend()) {
            show(new Device().start());
        }
    }

    private static void show(Device device) throws Exception {
        Activity top = device.top();
        Dialog dialog = Device.dialog();
        System.out.println("showing activity: " + (top == null ? "none" : top.getClass().getName()));
        System.out.println("showing dialog: " + (dialog == null ? "none" : dialog.getClass().getName()));
        // A picture is taken only when an activity is on top, since with none there is no screen
        // to draw.
        if (top != null) {
            File png = new File("target/start.png").getAbsoluteFile();
            device.picture(png);
            System.out.println("picture of the screen: " + png);
        }
    }
}
