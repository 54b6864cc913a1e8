package app.http;

import app.http.client.Request;

/**
 * The outcome of an app.http.client.Request: onResponse with the answered request (its http code and
 * body are read from it), onError when it failed (no connection, timeout, or an http status not 2xx).
 */
public interface HttpCallback {
    /**
     * onError also receives the request, so the failing status can be read from it.
     */
    void onError(Request request);

    void onResponse(Request request);
}
