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
 * From the start, logged in: today's course card's "enter class" opens the live classroom (route
 * /mod_class/online_class) with the card's course id; when the page says the student joined, the room's teacher
 * stream reaches the teacher tile; a chat message goes to the page and comes back into the chat, its sender's name
 * readable; leaving leaves the room and closes the class.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen: today's list shows below home's calendar
@Config(qualifiers = "w360dp-h1400dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveClassroomTest extends LiveClassScene {
    @Test
    public void enterClassShowsTheTeacherChatsAndLeaves() throws Exception {
        // This runs before home loads, so today's list shows the card as enterable.
        backend.server.live.beginNow("L1001");
        Device device = Login.home();
        LiveLines.enterClass(device, "数学 一元一次方程");
        assertEquals(LiveClassActivity.class, device.top().getClass());
        // Entering checks the user in on the server before the class page loads.
        assertTrue(backend.server.served().contains("/pt/v1/live_order_course/check_user_in_room"));
        LiveClassActivity screen = (LiveClassActivity) device.top();
        LiveClassFragment page = (LiveClassFragment) screen.contentFragment;
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.contains("velrator_live_order_course_id=L1001"));
        assertNotNull("the back button shows", page.backButton.getDrawable());
        assertNotNull("the menu button shows", page.menuButton.getDrawable());

        // The page tells the app the student is in: the course's room is joined, the teacher is in the teacher tile.
        ReplayLessonTest.call(page, "liveclass:mobile:userJoined", "{}");
        // The channel name is "room_" followed by the course id.
        assertTrue("joined the course's room", LiveLines.await(() -> RtcEngine.current() != null
                && "room_L1001".equals(RtcEngine.current().channel()), 10000));
        assertTrue("the teacher's video in the teacher tile",
                LiveLines.await(() -> RtcEngine.current().remoteView(9000) != null, 10000));
        // The teacher tile must hold the very view the engine made for remote 9000, not a copy.
        assertEquals(page.liveLayout.getTeacherLiveView().getAgoraView(), RtcEngine.current().remoteView(9000));

        // A chat message goes to the page, and the page's delivery of it shows in the chat.
        page.messageInput.setText("老师好");
        page.sendButton.performClick();
        // The send goes through the main looper; idle it so the JavaScript call has been made.
        shadowOf(Looper.getMainLooper()).idle();
        String sent = shadowOf(page.webView).getLastEvaluatedJavascript();
        assertTrue(sent, sent.contains("liveclass:mobile:sendIMMessage") && sent.contains("老师好"));
        // Count first, so the check holds whatever the chat already showed.
        int before = page.chatView.messages.size();
        // With history false the message is appended at the end, at index before.
        ReplayLessonTest.call(page, "liveclass:mobile:getMessage", "{\"history\":false,\"messages\":[{\"messageId\":\"m1\","
                + "\"messageType\":1,\"quid\":\"t9000\",\"nickString\":\"王老师\",\"messageString\":\"同学好\","
                + "\"messageSendTime\":" + System.currentTimeMillis() + ",\"fut\":{\"id\":0,\"name\":\"王老师\"}}]}");
        assertEquals(before + 1, page.chatView.messages.size());
        assertEquals("同学好", page.chatView.messages.get(before).getMessageString());
        // The sender's name (white, as the message gives no colour) and the text read on the chat panel.
        device.settle(java.time.Duration.ofMillis(300));
        // The row reads as the name, a full-width colon, then the text.
        android.widget.TextView row = (android.widget.TextView) Device.find(page.chatView, "王老师：同学好");
        assertNotNull("the message shows in the chat", row);
        int panel = ((android.graphics.drawable.ColorDrawable) page.chatView.findViewById(app.ids.ViewIds.rv_message).getBackground()).getColor();
        // The name's colour is the span on the row's first character.
        int name = ((android.text.Spanned) row.getText()).getSpans(0, 1, android.text.style.ForegroundColorSpan.class)[0].getForegroundColor();
        // 4.5:1 is the WCAG minimum contrast for normal-size text.
        assertTrue("the name reads on the panel", androidx.core.graphics.ColorUtils.calculateContrast(name, panel) >= 4.5);
        assertTrue("the text reads on the panel", androidx.core.graphics.ColorUtils.calculateContrast(row.getCurrentTextColor(), panel) >= 4.5);

        // Leaving: the room is left and the class closes.
        ReplayLessonTest.call(page, "liveclass:mobile:canLeaveRoom", "{}");
        assertTrue("left the room", LiveLines.await(() -> RtcEngine.current() == null
                || RtcEngine.current().channel() == null, 5000));
        // isFinishing is enough here: the activity only has to have started closing.
        assertTrue(screen.isFinishing());
    }
}
