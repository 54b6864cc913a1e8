package app.location;

/**
 * The login screens' way to finish a login (password login, registration): hands the session to LoginManager
 * and reports progress, cancel and the result code to the screen's callback.
 */
public final class LocationHelper {

    public interface Callback {
        void onProgress(int code, String message);

        void onCancel(int code, String message);

        void onResult(int code, String message);
    }

    private static final LocationHelper INSTANCE = new LocationHelper();

    private LocationHelper() {
    }

    public static LocationHelper get() {
        return INSTANCE;
    }

    /**
     * LoginManager's onStart reaches the callback as onProgress, while result and cancel pass
     * through with the same code and message. A null callback still logs in, but nothing is
     * reported.
     */
    public void loginWithResult(long userId, String token, String sessionId, String refreshToken, String accountId,
                                final Callback callback) {
        LoginManager.getInstance().login(userId, token, sessionId, refreshToken, accountId, new LoginManager.Callback() {
            @Override
            public void onStart(int code, String msg) {
                if (callback != null) {
                    callback.onProgress(code, msg);
                }
            }

            @Override
            public void onResult(int code, String msg) {
                if (callback != null) {
                    callback.onResult(code, msg);
                }
            }

            @Override
            public void onCancel(int code, String msg) {
                if (callback != null) {
                    callback.onCancel(code, msg);
                }
            }
        });
    }
}
