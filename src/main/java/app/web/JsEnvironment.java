package app.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.api.ApiRequest2;
import app.base.BaseFragment;
import app.homework.JsApiRegistry;
import app.http.client.RequestParams;
import app.js.Actions;
import app.info.BitmapUtils;
import app.share.ShareAssist;
import app.share.ShareHelper;
import app.share.ShareResultListener;
import app.share.jsapi.BridgeHandler;
import app.share.jsapi.JsResultBuilder;
import app.share.jsapi.NotifyJsMethod;
import app.share.jsapi.PageController;
import app.share.jsapi.PageMenu;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ce.filechooser.FileChooser;

import com.velrator.base.html.JSHandlerSet;
import com.velrator.base.view.html.BaseJSWebView;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The web page screen with its JS bridge. The page calls native code through the JS object
 * {@value #BRIDGE_NAME}: {@code invoke(method, params, callbackName)} runs the handler registered
 * under the method name (on the main thread); results go back to the function the page named with
 * "notify" (see JsResultBuilder) or to a callback by name (callJs). The arguments give the page:
 * param_url.
 */
public class JsEnvironment extends BaseFragment {

    /**
     * The name of the bridge object on the page's window. onDestroyView removes it by this name.
     */
    public static final String BRIDGE_NAME = "jsBridge";

    /** The host's hooks for the page: start and stop, and URLs it loads itself. */
    public interface PageCallback extends BaseFragment.FragmentListener {
        /**
         * True when the host takes the URL; the web view then does not load it.
         */
        boolean shouldOverrideUrl(WebView view, String url);
    }

    public BaseJSWebView webView;
    public PageController bridgeRegistry;
    /** The buttons the page put into the title bar's top-right menu. */
    public PageMenu menuManager;
    /** The title bar as the page's JS calls see it (its right menu text). */
    public final TitleBar titleBar = new TitleBar();
    public ShareAssist sharePanel;
    public ShareHelper shareHelper;
    /** True while the page handles the back key itself (JS registerBackListener). */
    public boolean backListened;
    public JsApiRegistry jsInjector;
    /** The JS function the page named through "notify" for results. */
    public String notifyMethodName = "";
    public String pageUrl;
    public boolean isInternalPage;
    public boolean exiting;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** Answers the page's file inputs; its chooser's result (7) comes back to it. */
    public final FileChooser fileChooser = new FileChooser(this);

    // ---- hooks for the pages -------------------------------------------------------------------

    public boolean isTitleBarEnabled() {
        return true;
    }

    public boolean isFullPage() {
        return false;
    }

    /** Registers the page's own handlers; called once the bridge exists. */
    public void registerJsHandlers() {
    }

    public void onShareSuccess(int platform) {
        // The pending JS share API takes the result itself when it is a ShareResultListener.
        // Otherwise its success callback is called by name. With no pending API nothing happens.
        BridgeHandler api = bridgeRegistry != null ? bridgeRegistry.getCurrentApi() : null;
        if (api instanceof ShareResultListener) {
            ((ShareResultListener) api).onShareSuccess(platform);
        } else if (api != null && api.getCallback() != null) {
            callJs(api.getCallback().successCallback, new String[0]);
        }
    }

    public void onShareFailure(int platform, int errorCode) {
        // Works as onShareSuccess does, but with the fail callback.
        BridgeHandler api = bridgeRegistry != null ? bridgeRegistry.getCurrentApi() : null;
        if (api instanceof ShareResultListener) {
            ((ShareResultListener) api).onShareResult(platform, errorCode);
        } else if (api != null && api.getCallback() != null) {
            callJs(api.getCallback().failCallback, new String[0]);
        }
    }

    public String getShareUrl() {
        return getCurrentUrl();
    }

    /** A named page event was delivered (see registerCallback). */
    public void handleCallback(String callback) {
    }

    /** The page asks to open another app: 0 the classroom app, 3 the learning centre. */
    public void launchApp(int type) {
    }

    public void openApp(int type) {
        launchApp(type);
    }

    public void setPageReady(boolean ready) {
    }

    public void onPageLoadFailed() {
        showNetworkError(true);
    }

    // ---- pages with their own layout (the class page): its error view and retry, its hooks ------

    public View errorLayout;
    public View retryView;

    /** A host's listener of the page's start and stop. */
    public interface Lifecycle extends BaseFragment.FragmentListener {
    }

    public Bundle getFragmentArgs() {
        Bundle args = getArguments();
        // Never null: a fragment without arguments gets an empty Bundle.
        return args != null ? args : new Bundle();
    }

    /** Back as the back key: the page first, else the screen closes. */
    public void performBack() {
        // false from onBackPressed means neither the page nor its history took back.
        if (!onBackPressed()) {
            finish();
        }
    }

    public void post(Runnable runnable) {
        uiHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delay) {
        uiHandler.postDelayed(runnable, delay);
    }

    public void log(String msg) {
    }

    public boolean canHandleUrl(java.net.URL url) {
        return false;
    }

    public void showNetworkError(boolean isError) {
    }

    public void onLoadStateChanged(int errorCode, boolean isNetError, boolean flush) {
    }

    /** True when the page is a share the page itself asked for (a JS share request is pending). */
    public boolean isJsShare() {
        // Rests only on whether the registry holds a current API.
        return bridgeRegistry != null && bridgeRegistry.getCurrentApi() != null;
    }

    // ---- sharing -------------------------------------------------------------------------------

    /** Creates the page's share sheet (sharePanel) and its engine (shareHelper). */
    public void initSharePanel() {
        sharePanel = createShareAssist();
        shareHelper = sharePanel.getHelper();
    }

    public ShareAssist createShareAssist() {
        return new ShareAssist(getActivity());
    }

    public ShareAssist getShareAssist() {
        // Built on first use, from the activity of that moment.
        if (sharePanel == null) {
            initSharePanel();
        }
        return sharePanel;
    }

    public ShareHelper getShareHelper() {
        // Makes sure the panel exists, since shareHelper is set only together with it.
        getShareAssist();
        return shareHelper;
    }

    /** The icon the page's shares use when the page gives none; 0 for the default. */
    public int getShareIconRes() {
        return 0;
    }

    // ---- title bar -----------------------------------------------------------------------------

    /** The page's JSON of its custom right item (ShareMenuController), null when it has none. */
    public String customRightItem;

    /** Keeps the page's custom right item (reset: clears it) and has the title bar redrawn. */
    public void updateCustomRightItem(String param, boolean reset) {
        // Redrawing the options menu is what shows the change.
        customRightItem = reset ? null : param;
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /** The right menu of the title bar as the JS calls set it: its text, "" for none. */
    public class TitleBar {
        public String rightMenu = "";

        public void setRightMenu(String text) {
            // null is kept as "", which onCreateOptionsMenu treats as no right item.
            rightMenu = text == null ? "" : text;
            Activity activity = getActivity();
            if (activity != null) {
                activity.invalidateOptionsMenu();
            }
        }
    }

    private ActionBar getActionBar() {
        Activity activity = getActivity();
        // Only an AppCompatActivity gives an action bar here. Elsewhere the title bar calls do
        // nothing.
        return activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
    }

    /** The title next to the back arrow. */
    public void setNaviTextVisible(boolean visible) {
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(visible);
        }
    }

    /** The picture at url shown as the title bar's icon (its logo). */
    public void setTitleIcon(String url, boolean showTitle) {
        final ActionBar bar = getActionBar();
        if (bar == null || TextUtils.isEmpty(url)) {
            return;
        }
        BitmapUtils.load(url, new BitmapUtils.ImageCallback() {
            @Override
            public void onSuccess(final Bitmap bitmap) {
                // The image may arrive off the main thread, and after the fragment has left its
                // activity. isAdded guards getResources, which needs the fragment attached.
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
                            bar.setLogo(new android.graphics.drawable.BitmapDrawable(getResources(), bitmap));
                            bar.setDisplayShowHomeEnabled(true);
                            bar.setDisplayUseLogoEnabled(true);
                            bar.setDisplayShowTitleEnabled(showTitle);
                        }
                    }
                });
            }

        });
    }

    public void registerBackListener() {
        backListened = true;
    }

    public void unregisterBackListener() {
        backListened = false;
    }

    /** Hardware drawing of the page on or off. */
    public void setHardwareEnabled(boolean enabled) {
        if (webView != null) {
            webView.setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (menuManager != null) {
            menuManager.fill(menu);
        }
        // Added after the page's buttons and always shown.
        if (!TextUtils.isEmpty(titleBar.rightMenu)) {
            menu.add(Menu.NONE, PageMenu.RIGHT_BAR_ID, Menu.NONE, titleBar.rightMenu)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == PageMenu.RIGHT_BAR_ID) {
            // The tap goes to the function the page named with notify, under the key
            // registRightBar.
            new JsResultBuilder(this).setStatus("success").addParam("registRightBar", "").send();
            return true;
        }
        if (menuManager != null && menuManager.onClick(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // ---- fragment ------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // A full page does not fit the system windows, so it may draw under the bars.
        root.setFitsSystemWindows(!isFullPage());
        webView = createWebView(inflater.getContext());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    public BaseJSWebView createWebView(android.content.Context context) {
        return new BaseJSWebView(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pages whose onCreateView gives their own layout leave webView null. The first
        // BaseJSWebView found depth-first is used, and the layout must hold one, because
        // setUpWebView uses it.
        if (webView == null) {
            // a page with its own layout (the class and replay pages) holds its web view there
            webView = findWebView(view);
        }
        setUpWebView();
        errorLayout = view.findViewById(com.velrator.livestudent.R.id.layout_page_error);
        retryView = view.findViewById(com.velrator.livestudent.R.id.tv_page_retry);
        initViews(view);
        // The registry must exist before any registerHandler call, since registerHandler uses it.
        bridgeRegistry = new PageController(this, webView);
        jsInjector = new JsApiRegistry(bridgeRegistry);
        menuManager = new PageMenu(this);
        // Without this, onCreateOptionsMenu is not called and the page's menu buttons never show.
        setHasOptionsMenu(true);
        // NotifyJsMethod comes first. The standard APIs follow, then the page's own handlers.
        registerHandler(new NotifyJsMethod());
        jsInjector.inject(new JSHandlerSet(this, webView));
        registerStandardApis();
        registerJsHandlers();
        Bundle args = getPageArguments();
        String url = args != null ? args.getString("param_url") : null;
        if (!TextUtils.isEmpty(url)) {
            // Loaded last, so every handler is in place before the page's script can call the
            // bridge.
            loadUrl(url);
        }
    }

    private static BaseJSWebView findWebView(View view) {
        if (view instanceof BaseJSWebView) {
            return (BaseJSWebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BaseJSWebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pages set up their own views here (after the web view is set up). */
    public void initViews(View parent) {
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void setUpWebView() {
        WebSettings settings = webView.getSettings();
        // The bridge needs JavaScript. File access in the web view is off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        webView.addJavascriptInterface(new JsBridge(), BRIDGE_NAME);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Kept at each start, so getCurrentUrl has a value before the web view reports
                // one.
                pageUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Without a PageCallback host, every URL loads in the web view.
                return listener instanceof PageCallback && ((PageCallback) listener).shouldOverrideUrl(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                onPageLoadFailed();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                String accept = params.getAcceptTypes() == null ? "" : TextUtils.join(";", params.getAcceptTypes());
                // the capture of the input's kind: a photo, a video or a recording
                String capture = !params.isCaptureEnabled() ? "" : accept.startsWith("video/") ? "camcorder"
                        : accept.startsWith("audio/") ? "microphone" : "camera";
                fileChooser.showFileChooser(null, callback, accept, capture,
                        params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
                // Returning true hands the callback to the chooser, which must answer it
                // eventually.
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7 is the file chooser's request.
        if (requestCode == 7) {
            fileChooser.onActivityResult(resultCode, data);
        }
        // The picture viewer the gallery APIs opened (404 showgallery, 555 showgalleryV2).
        if (requestCode == 404 && bridgeRegistry.getHandler("showgallery") instanceof app.share.jsapi.ShowGalleryApi) {
            ((app.share.jsapi.ShowGalleryApi) bridgeRegistry.getHandler("showgallery")).onActivityResult(resultCode, data);
        } else if (requestCode == 555 && bridgeRegistry.getHandler("showgalleryV2") instanceof app.share.jsapi.ShowGalleryV2Api) {
            ((app.share.jsapi.ShowGalleryV2Api) bridgeRegistry.getHandler("showgalleryV2")).onActivityResult(resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The interface is removed before destroy. Setting webView to null makes callJs and
            // loadUrl do nothing afterwards.
            webView.removeJavascriptInterface(BRIDGE_NAME);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /** The page's JS APIs of app.share.jsapi (share, share card, snapshot, top-right menu ...). */
    public void registerStandardApis() {
        registerHandler(new app.share.jsapi.ShareApi());
        registerHandler(new app.share.jsapi.ShareCardApi());
        registerHandler(new app.share.jsapi.SnapshotApi());
        registerHandler(new app.share.jsapi.RegistShareBtnApi());
        registerHandler(new app.share.jsapi.RegistRightItemsApi());
        registerHandler(new app.share.jsapi.ShowGalleryApi());
        registerHandler(new app.share.jsapi.ShowGalleryV2Api());
    }

    /**
     * Back goes to the page when it listens for it (it gets "registerBackListener"), else back in
     * the page's history; true when the page used it.
     */
    @Override
    public boolean onBackPressed() {
        // While exiting, back reaches neither the page nor its history, so performBack closes the
        // screen.
        if (!exiting && backListened) {
            // The page hears of back through its notify function, under the key
            // registerBackListener. backListened stays on until the page unregisters.
            new JsResultBuilder(this).setStatus("success").addParam("registerBackListener", "").send();
            return true;
        }
        if (!exiting && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    // ---- page ----------------------------------------------------------------------------------

    public Bundle getPageArguments() {
        return getArguments();
    }

    public void loadUrl(String url) {
        // Kept even before the view exists, so getCurrentUrl reports the URL asked for.
        pageUrl = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void openUrl(String url) {
        loadUrl(url);
    }

    public String getCurrentUrl() {
        String url = webView != null ? webView.getUrl() : null;
        // The web view has no URL before its first load. The last asked-for or started URL is used
        // instead.
        return url != null ? url : pageUrl;
    }

    public void refreshPage() {
        setPageReady(false);
        if (webView != null) {
            webView.reload();
        }
    }

    public void reload() {
        refreshPage();
    }

    public void setJsEnabled(boolean enabled) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(enabled);
        }
    }

    public void setExiting(boolean exiting) {
        this.exiting = exiting;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void runOnUi(Runnable runnable) {
        // On the main thread the runnable runs at once, ahead of anything already posted.
        // Elsewhere it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    /** True when the page's host ends with the given domain. */
    public boolean isPageOf(String domain) {
        try {
            // A missing or malformed page URL gives false. The test is a plain suffix of the host.
            return pageUrl != null && new URL(pageUrl).getHost().endsWith(domain);
        } catch (MalformedURLException e) {
            return false;
        }
    }

    /** A request of this page; its answer is dropped once the page's activity is gone. */
    public <T> ApiRequest2<T> newRequest(RequestParams params) {
        ApiRequest2<T> request = new ApiRequest2<>(params);
        // The activity of this moment, which is null when the fragment is not attached.
        request.setActivity(getActivity());
        return request;
    }

    // ---- bridge --------------------------------------------------------------------------------

    public PageController getPageController() {
        return bridgeRegistry;
    }

    public void registerHandler(BridgeHandler handler) {
        bridgeRegistry.addHandler(handler);
    }

    public void addJsHandler(BridgeHandler handler) {
        registerHandler(handler);
    }

    /** Delivers the page's calls of the given names to the callback. */
    public void registerCallback(final Actions.Callback callback, String... names) {
        for (final String name : names) {
            // One handler per name. Only method and params are passed on, not the page's callback
            // name.
            registerHandler(new BridgeHandler() {
                @Override
                public String getName() {
                    return name;
                }

                @Override
                public void onCall(String method, String params) {
                    callback.onCallback(method, params);
                }
            });
        }
    }

    /** A page event after its callback ran: the host activity hears of it when it listens. */
    public void dispatchCallback(String callback, String param) {
        Activity activity = getActivity();
        // The activity hears the event only when it implements Actions.Callback. handleCallback
        // runs either way.
        if (activity instanceof Actions.Callback) {
            ((Actions.Callback) activity).onCallback(callback, param);
        }
        handleCallback(callback);
    }

    /** Calls the page's JS function with the given arguments (JS values, e.g. JSON). */
    public void callJs(String function, String... params) {
        if (TextUtils.isEmpty(function) || webView == null) {
            return;
        }
        StringBuilder js = new StringBuilder(function).append('(');
        boolean first = true;
        for (String param : params) {
            // Empty arguments are dropped, and each one is inserted as written: callJs("f", "1",
            // "", "{\"a\":2}") runs f(1,{"a":2}). A string argument needs its own quotes.
            if (TextUtils.isEmpty(param)) {
                continue;
            }
            if (!first) {
                js.append(',');
            }
            js.append(param);
            first = false;
        }
        final String script = js.append(')').toString();
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // WebView calls need the main thread. The view may have been destroyed between
                // post and run.
                if (webView != null) {
                    webView.evaluateJavascript(script, null);
                }
            }
        });
    }

    /** The object the page reaches as window.{@value #BRIDGE_NAME}. */
    public class JsBridge {
        @JavascriptInterface
        public void invoke(final String method, final String params, final String callback) {
            // JavascriptInterface methods run on a WebView background thread, so the call is moved
            // to the main thread. Calls arriving after the fragment has left its activity are
            // dropped.
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (bridgeRegistry != null && isAdded()) {
                        bridgeRegistry.dispatch(method, params, callback);
                    }
                }
            });
        }
    }
}
