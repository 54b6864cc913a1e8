package login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import app.resources2.ResourceIds;
import com.velrator.livestudent.mod_home.HomeActivity;
import com.velrator.livestudent.mod_login.login.GuideActivity;
import com.velrator.livestudent.mod_login.login.LoginActivity;
import device.Backend;
import device.Device;
import device.Login;

/**
 * The first-run guide on the way to home: one video in three segments, a horizontal swipe moves between them,
 * "enter" goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    /** The guide video's length as the device's player reports it. */
    static final int VIDEO_MS = 11200;

    @Before
    @After
    public void newProcess() throws Exception {
        Steps.newProcess();
    }

    /** A saved login on a first run: the start passes the login to the guide; its video gets ready. */
    static ShadowVideoView startAtTheGuide(Backend backend, Device[] device) {
        Login.saved(backend, Login.DEMO_PHONE);
        device[0] = Steps.startAndAgree();
        Activity guide = Steps.await(device[0], GuideActivity.class, Duration.ofSeconds(20));
        assertEquals(GuideActivity.class, guide.getClass());
        ShadowVideoView video = shadowOf((VideoView) guide.findViewById(ResourceIds.vv_guide));
        assertEquals("android.resource://" + guide.getPackageName() + "/raw/video_guide", video.getVideoURIString());
        // The shadow video view has no length of its own; set before the prepared listener runs,
        // so the segment positions below come from 11200 ms.
        video.setDuration(VIDEO_MS);
        // The listener is fired by hand, with no player.
        video.getOnPreparedListener().onPrepared(null);
        return video;
    }

    /** Where the guide video stands (ms). */
    static int position(Activity guide) {
        return ((VideoView) guide.findViewById(ResourceIds.vv_guide)).getCurrentPosition();
    }

    /** A finger moving on the guide by dx, dy pixels. */
    static void swipe(Activity guide, float dx, float dy) {
        View touch = guide.findViewById(ResourceIds.cl_touch);
        long at = SystemClock.uptimeMillis();
        // Down at (400, 400) and up 200 ms later, moved by dx, dy; the shared down time makes the
        // pair one gesture.
        MotionEvent down = MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 400, 400, 0);
        MotionEvent up = MotionEvent.obtain(at, at + 200, MotionEvent.ACTION_UP, 400 + dx, 400 + dy, 0);
        touch.dispatchTouchEvent(down);
        touch.dispatchTouchEvent(up);
        // Obtained events go back to the pool once dispatched.
        down.recycle();
        up.recycle();
    }

    @Test
    public void theGuidesThreePagesLeadHome() throws Exception {
        try (Backend backend = new Backend()) {
            Device[] device = new Device[1];
            ShadowVideoView video = startAtTheGuide(backend, device);
            Activity guide = device[0].top();
            assertEquals(0, position(guide));
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

            swipe(guide, -300, 20);
            // 0.3482143 × 11200 = 3900 ms after the cast to int: the second segment's start.
            assertEquals((int) (0.3482143f * VIDEO_MS), position(guide));
            swipe(guide, -300, 20);
            // 0.71428573 × 11200 = 8000 ms: the third segment's start.
            assertEquals((int) (0.71428573f * VIDEO_MS), position(guide));
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
            // The last segment pauses at its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (0.30357143f * VIDEO_MS) + 10));
            // The wait above is 0.30357143 × 11200 = 3400 ms plus 10 ms, enough to pass the pause
            // point.
            assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());

            Steps.passGuide(device[0], Steps.last(LoginActivity.class));
            assertEquals(HomeActivity.class, device[0].top().getClass());
        }
    }

    @Test
    public void swipesPastTheEndsTapsAndVerticalDragsKeepThePageAndBackIsIgnored() throws Exception {
        try (Backend backend = new Backend()) {
            Device[] device = new Device[1];
            ShadowVideoView video = startAtTheGuide(backend, device);
            Activity guide = device[0].top();
            int page2 = (int) (0.71428573f * VIDEO_MS);

            swipe(guide, 300, 0);                // back from the first page: nowhere to go
            assertEquals(0, position(guide));
            swipe(guide, 2, 1);                  // a tap
            swipe(guide, 40, -300);              // a vertical drag
            assertEquals(0, position(guide));

            swipe(guide, -300, 0);
            swipe(guide, -300, 0);
            assertEquals(page2, position(guide));
            ((VideoView) guide.findViewById(ResourceIds.vv_guide)).seekTo(page2 + 100);
            // The position was moved 100 ms into the last segment, to 8100 ms, so any move by this
            // swipe would show.
            swipe(guide, -300, 0);               // on from the last page: nowhere to go
            assertEquals(page2 + 100, position(guide));
            swipe(guide, 300, 0);                // back one page
            // From within the last segment, back lands on the second segment's start, 3900 ms.
            assertEquals((int) (0.3482143f * VIDEO_MS), position(guide));

            guide.onBackPressed();
            device[0].settle(Duration.ofMillis(300));
            assertEquals(GuideActivity.class, device[0].top().getClass());
        }
    }
}
