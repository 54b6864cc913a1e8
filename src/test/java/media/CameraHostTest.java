/*
 * Exercises the camera page BaseCameraActivity under Robolectric's paused looper, with a back
 * camera faked through ShadowCamera. One test grants the camera permission, simulates the preview
 * surface appearing, presses the shutter and checks that a decodable photo lands in FileManager's
 * photo directory. The other leaves the permission ungranted, denies the request and checks that
 * no camera fragment is added and the default permission message is toasted.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.time.Duration;

import app.files.FileManager;
import app.res2.ViewIds;
import ce.camera.CameraFragment;
import com.velrator.base.camera.BaseCameraActivity;
import device.Device;

/** The camera page: with the camera allowed it shows the camera, and the shutter saves a photo. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CameraHostTest {

    @After
    public void tearDown() {
        // Camera info added with addCameraInfo is static shadow state, so it is cleared here to
        // keep it from reaching the next test.
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void shutterSavesAPhoto() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as a back-facing camera, so the camera code has a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        // Granting before launch lets the page show the camera without asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Device device = new Device();
        BaseCameraActivity page = Robolectric.buildActivity(BaseCameraActivity.class).setup().get();
        // In paused looper mode posted work such as the fragment commit only runs when the device
        // settles.
        device.settle(Duration.ofMillis(600));
        CameraFragment camera = (CameraFragment) page.getSupportFragmentManager()
                .findFragmentById(com.velrator.livestudent.R.id.full_screen_fragment_container);
        assertNotNull("the camera shows once the permission is granted", camera);

        // the preview's surface appears: the camera opens on it
        for (android.view.SurfaceHolder.Callback callback : shadowOf(camera.preview).getFakeSurfaceHolder().getCallbacks()) {
            // Robolectric's fake surface holder never creates a surface by itself, so each
            // registered callback is told directly, and the camera opens on it.
            callback.surfaceCreated(camera.preview.getHolder());
        }
        Camera device0 = ce.camera.CameraManager.getInstance().camera;
        assertNotNull(device0);

        File photos = FileManager.getInstance().getPhotoDir();
        page.findViewById(ViewIds.btn_take).performClick();
        // the shutter's picture does not decode here: a second later the next preview frame is taken instead
        assertTrue(Screens.until(() -> {
            // 640 × 480 × 3 / 2 = 460800 bytes, the size of one 640×480 YUV 4:2:0 preview frame; a
            // frame is fed on every poll until the fragment records a photo path or 5 seconds
            // pass.
            shadowOf(device0).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
            return camera.photoPath != null;
        }, Duration.ofSeconds(5)));
        File photo = new File(camera.photoPath);
        assertEquals(photos, photo.getParentFile());
        assertTrue(photo.length() > 0);
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the image header is read, and positive outWidth and
        // outHeight show the saved file decodes as an image.
        android.graphics.BitmapFactory.decodeFile(photo.getPath(), bounds);
        assertTrue(bounds.outWidth > 0 && bounds.outHeight > 0);
    }

    @Test
    public void aRefusedCameraShowsNoCameraButANotice() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Device device = new Device();
        BaseCameraActivity page = Robolectric.buildActivity(BaseCameraActivity.class).setup().get();
        device.settle(Duration.ofMillis(300));
        // The permission request may come from whatever activity is on top, so the page is used
        // only when nothing is reported on top.
        android.app.Activity asking = device.top() != null ? device.top() : page;
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertNotNull("the camera permission is asked for", request);
        // The arrays are wrapped in lists because arrays compare by identity, not by content.
        assertEquals(java.util.List.of(Manifest.permission.CAMERA), java.util.List.of(request.requestedPermissions));
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        device.settle(Duration.ofMillis(300));
        assertNull("no camera without the permission", page.getSupportFragmentManager()
                .findFragmentById(com.velrator.livestudent.R.id.full_screen_fragment_container));
        assertEquals(page.getString(app.res2.StringRes2.permission_message_default), Screens.toast());
    }
}
