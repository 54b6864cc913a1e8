package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import device.Backend;
import device.Device;
import device.Login;

/** The profile tests' way in: a saved login, the start as a user sees it, then the profile's routes. */
final class Screens {
    private Screens() {
    }

    /**
     * Starts the app with the demo student's login saved, agrees to the privacy consent of the first start (its
     * agree button, "y9") and lets the start run.
     */
    static Device startLoggedIn(Backend backend) {
        Login.saved(backend, Login.DEMO_PHONE);
        Device device = new Device().start();
        Dialog consent = Device.dialog();
        // The consent dialog shows only on the first start. Null means there is nothing to agree
        // to.
        if (consent != null) {
            View agree = Device.find(consent.getWindow().getDecorView(), "y9");
            assertNotNull("the privacy consent's agree button", agree);
            agree.performClick();
        }
        device.settle(Duration.ofSeconds(2));
        until(device, () -> backend.server.served().contains("/pt/v1/token_session_login"), Duration.ofSeconds(5));
        device.settle(Duration.ofSeconds(1));
        // The start's auto login (UblManager.login) keeps a field of the token login's reply that the server stand-in
        // does not fill as the session id, so the session id it saves is not text; until that meets, the saved
        // login is laid down again, as a login leaves it, and the student's data loaded as the auto login does.
        Login.saved(backend, Login.DEMO_PHONE);
        // Requests served so far are counted, so the wait below only takes a base_info served
        // after this reload.
        int served = backend.server.served().size();
        app.session.SessionManager.getInstance().loadUserInfo();
        until(device, () -> backend.server.served().subList(served, backend.server.served().size()).contains("/pt/v1/student/base_info")
                && app.account.AccountManager.getInstance().isLoggedIn(), Duration.ofSeconds(5));
        return device.settle(Duration.ofMillis(500));
    }

    /**
     * The start with the demo student's login saved (startLoggedIn), then home as the login opens it once the guide
     * is done (its route; the start stops at the login screen for now), then a tap on home's me tab. Returns the me
     * tab's fragment.
     */
    static app.profile.UserCenterFragment meTab(Device device) {
        // Navigates with the application as context, as from outside an activity.
        ARouter.getInstance().build("/mod_home/main").navigation(org.robolectric.RuntimeEnvironment.getApplication());
        until(device, () -> device.top() instanceof com.velrator.livestudent.mod_home.HomeActivity, Duration.ofSeconds(5));
        Activity home = device.top();
        Device.click(home.getWindow().getDecorView(), "home_bottom_tab_user_center");
        device.settle(Duration.ofSeconds(1));
        return (app.profile.UserCenterFragment) ((androidx.fragment.app.FragmentActivity) home)
                .getSupportFragmentManager().findFragmentByTag("/mod_profile/user_center");
    }

    /**
     * The profile editor page as the me tab's header opens it, its page loaded and its result function ("onNative")
     * named, as the page's script does.
     */
    static com.velrator.livestudent.mod_profile.ui.EditInfoActivity editorPage(Device device) {
        // The me tab's header opens the profile editor page.
        meRows(meTab(device)).bannerLayout.performClick();
        device.settle(Duration.ofSeconds(1));
        assertEquals(com.velrator.livestudent.mod_profile.ui.EditInfoActivity.class, device.top().getClass());
        com.velrator.livestudent.mod_profile.ui.EditInfoActivity page = (com.velrator.livestudent.mod_profile.ui.EditInfoActivity) device.top();
        assertEquals(app.profile2.ProfileEditFragment.class, page.getPage().getClass());
        assertEquals(app.url.H5Url.PROFILE_EDIT_INFO.service.getUrl(),
                org.robolectric.Shadows.shadowOf(page.getPage().webView).getLastLoadedUrl());
        // The tests' checks expect results as onNative(...) calls. This must run before any call
        // whose result is checked.
        call(device, page, "notify", "{\"methodName\":\"onNative\"}");
        return page;
    }

    /** The page's call window.jsBridge.invoke(method, params, callback), then the app runs on. */
    static void call(Device device, com.velrator.livestudent.mod_profile.ui.EditInfoActivity page, String method, String params) {
        // The bridge is found by its JavaScript name and its invoke is called by reflection, as
        // the page's script would, with an empty callback.
        Object bridge = org.robolectric.Shadows.shadowOf(page.getPage().webView).getJavascriptInterface(app.web.JsEnvironment.BRIDGE_NAME);
        try {
            bridge.getClass().getMethod("invoke", String.class, String.class, String.class).invoke(bridge, method, params, "");
        } catch (ReflectiveOperationException e) {
            // A bridge without invoke(String, String, String) fails the test as an assertion.
            throw new AssertionError(e);
        }
        // Runs what the bridge posted to the main thread, then lets the screens it opens start.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        device.settle(Duration.ofMillis(800));
    }

    /** The me tab's binding: its header and rows. */
    static app.settings.binding.SettingsFragmentBinding meRows(app.profile.UserCenterFragment me) {
        return androidx.databinding.DataBindingUtil.bind(me.requireView());
    }

    /** Opens a route the way the program does (ARouter, as the profile page's bridges do) and lets it start. */
    static Activity open(Device device, Postcard postcard) {
        postcard.navigation();
        device.settle(Duration.ofSeconds(1));
        return device.top();
    }

    /** Lets the app run until the condition holds (checked every 100 ms), at most the given time. */
    static void until(Device device, java.util.function.BooleanSupplier condition, Duration most) {
        // Never fails on timeout; callers assert afterwards. A condition already true returns at
        // once, without settling.
        long end = System.currentTimeMillis() + most.toMillis();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            device.settle(Duration.ofMillis(100));
        }
    }

    static Postcard route(String path) {
        return ARouter.getInstance().build(path);
    }

    /** The text of the last toast shown (ToastUtil's toasts carry their text in a view of their own), or null. */
    static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A plain toast has its text recorded by Robolectric. A custom view's TextViews are joined
        // with single spaces, in layout order.
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = new ArrayList<>();
        for (View view : all(toast.getView())) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return String.join(" ", texts);
    }

    /** Forgets the toasts shown so far. */
    static void clearToasts() {
        org.robolectric.shadows.ShadowToast.reset();
    }

    /** The texts of the TextViews under root that are shown, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : all(root)) {
            // Skips hidden and empty TextViews.
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    /**
     * Depth first, each parent before its children, so the order follows the layout.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
