package app.share.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.velrator.base.view.html.BaseJSWebView;

import app.js.Actions;
import app.web.JsEnvironment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One method a web page can call. Its name is given by overriding getName(), getMethodName() or
 * name(); its work by overriding onCall(method, params), handle(method, params) or
 * invoke(callback, params), which the defaults chain in that order. The page's callback name for
 * the call is in callbackName while it runs.
 */
public class BridgeHandler {

    public JsEnvironment env;
    public BaseJSWebView webView;
    public String callbackName;
    /** The params of the last call, so the page's last request can be run again. */
    public String lastParams;
    /** The page's JS functions for the outcome of the current request. */
    public Actions.Action action;

    /**
     * Defaults chain getName to getMethodName to name, which gives null; a handler overriding none
     * has no name and PageController.addHandler drops it.
     */
    public String getName() {
        return getMethodName();
    }

    public String getMethodName() {
        return name();
    }

    public String name() {
        return null;
    }

    /**
     * Overriding one level cuts off the levels below it; invoke gets callbackName, not the method.
     */
    public void onCall(String method, String params) {
        handle(method, params);
    }

    public void handle(String method, String params) {
        invoke(callbackName, params);
    }

    /**
     * Does nothing unless overridden.
     */
    public void invoke(String callback, String params) {
    }

    public void attach(BaseJSWebView view, JsEnvironment env) {
        this.webView = view;
        this.env = env;
    }

    public JsEnvironment getEnvironment() {
        return env;
    }

    public Activity getHostActivity() {
        return env != null ? env.getActivity() : null;
    }

    public void setCallback(Actions.Action action) {
        this.action = action;
    }

    public Actions.Action getCallback() {
        return action;
    }

    /** The "callbacks" {success, fail} of the params, or null when there are none. */
    public Actions.Action parseCallbacks(String callback, String params) {
        try {
            // Null or empty params read as {}, so they give null, not an error.
            JSONObject json = new JSONObject(TextUtils.isEmpty(params) ? "{}" : params);
            JSONObject callbacks = json.optJSONObject("callbacks");
            if (callbacks == null) {
                return null;
            }
            Actions.Action result = Actions.INSTANCE.new Action();
            result.name = callback;
            // Missing keys give empty strings here.
            result.successCallback = callbacks.optString("success");
            result.failCallback = callbacks.optString("fail");
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void callJs(String function, String param) {
        // Before attach there is no env and the call is dropped.
        if (env != null) {
            env.callJs(function, new String[]{param});
        }
    }
}
