package com.velrator.livestudent.logic.webview;

import android.content.Intent;
import android.os.Bundle;

import app.share.ShareResultListener;
import app.web.JsBridgeFragment;
import app.web.JsEnvironment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrator.base.activity.HtmlActivity;

/**
 * The app's web page screen (route "/html/main"; the web activity of Actions' provider). Its page
 * is the JS bridge fragment; the url comes as param_url or, from the router, as html_url. Share
 * results (WeChat's callback activity, QQ, Weibo) go to the page, and back (the key or the title
 * bar's arrow) goes to the page first.
 */
@Route(path = "/html/main")
public class LogicHtmlActivity extends HtmlActivity implements ShareResultListener {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initTitleBar();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The title bar's Up arrow takes the same path as the back key, so the page sees it first.
        onBackPressed();
        return true;
    }

    @Override
    public String getParamUrl() {
        Intent intent = getIntent();
        // Returns null when there is no intent or no html_url extra.
        return intent != null ? intent.getStringExtra("html_url") : null;
    }

    @Override
    public JsEnvironment createContentFragment() {
        return new JsBridgeFragment();
    }

    public JsEnvironment getPage() {
        // This is null until the content fragment exists, or when it is not a JsEnvironment. Every
        // caller checks for that.
        return contentFragment instanceof JsEnvironment ? (JsEnvironment) contentFragment : null;
    }

    @Override
    public void onShareSuccess(int shareType) {
        if (getPage() != null) {
            getPage().onShareSuccess(shareType);
        }
    }

    @Override
    public void onShareResult(int shareType, int resultState) {
        // Every non-success result reaches the page as a share failure, together with its result
        // state.
        if (getPage() != null) {
            getPage().onShareFailure(shareType, resultState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ and Weibo answer the share through the activity result.
        JsEnvironment page = getPage();
        if (page != null && page.sharePanel != null) {
            page.sharePanel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the page does not consume back itself.
        if (contentFragment != null && contentFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
