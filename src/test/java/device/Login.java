package device;

import account.UserSession;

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
        UserSession.save(session[0], session[1], session[2], session[3], session[4]);
        UserSession.saveLoginPhone(phone);
    }
}
