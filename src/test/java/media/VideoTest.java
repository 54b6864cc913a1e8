/*
 * Checks VideoPageActivity with Robolectric's player, which plays a file by the media info
 * registered for it rather than by its bytes. network() swaps the active connection, and a
 * connectivity broadcast makes the page react. The tests cover autoplay on Wi-Fi, seeking and
 * pausing through the controls, and the notice that pauses playback off Wi-Fi and clears on
 * return. They also cover the error notice for a file with no media info, and controls that still
 * work after a server-died error rebuilds the player. setUp starts each test on Wi-Fi with a
 * one-minute lesson registered.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import app.res2.StringRes2;
import app.res2.ViewIds;
import core.player.VideoPlayer;
import device.Device;

/** A video plays, seeks and pauses from its controls; losing Wi-Fi pauses it with a notice. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoTest {
    /**
     * The application context, used to reach files, strings, broadcasts and the connectivity
     * service.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private Uri lesson;

    @Before
    public void setUp() throws Exception {
        // Wi-Fi must be active before any page opens, since the first assertions expect the video
        // to start on its own.
        network(ConnectivityManager.TYPE_WIFI);
        // a one-minute video the device's player can open (Robolectric's player plays it by its media info)
        File file = new File(app.getExternalCacheDir(), "lesson.mp4");
        // The file only has to exist; its 1024 zero bytes are never decoded.
        java.nio.file.Files.write(file.toPath(), new byte[1024]);
        lesson = Uri.fromFile(file);
        // MediaInfo(60000, 200) gives a 60000 ms length and a 200 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, lesson), new ShadowMediaPlayer.MediaInfo(60000, 200));
    }

    @Test
    public void videoPlaysAndSeeks() throws Exception {
        Device device = new Device();
        VideoPageActivity page = open(lesson);
        VideoPlayer player = page.video.getVideoView();
        // on Wi-Fi the video starts once it is prepared
        device.settle(Duration.ofMillis(1500));
        assertEquals(VideoPlayer.STATE_PLAYING, player.getState());
        assertEquals(60000, page.video.getDuration());
        // After 1500 ms of settling, less the 200 ms to prepare, at least 1000 ms of play have
        // passed.
        assertTrue(page.video.getCurrentPosition() >= 1000);

        // drag the seek bar to the middle
        SeekBar bar = page.findViewById(ViewIds.vc_play_progress);
        // Start, progress, stop follows a real drag, so the controller seeks on release.
        page.controls.onStartTrackingTouch(bar);
        bar.setProgress(500);
        // A progress of 500 is taken as the bar's middle, so 60000 ms gives a seek to 30000. The
        // check allows up to 500 ms of play after it.
        page.controls.onStopTrackingTouch(bar);
        // Idling runs the seek and text updates the controller posted to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int position = page.video.getCurrentPosition();
        assertTrue("seeked to " + position, position >= 30000 && position < 30500);
        // 60000 ms shows as 01:00 in minutes and seconds.
        assertEquals("01:00", ((TextView) page.findViewById(ViewIds.vc_time_total)).getText().toString());
        assertTrue(((TextView) page.findViewById(ViewIds.vc_time_current)).getText().toString().startsWith("00:3"));

        page.findViewById(ViewIds.vc_pause).performClick();
        device.settle(Duration.ofMillis(600));
        assertEquals(VideoPlayer.STATE_PAUSED, player.getState());
        int paused = page.video.getCurrentPosition();
        device.settle(Duration.ofMillis(600));
        // An unchanged position after another 600 ms shows the player really stopped, not just its
        // state flag.
        assertEquals(paused, page.video.getCurrentPosition());

        // another lesson, a minute and a half long, plays with its own length
        File file = new File(app.getExternalCacheDir(), "lesson2.mp4");
        java.nio.file.Files.write(file.toPath(), new byte[2048]);
        Uri second = Uri.fromFile(file);
        // A separate 90000 ms entry lets the second page show 01:30, proving the length comes from
        // each video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, second), new ShadowMediaPlayer.MediaInfo(90000, 200));
        VideoPageActivity next = open(second);
        device.settle(Duration.ofMillis(1500));
        assertEquals(VideoPlayer.STATE_PLAYING, next.video.getVideoView().getState());
        assertEquals(90000, next.video.getDuration());
        assertEquals("01:30", ((TextView) next.findViewById(ViewIds.vc_time_total)).getText().toString());
    }

    @Test
    public void leavingWifiPausesTheVideoWithANoticeAndABrokenVideoShowsTheError() {
        Device device = new Device();
        VideoPageActivity page = open(lesson);
        device.settle(Duration.ofMillis(800));
        assertEquals(VideoPlayer.STATE_PLAYING, page.video.getVideoView().getState());
        // On Wi-Fi the notice view stays invisible.
        assertEquals(View.INVISIBLE, page.video.networkIndView.getVisibility());

        network(ConnectivityManager.TYPE_MOBILE);
        // The page reacts to the connectivity broadcast, not to the changed network alone, so both
        // steps are needed.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.settle(Duration.ofMillis(500));
        assertEquals(VideoPlayer.STATE_PAUSED, page.video.getVideoView().getState());
        assertEquals(View.VISIBLE, page.video.networkIndView.getVisibility());
        // Off Wi-Fi the player pauses and the notice shows the Wi-Fi-to-mobile text.
        assertEquals(app.getString(StringRes2.text_video_play_wif_to_mobile), page.video.networkIndTitle.getText().toString());

        network(ConnectivityManager.TYPE_WIFI);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        device.settle(Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, page.video.networkIndView.getVisibility());
        // Back on Wi-Fi the notice hides and playback resumes by itself.
        assertEquals(VideoPlayer.STATE_PLAYING, page.video.getVideoView().getState());

        // a video the player cannot open
        VideoPageActivity broken = open(Uri.fromFile(new File(app.getExternalCacheDir(), "missing.mp4")));
        // missing.mp4 was never written or given media info, so the player fails to open it.
        device.settle(Duration.ofMillis(500));
        assertEquals(VideoPlayer.STATE_ERROR, broken.video.getVideoView().getState());
        assertEquals(View.VISIBLE, broken.video.networkIndView.getVisibility());
        // The same notice view shows the server-error text for a failed video.
        assertEquals(app.getString(StringRes2.text_video_play_server_error), broken.video.networkIndTitle.getText().toString());
    }

    @Test
    public void whenTheServerDiesTheControlsDriveTheNewPlayer() throws Exception {
        File file = new File(app.getExternalCacheDir(), "dying.mp4");
        java.nio.file.Files.write(file.toPath(), new byte[512]);
        Uri dying = Uri.fromFile(file);
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 200);
        // The server-died error fires 1000 ms into the media.
        ShadowMediaPlayer.MediaEvent death = info.scheduleErrorAtOffset(1000, tv.danmaku.ijk.media.player.IMediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, dying), info);
        Device device = new Device();
        VideoPageActivity page = open(dying);
        VideoPlayer first = page.video.getVideoView();
        // 1800 ms covers the 200 ms preparation plus the 1000 ms offset, so the error has fired
        // and the player has been rebuilt.
        device.settle(Duration.ofMillis(1800));
        VideoPlayer second = page.video.getVideoView();
        assertTrue("the player is rebuilt", second != first);
        info.removeEvent(death); // the server is back

        // the play button still shows and starts the new player
        page.findViewById(ViewIds.vc_pause).performClick();
        device.settle(Duration.ofMillis(600));
        // The play control drives the rebuilt player, not the first one.
        assertEquals(VideoPlayer.STATE_PLAYING, second.getState());
    }

    /**
     * The video URI travels as the intent's data, and setup runs the activity through create,
     * start and resume.
     */
    private VideoPageActivity open(Uri video) {
        return Robolectric.buildActivity(VideoPageActivity.class,
                new Intent(app, VideoPageActivity.class).setData(video)).setup().get();
    }

    private void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected network of the given type becomes the active one.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(info);
    }
}
