package app.image.network;

import android.net.Uri;
import android.os.SystemClock;

import app.http.Headers;
import app.http.HttpClient;
import app.http.HttpRequest;
import app.http.client.ClientFactory;
import app.http.client.UserAgent;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;

public class UserAgentFetcher extends OkHttpNetworkFetcher {

    public UserAgentFetcher() {
        this(ClientFactory.getClient().withTimeout(3));
    }

    public UserAgentFetcher(HttpClient httpClient) {
        super(httpClient);
    }

    @Override
    public void fetch(OkHttpNetworkFetchState okHttpNetworkFetchState, Callback callback) {
        okHttpNetworkFetchState.submitTime = SystemClock.uptimeMillis();
        Uri uri = okHttpNetworkFetchState.getUri();
        try {
            HttpRequest.HeaderSet headerSet = new HttpRequest.HeaderSet();
            Headers.HeadersBuilder headers = new Headers.HeadersBuilder();
            headers.addDefaults();
            headerSet.setHeaders(headers.build());
            headerSet.setUrl(uri.toString());
            headerSet.get();
            headerSet.addHeader("User-Agent", UserAgent.getUserAgent());
            fetchWithRequest(okHttpNetworkFetchState, callback, headerSet.build());
        } catch (Exception exception) {
            callback.onFailure(exception);
        }
    }
}
