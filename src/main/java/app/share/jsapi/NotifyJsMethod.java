/*
 * Handles the "notify" bridge call by storing the JSON field methodName as the JavaScript callback
 * that JsResultBuilder.send invokes.
 */
package app.share.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyJsMethod extends BridgeHandler {

	@Override
	public void handle(String methodName, String param) {
		try {
			JSONObject json = new JSONObject(param);
			getEnvironment().notifyMethodName = json.optString("methodName");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getMethodName() {
		return "notify";
	}
}
