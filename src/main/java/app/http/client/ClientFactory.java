package app.http.client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import account.UserSession;
import app.api.ApiRequest;

/**
 * The app's request client: keeps the requests in flight (ApiRequest.send adds them, they leave
 * when done), so callers can ask for one by tag or cancel them all.
 */
public final class ClientFactory {

    private static final ClientFactory INSTANCE = new ClientFactory();

    /**
     * Guarded by this object's lock. Every method that touches it is synchronized.
     */
    private final List<ApiRequest<?>> running = new ArrayList<>();

    private ClientFactory() {
    }

    public static ClientFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the same single instance as getInstance.
     */
    public static ClientFactory getClient() {
        return INSTANCE;
    }

    public synchronized void add(ApiRequest<?> request) {
        running.add(request);
    }

    public synchronized void remove(ApiRequest<?> request) {
        running.remove(request);
    }

    /** Whether a request with this tag is still in flight. */
    public synchronized boolean hasRequest(Object tag) {
        for (ApiRequest<?> request : running) {
            // tag must not be null. A request whose tag is null never matches.
            if (tag.equals(request.getTag())) {
                return true;
            }
        }
        return false;
    }

    /** Cancels every request in flight (those set not cancelable go on). */
    public synchronized void cancelAll() {
        // Runs under the lock, so add and remove from other threads wait until every request has
        // been asked to cancel.
        for (ApiRequest<?> request : running) {
            request.cancel();
        }
    }

    /** An okhttp client for other fetchers (images): connect, read and write time out after the seconds given. */
    public OkHttpClient withTimeout(int seconds) {
        // Each call builds a new client with its own connection pool. Nothing is shared with the
        // request clients.
        return new OkHttpClient.Builder()
                .connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .writeTimeout(seconds, TimeUnit.SECONDS)
                .build();
    }

    /** The session id the requests send in their "si" header. */
    public String getSessionId() {
        return UserSession.getSessionId();
    }
}
