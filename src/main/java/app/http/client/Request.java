package app.http.client;

import app.http.HttpCallback;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * One http request built by RequestBuilder (url, headers, method and body already in its
 * okhttp builder), sent with okhttp. execute runs it on the calling thread and calls back there;
 * enqueue runs it on okhttp's threads. The callback reads getHttpCode and getResponse (the body
 * bytes are loaded before it is called). A request whose status is not 2xx, or that failed to
 * connect, goes to onError.
 */
public class Request {
    /** The mock switches of the test-host settings: off unless a debug screen turns them on. */
    public static boolean mockAllEnabled;
    public static boolean urlMockEnabled;
    /**
     * Starts as an empty array, so callers can loop over it without a null check until it is
     * reassigned.
     */
    public static String[] mockUrls = new String[0];

    public final RequestBuilder builder;
    public final okhttp3.Request request;
    public int httpCode;
    public HttpResponseBody response;
    public IOException error;

    public Request(RequestBuilder builder) {
        this.builder = builder;
        // The okhttp request is built once, here. Later changes to the builder are not sent.
        this.request = builder.headers.build();
    }

    public static boolean isMockAllEnabled() {
        return mockAllEnabled;
    }

    public static boolean isUrlMockEnabled() {
        return urlMockEnabled;
    }

    public static String[] getMockUrls() {
        return mockUrls;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public HttpResponseBody getResponse() {
        return response;
    }

    public String getUrl() {
        return builder.url;
    }

    private Call newCall() {
        // A timeout of 0 or less falls back to 15 seconds.
        int connect = builder.connectTimeout > 0 ? builder.connectTimeout : 15;
        int read = builder.readTimeout > 0 ? builder.readTimeout : 15;
        // the request's own timeout (seconds) is the least it gets for reading and writing
        read = Math.max(read, builder.timeout);
        // Example: connectTimeout 0, readTimeout 10 and timeout 30 give connect 15 and read 30.
        // The write timeout has no 15-second fallback, and when both values are 0 it is 0, which
        // okhttp treats as no timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connect, TimeUnit.SECONDS)
                .readTimeout(read, TimeUnit.SECONDS)
                .writeTimeout(Math.max(builder.writeTimeout, builder.timeout), TimeUnit.SECONDS)
                .build();
        // A new client for every call, so no connections are pooled between requests.
        return client.newCall(request);
    }

    private void finish(Response reply, HttpCallback callback) {
        httpCode = reply.code();
        response = new HttpResponseBody(reply.body());
        // Loaded before close(), because after close the okhttp body can no longer be read.
        response.loadBytes();
        reply.close();
        // Without a callback the code and body are still recorded on this object.
        if (callback == null) {
            return;
        }
        // isSuccessful means status 200 to 299. Any other status goes to onError, with its body
        // still loaded.
        if (reply.isSuccessful()) {
            callback.onResponse(this);
        } else {
            callback.onError(this);
        }
    }

    private void fail(IOException e, HttpCallback callback) {
        error = e;
        // -1 marks a failure with no http status. error holds the cause, and response is not set.
        httpCode = -1;
        if (callback != null) {
            callback.onError(this);
        }
    }

    /** Sends the request on the calling thread; the callback runs there too. */
    public void execute(HttpCallback callback) {
        Response reply;
        try {
            reply = newCall().execute();
        } catch (IOException e) {
            fail(e, callback);
            return;
        }
        finish(reply, callback);
    }

    /** Sends the request in the background; the callback runs on that thread. */
    public void enqueue(final HttpCallback callback) {
        // The callback runs on okhttp's dispatcher thread, so UI work in it has to be posted to
        // the main thread.
        newCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e, callback);
            }

            @Override
            public void onResponse(Call call, Response reply) {
                finish(reply, callback);
            }
        });
    }
}
