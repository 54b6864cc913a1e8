/*
 * Checks the photo grid hosted by PhotoFormActivity, with Robolectric's looper paused so time only
 * moves when a test settles or polls. Pictures come from the gallery or the camera, end at 400 KB
 * or less, and are uploaded in grid order. Another test checks that a refused permission or
 * missing storage keeps the gallery closed and that the first failed upload ends the chain. setUp
 * starts a backend with a saved login, routes the upload host to its local port, mounts external
 * storage and clears FileProvider's cache; tearDown closes the backend.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.host.HostManager;
import app.messages.Token;
import app.res2.ViewIds;
import com.gallery.ui.activity.MediaActivity;
import com.velrator.base.view.image.SelectPictureViewV2;
import device.Backend;
import device.Device;
import device.Login;
import stubs.server.MediaRoutes;

/** Pictures picked in the gallery for the photo grid are compressed to 400 KB or less and uploaded one by one. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PictureUploadTest {
    /**
     * Made fresh for each test and closed in tearDown, so uploads held by the server never carry
     * over between tests.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        // the upload address the server hands out is reached through the app's host table
        HostManager.getInstance().putHost(MediaRoutes.UPLOAD_HOST, "127.0.0.1:" + backend.server.port());
        // Storage must read as mounted or choosing the gallery ends in the no-storage toast, as
        // the last test shows by setting it to removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Runs before any screen shares a file, so content URIs built in this test resolve against
        // this test's directories.
        Screens.freshFileProviders();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void twoPickedPicturesAreCompressedAndUploaded() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File wide = MediaFiles.jpeg(new File(dcim, "Camera/wide.jpg"), 1600, 1200, 1);
        File tall = MediaFiles.jpeg(new File(dcim, "Camera/tall.jpg"), 1200, 1600, 2);
        // The source must start above the 400 KB limit, or the size check below would pass without
        // any compression. Noise at quality 95 on 1600x1200 is enough.
        assertTrue(wide.length() > 400 * 1024);
        // Granted before the form opens, so choosing a source goes straight on and no permission
        // request stops the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Device device = startLoggedIn();
        PhotoFormActivity form = Robolectric.buildActivity(PhotoFormActivity.class).setup().get();
        SelectPictureViewV2 grid = form.photos.getPhotoView();
        device.settle(Duration.ofMillis(300));
        // With an empty grid the only child is the add cell, so index 0 and the last index used by
        // chooseGallery are the same cell.
        grid.getChildAt(0).performClick();
        Dialog sheet = Device.dialog();
        assertNotNull("the add cell opens the source sheet", sheet);
        device.settle(Duration.ofMillis(300));
        Device.click(sheet.getWindow().getDecorView(), "去相册选择");
        // A full second lets the gallery screen start and list the files on storage.
        device.settle(Duration.ofSeconds(1));

        Activity gallery = device.top();
        assertEquals(MediaActivity.class, gallery.getClass());
        MediaActivity media = (MediaActivity) gallery;
        // Only the two pictures written to DCIM/Camera above are on storage, so the gallery lists
        // exactly two.
        assertEquals(2, media.getMedia().size());
        media.onPictureClick(0);
        media.onPictureClick(1);
        // The button label carries the chosen count over the limit of 9 that the form set up, so
        // two picks read 2/9.
        Device.click(gallery.getWindow().getDecorView(), "完成(2/9)");
        assertTrue(gallery.isFinishing());
        device.settle(Duration.ofMillis(300));

        // Adding happens after the gallery closes and is not immediate. Screens.until polls for up
        // to 10 s while idling the main looper.
        assertTrue("both pictures are compressed and added", Screens.until(() -> grid.getItemList().size() == 2,
                Duration.ofSeconds(10)));
        for (Token token : grid.getItemList()) {
            File compressed = new File(token.text);
            // Each token's text is the path of its compressed copy, which must be non-empty and at
            // most 400 * 1024 bytes.
            assertTrue(compressed.length() > 0 && compressed.length() <= 400 * 1024);
            // inJustDecodeBounds reads only the header sizes. Both sides below 1600 proves the
            // picture was scaled: the width fell for 1600x1200 and the height for 1200x1600.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(compressed.getPath(), bounds);
            assertTrue(bounds.outWidth < 1600 && bounds.outHeight < 1600);
        }

        // the form's submit
        grid.uploadNext();
        // A positive timestamp marks a token as uploaded. After a failure the last test finds it
        // negative.
        assertTrue(Screens.until(() -> grid.getItemList().stream().allMatch(t -> t.timestamp > 0),
                Duration.ofSeconds(10)));
        List<MediaRoutes.Picture> held = backend.server.media().pictures();
        // The server holds the pictures in arrival order, so matching paths index by index shows
        // they went up in grid order.
        assertEquals(2, held.size());
        for (int i = 0; i < 2; i++) {
            Token token = grid.getItemList().get(i);
            assertEquals(held.get(i).path, token.text);
            assertEquals(41, held.get(i).owner);
        }
        device.settle(Duration.ofMillis(200));
        // The toast after the chain ends names the last picture, the second one.
        assertEquals("第2张上传完成", Screens.toast());
    }

    @Test
    public void photoTakenWithTheCameraIsCompressedIntoTheGrid() throws Exception {
        // Read permission is not granted here, as the camera path needs only camera and write
        // access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Device device = startLoggedIn();
        PhotoFormActivity form = Robolectric.buildActivity(PhotoFormActivity.class).setup().get();
        SelectPictureViewV2 grid = form.photos.getPhotoView();
        device.settle(Duration.ofMillis(300));
        grid.getChildAt(0).performClick();
        device.settle(Duration.ofMillis(300));
        // The sheet opened by the add cell also offers taking a photo, which is the item chosen
        // here.
        Device.click(Device.dialog().getWindow().getDecorView(), "拍照");
        device.settle(Duration.ofMillis(800));

        // Capture goes through CameraSpringboardActivity, which starts the capture intent for a
        // result rather than the form starting it.
        Activity springboard = device.top();
        assertEquals(com.gallery.ui.activity.CameraSpringboardActivity.class, springboard.getClass());
        android.content.Intent capture = shadowOf(springboard).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output URI's last path segment is the file name the app expects in its photo
        // directory.
        android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // the camera app writes a 2000x1500 photo where it was asked to
        File photo = new File(app.files.FileManager.getInstance().getPhotoDir(), output.getLastPathSegment());
        MediaFiles.jpeg(photo, 2000, 1500, 4);
        // The result carries null data, so the app must read the photo from the output location it
        // asked for, not from the result intent.
        shadowOf(springboard).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(springboard.isFinishing());
        device.settle(Duration.ofMillis(300));

        assertTrue(Screens.until(() -> grid.getItemList().size() == 1, Duration.ofSeconds(10)));
        File compressed = new File(grid.getItemList().get(0).text);
        // The compressed copy must also be smaller than the 2000x1500 original, so a plain copy of
        // the file would fail.
        assertTrue(compressed.length() > 0 && compressed.length() <= 400 * 1024 && compressed.length() < photo.length());
        grid.uploadNext();
        assertTrue(Screens.until(() -> backend.server.media().pictures().size() == 1, Duration.ofSeconds(10)));
        // The uploaded bytes must equal the compressed file byte for byte: the upload sends the
        // compressed copy, not the original.
        assertTrue(Arrays.equals(Files.readAllBytes(compressed.toPath()), backend.server.media().pictures().get(0).bytes));
    }

    @Test
    public void previewOfTheChosenPicturesTakesOneOutOfTheChoice() throws Exception {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        MediaFiles.jpeg(new File(dcim, "a.jpg"), 300, 200, 1);
        MediaFiles.jpeg(new File(dcim, "b.jpg"), 200, 300, 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // No login or config loading here, since this test never uploads.
        Device device = new Device();
        PhotoFormActivity form = Robolectric.buildActivity(PhotoFormActivity.class).setup().get();
        SelectPictureViewV2 grid = form.photos.getPhotoView();
        device.settle(Duration.ofMillis(300));
        chooseGallery(grid, device);
        MediaActivity gallery = (MediaActivity) device.top();
        gallery.onPictureClick(0);
        gallery.onPictureClick(1);

        // Preview opens on the first chosen picture, whose check box shows it as chosen.
        Device.click(gallery.getWindow().getDecorView(), "预览");
        device.settle(Duration.ofMillis(300));
        android.widget.CheckBox chosen = gallery.findViewById(ViewIds.cb_check);
        assertNotNull("the preview shows", chosen);
        // the box of the first picture shows it chosen; unticked, it takes it out of the choice
        assertTrue(chosen.isChecked());
        chosen.performClick();
        // Unticking drops one of the two chosen pictures, leaving one.
        assertEquals(1, gallery.getSelectedMedia().size());
        gallery.onBackPressed();
        device.settle(Duration.ofMillis(300));
        // After going back, the done label reads 1/9, matching the one picture still chosen.
        Device.click(gallery.getWindow().getDecorView(), "完成(1/9)");
        device.settle(Duration.ofMillis(300));
        assertTrue(Screens.until(() -> grid.getItemList().size() == 1, Duration.ofSeconds(10)));
    }

    @Test
    public void deniedPermissionOrNoStorageOpensNoGalleryAndAFailedUploadStopsTheChain() throws Exception {
        Device device = startLoggedIn();
        PhotoFormActivity form = Robolectric.buildActivity(PhotoFormActivity.class).setup().get();
        SelectPictureViewV2 grid = form.photos.getPhotoView();
        device.settle(Duration.ofMillis(300));

        // the student refuses the storage permission
        chooseGallery(grid, device);
        // The activity on top is the one that asked for the permission, so the refusal is
        // delivered to it.
        Activity asking = device.top();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertNotNull("the permission is asked for", request);
        // Every requested permission is refused, however many the request named.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, android.content.pm.PackageManager.PERMISSION_DENIED);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        device.settle(Duration.ofMillis(500));
        // The toast shown for a refused gallery permission is the string resource named for the
        // camera.
        assertEquals(form.getString(ce.res.R.string.toast_no_camera_permission), Screens.toast());
        assertNoGallery(device);

        // allowed, but no storage is mounted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        chooseGallery(grid, device);
        // With permission granted but storage removed, the gallery still does not open and a
        // storage toast shows instead.
        assertEquals("没有找到SD卡", Screens.toast());
        assertNoGallery(device);

        // two pictures, but the upload address cannot be reached: the first fails and the chain stops there
        File dir = form.getExternalCacheDir();
        // addPicture puts files straight into the grid, skipping the gallery and compression, so
        // upload failure is tested on its own.
        grid.addPicture(MediaFiles.jpeg(new File(dir, "a.jpg"), 200, 100, 5).getPath());
        grid.addPicture(MediaFiles.jpeg(new File(dir, "b.jpg"), 200, 100, 6).getPath());
        List<Integer> failed = new java.util.ArrayList<>();
        // Only failures are recorded: each failing index is added, so a chain that went on would
        // show more than one.
        grid.setListener(new SelectPictureViewV2.PictureListener() {
            @Override
            public void onFilesSelected(List<? extends File> fileList) {
            }

            @Override
            public void onAllUploaded() {
            }

            @Override
            public void onUploadFailed(int index) {
                failed.add(index);
            }
        });
        // Nothing listens on port 1 of localhost, so the first upload cannot connect.
        HostManager.getInstance().putHost(MediaRoutes.UPLOAD_HOST, "127.0.0.1:1");
        grid.uploadNext();
        assertTrue(Screens.until(() -> !failed.isEmpty(), Duration.ofSeconds(10)));
        device.settle(Duration.ofMillis(300));
        // Only index 0 failed: the second picture was never tried.
        assertEquals(List.of(0), failed);
        assertEquals("第1张上传失败，请稍候重试", Screens.toast());
        // Negative timestamps on every token show none counted as uploaded.
        assertTrue(grid.getItemList().stream().allMatch(t -> t.timestamp < 0));
        assertTrue(backend.server.media().pictures().isEmpty());
    }

    /**
     * Taps the last child, which is the add cell after any pictures already in the grid, then the
     * gallery item of the sheet that opens. It waits 600 ms after each tap for the sheet and then
     * the next screen.
     */
    private static void chooseGallery(SelectPictureViewV2 grid, Device device) {
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        device.settle(Duration.ofMillis(600));
        Device.click(Device.dialog().getWindow().getDecorView(), "去相册选择");
        device.settle(Duration.ofMillis(600));
    }

    private static void assertNoGallery(Device device) {
        // Passes when the top screen is anything but the gallery, including a permission prompt
        // still on top.
        assertTrue(!(device.top() instanceof MediaActivity));
    }

    /**
     * The start path does not reach the home page yet (its login and home parts are being joined), so the
     * configuration is loaded as the start screen loads it (DataCache.loadConfig), with the login saved.
     */
    private Device startLoggedIn() {
        // Loads the configuration with a null argument, as the start screen does, before any
        // screen that needs it opens.
        account.DataCache.getInstance().loadConfig(null);
        Device device = new Device();
        // The basic config reporting no HTTPS is taken as the sign that the backend's
        // configuration has arrived. Without it within 10 s the test fails here.
        boolean loaded = Screens.until(() -> !account.DataCache.getBasicConfig().isHttps(), Duration.ofSeconds(10));
        assertTrue(loaded);
        return device;
    }
}
