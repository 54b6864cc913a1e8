/*
 * Tests that opening home connects the pen only when the settings switch is on. The first home,
 * reached from a saved login, must leave the pen alone and post no link status at all. After the
 * switch is turned on, home is opened again by its route, and the pen connects with link status 1
 * posted.
 */
package pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrator.livestudent.mod_home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** When home opens, the pen connects by itself if the settings switch is on, and only then. */
@RunWith(RobolectricTestRunner.class)
public class HomeAutoConnectTest {

    @Test
    public void homeConnectsThePenOnlyWithTheSwitchOn() throws Exception {
        try (Scene scene = new Scene(true)) {
            Pen pen = new Pen("C0:11:22:33:44:71", "SmartPen-L").advertise();
            List<String> links = scene.phone.posted("/robot_pen_link_status");
            // The start's saved login leads home.
            scene.start();
            assertEquals(HomeActivity.class, scene.device.top().getClass());
            scene.settle(1500);
            assertFalse("switch off: home leaves the pen alone", pen.connected());
            // links was taken before start, so an empty list shows that no link status was posted
            // while home first opened.
            assertTrue(links.isEmpty());

            scene.autoConnect(true);
            // Home again, as the login opens it.
            openHome(scene);
            assertTrue("switch on: home connects the pen found nearby", pen.connected());
            assertEquals("{\"isLinkDevice\":1}", links.get(links.size() - 1));
        }
    }

    private static void openHome(Scene scene) {
        // Navigating from the application context opens a new home; the 2.5 s settle covers the
        // scan and the connection.
        ARouter.getInstance().build("/mod_home/main").navigation(RuntimeEnvironment.getApplication());
        scene.settle(2500);
    }
}
