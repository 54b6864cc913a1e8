package device;

import android.app.Activity;

import java.time.Duration;

import account.UserSession;
import com.velrator.livestudent.mod_home.HomeActivity;
import com.velrator.livestudent.mod_login.login.GuideActivity;

/** A student whose login is saved, as the login screen leaves it for the next start. */
public final class Login {
    /** The seed's demo account. */
    public static final String DEMO_PHONE = "13800000001";
    public static final String DEMO_PASSWORD = "abc123";

    private Login() {
    }

    /** Signs the phone's account in on the server stand-in and saves the session as the app does after a login. */
    public static void saved(Backend backend, String phone) {
        String[] session = backend.server.signIn(phone);
        // The first five entries from signIn are passed to UserSession.save in the order they come
        // back.
        UserSession.save(session[0], session[1], session[2], session[3], session[4]);
        UserSession.saveLoginPhone(phone);
    }

    /**
     * The start as a student whose login is saved sees it: the privacy consent of a first start (agree, "y9"), the
     * token login, the first run's guide ("enter"; the login screen below it gets its result) and home, which it lets
     * load.
     */
    public static Device home() {
        Device device = new Device().start();
        // The consent dialog comes only on a process's first start, so later starts in the same
        // process skip the click.
        if (Device.dialog() != null) { // a process agrees once
            Device.click(Device.dialog().getWindow().getDecorView(), "y9");
        }
        // A first run stops on the guide, and a later run goes straight to home, so either one
        // ends the wait.
        Activity shown = until(device, GuideActivity.class, HomeActivity.class);
        if (shown instanceof GuideActivity) {
            shown.findViewById(app.resources2.ResourceIds.tv_enter).performClick();
            until(device, HomeActivity.class);
        }
        // The two seconds give home time to load its data before a test looks at it.
        return device.settle(Duration.ofSeconds(2));
    }

    /** Lets the app run until a screen of one of the types is on top (a JVM's first start on a loaded machine is slow). */
    @SafeVarargs
    public static Activity until(Device device, Class<? extends Activity>... screens) {
        // After 30 seconds the loop gives up and returns whatever is on top, which may be neither
        // type or null, so callers check the type themselves.
        long end = System.currentTimeMillis() + 30_000;
        while (java.util.Arrays.stream(screens).noneMatch(screen -> screen.isInstance(device.top()))
                && System.currentTimeMillis() < end) {
            device.settle(Duration.ofMillis(100));
        }
        return device.top();
    }
}
