package app.location;

import app.api.ApiCallback;
import app.api.ApiRequest2;
import app.cache.PageRequest;
import app.endpoint.ApiEndpoint;
import app.messages.EmptyReply;
import app.messages.GeoPoint;
import ce.error.AppException;

/**
 * Password reset and the login that follows it: login(...) sends the phone, the new password, the SMS code and
 * where the user is to the reset endpoint (PageRequest: title = phone, description = password, detail = place,
 * url = code); saveLoginInfo keeps the session of the login after it; reset() forgets the pending reset.
 */
public final class LocationManager {

    public interface LoginCallback {
        void onSuccess();

        boolean onFailure(int code, String errorMsg);
    }

    public interface ErrorCallback {
        void onError(int code, String errorMsg);

        void onNetworkError(int code, String message);

        void onTimeout(int code, String message);
    }

    private static final LocationManager INSTANCE = new LocationManager();
    private ApiRequest2 pending;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public void login(String phone, String password, String code, double latitude, double longitude,
                      final LoginCallback callback) {
        PageRequest body = new PageRequest();
        // Null inputs are sent as "" rather than left out of the body.
        body.title = phone == null ? "" : phone;
        body.description = password == null ? "" : password;
        body.url = code == null ? "" : code;
        GeoPoint place = new GeoPoint();
        place.latitude = latitude;
        place.longitude = longitude;
        body.detail = place;
        ApiRequest2 request = new ApiRequest2(ApiEndpoint.RESET_PASSWORD.getUrlConfig());
        request.setRequestBody(body);
        request.setCallback(new ApiCallback(EmptyReply.class) {
            @Override
            public void onSuccess(Object result) {
                // pending is cleared on either outcome, so a later reset() has nothing to cancel.
                pending = null;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(AppException error, boolean isStatusError, int errorCode, Object response) {
                pending = null;
                if (callback != null) {
                    // The boolean that onFailure returns is not used here.
                    callback.onFailure(errorCode, statusMessage);
                }
            }
        });
        // Set before send, so a reset() during the request can cancel it. A second login replaces
        // pending without cancelling the first request.
        pending = request;
        request.send();
    }

    /**
     * Only the login's result is reported, through onError with its code and message.
     * onNetworkError and onTimeout are never called from here.
     */
    public void saveLoginInfo(long userId, String token, String sessionId, String refreshToken, String accountId,
                              final ErrorCallback callback) {
        LoginManager.getInstance().login(userId, token, sessionId, refreshToken, accountId, new LoginManager.Callback() {
            @Override
            public void onStart(int code, String msg) {
            }

            @Override
            public void onResult(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onCancel(int code, String msg) {
            }
        });
    }

    /** Forgets a reset request still on its way: its answer no longer reaches the screen. */
    public void reset() {
        // Does nothing when no request is pending.
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
    }
}
