/*
 * Bridge handler for live_edit_grade. It reads grade_id from the JSON params and opens the grade
 * edit screen with it as an int extra; bad JSON or a non-numeric id is only logged.
 */
package app.profile2;

import com.alibaba.android.arouter.launcher.ARouter;
import app.share.jsapi.BridgeHandler;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class GradeEditBridge extends BridgeHandler {

    @Override
    public String getMethodName() {
        return "live_edit_grade";
    }

    @Override
    public void handle(String methodName, String params) {
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        Intrinsics.checkNotNullParameter(params, "params");
        // Calls for any other method name are ignored without error.
        if (Intrinsics.areEqual((Object)"live_edit_grade", (Object)methodName)) {
            try {
                // Params that are not a JSON object make this constructor throw JSONException, so
                // no screen opens.
                JSONObject json = new JSONObject(params);
                String gradeId = json.optString("grade_id");
                // optString returns "" for a missing grade_id. parseInt throws
                // NumberFormatException on that or on any non-numeric value, which the catch
                // below handles.
                ARouter.getInstance().build("/mod_profile/activity/edit/grade")
                        .withInt("grade_id", Integer.parseInt(gradeId))
                        .navigation();
                String joined = gradeId + "-" + gradeId;
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }
}
