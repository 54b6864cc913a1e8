package app.location;

import android.text.TextUtils;

import app.session.SessionManager;

/**
 * Finishes a login: takes the session the server answered a login with (user id, token, session id, refresh
 * token, account id), keeps it through SessionManager (which tells the app's login listener and loads the
 * user's data) and reports to the caller: onStart, then onResult with code 0, or -1 when the answer holds no
 * session. The city the user picked is kept for the next login.
 */
public class LoginManager {

    public interface Callback {
        void onStart(int code, String msg);

        void onResult(int code, String msg);

        void onCancel(int code, String msg);
    }

    private static volatile LoginManager instance;
    /**
     * Held in memory only, and 0 until setCityId is called.
     */
    private int cityId;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCityId() {
        return cityId;
    }

    public void login(long userId, String token, String sessionId, String refreshToken, String accountId, Callback callback) {
        if (callback != null) {
            // onStart always comes first, even for an answer that then fails.
            callback.onStart(0, "");
        }
        // A user id of 0 or an empty token means the answer holds no session: the caller gets -1
        // and nothing is stored.
        if (userId == 0 || TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onResult(-1, "登录失败");
            }
            return;
        }
        // A null session id, refresh token or account id is stored as an empty string.
        SessionManager.getInstance().login(String.valueOf(userId), token, sessionId == null ? "" : sessionId,
                refreshToken == null ? "" : refreshToken, accountId == null ? "" : accountId);
        if (callback != null) {
            callback.onResult(0, "");
        }
    }
}
