/*
 * Bridge handler for live_edit_nick. It reads nick from the JSON params and opens the nickname
 * edit screen with it as a string extra.
 */
package app.profile2;

import com.alibaba.android.arouter.launcher.ARouter;
import app.share.jsapi.BridgeHandler;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class NickEditBridge extends BridgeHandler {

    @Override
    public String getMethodName() {
        return "live_edit_nick";
    }

    @Override
    public void handle(String methodName, String params) {
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        Intrinsics.checkNotNullParameter(params, "params");
        if (Intrinsics.areEqual((Object)"live_edit_nick", (Object)methodName)) {
            try {
                JSONObject json = new JSONObject(params);
                // No number is parsed here, so a missing nick still navigates with an empty
                // string; only malformed JSON reaches the catch.
                String nick = json.optString("nick");
                ARouter.getInstance().build("/mod_profile/activity/edit/nickname")
                        .withString("nick", nick)
                        .navigation();
                String joined = nick + "-" + nick;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
