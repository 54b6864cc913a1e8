/*
 * Bridge handler for the live_edit_address method. When the incoming method name matches, it opens
 * the address edit screen through ARouter and ignores params apart from the non-null check.
 */
package app.profile2;

import com.alibaba.android.arouter.launcher.ARouter;
import app.share.jsapi.BridgeHandler;

import kotlin.jvm.internal.Intrinsics;

public final class AddressEditBridge extends BridgeHandler {

    @Override
    public String getMethodName() {
        return "live_edit_address";
    }

    @Override
    public void handle(String methodName, String params) {
        Intrinsics.checkNotNullParameter(methodName, "methodName");
        Intrinsics.checkNotNullParameter(params, "params");
        if (Intrinsics.areEqual((Object)"live_edit_address", (Object)methodName)) {
            ARouter.getInstance().build("/mod_profile/activity/edit/address").navigation();
        }
    }
}
