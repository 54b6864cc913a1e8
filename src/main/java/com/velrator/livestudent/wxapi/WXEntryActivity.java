/*
 * Receives results from the WeChat open SDK and routes them, closing itself after each response.
 * The constructor reads the app id from AppInfo, and onCreate builds the IWXAPI and passes it the
 * launch intent; later intents arrive through onNewIntent. The SDK then calls onResp. Share
 * results go to the share listener that BaseApplication reports as topmost, and other results go
 * to the static pendingCallbacks list.
 */
package com.velrator.livestudent.wxapi;

import android.content.Intent;
import android.os.Bundle;

import app.base.BaseActivity2;
import util.log.Logger;
import app.share.ShareResultListener;
import app.info.AppInfo;
import app.info.VersionConfig;

import com.velrator.base.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 微信的界面
 */
public class WXEntryActivity extends BaseActivity2 implements IWXAPIEventHandler {

    /**
     * Static, so registrations outlive this short-lived activity. An entry stays until one of its
     * handlers returns true or it is listed in finishedCallbacks.
     */
    public static List<WXRespCallback> pendingCallbacks = new ArrayList<>();

    /**
     * Callbacks listed here are dropped from pendingCallbacks after the dispatch loop. Removing
     * them directly during the loop would make its iterator throw ConcurrentModificationException.
     */
    public static List<WXRespCallback> finishedCallbacks = new ArrayList<>();

    public IWXAPI wxApi;

    public String appId;

    /**
     * Each method returns true to be removed from pendingCallbacks after that response.
     */
    public interface WXRespCallback {

        boolean handleSuccess(BaseResp resp);

        boolean handleCancel(BaseResp resp);

        boolean handleError(BaseResp resp);

        boolean handleDenied(BaseResp resp);
    }

    public WXEntryActivity() {
        // Read in the constructor because onCreate needs it to build the API.
        appId = AppInfo.getConfig("velrator.wxkey");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument turns on signature checking everywhere except local test builds.
        wxApi = WXAPIFactory.createWXAPI(this, appId, !VersionConfig.isLocalTest());
        handleLaunchIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newest intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    public final void handleLaunchIntent() {
        try {
            // A failure to parse the launch intent is only logged.
            wxApi.handleIntent(getIntent(), this);
        }
        catch (Exception e) {
            Logger.log(e);
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendMessageToWX.Resp) {
            // 分享的结果返回
            ShareResultListener listener = ((BaseApplication) getApplicationContext())
                    .getTopShareActivity();
            String handlerInfo = "share handler is "
                    + (listener == null ? "null" : listener.getClass().getName());
            // OK maps to onShareSuccess(0), cancel to onShareResult(0, 1), and send-failed or
            // unsupported to onShareResult(0, 2). Other codes are ignored, as is every code when
            // no listener exists.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    if (listener != null) {
                        listener.onShareSuccess(0);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:// 用户取消
                    if (listener != null) {
                        listener.onShareResult(0, 1);
                    }
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:// 发送失败
                case BaseResp.ErrCode.ERR_UNSUPPORT:// 不支持错误
                    if (listener != null) {
                        listener.onShareResult(0, 2);
                    }
                    break;
                default:
                    break;
            }
        }
        else {
            Iterator<WXRespCallback> iter = pendingCallbacks.iterator();
            while (iter.hasNext()) {
                WXRespCallback callback = iter.next();
                boolean handled = false;
                // Any code other than OK, cancel or auth-denied counts as an error.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        handled = callback.handleSuccess(resp);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        handled = callback.handleCancel(resp);
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        handled = callback.handleDenied(resp);
                        break;
                    default:
                        handled = callback.handleError(resp);
                        break;
                }
                if (handled) {
                    iter.remove();
                }
            }
            if (finishedCallbacks.size() != 0) {
                pendingCallbacks.removeAll(finishedCallbacks);
                finishedCallbacks.clear();
            }
        }
        // Runs for both branches, so the activity closes after every response.
        if (!isFinishing()) {
            finish();
        }
    }
}
