package app.share.jsapi;

import android.app.Activity;

import com.velrator.base.view.html.BaseJSWebView;

import app.js.Actions;
import app.web.JsEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The JS handlers of one web page by name: runs the page's calls on them and remembers the handler
 * whose request (a share, a menu button) is waiting for an outcome.
 */
public class PageController {

    public final JsEnvironment env;
    public final BaseJSWebView webView;
    /**
     * Keeps add order; a handler whose name is already present replaces the earlier one.
     */
    public final Map<String, BridgeHandler> handlers = new LinkedHashMap<>();
    public BridgeHandler currentApi;

    public PageController(JsEnvironment env, BaseJSWebView webView) {
        this.env = env;
        this.webView = webView;
    }

    public JsEnvironment getEnvironment() {
        return env;
    }

    public BaseJSWebView getWebView() {
        return webView;
    }

    public Activity getActivity() {
        // env must not be null here.
        return env.getActivity();
    }

    public boolean canShare() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    public void addHandler(BridgeHandler handler) {
        String name = handler.getName();
        // A nameless handler is neither attached nor added.
        if (name == null) {
            return;
        }
        handler.attach(webView, env);
        handlers.put(name, handler);
    }

    public BridgeHandler getHandler(String name) {
        return handlers.get(name);
    }

    /** The handler whose request now waits for an outcome (share result, activity result). */
    public void register(BridgeHandler handler) {
        // Only one handler waits at a time; registering another replaces it.
        currentApi = handler;
    }

    public BridgeHandler getCurrentApi() {
        return currentApi;
    }

    /** Runs a call of the page; false when no handler has the name. */
    public boolean dispatch(String method, String params, String callback) {
        BridgeHandler handler = handlers.get(method);
        if (handler == null) {
            return false;
        }
        // Set before onCall so the handler sees this call's callback name; lastParams feeds
        // runHandler.
        handler.callbackName = callback;
        handler.lastParams = params;
        handler.onCall(method, params);
        return true;
    }

    /** Runs the handler's last call again, with its last params. */
    public void runHandler(BridgeHandler handler) {
        if (handler != null && handler.lastParams != null) {
            // Runs under getName() with the callbackName left from its last dispatch.
            handler.onCall(handler.getName(), handler.lastParams);
        }
    }

    public void callJs(String function, String[] params) {
        env.callJs(function, params);
    }

    public Actions.Action parseAction(String callback, String params) {
        // A throwaway handler, used only for its JSON parsing.
        return new BridgeHandler().parseCallbacks(callback, params);
    }
}
