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
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        // the upload address the server hands out is reached through the app's host table
        HostManager.getInstance().putHost(MediaRoutes.UPLOAD_HOST, "127.0.0.1:" + backend.server.port());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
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
        assertTrue(wide.length() > 400 * 1024);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Device device = startLoggedIn();
        PhotoFormActivity form = Robolectric.buildActivity(PhotoFormActivity.class).setup().get();
        SelectPictureViewV2 grid = form.photos.getPhotoView();
        device.settle(Duration.ofMillis(300));
        grid.getChildAt(0).performClick();
        Dialog sheet = Device.dialog();
        assertNotNull("the add cell opens the source sheet", sheet);
        device.settle(Duration.ofMillis(300));
        Screens.find(sheet, "去相册选择").performClick();
        device.settle(Duration.ofSeconds(1));

        Activity gallery = device.top();
        assertEquals(MediaActivity.class, gallery.getClass());
        MediaActivity media = (MediaActivity) gallery;
        assertEquals(2, media.getMedia().size());
        media.onPictureClick(0);
        media.onPictureClick(1);
        Screens.find(gallery, "完成(2/9)").performClick();
        assertTrue(gallery.isFinishing());
        Screens.deliver(form, gallery);

        assertTrue("both pictures are compressed and added", Screens.until(() -> grid.getItemList().size() == 2,
                Duration.ofSeconds(10)));
        for (Token token : grid.getItemList()) {
            File compressed = new File(token.text);
            assertTrue(compressed.length() > 0 && compressed.length() <= 400 * 1024);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(compressed.getPath(), bounds);
            assertTrue(bounds.outWidth < 1600 && bounds.outHeight < 1600);
        }

        // the form's submit
        grid.uploadNext();
        assertTrue(Screens.until(() -> grid.getItemList().stream().allMatch(t -> t.timestamp > 0),
                Duration.ofSeconds(10)));
        List<MediaRoutes.Picture> held = backend.server.media().pictures();
        assertEquals(2, held.size());
        for (int i = 0; i < 2; i++) {
            Token token = grid.getItemList().get(i);
            assertEquals(held.get(i).path, token.text);
            assertEquals(41, held.get(i).owner);
        }
        device.settle(Duration.ofMillis(200));
        assertEquals("第2张上传完成", Screens.toast());
    }

    /**
     * The start path does not reach the home page yet (its login and home parts are being joined), so the
     * configuration is loaded as the start screen loads it (DataCache.loadConfig), with the login saved.
     */
    private Device startLoggedIn() {
        account.DataCache.getInstance().loadConfig(null);
        Device device = new Device();
        boolean loaded = Screens.until(() -> !account.DataCache.getBasicConfig().isHttps(), Duration.ofSeconds(10));
        System.out.println("SERVED " + backend.server.served() + " labels " + java.util.Arrays.toString(account.DataCache.getBasicConfig().getLabels()));
        assertTrue(loaded);
        return device;
    }
}
