/*
 * Shares a base64 image card sent by the web page. attach must run first to obtain the share
 * helper. invoke decodes imgData into the bitmap field, registers this listener and dispatches by
 * type to a ShareUtils call. The two listener methods show the outcome, recycle the bitmap, clear
 * sharing and send a success or fail result to the stored callback name.
 */
package app.share.jsapi;

import android.graphics.Bitmap;
import android.text.TextUtils;

import account.UserSession;
import app.info.BitmapUtils;
import app.web.JsEnvironment;
import app.share.ShareHelper;
import app.share.ShareResultListener;
import app.share.ShareUtils;

import com.velrator.base.view.html.BaseJSWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享图片卡片
 */
public class ShareCardApi extends BridgeHandler implements ShareResultListener {

    public Bitmap bitmap;

    // 分享上下文
    public ShareHelper shareContext;
    public boolean sharing;

    @Override
    public void onShareSuccess(int shareType) {
        ShareUtils.showShareSuccess();
        recycleBitmap();
        sharing = false;
        JsResultBuilder builder = new JsResultBuilder(env);
        // The result carries an empty value keyed by the API name "share-card".
        builder.setStatus("success").setCallbackName(callbackName).addParam(getName(), "");
        builder.send();
    }

    @Override
    public void onShareResult(int shareType, int resultState) {
        ShareUtils.showShareFailure(resultState);
        recycleBitmap();
        sharing = false;
        JsResultBuilder builder = new JsResultBuilder(env);
        builder.setStatus("fail").setCallbackName(callbackName).addParam(getName(), "");
        builder.send();
    }

    @Override
    public void attach(BaseJSWebView view, JsEnvironment env) {
        super.attach(view, env);
        shareContext = this.env.getShareHelper();
    }

    @Override
    public void invoke(String callback, String param) {
        try {
            if (sharing) {
                return;
            }
            sharing = true;
            JSONObject json = new JSONObject(param);
            String imgBase64 = json.optString("imgData");
            // A missing type gives -1, which falls to default and shares nothing.
            int shareType = json.optInt("type", -1);
            // Empty imgData keeps whatever bitmap the field still holds, so a bitmap left from an
            // earlier call can be shared again.
            if (!TextUtils.isEmpty(imgBase64)) {
                recycleBitmap();
                bitmap = BitmapUtils.decodeImage(imgBase64);
            }
            // Registered before dispatch, and even when no bitmap is available.
            env.bridgeRegistry.register(this);
            if (null != bitmap) {
                switch (shareType) {
                    // Types 0 and 1 pass the same number to shareBitmapWithType; 2 and 3 call
                    // shareBitmapWithLoading with false and true; 4 does nothing.
                    case 0:
                        ShareUtils.shareBitmapWithType(0, bitmap, shareContext);
                        break;
                    case 1:
                        ShareUtils.shareBitmapWithType(1, bitmap, shareContext);
                        break;
                    case 2:
                        ShareUtils.shareBitmapWithLoading(false, bitmap, shareContext);
                        break;
                    case 3:
                        ShareUtils.shareBitmapWithLoading(true, bitmap, shareContext);
                        break;
                    case 4:
                        break;
                    default:
                        // Type 14 shares only when UserSession.getType() returns 1; every other
                        // value shares nothing.
                        if (14 == shareType && UserSession.getType() == 1) {
                            ShareUtils.shareBitmap(bitmap, shareContext);
                        }
                        break;
                }
                // The flag is cleared right after dispatch, so the guard only blocks calls made
                // during decoding; it is also cleared when no bitmap exists or parsing fails.
                sharing = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            sharing = false;
        }
    }

    @Override
    public String getName() {
        return "share-card";
    }

    /**
     * The field is nulled even when the bitmap was already recycled, so later checks see no
     * bitmap.
     */
    public final void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }
}
