/*
 * String helpers for URLs: reading, merging and removing query parameters, and finding or
 * replacing the host part. getHostRange finds the host span that getHostPort and replaceHost use.
 * mergeQueryParams and removeQueryParams follow one pattern: parse the query with java.net.URL
 * into an ordered map, change the map, re-encode each pair, put the new query back through
 * Uri.Builder and return the decoded result.
 */
package app.info;

import android.net.Uri;
import android.text.TextUtils;

import util.log.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class UrlUtils {

    // 从URL中获取域名和端口部分，如http://github.com:80/
    public static String getHostPort(String url) {
        int[] range = getHostRange(url);
        // An empty url gives no range and so an empty result. A url without "://" comes back
        // whole.
        return range == null ? "" : url.substring(range[0], range[1]);
    }

    public static String getQueryParam(final String url, String query) {
        if (TextUtils.isEmpty(url))
            return "";
        int paramsBeginIndex = url.indexOf("?");
        // A "#" before "?" makes the end index smaller than the start, so the method returns an
        // empty string.
        int paramsEndIndex = url.indexOf("#");
        if (paramsBeginIndex < 0) {
            return "";
        }
        if (paramsEndIndex < 0) {
            paramsEndIndex = url.length();
        }
        if (paramsEndIndex > paramsBeginIndex) {
            String paramStr = url.substring(paramsBeginIndex + 1, paramsEndIndex);
            String[] params = paramStr.split("&");
            for (String kv : params) {
                if (kv.startsWith(query + "=")) {
                    int index = kv.indexOf("=");
                    return kv.substring(index + 1);
                }
            }
        }
        return "";
    }

    public static String appendQueryParam(final String url, String name, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(name, value);
        return appendQueryParams(url, params);
    }

    // 将param追加到URL参数中，已存在的key保持不变
    public static String appendQueryParams(final String url, final Map<String, String> params) {
        return mergeQueryParams(url, params, false);
    }

    /**
     * 返回解码后的url
     */
    public static String mergeQueryParams(final String url, final Map<String, String> params, final boolean overwriteExist) {
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        Map<String, String> allQueryParams = new LinkedHashMap<>();
        URL mUrl = null;
        try {
            // A string that java.net.URL rejects, such as one without a recognised protocol, is
            // returned unchanged.
            mUrl = new URL(url);
        } catch (MalformedURLException e) {
            return url;
        }
        String query = mUrl.getQuery();
        if (!TextUtils.isEmpty(query)) {
            String[] querys = query.split("&");
            for (String qs : querys) {
                int index = qs.indexOf("=");
                // Pairs without "=" or with an empty key (index 0) are dropped. A repeated key
                // keeps its first position but takes the last value.
                if (index > 0) {
                    String key = URLDecoder.decode(qs.substring(0, index));
                    String value = URLDecoder.decode(qs.substring(index + 1));
                    allQueryParams.put(key, value);
                } else {
                    continue;
                }
            }
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!overwriteExist && allQueryParams.containsKey(entry.getKey())) {
                continue;
            }
            allQueryParams.put(entry.getKey(), entry.getValue());
        }

        // 编码所有query参数
        StringBuilder queryBuilder = new StringBuilder();
        Set<Map.Entry<String, String>> qs = allQueryParams.entrySet();
        for (Map.Entry<String, String> entry : qs) {
            String key = entry.getKey();
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            key = URLEncoder.encode(key);
            String value = entry.getValue();
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value);
            }
            queryBuilder.append(key).append("=").append(value).append("&");
        }
        // Removes the trailing "&" left by the loop.
        if (queryBuilder.length() > 1 && queryBuilder.charAt(queryBuilder.length() - 1) == '&') {
            queryBuilder.deleteCharAt(queryBuilder.length() - 1);
        }
        // buildUpon keeps scheme, host, path and fragment and replaces only the query. The final
        // URLDecoder pass turns percent-escapes back into plain characters.
        Uri uri = Uri.parse(url).buildUpon().query(queryBuilder.toString()).build();

        return URLDecoder.decode(uri.toString());
    }

    /**
     * 删除Query里指定key的参数
     * <p/>
     * 返回解码后的url
     */
    public static String removeQueryParams(final String url, String... keys) {
        if (TextUtils.isEmpty(url) || keys == null || keys.length <= 0) {
            return url;
        }
        Map<String, String> allQueryParams = new LinkedHashMap<>();
        URL mUrl;
        try {
            mUrl = new URL(url);
        } catch (MalformedURLException e) {
            return url;
        }
        String query = mUrl.getQuery();
        if (!TextUtils.isEmpty(query)) {
            String[] queryKV = query.split("&");
            String key, value;
            int index;
            for (String kv : queryKV) {
                index = kv.indexOf("=");
                if (index > 0) {
                    key = URLDecoder.decode(kv.substring(0, index));
                    value = URLDecoder.decode(kv.substring(index + 1));
                    allQueryParams.put(key, value);
                } else {
                    continue;
                }
            }
        }
        // 编码所有query参数
        StringBuilder queryBuilder = new StringBuilder();
        Set<Map.Entry<String, String>> qs = allQueryParams.entrySet();
        for (Map.Entry<String, String> entry : qs) {
            String key = entry.getKey();
            boolean insert = !TextUtils.isEmpty(key);
            key = URLEncoder.encode(key);
            for (String removeKey : keys) {
                if (key.equals(removeKey)) {
                    insert = false;
                    break;
                }
            }
            if (insert) {
                String value = entry.getValue();
                if (!TextUtils.isEmpty(value)) {
                    value = URLEncoder.encode(value);
                }
                queryBuilder.append(key).append("=").append(value).append("&");
            }
        }
        if (queryBuilder.length() > 1 && queryBuilder.charAt(queryBuilder.length() - 1) == '&') {
            queryBuilder.deleteCharAt(queryBuilder.length() - 1);
        }
        Uri uri = Uri.parse(url)
                .buildUpon()
                .query(queryBuilder.toString())
                .build();
        return URLDecoder.decode(uri.toString());
    }

    // 将URL中的域名替换成host
    public static String replaceHost(String url, String host) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(host)) {
            return url;
        }
        int[] range = getHostRange(url);
        if (range == null) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        builder.replace(range[0], range[1], host);
        return builder.toString();
    }

    public static int[] getHostRange(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int schemeIndex = url.indexOf("://");
        int queryIndex = url.indexOf("?");
        // A "?" before "://" means the scheme marker sits inside the query, so the whole string is
        // treated as host, as is any string without "://".
        if (schemeIndex < 0 || (queryIndex >= 0 && queryIndex < schemeIndex)) {
            return new int[]{0, url.length()};
        }
        if (queryIndex < 0) {
            queryIndex = url.length();
        }
        int hostIndex = url.indexOf("/", schemeIndex + 3);
        if (hostIndex < 0) {
            hostIndex = url.length();
        }
        return new int[]{schemeIndex + 3, Math.min(queryIndex, hostIndex)};
    }

    public static String getScheme(String url) {
        String scheme = url;
        try {
            // Without "://", indexOf gives -1 and substring throws. That exception, like the
            // NullPointerException for a null url, is logged and the input is returned unchanged.
            return url.substring(0, url.indexOf("://"));
        } catch (Exception e) {
            Logger.log(e);
        }
        return scheme;
    }

    // /path1/path2/path3?b=d&e=f => /path1/path2/path3
    public static String stripQuery(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Only the first "?" matters, and any fragment after it is dropped as well. "/p#f" has no
        // "?", so it comes back unchanged.
        int index = url.indexOf("?");
        if (index < 0) {
            return url;
        }
        return url.substring(0, index);
    }
}
