/*
 * Fragment that inflates an HTML layout, turns on JavaScript, DOM storage, zoom, multiple windows
 * and geolocation in its WebView, and loads the URL passed in its arguments under "param_url". A
 * page callback set through setPageCallback is stored as the fragment's listener. If one is
 * present when the view is created, it decides for each link whether the WebView loads it.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.base.BaseFragment;
import app.web.JsEnvironment;
import app.res2.LayoutRes;
import app.res2.ViewIds;

public class WebFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_real_base_html, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = view.findViewById(ViewIds.webview);
        WebSettings settings = webView.getSettings();
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // Scripts running from file URLs may not read other file URLs or content from other
        // origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setSupportZoom(true);
        settings.setGeolocationEnabled(true);
        if (listener instanceof JsEnvironment.PageCallback) {
            // A page callback decides about each link; without one the links go as before.
            final JsEnvironment.PageCallback callback = (JsEnvironment.PageCallback) listener;
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true stops the WebView from loading the URL itself; false lets it
                    // continue.
                    return callback.shouldOverrideUrl(view, url);
                }
            });
        }
        // The arguments must hold a "param_url" string before the view is created.
        webView.loadUrl(getArguments().getString("param_url"));
    }

    /** The page's callback: told when the page starts and stops, and asked about each link. */
    public WebFragment setPageCallback(JsEnvironment.PageCallback callback) {
        // Returns this so the fragment can be built and configured in one expression; it must be
        // called before onViewCreated to take effect.
        setListener(callback);
        return this;
    }
}
