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

/** The page's line change moves the class (here the second course) to the line the server now gives, 1 → 2 → 1. */
@RunWith(RobolectricTestRunner.class)
// a tall screen: today's list shows below home's calendar
@Config(qualifiers = "w360dp-h1400dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveLineSwitchTest extends LiveClassScene {
    @Test
    public void thePagesLineChangeMovesTheClassToTheNewLineAndBack() throws Exception {
        backend.server.live.beginNow("L1002");
        Device device = Login.home();
        LiveLines.enterClass(device, "英语 阅读");
        LiveClassFragment page = (LiveClassFragment) ((LiveClassActivity) device.top()).contentFragment;
        // Until the page reports the join, no channel is awaited; the 10-second waits below run
        // the main looper, where the engine's work arrives.
        ReplayLessonTest.call(page, "liveclass:mobile:userJoined", "{}");
        assertTrue(LiveLines.await(() -> RtcEngine.current() != null
                && "room_L1002".equals(RtcEngine.current().channel()), 10000));
        // Teacher 9001's view shows only once the room's publishers, listed by the server through
        // the directory set in setUp, reach the engine.
        assertTrue("the second course's teacher", LiveLines.await(() -> RtcEngine.current().remoteView(9001) != null, 10000));

        backend.server.live.setLine("L1002", 2);
        ReplayLessonTest.call(page, "liveclass:mobile:changeLine", "{}");
        assertTrue("the class runs on the ZEGO line", LiveLines.await(() -> page.rtcManager.live.getCurrentLiveType() == 2
                && page.rtcManager.live.currentLive instanceof ce.rtcsdk.SdkRtcEngine, 10000));
        // The new engine keeps the same room name, so the class has moved lines, not rooms.
        assertEquals("room_L1002", ((ce.rtcsdk.SdkRtcEngine) page.rtcManager.live.currentLive).getChannelId());

        // and back: the second line's engine ends, and the class joins line 1's room again
        backend.server.live.setLine("L1002", 1);
        ReplayLessonTest.call(page, "liveclass:mobile:changeLine", "{}");
        assertTrue("the class runs on line 1 again", LiveLines.await(() -> page.rtcManager.live.getCurrentLiveType() == 1
                && RtcEngine.current() != null && "room_L1002".equals(RtcEngine.current().channel()), 10000));
        assertTrue("the teacher again", LiveLines.await(() -> RtcEngine.current().remoteView(9001) != null, 10000));
        // Leaving here lets tearDown's wait for the engine to go end early.
        ReplayLessonTest.call(page, "liveclass:mobile:canLeaveRoom", "{}");
    }
}
