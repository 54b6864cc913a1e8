/*
 * Hosts a web page in a single full-screen fragment that subclasses customise through overridable
 * hooks. onCreate builds the container, copies a subclass-supplied URL into the intent and applies
 * the title-bar extras. It then reuses the fragment restored from saved state, or creates one
 * through createContentFragment, falling back to a plain JsEnvironment. The intent extras become
 * the fragment's arguments, and page events are routed to onPageStart, onPageStop and
 * shouldOverrideUrl unless a subclass supplies its own listener. onSaveInstanceState stores the
 * fragment tag that the next onCreate looks up.
 */
package com.velrator.base.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment;
import app.base.BaseFragment;
import ce.host.HostActivity;
import app.web.JsEnvironment;
import app.res2.LayoutRes;
import app.res2.ViewIds;
import app.location.UblManager;

/**
 * 加载HTML页面的容器Activity
 */
public class HtmlActivity extends HostActivity {

    /**
     * Bundle key under which the content fragment's tag is saved and restored.
     */
    public static final String HTML_FRAGMENT_TAG = "html_fragment_tag";

    public BaseFragment contentFragment;
    /**
     * Taken from the log_page_id extra and logged on every onResume when it is non-empty.
     */
    public String logPageId;

    /**
     * 创建 PageListener
     */
    public BaseFragment.FragmentListener createPageListener() {
        // Returning null makes onCreate install a default callback that forwards to this
        // activity's page hooks.
        return null;
    }

    /**
     * 如果需要自定义fragment，请在子类中重写该方法
     */
    public JsEnvironment createContentFragment() {
        // Returning null selects a plain JsEnvironment.
        return null;
    }

    public void onPageStart() {
    }

    public void onPageStop() {
    }

    /**
     * 初始化参数url
     */
    public String getParamUrl() {
        // A null or empty value leaves the intent unchanged in putParamUrl.
        return null;
    }

    public void refreshContentFragment() {
        // Only JsEnvironment fragments can reload; any other fragment is left alone.
        if (contentFragment instanceof JsEnvironment) {
            ((JsEnvironment) contentFragment).reload();
        }
    }

    /**
     * 将url参数放入intent中
     */
    public final Intent putParamUrl(Intent intent) {
        // A param_url already in the intent wins; the subclass URL is only a default. This must
        // run before onCreate passes the extras to the fragment.
        String paramUrl = getParamUrl();
        if (!TextUtils.isEmpty(paramUrl)) {
            if (intent.getExtras() == null
                    || (intent.getExtras() != null && !intent.getExtras().containsKey("param_url"))) {
                intent.putExtra("param_url", paramUrl);
            }
        }
        return intent;
    }

    public boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 5990 reloads the page.
        if (requestCode == 5990) {
            refreshContentFragment();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        int viewId = ViewIds.full_screen_fragment_container;
        setContentView(LayoutRes.activity_full_screen_fragment);

        Intent intent = getIntent();

        putParamUrl(intent);

        initContainer(viewId);

        if (intent != null) {

            logPageId = intent.getStringExtra("log_page_id");

            if (!intent.getBooleanExtra("show_title_bar", true)) {
                hideTitleBar();
            }
            else {

                String title = intent.getStringExtra("title");
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }

        }
        // After recreation the fragment manager has already restored the old fragment, so it is
        // looked up by the saved tag instead of adding a second copy.
        if (bundle != null) {
            // 获取保存的contentFragment
            String tag = bundle.getString(HTML_FRAGMENT_TAG);
            if (!TextUtils.isEmpty(tag)) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment instanceof BaseFragment) {
                    contentFragment = (BaseFragment)fragment;
                }
            }
        }

        if (contentFragment == null) {
            contentFragment = createContentFragment();
            if (contentFragment == null) {
                contentFragment = new JsEnvironment();
            }
        }
        BaseFragment.FragmentListener callback = createPageListener();
        if (callback == null) {
            callback = new JsEnvironment.PageCallback() {
                @Override
                public boolean shouldOverrideUrl(WebView view, String url) {
                    return HtmlActivity.this.shouldOverrideUrl(view, url);
                }

                @Override
                public void onStart() {
                    HtmlActivity.this.onPageStart();
                }

                @Override
                public void onStop() {
                    HtmlActivity.this.onPageStop();
                }
            };
        }
        contentFragment.setFragmentListener(callback);
        if (intent != null) {
            // All extras, including param_url and title, become the fragment's arguments.
            contentFragment.setArguments(intent.getExtras());
        }
        fragmentHelper.show(contentFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(logPageId)) {
            UblManager.getInstance().logCachedOnly(logPageId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (contentFragment != null) {
            outState.putString(HTML_FRAGMENT_TAG, contentFragment.getTag());
        }
    }

}
