/*
 * Collects the parts of an HTTP request (URL, method code, body, content type, headers, query
 * parameters and timeouts) through chained setters, and build() turns them into a Request. build
 * rewrites the URL host through HostManager and appends params and the raw query string. In
 * local-test mock mode it then wraps the finished URL as a parameter of the mock endpoint. Headers
 * go into the shared OkHttp builder as soon as their setters run, while the URL, User-Agent and
 * method are applied only in build.
 */
package app.http.client;

import android.text.TextUtils;

import account.DataCache;
import app.endpoint.ApiEndpoint;
import app.host.HostManager;
import app.info.DeviceInfo;
import app.info.UrlUtils;
import app.info.VersionConfig;
import okhttp3.CacheControl;
import okhttp3.RequestBody;

import java.util.HashMap;

/**
 * http 请求信息构造
 */
public class RequestBuilder {
    /**
     * Method code as listed above applyMethod; the default 0 means GET.
     */
    public int method = 0;
    public String protoName;
    public String url;
    public BodyType body;
    public String query;
    public String contentType;
    public int timeout;
    /**
     * OkHttp builder that collects headers, the tag, the URL and the method; build passes it on
     * through this builder to Request.
     */
    public okhttp3.Request.Builder headers;
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public int idleTimeout;
    public HashMap<String, String> params;
    public boolean cacheEnabled;
    public String urlKey;
    public boolean secureCheck;

    public RequestBuilder() {
        // Connect and read timeouts come from the cached basic config; write and idle timeouts are
        // fixed at 90.
        connectTimeout = DataCache.getBasicConfig().getConnectTimeout();
        readTimeout = DataCache.getBasicConfig().getReadTimeout();
        writeTimeout = 90;
        idleTimeout = 90;
        // Mock mode can only apply while this is true; setSecureCheck(false) turns mock mode off
        // for this request.
        secureCheck = true;

        headers = new okhttp3.Request.Builder();
        params = new HashMap<>();
    }

    /**
     * Mock mode needs secureCheck, a local-test build, and either global mock or a URL that
     * contains one of the mock URL fragments. For example, the fragment "/user" matches
     * ".../user/info".
     */
    public final boolean isMockEnabled() {
        boolean urlMatchMock = false;
        if (url != null && Request.isUrlMockEnabled()) {
            String[] mockUrls = Request.getMockUrls();
            boolean newToMatch = false;
            for (String mockUrl : mockUrls) {
                if (url.contains(mockUrl)) {
                    newToMatch = true;
                    break;
                }
            }
            urlMatchMock = newToMatch;
        }
        return secureCheck && VersionConfig.isLocalTest() && (Request.isMockAllEnabled() || urlMatchMock);
    }

    public final void applySignature() {
        // The host:port of the URL is the key for HostManager, and the host is replaced with the
        // one it returns; the key stays in urlKey.
        urlKey = UrlUtils.getHostPort(url);
        String signHost = HostManager.getInstance().getHost(urlKey);
        url = UrlUtils.replaceHost(url, signHost);
    }

    // 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE, 7 PATCH
    public final void applyMethod(okhttp3.Request.Builder httpRequestHeaders, int method) {
        // POST, PUT and PATCH build a body from body and contentType. Codes outside 0 to 7 throw
        // IllegalStateException out of build.
        switch (method) {
            case 0:
                httpRequestHeaders.get();
                break;
            case 1:
                httpRequestHeaders.post(BodyType.createRequestBody(body, contentType));
                break;
            case 2:
                httpRequestHeaders.put(BodyType.createRequestBody(body, contentType));
                break;
            case 3:
                httpRequestHeaders.delete();
                break;
            case 4:
                httpRequestHeaders.head();
                break;
            case 5:
                httpRequestHeaders.method("OPTIONS", (RequestBody) null);
                break;
            case 6:
                httpRequestHeaders.method("TRACE", (RequestBody) null);
                break;
            case 7:
                httpRequestHeaders.patch(BodyType.createRequestBody(body, contentType));
                break;
            default:
                throw new IllegalStateException("Unknown method type.");
        }
    }

    public RequestBuilder setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public RequestBuilder setBody(BodyType body) {
        this.body = body;
        return this;
    }

    public RequestBuilder setUrlBuilder(RequestParams requestParams) {
        this.url = requestParams.getUrl();
        return this;
    }

    public RequestBuilder setRequestBody(Object requestBody) {
        // Stores the object as the OkHttp request tag, not as the HTTP body.
        headers.tag(requestBody);
        return this;
    }

    public RequestBuilder setContentType(String contentType) {
        this.contentType = contentType;
        // The content type is kept for body creation in applyMethod and also set as a header,
        // replacing any earlier Content-Type.
        addRequestHeader("Content-Type", contentType);
        return this;
    }

    public RequestBuilder setMethod(int method) {
        this.method = method;
        return this;
    }

    public RequestBuilder setProtoName(String protoName) {
        this.protoName = protoName;
        return this;
    }

    public RequestBuilder setQuery(String query) {
        this.query = query;
        return this;
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addHeader(String key, String value) {
        // The mock check reads the current url, so setUrl must come before a Host header for the
        // test gateway host to be substituted.
        if (isMockEnabled() && "host".equals(key.toLowerCase())) {
            value = "apigw-tst.example";
        }
        // Appends, so repeated names give several headers; addRequestHeader replaces instead.
        headers.addHeader(key, value);
        return this;
    }

    public RequestBuilder addRequestHeader(String key, String value) {
        if (isMockEnabled() && "host".equals(key.toLowerCase())) {
            value = "apigw-tst.example";
        }
        headers.header(key, value);
        return this;
    }

    public RequestBuilder putParam(String k, String v) {
        params.put(k, v);
        return this;
    }

    public RequestBuilder putParams(HashMap<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public Request build() {
        // The host is rewritten first, so params and query are appended to the rewritten URL.
        applySignature();
        if (!params.isEmpty()) {
            url = UrlUtils.appendQueryParams(url, params);
        }
        if (url != null && !TextUtils.isEmpty(query)) {
            // Uses "&" when params were just appended and "?" when none were.
            if (params.isEmpty()) {
                url += "?";
            } else {
                url += "&";
            }
            url += query;
        }

        if (url == null) {
            // Callers must handle a null Request when no URL was set.
            return null;
        }

        if (isMockEnabled()) {
            // The full request URL and the device id become parameters of the mock endpoint, which
            // replaces the URL.
            RequestParams mockUrlBuilder = ApiEndpoint.MOCK_URL.getUrlConfig();
            mockUrlBuilder.addParam("deviceId", DeviceInfo.getDeviceId());
            mockUrlBuilder.addParam("requestUrl", url);
            url = mockUrlBuilder.getUrl();
            if (!TextUtils.isEmpty(protoName)) {
                url = UrlUtils.appendQueryParam(url, "protoName", protoName);
            }
        }
        headers.url(url);
        // Overwrites any User-Agent set earlier; the method is applied last, after the URL.
        headers.header("User-Agent", UserAgent.get());
        applyMethod(headers, method);

        return new Request(this);
    }

    public String getUrl() {
        return url;
    }

    public RequestBuilder setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public boolean getCacheEnabled() {
        return cacheEnabled;
    }

    public RequestBuilder addDefaultHeaders() {
        // Sends Cache-Control no-cache, so the response comes from the network and not from
        // OkHttp's cache.
        headers.cacheControl(CacheControl.FORCE_NETWORK);
        return this;
    }

    public RequestBuilder setSecureCheck(boolean secure) {
        this.secureCheck = secure;
        return this;
    }
}
