package live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.velrator.livestudent.mod_class.ui.ReplayLessonActivity;
import com.velrator.livestudent.mod_class.ui.ReplayLessonFragments;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import device.Backend;
import device.Device;
import device.Login;

/**
 * The replay lesson (opened from the finished lesson's course page as in ReplayLessonTest): a replay that plays
 * when the user leaves the page plays on when the page comes back.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen: the day's list shows below home's calendar
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class ReplayResumeTest {
    private Backend backend;

    @After
    public void close() {
        // The backend is made inside the test, so an earlier failure leaves it null.
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void thePlayingReplayGoesOnWhenThePageComesBack() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        Device device = Login.home();
        // This is the same route to the replay as in ReplayLessonTest: the course page's replay
        // call.
        ReplayLessonTest.call(ReplayLessonTest.openFinishedLessonsCoursePage(device), "velratorClassReplay",
                "{\"play_url\":\"https://h5.example/replay.html?lesson=L1005\"}");
        device.settle(Duration.ofMillis(300));
        Activity page = device.top();
        ReplayLessonFragments replay = (ReplayLessonFragments) ((ReplayLessonActivity) page).contentFragment;
        String video = "http://127.0.0.1/replay/L1005.mp4";
        // The source must be registered before replayVideo opens it, or the player has nothing to
        // play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(120_000, 0));
        ReplayLessonTest.call(replay, "replayVideo", "{\"videoUrl\":\"" + video + "\",\"status\":1}");
        // Playing starts only after the asynchronous prepare, so this polls for up to 5 s.
        assertTrue(LiveLines.await(() -> replay.replayController.getMTeacherVideo().isPlaying(), 5000));

        // The user leaves the page (home key) and comes back to it.
        ActivityController<?> shown = device.controller(page);
        // Pause then stop, the order the system uses when the user leaves. The player must no
        // longer be playing once stopped.
        shown.pause().stop();
        assertTrue(!replay.replayController.getMTeacherVideo().isPlaying());
        // Restart then resume, the order used on return.
        shown.restart().resume();
        // Work that resume posts to the main looper runs only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the replay plays on", replay.replayController.getMTeacherVideo().isPlaying());
    }
}
