/*
 * Builds the JSON result that native code sends back to the web page and delivers it through the
 * host environment. Callers chain addParam, addEncodedParam or the set methods, then call send,
 * which turns each stored parameter into one array element carrying the shared status, message and
 * callback name. The JavaScript function it calls is the environment's notifyMethodName, which the
 * "notify" bridge handler sets.
 */
package app.share.jsapi;

import android.text.TextUtils;

import app.js.Actions;
import app.web.JsEnvironment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsResultBuilder {
	public static class ErrorResult {
		public int code = 0;
		public String message = "";

		public ErrorResult setCode(int code) {
			this.code = code;
			return this;
		}

		public String hintMessage = "";

		/**
		 * Builds a fresh object on each call; a JSONException from put is only printed, so the
		 * object may be returned partly filled.
		 */
		public JSONObject toJson() {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("code", code);
				jsonObject.put("message", message);
				jsonObject.put("hintMessage", hintMessage);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jsonObject;
		}
	}

	public HashMap<String, String> params = new HashMap<String, String>();
	public String status = "success";
	public String callbackName = "";
	public String message;

	public final JsEnvironment host;

	public JsResultBuilder(JsEnvironment host) {
		this.host = host;
	}

	/**
	 * Stores the value that Actions.INSTANCE returns for the key, not a value the caller supplies.
	 */
	public JsResultBuilder addEncodedParam(String key) {
		params.put(key, Actions.INSTANCE.get(key));
		return this;
	}

	public JsResultBuilder addParam(String key, String value) {
		params.put(key, value);
		return this;
	}

	/**
	 * Sends an empty array "[]" when no parameters were added. Nothing is sent when host is null.
	 * Element order follows HashMap iteration, so it is unspecified.
	 */
	public void send() {

		JSONArray array = new JSONArray();
		try {
			JSONObject json;
			String v;
			for (Map.Entry<String, String> p : params.entrySet()) {
				json = new JSONObject();
				json.put("name", p.getKey());
				json.put("status", status);
				if (!TextUtils.isEmpty(message)) {
					json.put("message", message);
				}
				if (!TextUtils.isEmpty(callbackName)) {
					json.put("callbackName", callbackName);
				}
				v = p.getValue();
				try {
					// Values that parse as JSON are nested as typed values, so "{\"a\":1}" becomes
					// an object and "42" the number 42. When tokenizing throws, for example on a
					// null value, the raw value is put instead; a null value leaves the "param"
					// key out.
					json.put("param", new JSONTokener(v).nextValue());
				} catch (Exception e) {
					json.put("param", v);
				}
				array.put(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (host != null) {
			host.callJs(host.notifyMethodName, new String[] { array.toString() });
		}

	}

	public JsResultBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	/** The result of the named method, as addParam. */
	public JsResultBuilder setResult(String name, String value) {
		return addParam(name, value);
	}

	/** The outcome of the named action, as addParam. */
	public JsResultBuilder setAction(String name, String value) {
		return addParam(name, value);
	}

	public JsResultBuilder setCallbackName(String callbackName) {
		this.callbackName = callbackName;
		return this;
	}

	public JsResultBuilder setStatus(String status) {
		this.status = status;
		return this;
	}
}
