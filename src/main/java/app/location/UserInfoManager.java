package app.location;

import android.text.TextUtils;

import account.UserSession;
import app.account.AccountManager;

/**
 * Takes the user's session as a web page hands it over (JS syncUserInfo): the ids, token and
 * session go to the stored session (UserSession), the nick name to the account.
 */
public final class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager instance() {
        return INSTANCE;
    }

    /** Values the page leaves empty (or a user id of 0) keep what is stored. */
    public void updateUserInfo(String nick, long userId, String token, String sessionId,
                               String velratorUserId, String userSecondId) {
        // A user id of 0 or less keeps the stored id.
        String id = userId > 0 ? String.valueOf(userId) : UserSession.getUserId();
        // The refresh token never comes from the page: the stored one is saved again.
        // velratorUserId is stored as the account id.
        UserSession.save(id,
                TextUtils.isEmpty(token) ? UserSession.getToken() : token,
                TextUtils.isEmpty(sessionId) ? UserSession.getSessionId() : sessionId,
                UserSession.getRefreshToken(),
                TextUtils.isEmpty(velratorUserId) ? UserSession.getAccountId() : velratorUserId);
        // An empty second id or nick leaves the stored value as it is.
        if (!TextUtils.isEmpty(userSecondId)) {
            UserSession.setUserSecondId(userSecondId);
        }
        if (!TextUtils.isEmpty(nick)) {
            AccountManager.getInstance().setUserName(nick);
        }
    }
}
