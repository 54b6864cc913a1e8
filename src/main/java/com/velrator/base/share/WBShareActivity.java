/*
 * Reads the share fields from the starting intent into a WbShareMessage and hands it to a
 * WbShareHandler, with the activity itself as the callback. Each of the three callbacks sets its
 * result code and then finishes the activity.
 */
package com.velrator.base.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.WbShareCallback;
import com.sina.weibo.sdk.WbShareHandler;
import com.sina.weibo.sdk.WbShareMessage;

/**
 * Posts a link to Weibo for ShareHelper.shareToWeibo and returns the outcome: RESULT_OK when
 * posted, 1 when cancelled, 2 when it failed. Extras: param_share_title, param_share_content,
 * param_share_link, param_share_icon (thumbnail bytes).
 */
public class WBShareActivity extends Activity implements WbShareCallback {

    /**
     * Codes 1 and 2 sit apart from RESULT_OK (-1) and RESULT_CANCELED (0), so a caller can tell
     * all the outcomes apart.
     */
    public static final int RESULT_SHARE_CANCEL = 1;
    public static final int RESULT_SHARE_FAIL = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the first onCreate has already started the share, so it is not sent a
        // second time.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        WbShareMessage message = new WbShareMessage();
        message.title = intent.getStringExtra("param_share_title");
        message.text = intent.getStringExtra("param_share_content");
        message.url = intent.getStringExtra("param_share_link");
        message.thumbData = intent.getByteArrayExtra("param_share_icon");
        new WbShareHandler(this).shareMessage(message, this);
    }

    @Override
    public void onWbShareSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onWbShareCancel() {
        setResult(RESULT_SHARE_CANCEL);
        finish();
    }

    @Override
    public void onWbShareFail() {
        setResult(RESULT_SHARE_FAIL);
        finish();
    }
}
