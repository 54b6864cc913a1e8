package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.web.JsEnvironment;
import com.velrator.livestudent.logic.webview.LogicHtmlActivity;
import com.velrator.livestudent.mod_class.ui.LiveClassActivity;
import com.velrator.livestudent.mod_class.ui.LiveClassFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import device.Backend;
import device.Device;
import device.Login;
import io.agora.rtc.RtcEngine;

/**
 * A course page's "enter class" (JS gotoLiveClassRoom with the course id) opens the live classroom (route
 * /mod_class/online_class): the class page loads for the course; when the page says the student joined, the
 * room's teacher stream reaches the teacher tile; a chat message goes to the page and comes back into the
 * chat; leaving leaves the room and closes the class.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen: today's list shows below home's calendar
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveClassroomTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        LiveLines.await(() -> RtcEngine.current() == null, 2000);
        RtcEngine.destroy();
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        RtcEngine.setDirectory(backend.server.live::publishers);
    }

    @After
    public void tearDown() throws Exception {
        LiveLines.await(() -> RtcEngine.current() == null, 5000);
        RtcEngine.setDirectory(null);
        RtcEngine.destroy();
        backend.close();
    }

    @Test
    public void enterClassShowsTheTeacherChatsAndLeaves() throws Exception {
        backend.server.live.beginNow("L1001");
        Device device = LiveLines.start();
        LiveLines.enterClass(device, "数学 一元一次方程");
        assertEquals(LiveClassActivity.class, device.top().getClass());
        assertTrue(backend.server.served().contains("/pt/v1/live_order_course/check_user_in_room"));
        LiveClassActivity screen = (LiveClassActivity) device.top();
        LiveClassFragment page = (LiveClassFragment) screen.contentFragment;
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.contains("velrator_live_order_course_id=L1001"));

        // The page tells the app the student is in: the course's room is joined, the teacher is in the teacher tile.
        ReplayLessonTest.call(page, "liveclass:mobile:userJoined", "{}");
        assertTrue("joined the course's room", LiveLines.await(() -> RtcEngine.current() != null
                && "room_L1001".equals(RtcEngine.current().channel()), 10000));
        assertTrue("the teacher's video in the teacher tile",
                LiveLines.await(() -> RtcEngine.current().remoteView(9000) != null, 10000));
        assertEquals(page.liveLayout.getTeacherLiveView().getAgoraView(), RtcEngine.current().remoteView(9000));

        // A chat message goes to the page, and the page's delivery of it shows in the chat.
        page.messageInput.setText("老师好");
        page.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String sent = shadowOf(page.webView).getLastEvaluatedJavascript();
        assertTrue(sent, sent.contains("liveclass:mobile:sendIMMessage") && sent.contains("老师好"));
        int before = page.chatView.messages.size();
        ReplayLessonTest.call(page, "liveclass:mobile:getMessage", "{\"history\":false,\"messages\":[{\"messageId\":\"m1\","
                + "\"messageType\":1,\"quid\":\"t9000\",\"nickString\":\"王老师\",\"messageString\":\"同学好\","
                + "\"messageSendTime\":" + System.currentTimeMillis() + ",\"fut\":{\"id\":0,\"name\":\"王老师\"}}]}");
        assertEquals(before + 1, page.chatView.messages.size());
        assertEquals("同学好", page.chatView.messages.get(before).getMessageString());

        // Leaving: the room is left and the class closes.
        ReplayLessonTest.call(page, "liveclass:mobile:canLeaveRoom", "{}");
        assertTrue("left the room", LiveLines.await(() -> RtcEngine.current() == null
                || RtcEngine.current().channel() == null, 5000));
        assertTrue(screen.isFinishing());
    }

    /** A course id the server does not know: no room is joined, the page offers a refresh. */
    @Test
    public void anUnknownCourseJoinsNoRoomAndOffersARefresh() throws Exception {
        Device device = new Device().start();
        Activity from = device.top();
        from.startActivity(new Intent(from, LogicHtmlActivity.class)
                .putExtra("param_url", "https://h5.example/course.html"));
        device.settle(Duration.ofMillis(300));
        JsEnvironment course = ((LogicHtmlActivity) device.top()).getPage();
        ReplayLessonTest.call(course, "gotoLiveClassRoom", "{\"liveCourseId\":\"L9999\"}");
        device.settle(Duration.ofMillis(300));
        LiveClassFragment page = (LiveClassFragment) ((LiveClassActivity) device.top()).contentFragment;

        android.app.Dialog earlier = Device.dialog();
        ReplayLessonTest.call(page, "liveclass:mobile:userJoined", "{}");
        assertTrue("the course info is refused", LiveLines.await(() -> Device.dialog() != null
                && Device.dialog() != earlier && Device.dialog().isShowing(), 5000));
        assertTrue(backend.server.served().contains("/pt/v3/live_order_course/live_order_course_info"));
        assertTrue(page.liveInfo == null);
        assertTrue(RtcEngine.current() == null || RtcEngine.current().channel() == null);
    }

    /** The page's line change moves the class (here the second course) to the line the server now gives. */
    @Test
    public void thePagesLineChangeMovesTheClassToTheNewLine() throws Exception {
        Device device = new Device().start();
        Activity from = device.top();
        from.startActivity(new Intent(from, LogicHtmlActivity.class)
                .putExtra("param_url", "https://h5.example/course.html"));
        device.settle(Duration.ofMillis(300));
        ReplayLessonTest.call(((LogicHtmlActivity) device.top()).getPage(), "gotoLiveClassRoom",
                "{\"liveCourseId\":\"L1002\"}");
        device.settle(Duration.ofMillis(300));
        LiveClassFragment page = (LiveClassFragment) ((LiveClassActivity) device.top()).contentFragment;
        ReplayLessonTest.call(page, "liveclass:mobile:userJoined", "{}");
        assertTrue(LiveLines.await(() -> RtcEngine.current() != null
                && "room_L1002".equals(RtcEngine.current().channel()), 10000));
        assertTrue("the second course's teacher", LiveLines.await(() -> RtcEngine.current().remoteView(9001) != null, 10000));

        backend.server.live.setLine("L1002", 2);
        ReplayLessonTest.call(page, "liveclass:mobile:changeLine", "{}");
        assertTrue("the class runs on the ZEGO line", LiveLines.await(() -> page.rtcManager.live.getCurrentLiveType() == 2
                && page.rtcManager.live.currentLive instanceof ce.rtcsdk.SdkRtcEngine, 10000));
        assertEquals("room_L1002", ((ce.rtcsdk.SdkRtcEngine) page.rtcManager.live.currentLive).getChannelId());
        ReplayLessonTest.call(page, "liveclass:mobile:canLeaveRoom", "{}");
    }
}
