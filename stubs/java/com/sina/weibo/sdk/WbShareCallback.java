// Stand-in for the Sina Weibo share SDK, which is not served: the outcome of a post.
package com.sina.weibo.sdk;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
