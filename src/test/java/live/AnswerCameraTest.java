/*
 * Robolectric tests of the camera screen, with the PhotoCamera shadow and native graphics, so the
 * saved photo is a real encoded image that can be decoded. The first test opens the route for a
 * result from a plain activity and rebuilds the camera screen from the captured intent. It then
 * shoots, confirms, and checks the returned file's size, its dimensions and the result extras. The
 * second test cycles the screen through background and return five times. Both tests call the
 * preview's surface callbacks themselves, which is what opens and closes the camera.
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrator.livestudent.mod_class.ui.camera.CameraActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import app.resource.ResourceIds;

/**
 * The answer camera (/mod_class/camera, opened by the class page for result 111): a shot is shown, "ok" saves it
 * within the size asked for and returns its path as "param_files".
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnswerCameraTest {
    @Test
    public void aPhotoIsTakenTurnedAndReturned() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Camera 0 is registered as a back camera mounted at 90 degrees; the saved size below
        // depends on this value.
        ShadowCamera.addCameraInfo(0, back);

        Activity classPage = Robolectric.buildActivity(Activity.class).setup().get();
        // The size limit is 100 * 1024 = 102400 bytes, and the request code is 111.
        ARouter.getInstance().build("/mod_class/camera").withInt("image_max_size", 100 * 1024)
                .navigation(classPage, 111);
        // Robolectric records the launch rather than running it, so the intent and request code
        // are read from the shadow.
        ShadowActivity.IntentForResult started = shadowOf(classPage).getNextStartedActivityForResult();
        assertNotNull("the route opens the camera", started);
        assertEquals(CameraActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(111, started.requestCode);

        // Built from the captured intent so the size limit extra reaches the screen; setup() runs
        // it up to resumed.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, started.intent).setup();
        CameraActivity camera = controller.get();
        // Opens the camera, as the real surface would once it exists.
        camera.cameraPreview.surfaceCreated(camera.cameraPreview.getHolder());
        assertNotNull("the back camera is open", camera.cameraPreview.camera);
        for (int button : new int[] {ResourceIds.iv_close, ResourceIds.iv_take_photo, ResourceIds.iv_back, ResourceIds.iv_ok}) {
            assertNotNull("the button shows", ((android.widget.ImageView) camera.findViewById(button)).getDrawable());
        }

        camera.findViewById(ResourceIds.iv_take_photo).performClick();
        // Polled for up to 5 s because the shot arrives asynchronously; both the image container
        // and the bitmap must be there.
        assertTrue("the shot is shown", LiveLines.await(() -> camera.findViewById(ResourceIds.fl_image).getVisibility() == View.VISIBLE
                && camera.bitmap != null, 5000));
        camera.findViewById(ResourceIds.iv_ok).performClick();
        // Confirming saves the file first, so the result also appears asynchronously.
        assertTrue("the camera returns", LiveLines.await(() -> shadowOf(camera).getResultIntent() != null, 5000));

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        ArrayList<String> files = result.getStringArrayListExtra("param_files");
        assertEquals(1, files.size());
        File photo = new File(files.get(0));
        // The file must be non-empty and at most 102400 bytes, the limit sent with the route.
        assertTrue(photo.length() > 0 && photo.length() <= 100 * 1024);
        byte[] bytes = java.nio.file.Files.readAllBytes(photo.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Held as the screen starts (rotation 270, which the +90 of the sensor turns full circle), the shot is kept as taken.
        assertEquals(64, saved.getWidth());
        assertEquals(48, saved.getHeight());
        // The result also carries a "compress_time" extra.
        assertNotNull(result.getSerializableExtra("compress_time"));
    }

    @Test
    public void theCameraOpensEachTimeTheScreenComesBack() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // No orientation is set here, so it keeps its default.
        ShadowCamera.addCameraInfo(0, back);
        // Built without a route intent, so no size limit is passed.
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity camera = controller.get();
        camera.cameraPreview.surfaceCreated(camera.cameraPreview.getHolder());
        // the student leaves the app and comes back five times: the surface goes with the screen and comes back with it
        for (int i = 0; i < 5; i++) {
            controller.pause().stop();
            // The surface is destroyed by hand after stop, and that releases the camera to null.
            camera.cameraPreview.surfaceDestroyed(camera.cameraPreview.getHolder());
            assertNull(camera.cameraPreview.camera);
            controller.restart().start().resume();
            // After resume the surface is recreated by hand; the camera must open again on every
            // cycle, not just the first.
            camera.cameraPreview.surfaceCreated(camera.cameraPreview.getHolder());
            assertNotNull("the camera is open after return " + (i + 1), camera.cameraPreview.camera);
        }
    }
}
