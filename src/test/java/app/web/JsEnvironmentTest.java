/*
 * Attaches a JsEnvironment subclass to a Robolectric activity, then drives its JsBridge the way
 * page script would: a notify call names the page function that receives results, then an echo
 * call runs the registered handler. The assertion reads the last script the WebView evaluated
 * through its Robolectric shadow.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.share.jsapi.BridgeHandler;
import app.share.jsapi.JsResultBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs on Robolectric's Android at API level 35.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class JsEnvironmentTest {

    /**
     * Registers one handler, "echo", which sends back its method name and raw params under the
     * call's callback name.
     */
    public static class EchoPage extends JsEnvironment {
        @Override
        public void registerJsHandlers() {
            registerHandler(new BridgeHandler() {
                @Override
                public String getMethodName() {
                    return "echo";
                }

                @Override
                public void handle(String method, String params) {
                    new JsResultBuilder(getEnvironment()).setCallbackName(callbackName)
                            .setResult(method, params).send();
                }
            });
        }
    }

    @Test
    public void pageCallRunsItsHandlerAndTheResultGoesToTheNotifyFunction() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EchoPage page = new EchoPage();
        page.setArguments(new Bundle());
        // commitNow attaches the fragment and creates its view synchronously, so the WebView
        // exists before the bridge is called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        JsEnvironment.JsBridge bridge = page.new JsBridge();
        // The notify call names onNative as the page function that results go to.
        bridge.invoke("notify", "{\"methodName\":\"onNative\"}", "");
        bridge.invoke("echo", "{\"a\":1}", "cb7");

        // The expected script wraps the result in an array: method name, status success, callback
        // name cb7 and the params as a JSON object.
        assertEquals("onNative([{\"name\":\"echo\",\"status\":\"success\",\"callbackName\":\"cb7\",\"param\":{\"a\":1}}])",
                shadowOf(page.webView).getLastEvaluatedJavascript());
    }
}
