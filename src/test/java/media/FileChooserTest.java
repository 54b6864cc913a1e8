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
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ce.filechooser.FileChooser;
import device.Backend;
import device.Device;
import web.WebPage;

/**
 * A web page's file input on the app's web screen: a photo taken with the camera, or files picked from the device's
 * chooser, reach the page; a cancel answers it with none.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FileChooserTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Uri[]> answers = new ArrayList<>();
    private Backend backend;
    private Device device;

    @org.junit.Before
    public void setUp() {
        Screens.freshFileProviders();
    }

    @After
    public void close() {
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void photoTakenForTheCameraInputReachesThePage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        WebPage page = open();

        // <input type="file" accept="image/*" capture="camera">
        input(page, "image/*", true, false);
        Intent camera = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);

        // the camera app writes the photo where it was asked to and answers OK without data
        File photo = new File(FileChooser.cameraImagePath);
        MediaFiles.jpeg(photo, 400, 300, 3);
        shadowOf(page.activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(1, answers.size());
        assertEquals(Uri.fromFile(photo), answers.get(0)[0]);
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
    }

    @Test
    public void aRefusedCameraAnswersTheImageInputWithNoneAndTheNextInputOpens() throws Exception {
        WebPage page = open();

        // <input type="file" accept="image/*" capture="camera">: the user refuses the camera
        input(page, "image/*", true, false);
        Activity asking = device.top();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(request.requestedPermissions));
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        device.settle(Duration.ofMillis(300));
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).length);

        // the next input opens its chooser
        input(page, "video/*", false, false);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page.activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void pickedFilesCancelAndAnUnknownTypeGoThroughTheChooser() throws Exception {
        WebPage page = open();

        // <input type="file" accept="video/*" multiple>: the chooser offers the camcorder and the device's files
        input(page, "video/*", false, true);
        Intent chooser = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent content = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", content.getType());
        assertTrue(content.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // a second input while the first is open is ignored
        input(page, "audio/*", false, false);
        assertNull(shadowOf(page.activity).getNextStartedActivityForResult());

        Uri first = Uri.parse("content://media/external/video/media/1");
        Uri second = Uri.parse("content://media/external/video/media/2");
        ClipData picked = ClipData.newRawUri("videos", first);
        picked.addItem(new ClipData.Item(second));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(page.activity).receiveResult(chooser, Activity.RESULT_OK, result);
        assertEquals(1, answers.size());
        assertEquals(List.of(first, second), List.of(answers.get(0)));

        // cancelled: the page hears an empty choice, and the next input opens again
        input(page, "application/pdf", false, false);
        Intent any = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        Intent files = any.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("*/*", files.getType());
        shadowOf(page.activity).receiveResult(any, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
        assertEquals(0, answers.get(1).length);
    }

    @Test
    public void cancelOfTheChooserOpenedForAMissingCamcorderAnswersThePage() throws Exception {
        WebPage page = open();
        // the phone has no camcorder app, only the system's chooser
        ResolveInfo chooserApp = new ResolveInfo();
        chooserApp.activityInfo = new ActivityInfo();
        chooserApp.activityInfo.packageName = "android";
        chooserApp.activityInfo.name = "com.android.internal.app.ChooserActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooserApp);
        shadowOf(app).checkActivities(true);

        // <input type="file" accept="video/*" capture>: the chooser opens instead, and the user cancels it
        input(page, "video/*", true, false);
        Intent chooser = shadowOf(page.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(page.activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertEquals(0, answers.get(0).length);
    }

    /** The app from its start, then a page on its web screen. */
    private WebPage open() throws Exception {
        backend = new Backend();
        device = new Device().start();
        WebPage page = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/homework.html"));
        // the screens started on the way there are not the page's
        while (shadowOf(page.activity).getNextStartedActivityForResult() != null) {
            continue;
        }
        return page;
    }

    /** The page's file input tapped: the WebView asks the screen's chrome client to choose, the page's callback waits. */
    private void input(WebPage page, String accept, boolean capture, boolean multiple) {
        page.web.getWebChromeClient().onShowFileChooser(page.env.webView, answers::add, new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return multiple ? MODE_OPEN_MULTIPLE : MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{accept};
            }

            @Override
            public boolean isCaptureEnabled() {
                return capture;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        });
        device.settle(Duration.ofMillis(500));
    }
}
