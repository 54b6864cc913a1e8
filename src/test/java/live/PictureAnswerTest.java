package live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;
import android.view.View;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.velrator.live.im.model.MessageData;
import com.velrator.livestudent.mod_class.ui.LiveClassActivity;
import com.velrator.livestudent.mod_class.ui.LiveClassFragment;
import com.velrator.livestudent.mod_class.ui.camera.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowCamera;

import app.location.UploadManager;
import app.resource.ResourceIds;
import device.Backend;
import device.Device;
import device.Login;
import io.agora.rtc.RtcEngine;

/**
 * A picture answer in the live class: the chat's camera opens the answer camera, the shot goes up through
 * app.location.UploadManager (upload auth from the server, the bytes to the storage service, the server takes the
 * picture in and gives its play address), the class sends it to the page as a picture message, and the page's
 * delivery of it shows in the chat. Then the upload's own rules (picture types, a missing file).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoCamera.class, qualifiers = "w360dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class PictureAnswerTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Unlike the scene, this does not wait for an old engine before destroying it.
        RtcEngine.destroy();
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        RtcEngine.setDirectory(backend.server.live::publishers);
    }

    @After
    public void tearDown() throws Exception {
        LiveLines.await(() -> RtcEngine.current() == null, 5000);
        RtcEngine.setDirectory(null);
        RtcEngine.destroy();
        backend.close();
    }

    /** Results of one upload: "success index resourceId playUrl" or "result index success code". */
    private static final class Recorder implements UploadManager.UploadListener {
        final List<String> events = new ArrayList<>();
        String playUrl;
        boolean done;

        @Override
        public void onUploadSuccess(int index, long resourceId, String playUrl, String mediaUrl, String[] extraUrls) {
            this.playUrl = playUrl;
            events.add("success " + index);
        }

        @Override
        public void onUploadResult(int index, boolean success, int errorCode) {
            events.add("result " + index + " " + success + " " + errorCode);
            done = true;
        }

        @Override
        public void onUploadProgress(int index, long resourceId, String mediaUrl) {
        }
    }

    /**
     * Writes into the app's cache dir and replaces any file of the same name.
     */
    private static File file(String name, byte[] bytes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void aPhotoAnswerGoesUpThroughTheClassAndComesBackInTheChat() throws Exception {
        // Registers a back camera at index 0, mounted at 90 degrees, so the answer camera has one
        // to open and must rotate the shot.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        backend.server.live.beginNow("L1002");
        Device device = Login.home();
        LiveLines.enterClass(device, "英语 阅读");
        LiveClassActivity screen = (LiveClassActivity) device.top();
        LiveClassFragment page = (LiveClassFragment) screen.contentFragment;
        ReplayLessonTest.call(page, "liveclass:mobile:userJoined", "{}");
        assertTrue(LiveLines.await(() -> RtcEngine.current() != null && "room_L1002".equals(RtcEngine.current().channel()), 10000));

        // The chat's camera: the class stops pushing and opens the answer camera; a shot, "ok".
        page.chatView.findViewById(app.ids.ViewIds.iv_camera).performClick();
        device.settle(java.time.Duration.ofMillis(500));
        CameraActivity camera = (CameraActivity) device.top();
        // Nothing here creates the preview's surface, so its callback is called by hand to start
        // the preview.
        camera.cameraPreview.surfaceCreated(camera.cameraPreview.getHolder());
        camera.findViewById(ResourceIds.iv_take_photo).performClick();
        // fl_image shows once the shot has been taken and decoded.
        assertTrue(LiveLines.await(() -> camera.findViewById(ResourceIds.fl_image).getVisibility() == View.VISIBLE, 5000));
        camera.findViewById(ResourceIds.iv_ok).performClick();
        assertTrue(LiveLines.await(camera::isFinishing, 5000));
        device.settle(java.time.Duration.ofMillis(300)); // the camera's result goes back to the class (request 111)
        // The saved shot's path comes back in the camera's result, first entry of param_files.
        File shot = new File(shadowOf(camera).getResultIntent().getStringArrayListExtra("param_files").get(0));

        // The picture goes up; the class sends the page a picture message with its address.
        assertTrue("the picture is sent to the page", LiveLines.await(() -> {
            String js = shadowOf(page.webView).getLastEvaluatedJavascript();
            return js != null && js.contains("liveclass:mobile:sendIMMessage") && js.contains("image_url_array");
        }, 10000));
        // Exactly one picture taken in by the server; its key is the play address.
        assertEquals(1, backend.server.live.images().size());
        String url = backend.server.live.images().keySet().iterator().next();
        // The storage service must hold the file's exact bytes.
        assertArrayEquals("the storage service holds the shot", Files.readAllBytes(shot.toPath()), CosXmlSimpleService.getObject(url));
        // The JSON may escape "/" as "\/", so either form of the address is accepted.
        assertTrue(shadowOf(page.webView).getLastEvaluatedJavascript().contains(url.replace("/", "\\/"))
                || shadowOf(page.webView).getLastEvaluatedJavascript().contains(url));
        // The class's own picture message is the last in the chat and already marked uploaded.
        MessageData.Message mine = page.chatView.messages.get(page.chatView.messages.size() - 1);
        assertEquals(MessageData.Message.ImageInfo.UploadingStatus.SUCCESS, mine.getImageInfo().getUploadingStatus());

        // The page delivers the picture message to the class: the chat shows it with the picture's address.
        int before = page.chatView.messages.size();
        // messageType 3 carries the picture in imageInfo.image_url_array.
        ReplayLessonTest.call(page, "liveclass:mobile:getMessage", "{\"history\":false,\"messages\":[{\"messageId\":\"m2\","
                + "\"messageType\":3,\"quid\":\"s1\",\"nickString\":\"我\",\"messageSendTime\":" + System.currentTimeMillis()
                + ",\"imageInfo\":{\"image_url_array\":[\"" + url + "\"]},\"fut\":{\"id\":0,\"name\":\"我\"}}]}");
        assertEquals(before + 1, page.chatView.messages.size());
        MessageData.Message back2 = page.chatView.messages.get(before);
        assertEquals(List.of(url), back2.getImageInfo().getImage_url_array());
        assertEquals(MessageData.Message.ImageInfo.UploadingStatus.SUCCESS, back2.getImageInfo().getUploadingStatus());
        ReplayLessonTest.call(page, "liveclass:mobile:canLeaveRoom", "{}");
    }

    @Test
    public void onlyJpegAndPngAnswersAreTakenAndAMissingFileFailsFirst() throws Exception {
        Recorder gif = new Recorder();
        // The second argument comes back as the index in each event. The bytes are a GIF header.
        UploadManager.getInstance().uploadPic(1, 0, file("answer.gif", new byte[]{'G', 'I', 'F', '8', '9', 'a'}), gif);
        assertTrue(LiveLines.await(() -> gif.done, 10000));
        // The bytes reach the storage service, but the type check before the server takes it in fails (code 1).
        assertEquals(List.of("result 0 false 1"), gif.events);
        assertTrue(backend.server.live.images().isEmpty());

        Recorder missing = new Recorder();
        // This file is never written, so the upload fails with code 0 and no success event.
        UploadManager.getInstance().uploadPic(1, 1, new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.jpg"), missing);
        assertTrue(LiveLines.await(() -> missing.done, 10000));
        assertEquals(List.of("result 1 false 0"), missing.events);

        Recorder png = new Recorder();
        // Real JPEG bytes under a .png name. Only the last event is checked, since a success event
        // comes before it.
        UploadManager.getInstance().uploadPic(1, 2, file("answer.png", Files.readAllBytes(file("x.jpg", PhotoCamera.jpeg()).toPath())), png);
        assertTrue(LiveLines.await(() -> png.done, 10000));
        assertEquals("result 2 true -1", png.events.get(png.events.size() - 1));
    }
}
