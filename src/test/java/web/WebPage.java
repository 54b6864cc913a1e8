package web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import app.web.JsEnvironment;

import com.velrator.livestudent.logic.webview.LogicHtmlActivity;

import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import device.Device;

/**
 * The web screen as its page sees it: the page calls native code through the JS object the bridge
 * put into the WebView (window.jsBridge.invoke(method, params, callback)), and reads what the
 * bridge sends back (the scripts the WebView was asked to run).
 */
public final class WebPage {
    public final LogicHtmlActivity activity;
    public final JsEnvironment env;
    public final ShadowWebView web;

    public WebPage(Activity activity) {
        // The cast throws ClassCastException if the top screen is not the web screen.
        this((LogicHtmlActivity) activity, ((LogicHtmlActivity) activity).getPage());
    }

    /** A page that another screen of the app hosts (the homework screen's quiz page, ...). */
    WebPage(JsEnvironment env) {
        // With no activity, titleBar and tapBar cannot be used on this page.
        this(null, env);
    }

    private WebPage(LogicHtmlActivity activity, JsEnvironment env) {
        this.activity = activity;
        this.env = env;
        // Bridge lookup and answers both go through this shadow of the environment's WebView.
        this.web = shadowOf(env.webView);
    }

    /** Opens the web screen from the screen on top, with the intent its callers build. */
    public static WebPage open(Device device, Intent extras) throws InterruptedException {
        Activity from = device.top();
        from.startActivity(new Intent(from, LogicHtmlActivity.class).putExtras(extras));
        // Settling lets the new screen come on top before it is wrapped.
        device.settle(Duration.ofMillis(300));
        WebPage page = new WebPage(device.top());
        page.awaitShareReady();
        return page;
    }

    /** The page's share engine caches its default thumbnail on an IO thread when the page opens; a user acts after that. */
    void awaitShareReady() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The wait stops when there is no share engine, when the thumbnail is set, or after 10 s.
        // It does not fail on timeout.
        while (env.shareHelper != null && env.shareHelper.thumbData == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /** The page's call window.jsBridge.invoke(method, params, callback). */
    public WebPage call(String method, String params, String callback) throws Exception {
        // The bridge object's class is not known here, so its public invoke is found by
        // reflection.
        Object bridge = web.getJavascriptInterface(JsEnvironment.BRIDGE_NAME);
        bridge.getClass().getMethod("invoke", String.class, String.class, String.class)
                .invoke(bridge, method, params, callback);
        // The bridge's main-thread work runs only when the looper idles, so answer() is read after
        // this.
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    /** The page names its result function, as pages do first. */
    public WebPage notifyTo(String function) throws Exception {
        return call("notify", "{\"methodName\":\"" + function + "\"}", "");
    }

    /** The last script the bridge sent to the page. */
    public String answer() {
        // Only the last script is kept, so each answer must be read before the next call
        // overwrites it.
        return web.getLastEvaluatedJavascript();
    }

    /** The screen's title bar: the action bar's toolbar in the window. */
    Toolbar titleBar() {
        // Idling first applies pending menu changes before the bar is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShareBranchTest.find(activity.getWindow().getDecorView(), Toolbar.class);
    }

    /** The user taps what the title bar shows with the text (a button of its menu). */
    void tapBar(String text) {
        Device.click(titleBar(), text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
