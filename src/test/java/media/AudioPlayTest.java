/*
 * Plays voice answers in AudioPageActivity against the local Backend. The Robolectric looper is
 * paused, so time only moves when the test idles it. The Backend publishes generated WAV files
 * under ids, and each page is opened by its audio_id extra. The play helper waits for the view's
 * machine and checks the cached file and the duration text. It then registers the file's length
 * with ShadowMediaPlayer, taps, and runs the clock past the end. Another test stops playback with
 * a second tap, and an unknown id must show the failure text without any fetch.
 */
package media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.res2.StringRes2;
import device.Backend;
import device.Device;

/**
 * A voice answer plays: its play info comes from the server (AudioFetcher.fetchAudio), its file is fetched to the
 * local path, and a tap on the view plays it through the player machine until it completes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AudioPlayTest {
    /**
     * Kept in a field so close can shut the Backend even when an assertion fails partway through a
     * test.
     */
    private Backend backend;

    @After
    public void close() {
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void answersOfTwoLengthsAreFetchedAndPlayedAndAnUnknownOneIsNot() throws Exception {
        backend = new Backend();
        // wav(3) is 44 + 48000 bytes and wav(75) is 44 + 1200000 bytes, matching the published
        // durations of 3000 and 75000 ms.
        byte[] short1 = wav(3);
        byte[] long1 = wav(75);
        backend.server.play().publishAudio("a-3", "朗读一", 3000, short1);
        backend.server.play().publishAudio("a-75", "朗读二", 75000, long1);
        Device device = new Device();

        AudioPageActivity first = play(device, "a-3", short1, "3秒");
        // 75000 ms has to show as 1分15秒 (minutes and seconds), while 3000 ms shows as 3秒 (seconds
        // only).
        AudioPageActivity second = play(device, "a-75", long1, "1分15秒");
        // Fetches are recorded in play order, one for each id.
        assertEquals(List.of("a-3", "a-75"), backend.server.play().fetched());
        assertTrue("the longer answer is wider", second.audio.getWidth() > first.audio.getWidth());

        // an id the server has no play info for: nothing is fetched, the view says it can't play
        AudioPageActivity unknown = open("a-none");
        // Screens.until polls for up to ten seconds until the page sets its empty flag.
        assertTrue(Screens.until(() -> unknown.empty, Duration.ofSeconds(10)));
        assertNull(unknown.audio.audioMachine);
        assertEquals(unknown.getString(StringRes2.tips_audio_play_failed), unknown.audio.statusText.getText().toString());
        // The count is still two, so the unknown id caused no fetch.
        assertEquals(2, backend.server.play().fetched().size());
    }

    @Test
    public void aSecondTapStopsTheAnswerThatPlays() throws Exception {
        backend = new Backend();
        byte[] served = wav(10);
        backend.server.play().publishAudio("a-10", "朗读三", 10000, served);
        Device device = new Device();
        AudioPageActivity page = open("a-10");
        assertTrue(Screens.until(() -> page.audio.audioMachine != null, Duration.ofSeconds(10)));
        device.settle(Duration.ofMillis(200));
        // The shadow player needs the cache file's length registered before the tap. For 10 s of
        // WAV that is (160044 - 44) / 16 = 10000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(page.machine.getCacheFile().getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo((served.length - 44) / 16, 0));
        page.audio.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(page.machine.getPlayer().player).getState());

        // past the view's guard against a double tap
        device.settle(Duration.ofMillis(600));
        page.audio.performClick();
        // Runs whatever the second tap queued on the main looper before the player is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the answer stops, it does not start again", page.machine.getPlayer().player);
        // A stopped answer leaves the machine in its paused state, not in its completed one.
        assertSame(page.machine.getPausedState(), page.machine.getCurrentState());
    }

    private AudioPageActivity play(Device device, String id, byte[] served, String shown) throws Exception {
        AudioPageActivity page = open(id);
        assertTrue(Screens.until(() -> page.audio.audioMachine != null, Duration.ofSeconds(10)));
        device.settle(Duration.ofMillis(200));
        File file = page.machine.getCacheFile();
        // The cached file must be byte-for-byte the WAV the Backend served.
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
        assertEquals(page.getString(StringRes2.text_audio_click_to_play), page.audio.statusText.getText().toString());
        assertEquals(shown, page.audio.durationTextView.getText().toString());

        // the device's player opens the file by its length (a WAV: 16 bytes a millisecond after its header)
        int millis = (served.length - 44) / 16;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(millis, 0));
        page.audio.performClick();
        android.media.MediaPlayer player = page.machine.getPlayer().player;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals(DataSource.toDataSource(file.getAbsolutePath()), shadowOf(player).getDataSource());
        // Half the length (1500 ms for a 3 s file) must not complete the play. The next idle adds
        // the other half plus 500 ms, past the end, for 3500 ms in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 2));
        assertTrue(page.machine.getCurrentState() != page.machine.getCompletedState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 2 + 500));
        assertSame(page.machine.getCompletedState(), page.machine.getCurrentState());
        return page;
    }

    private AudioPageActivity open(String id) {
        return Robolectric.buildActivity(AudioPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AudioPageActivity.class).putExtra("audio_id", id))
                .setup().get();
    }

    /** A WAV of a 440 Hz tone, 8 kHz mono 16 bit, of the seconds given. */
    private static byte[] wav(int seconds) {
        // There are 8000 samples a second at 2 bytes each, so the data grows by 16000 bytes a
        // second, which is the 16 bytes per millisecond used in play.
        int samples = 8000 * seconds;
        ByteBuffer data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: the remaining 36 header bytes
        // plus the sample data.
        data.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        // The fmt chunk is 16 bytes long: format 1 (PCM), one channel, 8000 Hz, a byte rate of
        // 16000, a block align of 2 and 16 bits per sample.
        data.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16);
        data.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            // An amplitude of 8000 keeps every sample well inside the short range of -32768 to
            // 32767.
            data.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        }
        return data.array();
    }
}
