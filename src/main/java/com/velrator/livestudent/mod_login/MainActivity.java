/*
 * Routed start screen that, once start-up reports ready, navigates to the login route with request
 * code 0 and a postcard step that changes nothing.
 */
package com.velrator.livestudent.mod_login;

import ce.router.ModuleRouter;
import app.start.StartActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/mod_login/TST")
public final class MainActivity extends StartActivity {

    @Override
    public void onStartReady() {
        ModuleRouter.INSTANCE.navigate(this, "/mod_login/main", 0, PostcardIdentity.INSTANCE);
    }
}
