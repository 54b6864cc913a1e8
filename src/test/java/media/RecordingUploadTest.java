package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dialog2.AudioRecordDialog;
import app.location.UploadManager2;
import app.recorder.audio.RecordListener;
import app.recorder.audio.RecorderFactory;
import app.res2.StringRes2;
import app.resources.LayoutRes;
import app.resources.StyleResources;
import device.Backend;
import device.Device;
import device.Login;
import stubs.server.MediaRoutes;

/**
 * Voice answers: held down on the recording sheet, a take is encoded to AAC, then uploaded to cloud storage and
 * registered with the server (UploadManager2.startFileUpload, as the page bridge's uploadAudio does).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RecordingUploadTest {
    private Backend backend;
    private final List<File> files = new ArrayList<>();
    private final List<Integer> seconds = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        // the device's microphone: a 440 Hz tone at its real pace (8 kHz, 16 bit: 16 bytes a millisecond)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                SystemClock.sleep(Math.max(1, size / 16));
                for (int i = 0; i + 1 < size; i += 2) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * (sample++) / 8000.0));
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                return size;
            }
        });
        // the device's AAC encoder (Robolectric's codec hands each input buffer on as one output frame)
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(4096, 4096,
                (in, out) -> out.put(in)));
    }

    @After
    public void tearDown() {
        backend.close();
        ShadowAudioRecord.clearSource();
        ShadowMediaCodec.clearCodecs();
    }

    @Test
    public void takesOfTwoLengthsAreEncodedAndUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordPageActivity page = Robolectric.buildActivity(RecordPageActivity.class).setup().get();
        Device device = new Device();

        record(page, device, 1300);
        record(page, device, 2300);
        assertEquals(2, files.size());
        assertEquals(List.of(1, 2), seconds);
        assertTrue("the longer take holds more sound", files.get(1).length() > files.get(0).length());
        for (File file : files) {
            assertTrue(file.getName().endsWith(".aac"));
            byte[] head = java.nio.file.Files.readAllBytes(file.toPath());
            assertEquals("ADTS frames", (byte) 0xFF, head[0]);
            assertEquals((byte) 0xF1, head[1]);
        }

        List<String> mediaIds = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            int duration = seconds.get(i);
            UploadManager2.getInstance().startFileUpload(3, -1, duration, files.get(i),
                    new UploadManager2.UploadIdListener() {
                        @Override
                        public void onUploaded(int tag, String mediaId) {
                            mediaIds.add(mediaId);
                        }

                        @Override
                        public void onDone(int tag, boolean result) {
                        }
                    });
            int expected = i + 1;
            assertTrue(Screens.until(() -> mediaIds.size() == expected, Duration.ofSeconds(10)));
        }
        List<MediaRoutes.Audio> audios = backend.server.media().audios();
        assertEquals(2, audios.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(audios.get(i).mediaId, mediaIds.get(i));
            assertEquals(files.get(i).length(), audios.get(i).bytes);
            assertEquals((int) seconds.get(i), audios.get(i).type);
            assertTrue(audios.get(i).resourcePath.endsWith(files.get(i).getName()));
        }
    }

    @Test
    public void aRefusedMicrophoneStillShowsTheSheetAndATooShortTakeIsDropped() {
        RecordPageActivity page = Robolectric.buildActivity(RecordPageActivity.class).setup().get();
        Device device = new Device();
        AudioRecordDialog.AudioRecordDialogBuilder builder = new AudioRecordDialog.AudioRecordDialogBuilder(page,
                StyleResources.Theme_Dialog_Audio);
        builder.setRecorder(RecorderFactory.createRecorder(page));
        builder.setCustomLayout(LayoutRes.profile_dlg_audio_record_custom_view);
        AudioRecordDialog dialog = builder.show2();
        device.settle(Duration.ofMillis(500));
        // the microphone permission is asked for first; refused, the sheet shows all the same
        android.app.Activity asking = device.top();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO), List.of(request.requestedPermissions));
        assertTrue(!dialog.isShowing());
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        device.settle(Duration.ofMillis(300));
        assertTrue(dialog.isShowing());

        // the microphone is allowed now; a take shorter than a second is dropped with a notice
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        record(page, device, 300);
        assertTrue(files.isEmpty());
        assertEquals(page.getString(StringRes2.text_audio_record_time_too_short), Screens.toast());

        // lifted outside the button: the take is thrown away, the sheet stays for another try
        AudioRecordDialog.AudioRecordDialogBuilder second = new AudioRecordDialog.AudioRecordDialogBuilder(page,
                StyleResources.Theme_Dialog_Audio);
        second.setRecorder(RecorderFactory.createRecorder(page));
        second.setCustomLayout(LayoutRes.profile_dlg_audio_record_custom_view);
        AudioRecordDialog again = second.show2();
        device.settle(Duration.ofMillis(200));
        View button = again.getRecordView();
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        long end = System.currentTimeMillis() + 1300;
        Screens.until(() -> System.currentTimeMillis() >= end, Duration.ofSeconds(3));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -50, -50, 0));
        device.settle(Duration.ofMillis(1000));
        assertTrue(again.isShowing());
        assertTrue(files.isEmpty());
    }

    /** Opens the sheet as the page bridge does, holds the button for the time given and lets go on it. */
    private AudioRecordDialog record(RecordPageActivity page, Device device, long holdMillis) {
        AudioRecordDialog.AudioRecordDialogBuilder builder = new AudioRecordDialog.AudioRecordDialogBuilder(page,
                StyleResources.Theme_Dialog_Audio);
        builder.setCallback(new RecordListener() {
            @Override
            public void onTick(int countDown) {
            }

            @Override
            public void onComplete(File file, int duration) {
                files.add(file);
                seconds.add(duration);
            }

            @Override
            public void onError(int reason) {
            }
        });
        builder.setRecorder(RecorderFactory.createRecorder(page));
        builder.setCancelable(true);
        builder.setGravity(80);
        builder.setCustomLayout(LayoutRes.profile_dlg_audio_record_custom_view);
        AudioRecordDialog dialog = builder.show2();
        device.settle(Duration.ofMillis(200));
        assertTrue(dialog.isShowing());
        View button = dialog.getRecordView();
        int before = files.size();
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        long end = System.currentTimeMillis() + holdMillis;
        Screens.until(() -> System.currentTimeMillis() >= end, Duration.ofMillis(holdMillis + 1000));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(!dialog.isShowing());
        Screens.until(() -> files.size() > before || Screens.toast() != null, Duration.ofSeconds(5));
        return dialog;
    }
}
