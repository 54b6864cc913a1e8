/*
 * A WebView subclass that sets up caching and JavaScript when it is built and can report when the
 * user scrolls to the bottom. Each constructor passes its context through wrapContext and then
 * calls initSettings. wrapContext swaps the context only when the static flag is on and the device
 * runs API 21 or 22. initSettings picks the cache mode from DataCache settings. onScrollChanged
 * compares the scaled content height with the viewport's bottom edge and calls the listener
 * registered through setQCScrollChangeListener.
 */
package com.velrator.base.view.html;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import account.DataCache;
import util.log.Logger;

/**
 * 加入监听是否滑动到底部的功能
 */

public class BaseJSWebView extends WebView {

    /**
     * Static, so it is shared by every instance. Only the constructors read it, through
     * wrapContext, so it must be set before a view is built to have any effect.
     */
    public static boolean lollipopFixed = false;

    public ScrollBottomListener scrollChangeListener;

    @SuppressWarnings("unused")
    public BaseJSWebView(Context context) {
        super(wrapContext(context));
        initSettings();

    }

    @SuppressWarnings("unused")
    public BaseJSWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
        initSettings();
    }

    @SuppressWarnings("unused")
    public BaseJSWebView(Context context, AttributeSet attrs, int defStyle) {
        super(wrapContext(context), attrs, defStyle);
        initSettings();
    }


    public static void setLollipopFixed(boolean enabled) {
        lollipopFixed = enabled;
    }

    public static Context wrapContext(Context context) {
        if (lollipopFixed) {
            // when enabled, API 21-22 get a context created from an empty configuration
            if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
                final Configuration configuration = new Configuration();
                context = (context != null) ? context.createConfigurationContext(configuration) : null;
            }
        }
        return context;
    }

    @SuppressLint({"SetJavaScriptEnabled", "WrongConstant"})
    public final void initSettings() {
        boolean enableCache;
        // App type 2 reads its own cache flag; every other app type reads the general web cache
        // flag.
        if (DataCache.getInstance().getAppType() == 2) {
            enableCache = DataCache.getBasicConfig().isAppType2WebCacheEnabled();
        } else {
            enableCache = DataCache.getBasicConfig().isWebCacheEnabled();
        }
        final int CACHE_MODE_DEFAULT = WebSettings.LOAD_DEFAULT;
        final int CACHE_MODE_NO = WebSettings.LOAD_NO_CACHE;
        // With caching off, the existing cache (the true argument includes disk files) and saved
        // form data are cleared before the mode switches to LOAD_NO_CACHE.
        if (!enableCache) {
            clearCache(true);
            clearFormData();
        }
        int cacheMode = enableCache ? CACHE_MODE_DEFAULT : CACHE_MODE_NO;
        getSettings().setCacheMode(cacheMode);
        Logger.info("webview cache mode =" + getSettings().getCacheMode());
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        String message = "load url=" + url;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            // getContentHeight is in CSS pixels, so it is multiplied by getScale to match the
            // view's pixels. Example: content 1000 at scale 2.0 gives 2000; a view 800 high
            // scrolled by 1200 gives 2000, the difference 0 is below 1, and onReachBottom fires.
            float webViewContentHeight = getContentHeight() * getScale();
            float webViewNowHeight = getHeight() + getScrollY();
            // The one-pixel tolerance absorbs float rounding; the check runs on every scroll
            // event, so the listener may fire more than once while the view stays at the bottom.
            if (Math.abs(webViewContentHeight - webViewNowHeight) < 1f) {
                scrollChangeListener.onReachBottom();
            }
        }
    }

    public void setQCScrollChangeListener(ScrollBottomListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    public interface ScrollBottomListener {
        void onReachBottom();
    }
}
