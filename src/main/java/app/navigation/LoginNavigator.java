package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import account.BaseData;

/**
 * Opens the login screen (/mod_login/main) from elsewhere: plainly, or with the account name put into the
 * login form (the form starts with the saved user name).
 */
public final class LoginNavigator {

    public static final LoginNavigator instance = new LoginNavigator();

    private LoginNavigator() {
    }

    public void openLogin(Context context) {
        ARouter.getInstance().build("/mod_login/main").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(context);
    }

    public void openLoginWithMessage(Context context, String userName) {
        BaseData.setUserName(userName);
        openLogin(context);
    }
}
