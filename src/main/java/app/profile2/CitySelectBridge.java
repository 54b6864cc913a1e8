/*
 * Bridge handler for live_select_city. It parses the JSON params, reads cityId and cityName, and
 * opens the city edit screen with the id passed as an int extra.
 */
package app.profile2;

import com.alibaba.android.arouter.launcher.ARouter;
import app.share.jsapi.BridgeHandler;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class CitySelectBridge extends BridgeHandler {

    @Override
    public String getMethodName() {
        return "live_select_city";
    }

    @Override
    public void handle(String methodName, String params) {
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        Intrinsics.checkNotNullParameter(params, "params");
        if (Intrinsics.areEqual((Object)"live_select_city", (Object)methodName)) {
            try {
                JSONObject json = new JSONObject(params);
                String cityId = json.optString("cityId");
                String cityName = json.optString("cityName");
                // cityId must be a decimal int string. A missing key gives an empty string, and
                // that or a value like "12a" makes parseInt throw before navigation, so nothing
                // opens and the catch only logs.
                ARouter.getInstance()
                        .build("/mod_profile/activity/edit/city")
                        .withInt("city_id", Integer.parseInt(cityId))
                        .navigation();
                String joinedId = cityId + "-" + cityId;
                String joinedName = cityName + "-" + cityName;
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }
}
