package pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

import com.velrator.livestudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With Bluetooth off the pen screen stays on "searching": no scan starts, no pen connects, and the request to turn
 * Bluetooth on is made only from a BaseActivity2 (the pen screen is a BaseActivity), so none is made.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothOffTest {

    @Test
    public void scanWithBluetoothOff() throws Exception {
        try (Scene scene = new Scene(false)) {
            Pen pen = new Pen("C0:11:22:33:44:21", "SmartPen-F").advertise();
            scene.autoConnect(true).start();
            scene.pairing();
            scene.settle(1500);
            assertEquals("renrador_searching_wait_tip", scene.title());
            assertEquals(View.VISIBLE, scene.device.top().findViewById(R.id.llFirstTip).getVisibility());
            assertEquals(View.GONE, scene.device.top().findViewById(R.id.tvAction).getVisibility());
            assertEquals(View.GONE, scene.list().getVisibility());
            assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans().isEmpty());
            assertFalse(pen.connected());
            assertEquals(com.velrator.livestudent.mod_renrador.MainActivity.class, scene.device.top().getClass());
        }
    }
}
