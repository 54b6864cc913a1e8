package account;

import android.text.TextUtils;

/**
 * The session of the signed-in user (one class for the UserSession names of app.data, app.user, app.userdata,
 * app.session, app.core, app.account and common.session): ids, tokens, user type and the login phone,
 * kept in the store "user_session" so a restart stays signed in. save() is called on login, clear() on logout.
 */
public final class UserSession {

    private static final String STORE = "user_session";
    /**
     * All state is static; the instance itself holds nothing.
     */
    private static final UserSession INSTANCE = new UserSession();
    private static KeyValueStore store;

    /** False once the app crashed in this process (CrashHandler). */
    public static boolean active = true;

    /** The push receiver class of the signed-in role (MsgAssist builds it with an Activity). */
    public static Class<?> loginClass;

    public static Class<?> getLoginClass() {
        return loginClass;
    }

    /** Names the per-user database of the signed-in user. */
    public static final class DbInfo {
        private final String dbName;

        DbInfo(String dbName) {
            this.dbName = dbName;
        }

        public String getDbName() {
            return dbName;
        }
    }

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    /**
     * Built on first use, after the application context exists. The synchronized method guarantees
     * a single instance.
     */
    private static synchronized KeyValueStore store() {
        if (store == null) {
            store = new KeyValueStore(STORE);
        }
        return store;
    }

    /** Stores the session the server gave at login. */
    public static void save(String userId, String token, String sessionId, String refreshToken, String accountId) {
        KeyValueStore s = store();
        // Each value is written separately; isLoggedIn depends only on user_id and token.
        s.putString("user_id", userId);
        s.putString("token", token);
        s.putString("session_id", sessionId);
        s.putString("refresh_token", refreshToken);
        s.putString("account_id", accountId);
    }

    /** Forgets the session (logout); the login phone stays for the next login. */
    public static void clear() {
        // user_name, login_phone, user_type, in_class_room and debug_user survive logout.
        KeyValueStore s = store();
        s.remove("user_id");
        s.remove("token");
        s.remove("session_id");
        s.remove("refresh_token");
        s.remove("account_id");
        s.remove("user_second_id");
        s.remove("quid");
        s.remove("status");
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUserId()) && !TextUtils.isEmpty(getToken());
    }

    public static String getUserId() {
        return store().getString("user_id", "");
    }

    public static String getLocalUserId() {
        return getUserId();
    }

    public static String getToken() {
        return store().getString("token", "");
    }

    public static String getSessionId() {
        return store().getString("session_id", "");
    }

    public static String getRefreshToken() {
        return store().getString("refresh_token", "");
    }

    public static String getAccountId() {
        return store().getString("account_id", "");
    }

    public static String getUserSecondId() {
        return store().getString("user_second_id", "");
    }

    public static void setUserSecondId(String id) {
        store().putString("user_second_id", id);
    }

    /** The user's id in chat and live-class messages. */
    public static String getQuid() {
        // Falls back to the user id while no quid is stored, including after clear().
        return store().getString("quid", getUserId());
    }

    public static String quid() {
        return getQuid();
    }

    public static void setQuid(String quid) {
        store().putString("quid", quid);
    }

    public static int getUserType() {
        // 0 when never set; this value is not removed by clear().
        return store().getInt("user_type", 0);
    }

    public static void setUserType(int userType) {
        store().putInt("user_type", userType);
    }

    public static int getType() {
        return getUserType();
    }

    public static int getRoleType() {
        return getUserType();
    }

    /** 0 when signed in, 1 when not. */
    public static int getLoginState() {
        return isLoggedIn() ? 0 : 1;
    }

    public static int getState() {
        return getLoginState();
    }

    /** The session state the remote process reads (JSON of the ids, "" when signed out). */
    public static String getStatus() {
        if (!isLoggedIn()) {
            return "";
        }
        return "{\"user_id\":\"" + getUserId() + "\",\"token\":\"" + getToken() + "\",\"session_id\":\""
                + getSessionId() + "\"}";
    }

    public static String getUserName() {
        return store().getString("user_name", "");
    }

    /** The account name (phone) the user signs in with. */
    public static void setAccount(String userName) {
        store().putString("user_name", userName);
    }

    public static String getPhone() {
        return store().getString("login_phone", "");
    }

    public static void saveLoginPhone(String phone) {
        store().putString("login_phone", phone);
    }

    public static boolean isInClassRoom() {
        return store().getBoolean("in_class_room", false);
    }

    public static void setInClassRoom(boolean inClassRoom) {
        store().putBoolean("in_class_room", inClassRoom);
    }

    /** Test accounts see the test cities too. */
    public static boolean isDebugUser() {
        return store().getBoolean("debug_user", false);
    }

    public static void setDebugUser(boolean debug) {
        store().putBoolean("debug_user", debug);
    }

    public static DbInfo getDbInfo() {
        String id = getUserId();
        // Example: user id "42" gives "db_42", and a signed-out session gives "db_default". The
        // name follows whoever is signed in at the time of the call.
        return new DbInfo(TextUtils.isEmpty(id) ? "db_default" : "db_" + id);
    }
}
