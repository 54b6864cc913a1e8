package live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.cos.xml.CosXmlSimpleService;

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
import org.robolectric.annotation.LooperMode;

import app.location.UploadManager;
import device.Backend;
import device.Login;

/**
 * A picture answer goes up as the class page sends it (app.location.UploadManager.uploadPic): upload auth from the
 * server, the bytes to the storage service, the server takes the picture in and gives its play address back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PictureAnswerTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
    }

    @After
    public void tearDown() {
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

    private static File file(String name, byte[] bytes) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    @Test
    public void aPictureAnswerReachesTheStorageAndTheServerAndComesBackAsAnAddress() throws Exception {
        byte[] jpeg = PhotoCamera.jpeg();
        File photo = file("answer.jpg", jpeg);
        Recorder recorder = new Recorder();
        UploadManager.getInstance().uploadPic(1, 3, photo, recorder);
        assertTrue(LiveLines.await(() -> recorder.done, 10000));

        assertEquals(List.of("success 3", "result 3 true -1"), recorder.events);
        assertTrue(recorder.playUrl, recorder.playUrl.startsWith("https://") && recorder.playUrl.endsWith("_answer.jpg"));
        assertArrayEquals("the storage service holds the picture", jpeg, CosXmlSimpleService.getObject(recorder.playUrl));
        assertTrue("the server took it in", backend.server.live.images().containsKey(recorder.playUrl));
    }

    @Test
    public void onlyJpegAndPngAnswersAreTakenAndAMissingFileFailsFirst() throws Exception {
        Recorder gif = new Recorder();
        UploadManager.getInstance().uploadPic(1, 0, file("answer.gif", new byte[]{'G', 'I', 'F', '8', '9', 'a'}), gif);
        assertTrue(LiveLines.await(() -> gif.done, 10000));
        // The bytes reach the storage service, but the type check before the server takes it in fails (code 1).
        assertEquals(List.of("result 0 false 1"), gif.events);
        assertTrue(backend.server.live.images().isEmpty());

        Recorder missing = new Recorder();
        UploadManager.getInstance().uploadPic(1, 1, new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.jpg"), missing);
        assertTrue(LiveLines.await(() -> missing.done, 10000));
        assertEquals(List.of("result 1 false 0"), missing.events);

        Recorder png = new Recorder();
        UploadManager.getInstance().uploadPic(1, 2, file("answer.png", Files.readAllBytes(file("x.jpg", PhotoCamera.jpeg()).toPath())), png);
        assertTrue(LiveLines.await(() -> png.done, 10000));
        assertEquals("result 2 true -1", png.events.get(png.events.size() - 1));
    }
}
