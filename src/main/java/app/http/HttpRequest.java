/*
 * HttpRequest is a string-reply ApiRequest whose URL, method, content type and body all depend on
 * isForm(). In form mode the params become the body; otherwise they join the raw query in the URL.
 * The setters return this for chaining.
 */
package app.http;

import android.net.Uri;

import app.api.ApiRequest;
import app.http.client.RequestParams;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A plain-text request (logs, reports). Content type 0 (the default without a body) sends the
 * params as a form body (application/x-www-form-urlencoded); content type 1 (the default with a
 * body) sends the text body and puts the params in the query. setUrlParams appends a raw query.
 * Method codes as in RequestBuilder: 0 GET, 1 POST (default), 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS,
 * 6 TRACE, 7 PATCH. The reply is handed over as a String.
 */
public class HttpRequest extends ApiRequest<String> {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    /**
     * -1 means "not chosen": isForm() then decides by whether a body was set.
     */
    private int contentType = -1;
    private int method = 1;
    private int responseType;
    private String body;
    private String bodyContentType = "text/plain; charset=utf-8";
    private String rawQuery;
    private Map<String, String> formParams;

    public HttpRequest(String url) {
        super(url);
    }

    public HttpRequest(RequestParams params) {
        super(params);
    }

    public HttpRequest setContentType(int contentType) {
        this.contentType = contentType;
        return this;
    }

    public HttpRequest setParams(Map<String, String> params) {
        this.formParams = params;
        return this;
    }

    public HttpRequest setUrlParams(String query) {
        this.rawQuery = query;
        return this;
    }

    public HttpRequest setBody(String body) {
        this.body = body;
        return this;
    }

    public HttpRequest setBody(String body, String contentType) {
        this.body = body;
        this.bodyContentType = contentType;
        return this;
    }

    public HttpRequest setMethod(int method) {
        this.method = method;
        return this;
    }

    public HttpRequest setResponseType(int responseType) {
        this.responseType = responseType;
        return this;
    }

    private boolean isForm() {
        // Example: with no setContentType call and no body, this is form mode. After setBody("x")
        // it is body mode. setContentType(0) forces form mode even when a body is set.
        return contentType == 0 || (contentType < 0 && body == null);
    }

    private static String encode(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Null values are sent as empty strings, so a null value gives "key=". Pairs follow
            // the map's iteration order.
            sb.append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue() == null ? "" : e.getValue()));
        }
        return sb.toString();
    }

    @Override
    public String getUrl() {
        String url = super.getUrl();
        String query = rawQuery;
        // In body mode the params go to the URL after any raw query. For example, raw "a=1" with
        // params {b=2} gives "a=1&b=2".
        if (!isForm() && formParams != null && !formParams.isEmpty()) {
            String params = encode(formParams);
            query = query == null || query.isEmpty() ? params : query + "&" + params;
        }
        if (query == null || query.isEmpty()) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
    }

    @Override
    protected String getMethod() {
        // Codes outside 0-7, such as -1 or 8, fall back to POST.
        return method >= 0 && method < METHODS.length ? METHODS[method] : "POST";
    }

    @Override
    protected String getContentType() {
        return isForm() ? "application/x-www-form-urlencoded" : bodyContentType;
    }

    @Override
    protected byte[] getBody() {
        if (isForm()) {
            // An empty array rather than null is returned when there are no params or no body
            // text.
            return formParams == null ? new byte[0] : encode(formParams).getBytes(StandardCharsets.UTF_8);
        }
        return body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
    }
}
