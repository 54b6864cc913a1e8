/*
 * Base fragment that creates a share helper in onCreate and routes the helper's two callbacks back
 * into onPageKey. One callback passes the helper's URL and the other passes getPageKey(). Activity
 * results are forwarded to the helper once it exists, and subclasses supply the key and react in
 * onPageKey.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.base.BaseFragment;
import app.share.ShareAssist;
import app.share.ShareHelper;
import app.share.ShareResultListener;

public abstract class HostActivity extends BaseFragment implements ShareResultListener {

    /**
     * Set by initHelper during onCreate and null before that, which is why onActivityResult checks
     * it.
     */
    public ShareAssist helper;
    public ShareHelper helperView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (helper != null) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    public String getPageKey() {
        // The default key is null, so reloadByKey passes null to onPageKey unless a subclass
        // overrides this.
        return null;
    }

    @Override
    public void onPageKey(String pageKey) {

    }

    public static void retryByKey(HostActivity host) {
        host.reloadByKey();
    }

    public static void retryByHelper(HostActivity host) {
        host.reloadByHelper();
    }

    public final void reloadByKey() {
        onPageKey(getPageKey());
    }

    public final void reloadByHelper() {
        // Reads helper without a null check, so it must run only after initHelper has set it.
        onPageKey(helper.getUrl());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHelper();
    }

    public void initHelper() {
        ShareAssist helper = new ShareAssist(getActivity());
        helper.setListener(new ShareAssist.ShareListener() {
            @Override
            public void onShareAssistant() {
                HostActivity.retryByHelper(HostActivity.this);
            }

            @Override
            public void onSharePoster() {
                HostActivity.retryByKey(HostActivity.this);
            }
        });
        this.helper = helper;
        helperView = helper.getHelper();
    }

}
