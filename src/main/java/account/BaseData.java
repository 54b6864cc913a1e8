package account;

/**
 * The name the user last logged in with (the phone), kept across starts so the login form starts filled in.
 */
public final class BaseData {

    private BaseData() {
    }

    public static String getUserName() {
        // Reads the "user_name" entry of the session store, which clear() leaves in place on
        // logout.
        return UserSession.getUserName();
    }

    public static void setUserName(String userName) {
        UserSession.setAccount(userName);
    }
}
