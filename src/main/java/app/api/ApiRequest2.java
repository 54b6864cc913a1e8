package app.api;

import android.util.Base64;

import account.UserSession;
import app.http.client.RequestParams;
import app.mqtt.LogoutReceiver;
import app.messages.StatusInfo;
import ce.error.AppException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.util.HashMap;
import java.util.Map;

/**
 * A protobuf-nano API call. The body is the request message's wire bytes (Content-Type
 * application/x-protobuf; an empty body when no message is set), POSTed to the endpoint url. The
 * reply is the wire bytes of the callback's response class. Its status is its "response" field
 * (app.messages.StatusInfo {1: int32 level, 2: message}, or app.cache.StatusInfo {4: int32 level,
 * 1: label}), or else field 1 of the bytes read as app.messages.StatusInfo: level 0 (or no status)
 * is success, any other level goes to ApiCallback.onError(null, true, level, reply); a 1001 (no such
 * session) of the session still signed in first ends it through LogoutReceiver. With a cache
 * callback, replies are kept and the kept one is delivered first (setCacheCallback).
 */
public class ApiRequest2<T> extends ApiRequest<T> {
    /** The status code of a reply to a request whose session the server no longer knows. */
    public static final int CODE_NOT_LOGGED_IN = 1001;
    /**
     * Process-wide, unbounded, and never cleared here. Guarded by synchronizing on itself. The key
     * is url + "#" + Base64 of the body, so different bodies to one url are kept apart.
     */
    private static final Map<String, byte[]> CACHE = new HashMap<>();

    protected MessageNano message;
    protected ApiCallback callback;
    protected ApiCallback cacheCallback;
    protected int cacheMode;
    /**
     * true: private "/pt/" urls get the tk and si headers.
     */
    protected boolean requestFlag = true;

    public ApiRequest2(RequestParams params) {
        super(params);
    }

    public ApiRequest2<T> setBody(MessageNano message) {
        this.message = message;
        return this;
    }

    public ApiRequest2<T> setRequest(MessageNano message) {
        return setBody(message);
    }

    public ApiRequest2<T> setRequestBody(MessageNano message) {
        return setBody(message);
    }

    public ApiRequest2<T> setRequestMessage(MessageNano message) {
        return setBody(message);
    }

    public ApiRequest2<T> setMessage(MessageNano message) {
        return setBody(message);
    }

    public ApiRequest2<T> setParams(MessageNano message) {
        return setBody(message);
    }

    public ApiRequest2<T> setCallback(ApiCallback callback) {
        this.callback = callback;
        return this;
    }

    public ApiRequest2<T> setListener(ApiCallback callback) {
        return setCallback(callback);
    }

    public ApiRequest2<T> setResponseCallback(ApiCallback callback) {
        return setCallback(callback);
    }

    public ApiRequest2<T> setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /**
     * Replies of this request are kept (in memory, per url and body); a reply kept from an earlier
     * identical request goes to the cache callback's onSuccess before the request is sent. Without
     * another callback the cache callback also gets the reply of this request.
     */
    public ApiRequest2<T> setCacheCallback(ApiCallback cacheCallback) {
        this.cacheCallback = cacheCallback;
        // Fills the main callback only if none is set yet. A later setCallback replaces it, and
        // the cache callback then gets only cached replies.
        if (callback == null) {
            callback = cacheCallback;
        }
        return this;
    }

    /** Sent as the "sign" header. */
    public ApiRequest2<T> setSign(String sign) {
        addHeader("sign", sign);
        return this;
    }

    /** false: sent without the auth headers. */
    public ApiRequest2<T> setRequestFlag(boolean requestFlag) {
        this.requestFlag = requestFlag;
        return this;
    }

    @Override
    protected String getContentType() {
        return "application/x-protobuf";
    }

    @Override
    protected byte[] getBody() {
        // An absent message still sends an empty body, so the request keeps a Content-Length of 0.
        return message == null ? new byte[0] : MessageNano.toByteArray(message);
    }

    private String cacheKey() {
        // Serializes the message again on every call. Changing the message after send gives a
        // different key when the reply is stored.
        return getUrl() + "#" + Base64.encodeToString(getBody(), Base64.NO_WRAP);
    }

    @Override
    public void send() {
        // The cached reply is handled before the network request starts. With send it is posted to
        // the main thread ahead of the live reply's delivery.
        deliverCached(true);
        super.send();
    }

    @Override
    public void sendSync() {
        deliverCached(false);
        super.sendSync();
    }

    private void deliverCached(boolean async) {
        ApiCallback target = cacheCallback;
        if (target == null) {
            return;
        }
        byte[] cached;
        synchronized (CACHE) {
            cached = CACHE.get(cacheKey());
        }
        if (cached == null) {
            return;
        }
        try {
            Object result = parse(target, cached);
            // Cached replies go straight to onSuccess without a status check. Only level-0 replies
            // are ever stored, see onReply.
            deliver(async, () -> target.onSuccess(result));
        } catch (Exception ignored) {
            // a cached reply that no longer parses is skipped
        }
    }

    private static Object parse(ApiCallback cb, byte[] reply) throws Exception {
        Class<?> cls = cb.getResponseClass();
        // With no response class, or one that is not a MessageNano, the callback gets the raw
        // reply bytes.
        if (cls == null || !MessageNano.class.isAssignableFrom(cls)) {
            return reply;
        }
        // The response class needs an accessible no-arg constructor. Otherwise parsing fails and
        // the caller reports an error with code -1.
        MessageNano msg = (MessageNano) cls.getDeclaredConstructor().newInstance();
        return MessageNano.mergeFrom(msg, reply);
    }

    /**
     * The status of a parsed reply: its "response" field, of either status flavour (app.messages
     * StatusInfo: level and message; app.cache StatusInfo: level and label); for other replies field
     * 1 of the wire bytes read as app.messages.StatusInfo.
     */
    static StatusInfo statusOf(Object result, byte[] reply) {
        Object field;
        try {
            // getField sees only public fields. A reply class without a public "response" field
            // falls back to reading the wire bytes.
            field = result.getClass().getField("response").get(result);
        } catch (Exception e) {
            return readStatus(reply);
        }
        if (field instanceof app.cache.StatusInfo) {
            StatusInfo status = new StatusInfo();
            status.level = ((app.cache.StatusInfo) field).level;
            status.message = ((app.cache.StatusInfo) field).label;
            return status;
        }
        // A null "response" gives an empty status. A field of any other type falls back to the
        // wire bytes.
        return field instanceof StatusInfo ? (StatusInfo) field : field == null ? new StatusInfo() : readStatus(reply);
    }

    /** The status of a reply: field 1 read as StatusInfo; an empty one when absent or unreadable. */
    public static StatusInfo readStatus(byte[] reply) {
        StatusInfo status = new StatusInfo();
        try {
            CodedInputByteBufferNano in = CodedInputByteBufferNano.newInstance(reply);
            while (true) {
                int tag = in.readTag();
                if (tag == 0) {
                    break;
                }
                // Tag 10 is field 1, length-delimited (1 << 3 | 2). If field 1 occurs more than
                // once, the last one wins.
                if (tag == 10) {
                    StatusInfo read = new StatusInfo();
                    in.readMessage(read);
                    status = read;
                } else if (!in.skipField(tag)) {
                    break;
                }
            }
        } catch (Exception e) {
            // Malformed bytes give an empty status instead of an error.
            return new StatusInfo();
        }
        return status;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onReply(byte[] reply, boolean async) {
        // Read once, so a setCallback made during the request does not split the parse and the
        // delivery between two callbacks.
        final ApiCallback cb = callback;
        if (cb == null) {
            super.onReply(reply, async);
            return;
        }
        final Object result;
        try {
            result = parse(cb, reply);
        } catch (Exception e) {
            AppException error = new AppException(e.toString());
            error.initCause(e);
            // A parse failure is a client error: not from the server, code -1, and the request tag
            // in place of a result.
            deliver(async, () -> cb.onError(error, false, -1, tag));
            return;
        }
        final StatusInfo status = statusOf(result, reply);
        // Only successful replies are cached, and only when a cache callback exists.
        if (status.level == 0 && cacheCallback != null) {
            synchronized (CACHE) {
                CACHE.put(cacheKey(), reply);
            }
        }
        deliver(async, () -> {
            // Set before onSuccess or onError, so both can read the server's message.
            cb.statusMessage = status.message;
            // With requestFlag false no "si" is sent, and sentSessionId stays null. Such a request
            // can then trigger a logout only while the current session id is null too.
            if (status.level == CODE_NOT_LOGGED_IN && UserSession.isLoggedIn()
                    && android.text.TextUtils.equals(sentSessionId, UserSession.getSessionId())) {
                // the session was ended on the server (e.g. a login on another phone); a refusal of a session
                // that a newer login has replaced already ends nothing
                LogoutReceiver.sendLogoutBroadcast();
            }
            if (status.level == 0) {
                cb.onSuccess(result);
            } else {
                // A server refusal: no exception, server flag true, the status level as code, and
                // the parsed reply.
                cb.onError(null, true, status.level, result);
            }
        });
    }

    @Override
    protected void notifyError(AppException error, int httpCode) {
        if (callback != null) {
            // A transport failure: the http status, or -1 without one, and the request tag.
            callback.onError(error, false, httpCode, tag);
        } else {
            super.notifyError(error, httpCode);
        }
    }

    @Override
    protected void addAuthHeaders(java.net.HttpURLConnection conn, String target) {
        // false also skips the session-id bookkeeping in the parent.
        if (requestFlag) {
            super.addAuthHeaders(conn, target);
        }
    }
}
