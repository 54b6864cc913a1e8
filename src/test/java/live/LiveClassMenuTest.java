package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.velrator.livestudent.mod_class.ui.LiveClassActivity;
import com.velrator.livestudent.mod_class.ui.LiveClassFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import app.resource.ResourceIds;
import app.resource.StringRes2;
import device.Device;
import device.Login;
import io.agora.rtc.RtcEngine;

/**
 * From the start, in the live classroom: the menu button opens the menu with its two entries; "ask for help" shows
 * the help form, whose number goes to the server with the course; "refresh" (confirmed) leaves the room and loads
 * the class page again.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen: today's list shows below home's calendar
@Config(qualifiers = "w360dp-h1400dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveClassMenuTest extends LiveClassScene {
    @Test
    public void theMenuAsksForHelpAndRefreshesTheClass() throws Exception {
        // The course has to be running before home loads, so today's card offers "enter class".
        backend.server.live.beginNow("L1001");
        Device device = Login.home();
        LiveLines.enterClass(device, "数学 一元一次方程");
        LiveClassFragment page = (LiveClassFragment) ((LiveClassActivity) device.top()).contentFragment;

        page.menuButton.performClick();
        // A condition that never holds makes await a plain pump: it runs the main looper for about
        // 50 ms so the popup can show, then returns false.
        LiveLines.await(() -> false, 50);
        assertTrue("the menu shows", page.popupMenu.isShowing());
        View menu = page.popupMenu.getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(ResourceIds.tv_refresh_classroom).getVisibility());

        // Ask for help: the form shows; its number goes to the server for this course.
        menu.findViewById(ResourceIds.tv_ask_help).performClick();
        LiveLines.await(() -> false, 50);
        // The dialog on top must be the page's own help dialog, not just any dialog.
        assertSame(page.helpDialog, Device.dialog());
        assertNotNull(page.helpDialog.findViewById(ResourceIds.et_input_number));
        page.helpPhoneInput.setText("13900000002");
        Device.click(page.helpDialog.getWindow().getDecorView(), page.getString(StringRes2.class_text_start_help));
        // The request leaves on another thread, so this waits until the server has recorded this
        // number under L1001.
        assertTrue("the help request reached the server",
                LiveLines.await(() -> backend.server.live.helps("L1001").contains("13900000002"), 5000));
        assertTrue("the form closes", LiveLines.await(() -> !page.helpDialog.isShowing(), 2000));

        // Refresh, confirmed: the room is left, the class page loaded again.
        ReplayLessonTest.call(page, "liveclass:mobile:userJoined", "{}");
        // The room has to be joined first, or "left the room" below would pass without the class
        // ever joining.
        assertTrue(LiveLines.await(() -> RtcEngine.current() != null && RtcEngine.current().channel() != null, 10000));
        page.menuButton.performClick();
        LiveLines.await(() -> false, 50);
        page.popupMenu.getContentView().findViewById(ResourceIds.tv_refresh_classroom).performClick();
        LiveLines.await(() -> false, 50);
        assertSame(page.refreshDialog, Device.dialog());
        // Only the confirm button leaves the room; opening the dialog alone must not.
        Device.click(page.refreshDialog.getWindow().getDecorView(), page.getString(StringRes2.class_fresh));
        assertTrue("left the room", LiveLines.await(() -> RtcEngine.current() == null
                || RtcEngine.current().channel() == null, 5000));
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // The reload has to carry the same course id.
        assertTrue(url, url.contains("velrator_live_order_course_id=L1001"));
        // Ends the class so tearDown's wait for no engine can succeed.
        ReplayLessonTest.call(page, "liveclass:mobile:canLeaveRoom", "{}");
    }
}
