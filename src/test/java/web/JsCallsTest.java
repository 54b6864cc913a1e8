package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import device.Backend;
import device.Device;
import device.Login;

/**
 * Job 2: the page's calls of the JS bridge (JSHandlerSet's families: values, title, toasts, copy
 * link, user info sync) made as the page makes them, answered as the bridge answers the page.
 */
@RunWith(RobolectricTestRunner.class)
public class JsCallsTest {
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
        assertEquals("onNative([{\"name\":\"getV\",\"status\":\"success\",\"callbackName\":\"cbA\",\"param\":3}])", page.answer());
        page.call("getV", "{\"key\":\"city\",\"callbackName\":\"cbB\"}", "");
        assertEquals("onNative([{\"name\":\"getV\",\"status\":\"success\",\"callbackName\":\"cbB\",\"param\":\"bj\"}])", page.answer());
        page.call("getV", "{\"callbackName\":\"cbC\"}", "");
        assertEquals("onNative([{\"name\":\"getV\",\"status\":\"success\",\"callbackName\":\"cbC\"}])", page.answer());

        // title: two titles; a call without one keeps the last.
        page.call("setTitle", "{\"title\":\"作业\"}", "");
        assertEquals("作业", page.activity.getTitle().toString());
        page.call("setTitle", "{\"title\":\"报告\"}", "");
        assertEquals("报告", page.activity.getTitle().toString());
        page.call("setTitle", "{}", "");
        assertEquals("报告", page.activity.getTitle().toString());

        // toasts: a success and a plain one; without text nothing is shown.
        page.call("showTextToast", "{\"text\":\"已保存\",\"imageType\":\"success\"}", "");
        assertEquals("已保存", toastText());
        page.call("showTextToast", "{\"text\":\"请稍候再试\"}", "");
        assertEquals("请稍候再试", toastText());
        int shown = ShadowToast.shownToastCount();
        page.call("showTextToast", "{\"imageType\":\"fail\"}", "");
        assertEquals(shown, ShadowToast.shownToastCount());

        // copy link: the page's encoded link lands decoded on the clipboard.
        ClipboardManager clipboard = (ClipboardManager) page.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        page.call("copyLink", "{\"link\":\"https%3A%2F%2Fh5.example%2Finvite%3Fc%3D7\"}", "");
        assertEquals("https://h5.example/invite?c=7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        page.call("copyLink", "{\"link\":\"https://h5.example/a\"}", "");
        assertEquals("https://h5.example/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // user info: the page hands over a new session; fields it leaves out keep the stored ones.
        String token = UserSession.getToken();
        page.call("syncUserInfo", "{\"user_id\":880001,\"session_id\":\"s-2\",\"user_second_id\":\"u2\"}", "");
        assertEquals("880001", UserSession.getUserId());
        assertEquals("s-2", UserSession.getSessionId());
        assertEquals("u2", UserSession.getUserSecondId());
        assertEquals(token, UserSession.getToken());
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView());
    }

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
