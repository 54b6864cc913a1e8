/*
 * Startup hook for the profile module, registered under a router path; its init does nothing with
 * the context.
 */
package app.color;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.lib_common.app.IAppInit;

@Route(path = "/mod_profile/application")
public final class ProfileAppInit implements IAppInit {
    @Override
    public void init(Context context) {

    }
}
