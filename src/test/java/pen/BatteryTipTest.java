/*
 * Tests that the low-battery tip shows once per connection. The pen is connected by a tap on its
 * row, and each battery level it reports is followed by a short settle. dialogsSince reads only
 * the dialogs after a mark taken with dialogCount. At 50 % nothing shows and at 3 % the tip shows;
 * after it is dismissed, 2 % shows nothing new, and a fresh connection re-arms the tip.
 */
package pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrator.livestudent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import device.Device;
import org.robolectric.RobolectricTestRunner;

/** A low battery is told once per connection. */
@RunWith(RobolectricTestRunner.class)
public class BatteryTipTest {

    @Test
    public void lowBatteryTipOncePerConnection() throws Exception {
        try (Scene scene = new Scene(true)) {
            Pen pen = new Pen("C0:11:22:33:44:51", "SmartPen-J").advertise();
            scene.start();
            scene.pairing();
            Screens.row(scene.list(), "SmartPen-J").findViewById(R.id.tvConnect).performClick();
            scene.settle(1500);

            // The mark is taken after connecting, so dialogs from the connection itself are not
            // counted.
            int dialogs = Screens.dialogCount();
            pen.battery(50);
            scene.settle(200);
            assertEquals("", Screens.dialogsSince(dialogs));
            pen.battery(3);
            scene.settle(200);
            String shown = Screens.dialogsSince(dialogs);
            assertTrue(shown, shown.contains("renrador_battery_low_tip_title") && shown.contains("renrador_konw"));
            // Index dialogs is the first dialog shown after the mark, which is the tip, and its
            // "renrador_konw" button dismisses it.
            Device.click(org.robolectric.shadows.ShadowDialog.getShownDialogs().get(dialogs).getWindow().getDecorView(),
                    "renrador_konw");
            scene.settle(200);
            pen.battery(2);
            scene.settle(200);
            assertEquals("", Screens.dialogsSince(dialogs));
            // The row still shows the reported level as "2%" while the tip stays silent.
            assertEquals("2%", Screens.text(Screens.row(scene.list(), "SmartPen-J"), R.id.tvBattery));

            // Connecting again re-arms the tip.
            Screens.row(scene.list(), "SmartPen-J").findViewById(R.id.tvBreak).performClick();
            scene.settle(500);
            Screens.row(scene.list(), "SmartPen-J").findViewById(R.id.tvConnect).performClick();
            scene.settle(1500);
            // The mark is taken again after reconnecting, so only the new tip is looked for.
            dialogs = Screens.dialogCount();
            pen.battery(3);
            scene.settle(200);
            assertTrue(Screens.dialogsSince(dialogs).contains("renrador_battery_low_tip_title"));
        }
    }
}
