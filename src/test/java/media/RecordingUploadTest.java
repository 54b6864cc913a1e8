package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
import app.res2.StringRes2;
import app.web.JsEnvironment;
import com.velrator.livestudent.logic.webview.LogicHtmlActivity;
import device.Backend;
import device.Device;
import device.Login;
import stubs.server.MediaRoutes;

/**
 * Voice answers on the app's web page (JsBridgeFragment): the page's startAudioRecord opens the recording sheet;
 * held down, a take is encoded to AAC and its path and length go back to the page; the page's uploadAudioRecord
 * puts it into cloud storage and registers it with the server, and the page gets the media id.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RecordingUploadTest {
    /**
     * One server per test, created fresh here and closed in tearDown, so no recorded audio carries
     * over between tests.
     */
    private Backend backend;
    private final List<File> files = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        // the device's microphone: a 440 Hz tone at its real pace (8 kHz, 16 bit: 16 bytes a millisecond)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Kept across reads so the tone runs on without a jump where one buffer ends and the
            // next begins.
            long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // 8000 samples a second at 2 bytes each is 16 bytes a millisecond, so a 1600-byte
                // read takes 100 ms. The floor of 1 keeps reads under 16 bytes from taking no time
                // at all.
                SystemClock.sleep(Math.max(1, size / 16));
                // Stops at the last whole sample, so an odd trailing byte is left alone and
                // nothing is written past offset + size.
                for (int i = 0; i + 1 < size; i += 2) {
                    // Amplitude 8000 of a possible 32767 keeps the tone well clear of clipping.
                    // sample / 8000.0 is the time in seconds.
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * (sample++) / 8000.0));
                    // 16-bit PCM is little-endian: the low byte goes first, then the high byte.
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                // Every read reports the whole buffer as filled.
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
        // These sources are static in Robolectric; clearing them keeps them out of later tests.
        ShadowAudioRecord.clearSource();
        ShadowMediaCodec.clearCodecs();
    }

    @Test
    public void takesOfTwoLengthsAreEncodedAndUploaded() throws Exception {
        // Granted before the device starts, so startAudioRecord opens the sheet without asking
        // first. The second test covers the asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Device device = new Device().start();
        JsEnvironment page = openPage(device);

        List<JSONObject> takes = new ArrayList<>();
        // Each hold is 300 ms past a whole second, so the reported lengths are 1 and 2 whether the
        // sheet rounds or cuts off. Both are above the length the second test finds too short.
        for (long hold : new long[]{1300, 2300}) {
            // Taken before the call, so the wait below ends only on this take's answer and not on
            // the previous one.
            String before = answer(page);
            call(page, "startAudioRecord", "{}");
            AudioRecordDialog dialog = (AudioRecordDialog) Device.dialog();
            assertNotNull("the page's call opens the recording sheet", dialog);
            // Lifting at 5,5 is inside the button, so the take is kept.
            hold(dialog, device, hold, 5, 5);
            assertTrue(!dialog.isShowing());
            // The answer comes once the take is encoded, not at the moment the button is lifted.
            assertTrue(Screens.until(() -> !answer(page).equals(before), Duration.ofSeconds(5)));
            takes.add(param(page, "startAudioRecord"));
        }
        assertEquals(1, takes.get(0).getInt("audioDuration"));
        assertEquals(2, takes.get(1).getInt("audioDuration"));
        for (JSONObject take : takes) {
            files.add(new File(take.getString("audioLocalPath")));
        }
        // With the pass-through codec, the file size follows the time held.
        assertTrue("the longer take holds more sound", files.get(1).length() > files.get(0).length());
        for (File file : files) {
            assertTrue(file.getName().endsWith(".aac"));
            byte[] head = java.nio.file.Files.readAllBytes(file.toPath());
            // 0xFF 0xF1 is the ADTS sync word with MPEG-4 and no CRC. Only the first frame's
            // header is checked.
            assertEquals("ADTS frames", (byte) 0xFF, head[0]);
            assertEquals((byte) 0xF1, head[1]);
        }

        // the page uploads each take it recorded: the answer names the media id the server gave it
        List<String> mediaIds = new ArrayList<>();
        for (JSONObject take : takes) {
            // Counted before each upload, so each call must add exactly one audio.
            int held = backend.server.media().audios().size();
            String before = answer(page);
            call(page, "uploadAudioRecord", "{\"audioLocalPath\":\"" + take.getString("audioLocalPath")
                    + "\",\"uploadType\":\"3\",\"audioDuration\":" + take.getInt("audioDuration") + "}");
            // Allows more time than recording, since the upload goes to storage and then to the
            // server.
            assertTrue(Screens.until(() -> !answer(page).equals(before), Duration.ofSeconds(10)));
            JSONObject uploaded = param(page, "uploadAudioRecord");
            assertEquals(take.getInt("audioDuration"), uploaded.getInt("mediaDuration"));
            mediaIds.add(uploaded.getString("mediaId"));
            assertEquals(held + 1, backend.server.media().audios().size());
        }
        List<MediaRoutes.Audio> audios = backend.server.media().audios();
        assertEquals(2, audios.size());
        for (int i = 0; i < 2; i++) {
            // The server lists audios in the order they were registered, which is the order of
            // mediaIds.
            assertEquals(audios.get(i).mediaId, mediaIds.get(i));
            assertEquals(files.get(i).length(), audios.get(i).bytes);
            assertEquals(takes.get(i).getInt("audioDuration"), audios.get(i).type);
            // The stored path keeps the local file's name.
            assertTrue(audios.get(i).resourcePath.endsWith(files.get(i).getName()));
        }
    }

    @Test
    public void aRefusedMicrophoneStillShowsTheSheetAndATooShortTakeIsDropped() throws Exception {
        // No grant here, so the first call has to ask for the microphone.
        Device device = new Device().start();
        JsEnvironment page = openPage(device);
        call(page, "startAudioRecord", "{}");
        device.settle(Duration.ofMillis(500));
        // the microphone permission is asked for first; refused, the sheet shows all the same
        android.app.Activity asking = device.top();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO), List.of(request.requestedPermissions));
        // While the request is open, the sheet is not shown.
        assertTrue(!(Device.dialog() instanceof AudioRecordDialog));
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        device.settle(Duration.ofMillis(300));
        AudioRecordDialog dialog = (AudioRecordDialog) Device.dialog();
        assertNotNull(dialog);
        // Dismissed so that the next call opens a fresh sheet, which Device.dialog() then returns.
        dialog.dismiss();

        // the microphone is allowed now; a take shorter than a second is dropped with a notice, the page hears nothing
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Neither the too-short take nor the take lifted outside may change the page's last
        // answer.
        String before = answer(page);
        call(page, "startAudioRecord", "{}");
        AudioRecordDialog shortTake = (AudioRecordDialog) Device.dialog();
        hold(shortTake, device, 300, 5, 5);
        assertTrue(Screens.until(() -> Screens.toast() != null, Duration.ofSeconds(5)));
        assertEquals(page.getString(StringRes2.text_audio_record_time_too_short), Screens.toast());
        // Extra time, so a late answer to the page would still show up in the check below.
        device.settle(Duration.ofMillis(500));
        assertEquals(before, answer(page));

        // lifted outside the button: the take is thrown away, the sheet stays for another try
        call(page, "startAudioRecord", "{}");
        AudioRecordDialog again = (AudioRecordDialog) Device.dialog();
        // -50,-50 lies outside the button whatever its size, so the lift counts as leaving it.
        hold(again, device, 1300, -50, -50);
        device.settle(Duration.ofMillis(1000));
        assertTrue(again.isShowing());
        assertEquals(before, answer(page));
    }

    @Test
    public void theSheetShowsHowLongTheTakeHasRun() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Device device = new Device().start();
        JsEnvironment page = openPage(device);
        call(page, "startAudioRecord", "{}");
        AudioRecordDialog dialog = (AudioRecordDialog) Device.dialog();
        // Lets the sheet show and lay out before the touch.
        device.settle(Duration.ofMillis(200));
        View button = dialog.getRecordView();
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // a second into the take the sheet shows its length as a clock
        assertTrue(Screens.until(() -> "0:01".contentEquals(dialog.getDurationText().getText()), Duration.ofSeconds(3)));
        // Ends the take so the recording does not run past the test.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Opens the app's web page screen from the screen on top, with the intent its callers build, and lets its page name its answer function. */
    private static JsEnvironment openPage(Device device) throws Exception {
        android.app.Activity from = device.top();
        // param_url names the page the screen loads.
        from.startActivity(new Intent(from, LogicHtmlActivity.class).putExtra("param_url", "https://h5.example/homework.html"));
        device.settle(Duration.ofMillis(300));
        JsEnvironment page = ((LogicHtmlActivity) device.top()).getPage();
        // Tells the bridge which page function receives answers. From then on, answers look like
        // onNative([...]).
        call(page, "notify", "{\"methodName\":\"onNative\"}");
        return page;
    }

    /** The page's call window.jsBridge.invoke(method, params, callback). */
    private static void call(JsEnvironment page, String method, String params) throws Exception {
        Object bridge = shadowOf(page.webView).getJavascriptInterface(JsEnvironment.BRIDGE_NAME);
        // Calls the object the page sees under BRIDGE_NAME with the page's three strings. The
        // empty callback is how these calls pass it.
        bridge.getClass().getMethod("invoke", String.class, String.class, String.class).invoke(bridge, method, params, "");
        // Runs what the call posted to the main thread before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last script the bridge sent to the page. */
    private static String answer(JsEnvironment page) {
        // String.valueOf turns "no script yet" into "null", so the equals checks in the waits
        // never see a null.
        return String.valueOf(shadowOf(page.webView).getLastEvaluatedJavascript());
    }

    /** The param of the page's last answer, which is for the call named and a success. */
    private static JSONObject param(JsEnvironment page, String name) throws Exception {
        String script = answer(page);
        // Cuts out the text between the first '(' and the last ')'. For example,
        // onNative([{"name":…,"status":"success","param":{…}}]) yields the array, whose first
        // entry is the result.
        JSONObject result = new JSONArray(script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'))).getJSONObject(0);
        assertEquals(name, result.getString("name"));
        assertEquals("success", result.getString("status"));
        return result.getJSONObject("param");
    }

    /** Holds the sheet's button for the time given and lets go at the point given (inside: 5,5). */
    private static void hold(AudioRecordDialog dialog, Device device, long holdMillis, float upX, float upY) {
        device.settle(Duration.ofMillis(200));
        assertTrue(dialog.isShowing());
        View button = dialog.getRecordView();
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Waits on wall-clock time, and the timeout leaves a second of slack past the hold. The
        // wait's result is not checked.
        long end = System.currentTimeMillis() + holdMillis;
        Screens.until(() -> System.currentTimeMillis() >= end, Duration.ofMillis(holdMillis + 1000));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, upX, upY, 0));
    }
}
