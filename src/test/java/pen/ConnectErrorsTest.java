/*
 * Tests how connection failures reach the student. A pen that refuses the connection brings a
 * toast on the pen screen; once the service is marked active, the same failure brings a dialog
 * instead. A link that the pen drops posts link status 0 and shows a dialog, whose connect-again
 * button reconnects and posts status 1.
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
import device.Device;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A pen that turns the connection down, and a link that drops on its own. */
@RunWith(RobolectricTestRunner.class)
public class ConnectErrorsTest {

    @Test
    public void refusedConnectionIsAToastOnThePenScreenAndADialogInAnActiveClass() throws Exception {
        try (Scene scene = new Scene(true)) {
            Pen pen = new Pen("C0:11:22:33:44:31", "SmartPen-G").refusing().advertise();
            scene.start();
            scene.pairing();
            Screens.row(scene.list(), "SmartPen-G").findViewById(R.id.tvConnect).performClick();
            // The mark is taken before the first failure and kept, so shown later covers both
            // attempts. Since the first attempt left no dialog, any text found comes from the
            // second.
            int dialogs = Screens.dialogCount();
            scene.settle(1500);
            assertFalse(pen.connected());
            assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("renrador_connect_fail_toast"));
            assertEquals("", Screens.dialogsSince(dialogs));
            // The module scans again (without connecting by itself): the pen is listed, ready for another tap.
            View row = Screens.row(scene.list(), "SmartPen-G");
            assertNotNull(row);
            // A visible tvConnect on the same row means the pen can be tapped again without
            // reopening the screen.
            assertEquals(View.VISIBLE, row.findViewById(R.id.tvConnect).getVisibility());

            // The live classroom marks the pen service active: a failure there asks with a dialog.
            scene.renrador().setActive(true);
            row.findViewById(R.id.tvConnect).performClick();
            scene.settle(1500);
            String shown = Screens.dialogsSince(dialogs);
            assertTrue(shown, shown.contains("renrador_connect_fail_toast") && shown.contains("renrador_connect_again")
                    && shown.contains("renrador_no_connect"));
        }
    }

    @Test
    public void droppedLinkAsksToConnectAgainAndReconnects() throws Exception {
        try (Scene scene = new Scene(true)) {
            Pen pen = new Pen("C0:11:22:33:44:32", "SmartPen-H").advertise();
            scene.start();
            // links is taken before connecting; its last entry is the newest status posted.
            List<String> links = scene.phone.posted("/robot_pen_link_status");
            scene.pairing();
            Screens.row(scene.list(), "SmartPen-H").findViewById(R.id.tvConnect).performClick();
            scene.settle(1500);
            assertTrue(pen.connected());

            int dialogs = Screens.dialogCount();
            pen.switchOff();
            scene.settle(500);
            assertFalse(scene.renrador().isConnected());
            assertEquals("{\"isLinkDevice\":0}", links.get(links.size() - 1));
            String shown = Screens.dialogsSince(dialogs);
            assertTrue(shown, shown.contains("renrador_connect_break"));

            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getShownDialogs().get(dialogs);
            Device.click(dialog.getWindow().getDecorView(), "renrador_connect_again");
            scene.settle(1500);
            // Clicking "renrador_connect_again" dismisses the dialog before the pen is found and
            // connected again.
            assertFalse(dialog.isShowing());
            assertTrue("connect again finds the pen and connects by itself", pen.connected());
            assertEquals("{\"isLinkDevice\":1}", links.get(links.size() - 1));
            assertEquals("renrador_connect_success", scene.title());
        }
    }
}
