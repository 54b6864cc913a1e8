package pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.view.View;

import com.velrator.livestudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * With Bluetooth off the pen screen asks the system to turn it on; once the student lets it, the screen scans (and,
 * the switch on, connects the pen found). Refused, it says Bluetooth is off and its button asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothOffTest {

    @Test
    public void scanWithBluetoothOff() throws Exception {
        try (Scene scene = new Scene(false)) {
            Pen pen = new Pen("C0:11:22:33:44:21", "SmartPen-F").advertise();
            scene.autoConnect(true).start();
            Activity screen = scene.pairing();
            assertEquals("renrador_searching_wait_tip", scene.title());
            // While Bluetooth is off, nothing scans.
            assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans().isEmpty());
            ShadowActivity.IntentForResult asked = askedForBluetooth(screen);

            // The student lets the system turn Bluetooth on.
            scene.phone.bluetooth(true);
            shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
            // Waits up to 3000 ms for the pen to connect.
            scene.until(pen::connected, 3000);
            assertTrue("the pen found connects", pen.connected());
            assertEquals("renrador_connect_success", scene.title());
        }
    }

    @Test
    public void refusedTheScreenAsksAgainFromItsButton() throws Exception {
        try (Scene scene = new Scene(false)) {
            Pen pen = new Pen("C0:11:22:33:44:22", "SmartPen-G").advertise();
            scene.autoConnect(true).start();
            Activity screen = scene.pairing();
            ShadowActivity.IntentForResult asked = askedForBluetooth(screen);

            shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
            scene.settle(500);
            assertEquals("renrador_open_bluetooth_tip", scene.title());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.tvAction).getVisibility());
            assertFalse(pen.connected());

            screen.findViewById(R.id.tvAction).performClick();
            // The earlier request was already taken, so this checks the button starts a new one.
            askedForBluetooth(screen);
        }
    }

    /** The one request to turn Bluetooth on (the system's dialog) started for a result since the last look. */
    private static ShadowActivity.IntentForResult askedForBluetooth(Activity screen) {
        ShadowActivity.IntentForResult asked = null;
        ShadowActivity.IntentForResult started;
        // Drains every intent started for a result, so the next call sees only newer ones.
        while ((started = shadowOf(screen).getNextStartedActivityForResult()) != null) {
            if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(started.intent.getAction())) {
                // Two Bluetooth requests in one look fail the test.
                assertNull("asked once", asked);
                asked = started;
            }
        }
        assertNotNull("the pen screen asks to turn Bluetooth on", asked);
        return asked;
    }
}
