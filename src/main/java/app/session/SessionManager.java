/*
 * Keeps one shared instance that records signing in and out in UserSession. After a sign-in it
 * fetches two responses whose URLs, result classes and callbacks are set beforehand through the
 * setters. login saves the session, tells the StateListener, then calls loadUserInfo; logout
 * clears the session and tells the listener. loadUserInfo sends up to two independent requests and
 * hands each result to its own callback.
 */
package app.session;

import com.google.protobuf.nano.MessageNano;

import account.UserSession;
import app.api.ApiCallback;
import app.api.ApiRequest2;
import app.http.client.RequestParams;
import ce.error.AppException;
import util.log.Logger;

/**
 * Signs the user in and out: keeps the session in UserSession, tells the state listener, and after a login
 * loads the student's options and base info from the URLs the app set, handing them to its callbacks.
 */
public final class SessionManager {

    public interface StateListener {
        void onLogin(boolean changed);

        void onLogout(boolean changed);
    }

    public interface LoadCallback {
        void onLoaded(MessageNano response);
    }

    public interface ResultCallback {
        void onLoaded(MessageNano response);
    }

    private static final String TAG = "SessionManager";
    private static SessionManager instance;

    private int mode;
    private StateListener stateListener;
    private RequestParams optionUrl;
    private RequestParams baseInfoUrl;
    private Class<?> requestClass;
    private Class<?> baseInfoClass;
    private LoadCallback studentInfoCallback;
    private ResultCallback baseInfoCallback;

    /**
     * Creates the single instance on first use. The method is synchronized so two threads calling
     * it first cannot make two instances.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setStateListener(StateListener l) {
        this.stateListener = l;
    }

    public void setOptionUrl(RequestParams url) {
        this.optionUrl = url;
    }

    public void setBaseInfoUrl(RequestParams url) {
        this.baseInfoUrl = url;
    }

    public void setRequestClass(Class<?> cls) {
        this.requestClass = cls;
    }

    public void setBaseInfoClass(Class<?> cls) {
        this.baseInfoClass = cls;
    }

    public void setStudentInfoCallback(LoadCallback cb) {
        this.studentInfoCallback = cb;
    }

    public void setBaseInfoCallback(ResultCallback cb) {
        this.baseInfoCallback = cb;
    }

    /** A login succeeded: the session is kept, the listener told and the user's data loaded. */
    public void login(String userId, String token, String sessionId, String refreshToken, String accountId) {
        // This comparison runs against the stored id before save, so changed reflects the user
        // stored before this login. A null userId throws NullPointerException here.
        boolean changed = !userId.equals(UserSession.getUserId());
        UserSession.save(userId, token, sessionId, refreshToken, accountId);
        if (stateListener != null) {
            stateListener.onLogin(changed);
        }
        loadUserInfo();
    }

    /** Signs out: the session is forgotten and the listener told. */
    public void logout() {
        // This is read before clear, so the listener learns whether a session existed. A logout
        // with no session passes false.
        boolean wasLoggedIn = UserSession.isLoggedIn();
        UserSession.clear();
        if (stateListener != null) {
            stateListener.onLogout(wasLoggedIn);
        }
    }

    /** Loads the signed-in user's options and base info. */
    public void loadUserInfo() {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        // Each request needs both its URL and its class. If either is unset, that request is
        // silently skipped.
        if (optionUrl != null && requestClass != null) {
            new ApiRequest2(optionUrl).setCallback(new ApiCallback(requestClass) {
                @Override
                public void onSuccess(Object result) {
                    // The callback field is read when the response arrives, not when the request
                    // is sent, so a callback set in between still gets the result. The result is
                    // cast to MessageNano, so a result of another type would throw
                    // ClassCastException.
                    if (studentInfoCallback != null) {
                        studentInfoCallback.onLoaded((MessageNano) result);
                    }
                }

                @Override
                public void onError(AppException error, boolean isStatusError, int code, Object response) {
                    Logger.log(TAG, "options not loaded: " + code);
                    // A failure hands null to the same callback, so that callback must accept a
                    // null response.
                    if (studentInfoCallback != null) {
                        studentInfoCallback.onLoaded(null);
                    }
                }
            }).send();
        }
        if (baseInfoUrl != null && baseInfoClass != null) {
            new ApiRequest2(baseInfoUrl).setCallback(new ApiCallback(baseInfoClass) {
                @Override
                public void onSuccess(Object result) {
                    if (baseInfoCallback != null) {
                        baseInfoCallback.onLoaded((MessageNano) result);
                    }
                }

                @Override
                public void onError(AppException error, boolean isStatusError, int code, Object response) {
                    // Unlike the options request, a failure here only logs, and baseInfoCallback
                    // is not called.
                    Logger.log(TAG, "base info not loaded: " + code);
                }
            }).send();
        }
    }
}
