package app.api;

import android.util.Log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import ce.error.AppException;

/**
 * The one callback of ApiRequest2 (protobuf requests). The reply bytes are parsed into the response
 * class: the one given to the constructor, or for ApiCallback2 the type argument of the subclass.
 * <ul>
 * <li>onSuccess(reply): status code 0.</li>
 * <li>onError(null, true, code, reply): the reply's status code is not 0. By default it asks
 * onError(code, reply); when that returns false the status message is logged.</li>
 * <li>onError(exception, false, httpCode or -1, tag): the request failed (network, timeout, http
 * status, unreadable reply).</li>
 * <li>onSuccessCached(reply): called by the default onSuccess, for callbacks that only finish.</li>
 * </ul>
 * Hooks run on the main thread for send/execute/start and on the calling thread for sendSync.
 */
public class ApiCallback<T> {
    protected Class<?> responseClass;
    private Object tag;
    /** Status message (field 2 of the reply's status) of the last reply, set before the hooks run. */
    public String statusMessage = "";

    /** The server's message of the failed reply (its status message), or the given text when it sent none. */
    public String getErrorMessage(String fallback) {
        // A null or empty status message gives the fallback.
        return statusMessage == null || statusMessage.isEmpty() ? fallback : statusMessage;
    }

    public ApiCallback(Class<?> responseClass) {
        this.responseClass = responseClass;
    }

    public ApiCallback(Object tag, Class<?> responseClass) {
        this.tag = tag;
        this.responseClass = responseClass;
    }

    /** Takes the response class from the type argument of the anonymous subclass. */
    protected ApiCallback() {
        // Walks up the superclasses to the first type argument that resolves to a class. Example:
        // new ApiCallback2<FooRsp>() {} gives FooRsp, and List<X> gives List. When none resolves,
        // responseClass stays null.
        Type t = getClass().getGenericSuperclass();
        while (t != null) {
            if (t instanceof ParameterizedType) {
                // Only the first type argument counts.
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class) {
                    responseClass = (Class<?>) arg;
                    return;
                }
                // When the argument is a type variable, the search continues above that generic
                // class.
                t = ((Class<?>) ((ParameterizedType) t).getRawType()).getGenericSuperclass();
            } else if (t instanceof Class && t != Object.class) {
                t = ((Class<?>) t).getGenericSuperclass();
            } else {
                return;
            }
        }
    }

    public Class<?> getResponseClass() {
        return responseClass;
    }

    public void onSuccess(T result) {
        // Subclasses may override either onSuccess or onSuccessCached.
        onSuccessCached(result);
    }

    public void onSuccessCached(Object result) {
    }

    public void onError(AppException error, boolean isStatusError, int code, Object response) {
        if (error == null) {
            // A refused reply is handled by the subclass's onError(code, response) when that
            // returns true; otherwise it is logged and a toast shows statusMessage, which may be
            // empty.
            if (!onError(code, response)) {
                // The default handling of a refused request: the server's message shows.
                Log.w("ApiCallback", "status " + code + ": " + statusMessage);
                app.toast.ToastUtil.show(statusMessage);
            }
        } else {
            // A failed request is only logged; no toast shows.
            Log.w("ApiCallback", "request failed (" + code + "): " + error);
        }
    }

    /** A reply whose status code is not 0. Returns true when handled (stops the default handling). */
    public boolean onError(int code, Object response) {
        return false;
    }
}
