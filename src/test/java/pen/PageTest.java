/*
 * Tests the pen bridge on a web page opened by the /mod_renrador/test_fragment route. The test
 * calls the page's bridge methods by reflection and reads the last JavaScript evaluated in the
 * WebView. Registering the callback and opening touch points connects the pen and sends its link
 * state. Each pen dot is then sent as a touch point until the page closes the points. After that
 * the link stays up but dots send nothing, and switching the pen off sends link state 0.
 */
package pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrator.livestudent.logic.webview.LogicHtmlActivity;
import com.velrator.livestudent.mod_renrador.TestHtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import app.web.JsEnvironment;

/**
 * The pen on a page (/mod_renrador/test_fragment: a web page with the pen bridge): the page asks for the pen's
 * points, the pen connects by itself, and its strokes and link state reach the page.
 */
@RunWith(RobolectricTestRunner.class)
public class PageTest {

    @Test
    public void pageGetsThePensLinkAndPoints() throws Exception {
        try (Scene scene = new Scene(true)) {
            Pen pen = new Pen("C0:11:22:33:44:61", "SmartPen-K").advertise();
            scene.start();
            ARouter.getInstance().build("/mod_renrador/test_fragment").withString("html_url", "https://h5.example/pen.html")
                    .navigation(scene.device.top());
            scene.settle(800);
            assertEquals(TestHtmlActivity.class, scene.device.top().getClass());
            JsEnvironment page = ((LogicHtmlActivity) scene.device.top()).getPage();
            ShadowWebView web = shadowOf(page.webView);

            // "onNative" is registered here, and it is the name the later evaluated script is
            // checked for.
            call(web, "notify", "{\"methodName\":\"onNative\"}");
            call(web, "openPenTouchPoint", "{}");
            scene.settle(1500);
            assertTrue(pen.connected());
            String link = web.getLastEvaluatedJavascript();
            // This script reports the link: renraDorLinkState with "isLinkDevice":1.
            assertTrue(link, link.contains("onNative") && link.contains("renraDorLinkState") && link.contains("\"isLinkDevice\":1"));

            pen.dot(2260, 1665, 17);
            scene.settle(200);
            String point = web.getLastEvaluatedJavascript();
            // A dot reaches the page as a renraDorTouchPoint with "touchState":1 and the mapped
            // coordinate text "85.51".
            assertTrue(point, point.contains("renraDorTouchPoint") && point.contains("\"touchState\":1")
                    && point.contains("85.51"));

            // The page closes the points: the pen stays connected, its writing no longer reaches the page.
            call(web, "closePenTouchPoint", "{}");
            scene.settle(100);
            String closed = web.getLastEvaluatedJavascript();
            // Closing points sends the link state once more, and that script becomes the reference
            // that the following dots must not replace.
            assertTrue(closed, closed.contains("renraDorLinkState") && closed.contains("\"isLinkDevice\":1"));
            pen.dot(2300, 1665, 17);
            pen.dot(2300, 1665, 16);
            scene.settle(200);
            // Equality with closed shows that neither dot after closing evaluated any script.
            assertEquals(closed, web.getLastEvaluatedJavascript());
            assertTrue(pen.connected());

            pen.switchOff();
            scene.settle(300);
            String drop = web.getLastEvaluatedJavascript();
            assertTrue(drop, drop.contains("renraDorLinkState") && drop.contains("\"isLinkDevice\":0"));
            assertFalse(pen.connected());
        }
    }

    /** The page's call window.jsBridge.invoke(method, params, callback). */
    private static void call(ShadowWebView web, String method, String params) throws Exception {
        // The bridge object is typed only as Object, so invoke is found by reflection with three
        // String parameters and an empty callback.
        Object bridge = web.getJavascriptInterface(JsEnvironment.BRIDGE_NAME);
        bridge.getClass().getMethod("invoke", String.class, String.class, String.class).invoke(bridge, method, params, "");
        // Idling the main looper for 100 ms runs the work the bridge posts before the caller reads
        // the WebView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
