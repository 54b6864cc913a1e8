/*
 * Marks an IAppInit for the route /mod_class/application; its init leaves the given Context
 * unused.
 */
package app.resource;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.lib_common.app.IAppInit;

@Route(path = "/mod_class/application")
public final class ModuleAppInit implements IAppInit {
    @Override
    public void init(Context context) {

    }
}
