package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.eventbus.LiveEventHub;

import app.list.ListPopupView;
import app.list.ReplayLessonVideoView;
import app.resource.StringRes2;
import app.web.JsEnvironment;
import com.velrator.livestudent.logic.webview.LogicHtmlActivity;
import com.velrator.livestudent.mod_class.ui.ReplayLessonActivity;
import com.velrator.livestudent.mod_class.ui.ReplayLessonFragments;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import device.Backend;
import device.Device;
import device.Login;

/**
 * From the start: home's finished lesson opens its course page, whose replay (JS velratorClassReplay with the
 * replay page's url) opens the replay lesson
 * (route /mod_class/replay_class); the replay page plays its lesson video and seeks in it, and its lists (course focus,
 * outstanding performance, lessons) show in the replay's popup, where a picked lesson goes back to the page; its help
 * form posts the number to call back.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen: the day's list shows below home's calendar
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class ReplayLessonTest {
    private Backend backend;

    @After
    public void close() {
        // The backend is made inside each test, so a test that fails before that point leaves it
        // null.
        if (backend != null) {
            backend.close();
        }
    }

    /** Home's calendar picks the day two days ago: the finished lesson's card; its content opens the course page. */
    static JsEnvironment openFinishedLessonsCoursePage(Device device) {
        // Posting a time to home's clock topic moves its calendar. Noon two days ago, as epoch
        // milliseconds in the device's zone, lands on that day whatever hour the test runs.
        LiveEventHub.get("/mod_evralin/time", Long.class).post(LocalDate.now().minusDays(2).atTime(12, 0)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        device.settle(Duration.ofMillis(800));
        View name = Device.find(device.top().getWindow().getDecorView(), "物理 入门");
        // The title text sits inside the clickable content view, so this walks up through its
        // parents. Nothing stops the walk at the window's root, where the next parent is not a
        // View and the cast fails.
        while (name.getId() != app.me.ResourceIds.course_content) {
            name = (View) name.getParent();
        }
        name.performClick();
        device.settle(Duration.ofMillis(800));
        return ((LogicHtmlActivity) device.top()).getPage();
    }

    @Test
    public void aCoursePageOpensTheReplayWhichPlaysSeeksShowsItsListsAndAsksForHelp() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        Device device = Login.home();
        JsEnvironment course = openFinishedLessonsCoursePage(device);
        String detail = shadowOf(course.webView).getLastLoadedUrl();
        // The course page's url names the lesson, L1005, that the replay later plays.
        assertTrue(detail, detail.contains("L1005"));

        call(course, "velratorClassReplay", "{\"play_url\":\"https://h5.example/replay.html?lesson=L1005\"}");
        device.settle(Duration.ofMillis(300));
        assertEquals(ReplayLessonActivity.class, device.top().getClass());
        ReplayLessonFragments replay = (ReplayLessonFragments) ((ReplayLessonActivity) device.top()).contentFragment;
        assertEquals("https://h5.example/replay.html?lesson=L1005",
                shadowOf(replay.webView).getLastLoadedUrl());

        String video = "http://127.0.0.1/replay/L1005.mp4";
        // Robolectric's player plays only registered sources. This one lasts 120 000 ms with no
        // preparation delay, and it must be registered before replayVideo opens it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(120_000, 0));
        call(replay, "replayVideo", "{\"videoUrl\":\"" + video + "\",\"status\":1}");
        ReplayLessonVideoView player = replay.replayController;
        // The player prepares asynchronously, so this polls for up to 5 s until the registered
        // duration shows.
        assertTrue(LiveLines.await(() -> Long.valueOf(120_000).equals(player.getDuration()), 5000));
        assertEquals(Long.valueOf(120_000), player.getDuration());

        // The page's currentTime is in seconds: 30 s becomes a 30 000 ms position.
        call(replay, "seekVideo", "{\"currentTime\":30}");
        // The condition is never true, so this only lets 100 ms pass for the seek to land; its
        // result is ignored.
        LiveLines.await(() -> false, 100);
        assertEquals(Long.valueOf(30_000), player.getCurrentPosition());

        // The page's lists show in the replay's popup: course focus, outstanding performance, the lesson list.
        call(replay, "clickCourseFocusList", "{\"isshow\":true,\"points\":[{\"des\":\"解方程\",\"humanTime\":\"00:30\","
                + "\"imageUrl\":\"http://127.0.0.1/replay/p1.jpg\"}]}");
        device.settle(Duration.ofMillis(300));
        assertNotNull(Device.find(replay.listContainer, "解方程"));
        assertNotNull(Device.find(replay.listContainer, "00:30"));
        call(replay, "clickOutstandingPerformanceList", "{\"isshow\":true,\"thumbs\":[{\"humanTime\":\"01:15\"}]}");
        device.settle(Duration.ofMillis(300));
        assertNotNull(Device.find(replay.listContainer, "01:15"));
        call(replay, "clickCourseList", "{\"isshow\":true,\"index\":0,\"courses\":[{\"time_length\":600},{\"time_length\":900}]}");
        device.settle(Duration.ofMillis(300));
        // The lesson list is the container's first child. The two courses in the call give two
        // rows.
        ListPopupView<?> lessons = (ListPopupView<?>) replay.listContainer.getChildAt(0);
        RecyclerView rows = (RecyclerView) lessons.findViewById(app.resource.ResourceIds.rv);
        assertEquals(2, rows.getChildCount());
        // A lesson picked: it is the list's selected one, the list closes and the page (its results' function
        // named) is told so.
        call(replay, "notify", "{\"methodName\":\"onNative\"}");
        rows.getChildAt(1).performClick();
        // In PAUSED mode the click's posted work runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, lessons.adapter.getSelectedIndex());
        assertEquals(View.GONE, lessons.getVisibility());
        String told = shadowOf(replay.webView).getLastEvaluatedJavascript();
        assertTrue(told, told.contains("videoplayer:videoliststatus") && told.contains("\"isshow\":false"));

        // The page shows the help button: its form posts the number to call back (no course from a replay).
        call(replay, "showHelpButtom", "{\"isshow\":1}");
        replay.helpButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(replay.helpDialog, Device.dialog());
        ((TextView) replay.helpDialog.findViewById(app.resource.ResourceIds.et_input_number)).setText("13900000003");
        Device.click(replay.helpDialog.getWindow().getDecorView(), replay.getString(StringRes2.class_text_start_help));
        // The post reaches the server asynchronously, so this polls for up to 5 s.
        assertTrue("the help request reached the server",
                LiveLines.await(() -> backend.server.live.helps("").contains("13900000003"), 5000));
    }

    /** The page's call window.jsBridge.invoke(method, params, callback). */
    static void call(JsEnvironment page, String method, String params) throws Exception {
        // The bridge is reached by reflection because its class is not a compile-time type here.
        // An empty string is passed as the callback.
        Object bridge = shadowOf(page.webView).getJavascriptInterface(JsEnvironment.BRIDGE_NAME);
        bridge.getClass().getMethod("invoke", String.class, String.class, String.class)
                .invoke(bridge, method, params, "");
        // The bridge posts its work to the main looper, and in PAUSED mode that work runs only
        // here.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
