/*
 * Drives a ReplayLessonVideoView inside a bare Robolectric activity and records each state its
 * PlayerListener reports, through a played url, a seek, a pause and restart, and then a url that
 * cannot play.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.list.ReplayLessonVideoView;
import app.playback.PlayerListener;

/**
 * The replay's video (app.list.ReplayLessonVideoView over the replay player, played through the platform's
 * media player): it plays a lesson's url, seeks, and pauses; a url that cannot be played ends in the error state.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReplayVideoTest {
    @Test
    public void aReplayPlaysSeeksAndPausesAndABadUrlFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReplayLessonVideoView video = new ReplayLessonVideoView(activity, null, 0);
        activity.setContentView(video);
        String url = "http://127.0.0.1/replay/L1005.mp4";
        // Registers the url with ShadowMediaPlayer as 120 000 ms of media with no preparation
        // delay, which is the duration asserted below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120_000, 0));
        List<Integer> states = new ArrayList<>();
        video.setPlayerListener(new PlayerListener() {
            @Override
            public void onState(int state) {
                states.add(state);
            }

            @Override
            public void onBuffering(int bufferingCount) {
            }
        });

        video.play(url);
        assertTrue(LiveLines.await(() -> states.contains(3), 5000));
        // Waiting for 3 and then comparing the whole list proves that 1 and 2 came first and that
        // nothing else was reported.
        assertEquals(List.of(1, 2, 3), states);
        assertEquals(Long.valueOf(120_000), video.getDuration());

        video.seek(45_000);
        // The condition never holds, so this call only waits 100 ms before the position is read,
        // giving the seek time to land.
        LiveLines.await(() -> false, 100);
        assertEquals(Long.valueOf(45_000), video.getCurrentPosition());
        video.setSpeed(1.5f);
        video.pause();
        assertEquals(Integer.valueOf(4), states.get(states.size() - 1));
        video.start();
        assertEquals(Integer.valueOf(3), states.get(states.size() - 1));

        states.clear();
        // No media info is registered for this url, so it cannot be prepared; after the clear, the
        // last state must be -1 and the position 0.
        video.play("http://127.0.0.1/replay/none.mp4");
        LiveLines.await(() -> states.contains(-1), 2000);
        assertEquals(Integer.valueOf(-1), states.get(states.size() - 1));
        assertEquals(Long.valueOf(0), video.getCurrentPosition());
        video.release();
    }
}
