/*
 * At module start, subscribes the shared LogoutHandler forever to the "logic_et_logout" string
 * event, so each such event navigates to the login main route.
 */
package app.resources2;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.lib_common.app.IAppInit;

import app.eventbus.LiveEventHub;

@Route(path = "/mod_login/application")
public final class LoginAppInit implements IAppInit {

  @Override
  public void init(Context application) {

    LiveEventHub.get("logic_et_logout", String.class)
        .observeForever(LogoutHandler.INSTANCE);

  }
}
