package app.api;

import app.http.client.ClientFactory;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import account.UserSession;
import app.http.client.RequestParams;
import ce.error.AppException;
import ce.error.CancelException;
import ce.error.NetworkException;
import ce.error.TimeoutException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one HTTP client of the app (HttpURLConnection). A request goes to its RequestParams url plus
 * the parameters added with addParam (query string). Subclasses give the body and read the reply:
 * ApiRequest2 sends protobuf-nano messages, app.http.HttpRequest sends text.
 * <p>
 * Method: mode 1 (the default) POSTs the body, mode 0 is a GET. Headers: Content-Type of the
 * subclass, "tk"/"si" (UserSession token and session id) for private "/pt/" paths, the ones added
 * with addHeader. A failed connection is tried again retryCount times.
 * send/execute/start run on a background thread and deliver on the main thread; sendSync runs and
 * delivers on the calling thread.
 */
public class ApiRequest<T> {
    /**
     * Not used inside this class.
     */
    public static final String DEFAULT_MESSAGE = "网络请求失败";

    public static final int MODE_GET = 0;
    public static final int MODE_POST = 1;

    /**
     * Unbounded pool: every send takes its own thread for the length of the request and its
     * retries.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * All asynchronous replies and errors are posted here, so callbacks of send run on the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected RequestParams params;
    protected String url;
    protected final Map<String, String> urlParams = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * POST unless setMode(MODE_GET). Any other value also POSTs, see getMethod.
     */
    protected int mode = MODE_POST;
    protected int retryCount;
    /**
     * Milliseconds, for each of connect and read, per attempt.
     */
    protected int connectTimeout = 15000;
    protected int readTimeout = 15000;
    protected Object tag;
    protected Activity activity;
    protected boolean cancelable = true;
    protected volatile boolean cancelled;
    protected ResponseCallback<T> responseCallback;
    /** The session id the request was sent with ("si"), or null. */
    protected volatile String sentSessionId;

    /**
     * Plain result callback: onSuccess with the parsed reply, onError with the failure.
     */
    public abstract static class ResponseCallback<T> {
        public abstract void onSuccess(ApiRequest<T> request, T response);

        public abstract void onError(ApiRequest<T> request, AppException error);
    }

    public ApiRequest(RequestParams params) {
        this.params = params;
    }

    public ApiRequest(String url) {
        this.url = url;
    }

    /**
     * Which auth headers a url needs: bit 2 the token header "tk", bit 1 the session header "si".
     * Private paths ("/pt/") need both; public ones ("/pb/") and others need none.
     */
    public static int getAuthFlags(String url) {
        // Returns 3 (bits 2 and 1, both headers) for any url containing "/pt/", wherever it
        // occurs, and 0 otherwise.
        if (url != null && url.contains("/pt/")) {
            return 3;
        }
        return 0;
    }

    public String getUrl() {
        // An explicit url wins over params. With neither set this throws a NullPointerException.
        String base = url != null ? url : params.getUrl();
        if (urlParams.isEmpty()) {
            return base;
        }
        StringBuilder sb = new StringBuilder(base);
        char sep = base.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> e : urlParams.entrySet()) {
            sb.append(sep).append(android.net.Uri.encode(e.getKey())).append('=')
                    .append(android.net.Uri.encode(e.getValue() == null ? "" : e.getValue()));
            sep = '&';
        }
        return sb.toString();
    }

    public RequestParams getParams() {
        return params;
    }

    public ApiRequest<T> addParam(String key, String value) {
        // Insertion order is kept. Adding a key again replaces its value but keeps its first
        // position.
        urlParams.put(key, value);
        return this;
    }

    public ApiRequest<T> addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public ApiRequest<T> setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public ApiRequest<T> setRequestMode(int mode) {
        return setMode(mode);
    }

    public ApiRequest<T> setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * Both timeouts, in seconds. 0 means no timeout for HttpURLConnection. A negative value makes
     * open throw IllegalArgumentException, which perform does not catch.
     */
    public ApiRequest<T> setTimeout(int seconds) {
        this.connectTimeout = seconds * 1000;
        this.readTimeout = seconds * 1000;
        return this;
    }

    public ApiRequest<T> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    /** Replies for a finishing or destroyed activity are dropped. */
    public ApiRequest<T> setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ApiRequest<T> bindContext(Activity activity) {
        return setActivity(activity);
    }

    public ApiRequest<T> setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void cancel() {
        // A request made non-cancelable ignores cancel and always delivers.
        if (cancelable) {
            cancelled = true;
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public ApiRequest<T> setCallback(ResponseCallback<T> callback) {
        this.responseCallback = callback;
        return this;
    }

    // ---- sending ----

    public void send() {
        // Registered before the task is queued. It is removed in finally, so it is removed even
        // when perform throws.
        ClientFactory.getInstance().add(this);
        EXECUTOR.execute(() -> {
            try {
                perform(true);
            } finally {
                ClientFactory.getInstance().remove(this);
            }
        });
    }

    public void execute() {
        send();
    }

    public void start() {
        send();
    }

    public void enqueue() {
        send();
    }

    /**
     * Blocks the caller for the whole exchange, retries included, and is not registered with
     * ClientFactory. On Android the network cannot be used from the main thread, so call this from
     * a worker.
     */
    public void sendSync() {
        perform(false);
    }

    /** Content-Type of the body; null sends none. */
    protected String getContentType() {
        return null;
    }

    /** The body bytes, or null for none. */
    protected byte[] getBody() {
        return null;
    }

    /** The HTTP method. */
    protected String getMethod() {
        return mode == MODE_GET ? "GET" : "POST";
    }

    /** Reads the reply bytes and calls the callbacks (on the thread delivery chose). */
    protected void onReply(byte[] reply, boolean async) {
        T result;
        try {
            // A parse failure becomes an onError with no http code (-1). onSuccess is not called.
            result = parseText(reply);
        } catch (Exception e) {
            deliver(async, () -> notifyError(new AppException(e.toString()), -1));
            return;
        }
        deliver(async, () -> {
            if (responseCallback != null) {
                responseCallback.onSuccess(ApiRequest.this, result);
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected T parseText(byte[] reply) {
        // The default parse yields a String, so T must be String unless a subclass overrides this.
        return (T) new String(reply, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** A failed request: exception, and the http status (or -1 without one). */
    protected void notifyError(AppException error, int httpCode) {
        if (responseCallback != null) {
            responseCallback.onError(this, error);
        }
    }

    protected final void deliver(boolean async, Runnable r) {
        // Checked when delivery is asked for. A posted reply checks only cancellation again on the
        // main thread, so a cancel made in between still suppresses it.
        if (cancelled || (activity != null && (activity.isFinishing() || activity.isDestroyed()))) {
            return;
        }
        if (async) {
            MAIN.post(() -> {
                if (!cancelled) {
                    r.run();
                }
            });
        } else {
            r.run();
        }
    }

    private void perform(boolean async) {
        if (cancelled) {
            return;
        }
        String target = getUrl();
        // retryCount 2 gives 3 attempts. A negative count still gives one attempt.
        int attempts = Math.max(0, retryCount) + 1;
        AppException failure = null;
        int failureCode = -1;
        // A cancel stops further attempts, but an attempt already under way finishes.
        for (int i = 0; i < attempts && !cancelled; i++) {
            HttpURLConnection conn = null;
            try {
                conn = open(target);
                int code = conn.getResponseCode();
                if (code >= 200 && code < 300) {
                    // The whole reply is read before the finally block disconnects.
                    byte[] reply = readAll(conn.getInputStream());
                    onReply(reply, async);
                    return;
                }
                failure = new NetworkException("HTTP " + code);
                failureCode = code;
                // Only 5xx statuses and I/O failures are retried. Any other non-2xx status ends
                // the loop at once.
                if (code < 500) {
                    break;
                }
            } catch (SocketTimeoutException e) {
                failure = new TimeoutException();
                failure.initCause(e);
            } catch (IOException e) {
                failure = new NetworkException(e.toString());
                failure.initCause(e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        if (cancelled) {
            failure = new CancelException();
        }
        final AppException error = failure;
        final int errorCode = failureCode;
        deliver(async, () -> notifyError(error, errorCode));
    }

    private HttpURLConnection open(String target) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setUseCaches(false);
        String method = getMethod();
        conn.setRequestMethod(method);
        String contentType = getContentType();
        if (!TextUtils.isEmpty(contentType)) {
            conn.setRequestProperty("Content-Type", contentType);
        }
        // Auth headers go in before the addHeader ones, so an added "tk" or "si" replaces them.
        addAuthHeaders(conn, target);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            conn.setRequestProperty(e.getKey(), e.getValue());
        }
        // GET and HEAD never carry a body, whatever the subclass returns.
        byte[] body = "GET".equals(method) || "HEAD".equals(method) ? null : getBody();
        if (body != null) {
            conn.setDoOutput(true);
            // The length is known, so the body streams without chunking. It is written here,
            // during open, before the status is read.
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
        }
        return conn;
    }

    /** The auth headers that getAuthFlags asks for: "tk" the login token, "si" the session id. */
    protected void addAuthHeaders(HttpURLConnection conn, String target) {
        int flags = getAuthFlags(target);
        if ((flags & 2) != 0) {
            conn.setRequestProperty("tk", UserSession.getToken());
        }
        if ((flags & 1) != 0) {
            // Kept so reply handling can tell whether the session changed while the request was in
            // flight.
            sentSessionId = UserSession.getSessionId();
            conn.setRequestProperty("si", sentSessionId);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end. It returns 0 only for an empty buffer, which cannot
            // happen with 8192 bytes.
            while ((n = input.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
