/*
 * Robolectric tests, with a paused looper, that drive ClassLiveManager against the backend and the
 * test RtcEngine. The engine finds a room's publishers through the server's live directory. Each
 * test builds attached teacher and student tiles, starts the manager with course info from
 * LiveLines, and polls engine and manager state with LiveLines.await. The current RtcEngine is
 * static and shuts down on its own thread, so setUp and tearDown wait for it and destroy it to
 * keep tests apart. The tests cover the teacher stream, a switch to another line, the microphone
 * across a switch, a second course and an unknown course.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.livelog.LiveLogger;
import app.proto2.SyncRequest;
import device.Backend;
import device.Login;
import io.agora.rtc.RtcEngine;
import live.classroom.ClassLiveManager;

import com.velrator.live.logic.manager.view.LiveLayoutView;
import com.velrator.live.logic.manager.view.LivePlayView;

/**
 * The class's live (live.classroom.ClassLiveManager, what the class page drives): with the room info of the
 * course it asks the server for the line, joins the room on that line's engine, and the teacher's stream that the
 * room lists reaches the teacher's tile; a changed line moves it to the other engine; leaving leaves the room.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveClassManagerTest {
    /**
     * Read in tearDown, which stops any manager a test started, even one that failed partway.
     */
    private Backend backend;
    private ClassLiveManager manager;

    @Before
    public void setUp() throws Exception {
        // An engine left by an earlier test shuts down on its own thread; let it, before this test makes its own.
        LiveLines.await(() -> RtcEngine.current() == null, 2000);
        // Destroyed even if the wait timed out, so each test begins with no engine.
        RtcEngine.destroy();
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        // The engine gets the server's live publishers, so remote streams match what the backend
        // lists for each room.
        RtcEngine.setDirectory(backend.server.live::publishers);
    }

    @After
    public void tearDown() throws Exception {
        if (manager != null) {
            // Stopped only if a test started one.
            manager.stopPullStream();
        }
        // The engine's thread shuts the engine down after leaving; wait for it, so it cannot end the next test's.
        LiveLines.await(() -> RtcEngine.current() == null, 5000);
        RtcEngine.setDirectory(null);
        RtcEngine.destroy();
        backend.close();
    }

    /** The tiles on a screen, as the class page shows them (views post their drawing until they are attached). */
    private LiveLayoutView layout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveLayoutView layout = new LiveLayoutView(activity);
        // The tiles sit in their own container (the class page's live pager page), the layout beside it.
        FrameLayout tiles = new FrameLayout(activity);
        LivePlayView teacher = new LivePlayView(activity);
        LivePlayView student = new LivePlayView(activity);
        // Two 320x240 tiles.
        tiles.addView(teacher, new FrameLayout.LayoutParams(320, 240));
        tiles.addView(student, new FrameLayout.LayoutParams(320, 240));
        // Teacher first, then student; getTeacherLiveView returns the first.
        layout.setLiveViews(teacher, student);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(tiles);
        root.addView(layout);
        // Attaching the views lets their posted drawing run.
        activity.setContentView(root);
        return layout;
    }

    /**
     * Course info must exist for the id. The course id is set before init, and requestAndStart
     * then asks the server for the line and joins on it.
     */
    private void start(String courseId, LiveLayoutView layout) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SyncRequest info = LiveLines.courseInfo(courseId);
        assertNotNull("course info of " + courseId, info);
        manager = new ClassLiveManager(app, LiveLogger.getInstance(app, 1));
        manager.setLiveOrderCourseId(courseId);
        manager.init(layout, info.summary, info.blocks);
        manager.requestAndStart();
    }

    @Test
    public void enteringTheClassShowsTheTeacherStreamThenLeaves() throws Exception {
        LiveLayoutView layout = layout();
        LivePlayView teacher = layout.getTeacherLiveView();
        start("L1001", layout);

        assertTrue("joined the course's room",
                LiveLines.await(() -> RtcEngine.current() != null && "room_L1001".equals(RtcEngine.current().channel()), 10000));
        assertTrue("the teacher's video is drawn in the teacher tile",
                LiveLines.await(() -> RtcEngine.current().remoteView(9000) != null, 10000));
        // The engine draws the teacher into the teacher tile's own view.
        assertEquals(teacher.getAgoraView(), RtcEngine.current().remoteView(9000));
        assertTrue("the placeholder goes once the first frame is there",
                LiveLines.await(() -> teacher.defaultIcon.getVisibility() != View.VISIBLE, 5000));
        assertTrue(backend.server.served().contains("/pt/v3/live_order_course/communication_authinfo"));

        manager.stopPullStream();
        // Leaving counts as either the engine being gone or it having no channel.
        assertTrue("leaving leaves the room", LiveLines.await(() -> RtcEngine.current() == null
                || RtcEngine.current().channel() == null, 5000));
    }

    @Test
    public void aChangedLineMovesTheClassToThatLinesEngine() throws Exception {
        start("L1001", layout());
        assertTrue(LiveLines.await(() -> RtcEngine.current() != null && "room_L1001".equals(RtcEngine.current().channel()), 10000));
        // The first line is type 1.
        assertEquals(1, manager.getCurrentLiveType());

        backend.server.live.setLine("L1001", 2);
        manager.switchLiveIfNeeded();
        assertTrue("the class runs on the ZEGO line", LiveLines.await(() -> manager.getCurrentLiveType() == 2
                && manager.currentLive instanceof ce.rtcsdk.SdkRtcEngine, 10000));
        // The room name does not change across the switch.
        assertEquals("room_L1001", ((ce.rtcsdk.SdkRtcEngine) manager.currentLive).getChannelId());
        assertTrue("the Agora room is left", LiveLines.await(() -> RtcEngine.current() == null
                || RtcEngine.current().channel() == null, 5000));
    }

    @Test
    public void aPausedMicrophoneStaysPausedOnTheNewLine() throws Exception {
        start("L1001", layout());
        assertTrue(LiveLines.await(() -> RtcEngine.current() != null && "room_L1001".equals(RtcEngine.current().channel()), 10000));
        // The page's rest panel: the switch keeping the microphone open is turned off.
        manager.pauseLive();
        assertFalse(RtcEngine.current().sendsAudio());

        backend.server.live.setLine("L1001", 2);
        manager.switchLiveIfNeeded();
        assertTrue(LiveLines.await(() -> manager.currentLive instanceof ce.rtcsdk.SdkRtcEngine
                && "room_L1001".equals(((ce.rtcsdk.SdkRtcEngine) manager.currentLive).getChannelId()), 10000));
        // The paused state is carried over to the new engine.
        assertFalse("the microphone stays paused", ((ce.rtcsdk.SdkRtcEngine) manager.currentLive).isAudioEnabled());
    }

    @Test
    public void eachCourseHasItsRoomAndTeacherAndAnUnknownOneStartsNothing() throws Exception {
        LiveLayoutView layout = layout();
        start("L1002", layout);
        assertTrue(LiveLines.await(() -> RtcEngine.current() != null && "room_L1002".equals(RtcEngine.current().channel()), 10000));
        assertTrue("the second course's teacher", LiveLines.await(() -> RtcEngine.current().remoteView(9001) != null, 10000));
        // L1002 lists 9001, so L1001's teacher uid has no view.
        assertNull(RtcEngine.current().remoteView(9000));
        manager.stopPullStream();
        // Fully stopped before the second manager starts, so the checks below cannot see this
        // engine.
        assertTrue(LiveLines.await(() -> RtcEngine.current() == null, 5000));

        assertNull("the server knows no such course", LiveLines.courseInfo("L9999"));
        Application app = RuntimeEnvironment.getApplication();
        manager = new ClassLiveManager(app, LiveLogger.getInstance(app, 1));
        manager.setLiveOrderCourseId("L9999");
        // No course info, so init gets null summary and blocks.
        manager.init(layout(), null, null);
        manager.requestAndStart();
        // Exactly two line requests in this test's log: one for L1002 and one for L9999.
        assertTrue(LiveLines.await(() -> backend.server.served().stream()
                .filter("/pt/v3/live_order_course/communication_authinfo"::equals).count() == 2, 10000));
        // Waits 500 ms on a condition that never holds, giving a late start time to show up.
        LiveLines.await(() -> false, 500);
        assertFalse("no engine started", manager.getMLiveStarted());
        assertTrue(RtcEngine.current() == null || RtcEngine.current().channel() == null);
    }
}
