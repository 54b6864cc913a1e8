package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velrator.livestudent.mod_class.ui.LiveClassActivity;
import com.velrator.livestudent.mod_class.ui.LiveClassFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import device.Device;
import device.Login;
import io.agora.rtc.RtcEngine;

/**
 * The course is withdrawn after home listed it: its "enter class" is refused by the server (the id is unknown
 * now), the class still opens on the plain order id, asks again, is refused, and offers a refresh; no room.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen: today's list shows below home's calendar
@Config(qualifiers = "w360dp-h1400dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveUnknownCourseTest extends LiveClassScene {
    @Test
    public void aCourseTheServerNoLongerKnowsJoinsNoRoomAndOffersARefresh() throws Exception {
        backend.server.live.beginNow("L1001");
        Device device = Login.home();
        // Withdrawn after home is loaded, so the card still shows while the server no longer knows
        // the id.
        backend.server.live.withdraw("L1001");
        // Requests made so far are skipped; only those from entering onward are counted.
        int served = backend.server.served().size();
        LiveLines.enterClass(device, "数学 一元一次方程");
        assertEquals(LiveClassActivity.class, device.top().getClass());
        LiveClassFragment page = (LiveClassFragment) ((LiveClassActivity) device.top()).contentFragment;
        // The class opens on the order id even though the server refused it.
        assertEquals("L1001", page.getArguments().getString("order_course_id"));

        // The refresh offer is the first dialog to show.
        assertTrue("the refresh is offered", LiveLines.await(() -> Device.dialog() != null, 5000));
        java.util.List<String> calls = backend.server.served().subList(served, backend.server.served().size());
        // Exactly two pre-enter requests: one from the card, one from the class asking again.
        assertEquals(2, java.util.Collections.frequency(calls, "/pt/v1/live_order_course/pre_app_student_enter_room"));
        // A refused course never gets as far as the room check-in.
        assertTrue(!calls.contains("/pt/v1/live_order_course/check_user_in_room"));
        assertTrue(page.liveInfo == null);
        assertTrue(RtcEngine.current() == null || RtcEngine.current().channel() == null);
    }
}
