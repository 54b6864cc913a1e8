package app.mqtt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a pushed text as a JSON object {"code": int, "content": ...}; anything else is no valid message.
 * A valid message is dispatched to the listeners of its code; the logout code (the one the app queues for a
 * logout it could not show) signs the user out of the screens through LogoutReceiver.
 */
public class PushMessageParser implements MessageParser {
    public static final int CODE_LOGOUT = 16777215;

    @Override
    public PushMessage parse(String msg) {
        if (msg == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(msg);
            if (!json.has("code")) {
                return null;
            }
            PushMessage message = new PushMessage(json.getInt("code"));
            Object content = json.opt("content");
            message.content = content == null || content == JSONObject.NULL ? null : String.valueOf(content);
            return message;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void handleMessage(PushMessage pushMessage) {
        if (pushMessage.code == CODE_LOGOUT) {
            LogoutReceiver.sendLogoutBroadcast();
            return;
        }
        MqttManager.dispatchMessage(pushMessage, 1);
    }
}
