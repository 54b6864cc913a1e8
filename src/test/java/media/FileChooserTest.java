package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ce.filechooser.FileChooser;
import device.Device;

/** A web page's file input: a photo taken with the camera, or files picked from the device's chooser. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FileChooserTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Uri[]> answers = new ArrayList<>();

    @org.junit.Before
    public void setUp() {
        Screens.freshFileProviders();
    }

    @Test
    public void photoTakenForTheCameraInputReachesThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Device device = new Device();
        ChooserFragment web = host();

        // <input type="file" accept="image/*" capture="camera">
        web.chooser.showFileChooser(null, answers::add, "image/*", "camera", false);
        device.settle(Duration.ofMillis(500));
        Intent camera = shadowOf(web.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);

        // the camera app writes the photo where it was asked to and answers OK without data
        File photo = new File(FileChooser.cameraImagePath);
        MediaFiles.jpeg(photo, 400, 300, 3);
        shadowOf(web.getActivity()).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, answers.size());
        assertEquals(Uri.fromFile(photo), answers.get(0)[0]);
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
    }

    @Test
    public void pickedFilesCancelAndAnUnknownTypeGoThroughTheChooser() {
        Device device = new Device();
        ChooserFragment web = host();

        // <input type="file" accept="video/*" multiple>: the chooser offers the camcorder and the device's files
        web.chooser.showFileChooser(null, answers::add, "video/*", "", true);
        Intent chooser = shadowOf(web.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", content.getType());
        assertTrue(content.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // a second input while the first is open is ignored
        web.chooser.showFileChooser(null, answers::add, "audio/*", "", false);
        assertNull(shadowOf(web.getActivity()).getNextStartedActivityForResult());

        Uri first = Uri.parse("content://media/external/video/media/1");
        Uri second = Uri.parse("content://media/external/video/media/2");
        ClipData picked = ClipData.newRawUri("videos", first);
        picked.addItem(new ClipData.Item(second));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(web.getActivity()).receiveResult(chooser, Activity.RESULT_OK, result);
        assertEquals(1, answers.size());
        assertEquals(List.of(first, second), List.of(answers.get(0)));

        // cancelled: the page hears an empty choice, and the next input opens again
        web.chooser.showFileChooser(null, answers::add, "application/pdf", "", false);
        Intent any = shadowOf(web.getActivity()).getNextStartedActivityForResult().intent;
        Intent files = any.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("*/*", files.getType());
        shadowOf(web.getActivity()).receiveResult(any, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertEquals(0, answers.get(1).length);
    }

    private ChooserFragment host() {
        BlankPageActivity page = Robolectric.buildActivity(BlankPageActivity.class).setup().get();
        ChooserFragment web = new ChooserFragment();
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        return web;
    }
}
