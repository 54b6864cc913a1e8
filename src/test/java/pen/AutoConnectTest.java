/*
 * Tests of whether the pen connects by itself. Each test opens a Scene with Bluetooth on,
 * advertises a pen with its own address and name, and may set the auto-connect switch before
 * start. It then checks whether the pen connected and what the pen screen's title shows. Scene is
 * closed by try-with-resources.
 */
package pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velrator.livestudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The settings switch decides whether the pen connects by itself. */
@RunWith(RobolectricTestRunner.class)
public class AutoConnectTest {

    @Test
    public void switchOnConnectsTheFirstPenFoundSwitchOffOnlyLists() throws Exception {
        try (Scene scene = new Scene(true)) {
            Pen pen = new Pen("C0:11:22:33:44:11", "SmartPen-C").advertise();
            scene.autoConnect(false).start();
            scene.pairing();
            scene.settle(1500);
            assertNotNull(Screens.row(scene.list(), "SmartPen-C"));
            assertFalse("switch off: the pen is only listed", pen.connected());
            assertEquals("renrador_connect_renrador_tip", scene.title());
        }
    }

    @Test
    public void switchOnAtThePenScreen() throws Exception {
        // The switch is set before start, so it is already on when the pen screen scans. The
        // connected pen's row shows its tvBreak view.
        try (Scene scene = new Scene(true)) {
            Pen pen = new Pen("C0:11:22:33:44:12", "SmartPen-D").advertise();
            scene.autoConnect(true).start();
            scene.pairing();
            scene.settle(1500);
            assertTrue("switch on: the first pen found connects without a tap", pen.connected());
            assertEquals("renrador_connect_success", scene.title());
            assertEquals(View.VISIBLE, Screens.row(scene.list(), "SmartPen-D").findViewById(R.id.tvBreak).getVisibility());
        }
    }

    @Test
    public void turningTheSwitchOnInSettingsConnectsInTheBackground() throws Exception {
        try (Scene scene = new Scene(true)) {
            Pen pen = new Pen("C0:11:22:33:44:13", "SmartPen-E").advertise();
            scene.start();
            // links is taken before the switch changes and read afterwards, so it must fill as
            // posts arrive; its last entry is the newest link status.
            List<String> links = scene.phone.posted("/robot_pen_link_status");
            // ProfileActivity saves the switch, then tells the pen module.
            scene.autoConnect(true).renrador().onAutoConnectChanged();
            scene.settle(1500);
            assertTrue(pen.connected());
            assertTrue(scene.renrador().isConnected());
            assertEquals("{\"isLinkDevice\":1}", links.get(links.size() - 1));
        }
    }
}
