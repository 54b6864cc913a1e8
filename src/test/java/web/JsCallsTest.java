package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import account.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import device.Backend;
import device.Device;
import device.Login;
import stubs.server.MediaRoutes;

/**
 * Job 2: the page's calls of the JS bridge (JSHandlerSet's families: values, title and title icon,
 * toasts, copy link, user info sync, feedback upload) made as the page makes them, answered as the
 * bridge answers the page.
 */
@RunWith(RobolectricTestRunner.class)
public class JsCallsTest {
    /**
     * Kept in a field so close() can release it after a failure. It stays null if the Backend
     * constructor throws.
     */
    private Backend backend;

    @After
    public void close() {
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void eachCallFamilyAnswersThePage() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        Device device = new Device().start();
        WebPage page = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/center.html"));
        page.notifyTo("onNative");

        // values: the page keeps two values and reads them back; a read without its key gets no param (nothing is stored under no key).
        page.call("setV", "{\"grade\":3,\"city\":\"bj\"}", "");
        page.call("getV", "{\"key\":\"grade\",\"callbackName\":\"cbA\"}", "");
        // getV echoes the callbackName and keeps the stored value's JSON type: 3 comes back as a
        // number and "bj" as a string.
        assertEquals("onNative([{\"name\":\"getV\",\"status\":\"success\",\"callbackName\":\"cbA\",\"param\":3}])", page.answer());
        page.call("getV", "{\"key\":\"city\",\"callbackName\":\"cbB\"}", "");
        assertEquals("onNative([{\"name\":\"getV\",\"status\":\"success\",\"callbackName\":\"cbB\",\"param\":\"bj\"}])", page.answer());
        page.call("getV", "{\"callbackName\":\"cbC\"}", "");
        // With no key there is no param field at all, not even a null one.
        assertEquals("onNative([{\"name\":\"getV\",\"status\":\"success\",\"callbackName\":\"cbC\"}])", page.answer());

        // title: two titles show in the title bar; a call without one keeps the last.
        page.call("setTitle", "{\"title\":\"作业\"}", "");
        assertNotNull(Device.find(page.titleBar(), "作业"));
        page.call("setTitle", "{\"title\":\"报告\"}", "");
        assertNotNull(Device.find(page.titleBar(), "报告"));
        page.call("setTitle", "{}", "");
        assertNotNull(Device.find(page.titleBar(), "报告"));
        // the middle icon: the page's picture shows in the title bar
        File icon = new File(page.activity.getCacheDir(), "middle.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            // This writes a 24×24 PNG into the cache dir. A local path stands in as the icon's
            // url.
            Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        page.call("registMiddleIcon", "{\"url\":\"" + icon.getPath() + "\"}", "");
        // The icon loads after the call returns, so this waits up to 30 × 100 ms = 3 s for the
        // logo.
        for (int i = 0; i < 30 && page.titleBar().getLogo() == null; i++) {
            device.settle(Duration.ofMillis(100));
        }
        assertNotNull(page.titleBar().getLogo());

        // toasts: a success and a plain one; without text nothing is shown.
        page.call("showTextToast", "{\"text\":\"已保存\",\"imageType\":\"success\"}", "");
        assertEquals("已保存", toastText());
        page.call("showTextToast", "{\"text\":\"请稍候再试\"}", "");
        assertEquals("请稍候再试", toastText());
        // The count is taken before the call, so a toast without text can be shown to add nothing.
        int shown = ShadowToast.shownToastCount();
        page.call("showTextToast", "{\"imageType\":\"fail\"}", "");
        assertEquals(shown, ShadowToast.shownToastCount());

        // copy link: the page's encoded link lands decoded on the clipboard.
        ClipboardManager clipboard = (ClipboardManager) page.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The encoded link is decoded once: %3A%2F%2F becomes "://" and %3F, %3D become "?", "=".
        page.call("copyLink", "{\"link\":\"https%3A%2F%2Fh5.example%2Finvite%3Fc%3D7\"}", "");
        assertEquals("https://h5.example/invite?c=7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A link that is already plain comes through unchanged.
        page.call("copyLink", "{\"link\":\"https://h5.example/a\"}", "");
        assertEquals("https://h5.example/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // user info: the page hands over a new session; fields it leaves out keep the stored ones.
        String token = UserSession.getToken();
        // user_id is sent as a number and read back as the string "880001".
        page.call("syncUserInfo", "{\"user_id\":880001,\"session_id\":\"s-2\",\"user_second_id\":\"u2\"}", "");
        assertEquals("880001", UserSession.getUserId());
        assertEquals("s-2", UserSession.getSessionId());
        assertEquals("u2", UserSession.getUserSecondId());
        assertEquals(token, UserSession.getToken());
    }

    @Test
    public void feedbackUploadsTheLogsTheAppWrote() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        Device device = new Device().start();
        WebPage page = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/feedback.html"));
        page.notifyTo("onNative");

        page.call("uploadFeedbackStu", "{\"tags\":\"卡顿\",\"description\":\"视频打不开\"}", "");
        // A finished upload answers success with an empty string as param.
        String done = "onNative([{\"name\":\"uploadFeedbackStu\",\"status\":\"success\",\"param\":\"\"}])";
        // The upload runs in the background, so this waits up to 50 × 100 ms = 5 s for the answer.
        for (int i = 0; i < 50 && !done.equals(page.answer()); i++) {
            device.settle(Duration.ofMillis(100));
        }
        assertEquals(done, page.answer());

        // the server holds the zip of the app log (the device's info) and the event log (what the app logged),
        // with the feedback's question and explanation
        MediaRoutes.LogFile sent = backend.server.media().logFiles().get(0);
        assertEquals("卡顿", sent.form.get("question"));
        assertEquals("视频打不开", sent.form.get("explain"));
        Map<String, String> zipped = new HashMap<>();
        // Every zip entry goes into a map from name to UTF-8 text.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(sent.bytes))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                zipped.put(entry.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        assertTrue(zipped.get("app.log").contains("system info"));
        // On failure, the message shows the event log's text.
        assertTrue(zipped.get("event.log"), zipped.get("event.log").contains("/"));
    }

    /**
     * Null when no toast has shown yet.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

    /**
     * Depth first, this returns the first TextView's text, or null when the view holds none.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = text(((ViewGroup) view).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
