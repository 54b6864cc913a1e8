/*
 * Fetches images for the image pipeline over OkHttp, building each request itself so that it
 * carries a User-Agent header and a no-store cache directive before it goes to the parent's
 * fetchWithRequest.
 */
package app.image.network;

import android.net.Uri;
import android.os.SystemClock;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.http.client.ClientFactory;
import app.http.client.UserAgent;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;

public class UserAgentFetcher extends OkHttpNetworkFetcher {

    public UserAgentFetcher() {
        // The default client comes from the shared factory, with a timeout of 3 applied through
        // withTimeout.
        this(ClientFactory.getClient().withTimeout(3));
    }

    public UserAgentFetcher(OkHttpClient httpClient) {
        super(httpClient);
    }

    @Override
    public void fetch(OkHttpNetworkFetchState okHttpNetworkFetchState, Callback callback) {
        // The submit time is stamped before the request is built, and any exception thrown while
        // building it (a malformed URI, for example) goes to callback.onFailure instead of
        // propagating.
        okHttpNetworkFetchState.submitTime = SystemClock.uptimeMillis();
        Uri uri = okHttpNetworkFetchState.getUri();
        try {
            Request.Builder headerSet = new Request.Builder();
            CacheControl.Builder headers = new CacheControl.Builder();
            headers.noStore();
            headerSet.cacheControl(headers.build());
            headerSet.url(uri.toString());
            headerSet.get();
            headerSet.addHeader("User-Agent", UserAgent.get());
            fetchWithRequest(okHttpNetworkFetchState, callback, headerSet.build());
        } catch (Exception exception) {
            callback.onFailure(exception);
        }
    }
}
