/*
 * Drives the pen screen end to end on Robolectric: two fake pens advertise, the screen opened from
 * the me tab lists them, and a tap on a row's connect control links one. The test then feeds
 * battery and dot packets through that pen and reads what the app shows and posts. The recorders
 * on the link-status and point keys collect every value posted, so their last element is the
 * newest state. tearDown closes the phone's observers and the backend after each run, skipping
 * whichever was never built.
 */
package pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrator.livestudent.R;
import com.velrator.livestudent.mod_renrador.MainActivity;
import com.velrator.livestudent.mod_renrador.ext.IRenrador;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import device.Backend;
import device.Device;
import device.Login;

/**
 * The pen screen (/mod_renrador/main, opened from the me tab's pen row): a scan lists the pens nearby, one connects, its battery
 * shows in its row, what it writes is posted as points, and it disconnects.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {
    private Backend backend;
    private Phone phone;

    @After
    public void tearDown() {
        if (phone != null) phone.close();
        if (backend != null) backend.close();
    }

    @Test
    public void scanConnectBatteryPointsDisconnect() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        // Phone is built before the app starts, so the pen service it registers for binding is the
        // one the app reaches.
        phone = new Phone().bluetooth(true).permissionsGranted();
        // The settings switch "connect the pen by itself" is off.
        account.PrefManager.putBoolean(app.resources.AutoConnectSettings.getAutoConnectKey(), false);
        // Both pens advertise before the screen opens, so its first scan finds exactly two rows.
        Pen penA = new Pen("C0:11:22:33:44:01", "SmartPen-A").advertise();
        Pen penB = new Pen("C0:11:22:33:44:02", "SmartPen-B").advertise();
        // The recorders are attached before login, so they see every post from then on.
        List<String> links = phone.posted("/robot_pen_link_status");
        List<String> points = phone.posted("/point_info");

        Device device = Login.home();
        Screens.openFromMeTab(device);
        Activity screen = device.top();
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals("renrador_connect_renrador_tip", Screens.text(screen, R.id.tvTitle));
        RecyclerView list = screen.findViewById(R.id.rvDevices);
        assertEquals(2, list.getChildCount());
        View rowA = Screens.row(list, "SmartPen-A");
        assertNotNull(Screens.row(list, "SmartPen-B"));

        // Only pen A is tapped, so B must stay unconnected, as the asserts below check.
        rowA.findViewById(R.id.tvConnect).performClick();
        device.settle(Duration.ofMillis(1500));
        assertTrue(penA.connected());
        assertFalse(penB.connected());
        assertEquals("renrador_connect_success", Screens.text(screen, R.id.tvTitle));
        rowA = Screens.row(list, "SmartPen-A");
        assertEquals(View.VISIBLE, rowA.findViewById(R.id.tvBreak).getVisibility());
        // Each link change is posted as a JSON flag on /robot_pen_link_status: 1 here, 0 after the
        // disconnect below.
        assertEquals("{\"isLinkDevice\":1}", links.get(links.size() - 1));

        // A battery packet with one percentage byte; the row shows it as text with a percent sign.
        penA.battery(80);
        device.settle(Duration.ofMillis(300));
        assertEquals("80%", Screens.text(Screens.row(list, "SmartPen-A"), R.id.tvBattery));

        // The page asks for the pen's points (its JS handler openPenTouchPoint), then the student writes a stroke.
        IRenrador renrador = (IRenrador) ARouter.getInstance().build("/mod_renrador/interface").navigation();
        // Points are posted only while touch points are enabled. The points list is cleared so the
        // three posts below start at index 0.
        renrador.setTouchPointEnabled(true);
        points.clear();
        // Two touching dots (state 17) and then a hovering one (16) give the down, move and up
        // posts.
        penA.dot(2260, 1665, 17);
        penA.dot(4520, 3330, 17);
        penA.dot(6780, 4995, 16);
        device.settle(Duration.ofMillis(300));
        // Pad 22600 x 16650 shown 630 high: down, move, up, each with the pen's place on the page.
        assertEquals(3, points.size());
        assertPoint(points.get(0), 1, 85.51, 63.0);
        assertPoint(points.get(1), 2, 171.03, 126.0);
        assertPoint(points.get(2), 3, 256.54, 189.0);
        // All posts of one stroke share touchUuidString, so the first and last must match.
        String stroke = Screens.json(points.get(0)).get("touchUuidString").getAsString();
        assertEquals(stroke, Screens.json(points.get(2)).get("touchUuidString").getAsString());

        // Dialogs are counted before the tap, so only those shown after it are read below.
        int dialogs = Screens.dialogCount();
        Screens.row(list, "SmartPen-A").findViewById(R.id.tvBreak).performClick();
        device.settle(Duration.ofMillis(500));
        assertFalse(penA.connected());
        // Both the pen side and the app's IRenrador must report the link gone.
        assertFalse(renrador.isConnected());
        assertEquals("{\"isLinkDevice\":0}", links.get(links.size() - 1));
        assertEquals("no 'connection broken' dialog after the student's own disconnect", "", Screens.dialogsSince(dialogs));
        assertEquals(View.VISIBLE, Screens.row(list, "SmartPen-A").findViewById(R.id.tvConnect).getVisibility());
    }

    /**
     * Checks one /point_info post: its touchState, and a point array of exactly [x, y] within
     * 0.01, which absorbs rounding of the scaled values. The raw json is the failure message.
     */
    private static void assertPoint(String json, int touchState, double x, double y) {
        com.google.gson.JsonObject point = Screens.json(json);
        assertEquals(json, touchState, point.get("touchState").getAsInt());
        assertEquals(json, 2, point.getAsJsonArray("point").size());
        assertEquals(json, x, point.getAsJsonArray("point").get(0).getAsDouble(), 0.01);
        assertEquals(json, y, point.getAsJsonArray("point").get(1).getAsDouble(), 0.01);
    }
}
