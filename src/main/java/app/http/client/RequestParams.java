package app.http.client;

import android.net.Uri;

import app.host.HostConfig.ServerHost;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One endpoint: a server host, an app id (the int code of the catalogs) and a path, plus query
 * parameters added with addParam. The catalogs hold one shared instance per constant.
 * An entry that names no host goes to ServerHost.APIGW; one that names no code has code 0.
 * A path that already starts with http:// or https:// is used as the whole url.
 */
public class RequestParams {
    private final ServerHost host;
    private final int appId;
    private final String path;
    /**
     * Keeps query order. Adding a key again replaces its value in its original position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public RequestParams(ServerHost host, int appId, String path) {
        this.host = host;
        this.appId = appId;
        // A null path gives the base url alone.
        this.path = path == null ? "" : path;
    }

    public RequestParams(ServerHost host, String path) {
        this(host, 0, path);
    }

    public RequestParams(String path) {
        this(ServerHost.APIGW, 0, path);
    }

    public RequestParams(int appId, String path) {
        this(ServerHost.APIGW, appId, path);
    }

    public ServerHost getServerHost() {
        return host;
    }

    public String getHost() {
        return host.getHost();
    }

    public boolean isHttps() {
        return host.isHttps();
    }

    public int getAppId() {
        return appId;
    }

    public String getPath() {
        return path;
    }

    public RequestParams addParam(String key, String value) {
        // Changes this object in place and returns it. When the instance is shared, the parameter
        // stays there for every later caller.
        params.put(key, value);
        return this;
    }

    public RequestParams put(String key, String value) {
        return addParam(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** scheme://host + path, with the added parameters as the query (before any '#' fragment). */
    public String getUrl() {
        // An absolute path ignores the host entirely.
        String url = path.startsWith("http://") || path.startsWith("https://") ? path : host.getBaseUrl() + path;
        if (params.isEmpty()) {
            return url;
        }
        // The query has to go before the fragment. Example: "/a?x=1#top" plus b=2 gives
        // "/a?x=1&b=2#top".
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        StringBuilder sb = new StringBuilder(url);
        char sep = url.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Keys and values are percent-encoded by Uri.encode. A null value becomes "key=".
            sb.append(sep).append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue() == null ? "" : e.getValue()));
            sep = '&';
        }
        return sb.append(fragment).toString();
    }

    @Override
    public String toString() {
        return getUrl();
    }
}
