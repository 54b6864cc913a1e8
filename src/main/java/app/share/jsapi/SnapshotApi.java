/*
 * Captures the whole web page as one tall bitmap and offers it in a full-window dialog for saving
 * or sharing. attach must run first for the share helper. invoke reads the event code and
 * callbacks, frees old bitmaps, captures the page by scrolling it and merging the screens, then
 * shows the dialog. The preview uses a downscaled copy when the page is very tall, while saving
 * and sharing use the full bitmap. Any click closes the dialog, and closing it sends the success
 * callback and runs the onDismissed hook.
 */
package app.share.jsapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.js.Actions;
import app.dialog2.CompatDialog;
import app.grade.ParamMap;
import app.info.DensityUtil;
import app.info.FastClickGuard;
import app.web.JsEnvironment;
import app.location.UblManager;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.StringRes2;
import app.res2.StyleResources;
import app.res2.ViewIds;
import app.share.ShareHelper;
import app.share.ShareUtils;
import app.toast.ToastUtil;

import com.velrator.base.view.html.BaseJSWebView;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 截图分享 APP的截图实现
 */
public class SnapshotApi extends BridgeHandler implements
        android.view.View.OnClickListener {

    public ShareHelper shareContext;

    public Bitmap shotBitmap;
    public Dialog dialog;

    public static Bitmap mergeBitmaps(int width, int height, Bitmap dest,
                                      float destLeft, float destTop, Bitmap src, float srcLeft,
                                      float srcTop) {
        // Returns null if either bitmap is null. createBitmap takes width first, so the height
        // argument becomes the width: the caller passes (bitmap_height, viewWidth) and gets a
        // bitmap viewWidth wide and bitmap_height tall. dest is drawn first and src over it, so
        // src wins where they overlap.
        if (null != src && null != dest) {
            Bitmap dst = Bitmap.createBitmap(height, width,
                    Bitmap.Config.RGB_565);
            Canvas canvas_ = new Canvas(dst);
            canvas_.drawBitmap(dest, destLeft, destTop, null);
            canvas_.drawBitmap(src, srcLeft, srcTop, null);
            canvas_.save();
            canvas_.restore();
            return dst;
        } else {
            return null;
        }
    }

    @Override
    public void attach(BaseJSWebView view, JsEnvironment env) {
        super.attach(view, env);
        shareContext = env.getShareHelper();
    }

    @Override
    public void invoke(String callback, String param) {
        try {
            final JSONObject json = new JSONObject(param);
            // If parsing fails, eventCode keeps its value from the previous call.
            eventCode = json.optString("eventcode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callbacks = parseCallbacks(callback, param);
        // Frees the previous call's bitmaps before the new capture replaces shotBitmap.
        recycleBitmaps();
        // 对背景进行截图
        shotBitmap = captureLongPage();
        showDialog();
    }

    public void onDismissed() {
    }

    @Override
    public String getName() {
        return "snapshot";
    }

    public final void showDialog() {
        Activity activity = getHostActivity();
        // No dialog is shown for a missing or finishing activity, so no callback follows.
        if (activity != null && !activity.isFinishing()) {
            dialog = new ScreenShotDialog(activity,
                    StyleResources.Theme_Dialog_Full_Window);
            dialog.show();

            ImageView iv = (ImageView) dialog.findViewById(ViewIds.image_shot);

            // The preview shows the downscaled copy when one was made; the saved and shared image
            // stays full size.
            if (downscaleShot()) {
                iv.setImageBitmap(compressedBitmap);
            } else {
                iv.setImageBitmap(shotBitmap);
            }

            iv.setOnClickListener(this);
            dialog.findViewById(ViewIds.ll_save).setOnClickListener(this);
            dialog.findViewById(ViewIds.ll_share_friend).setOnClickListener(
                    this);
            dialog.findViewById(ViewIds.ll_share_wx).setOnClickListener(this);

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs on every dismissal, including the one after a save or share click, so
                    // the success callback does not mean anything was shared.
                    if (getCallbacks(SnapshotApi.this) != null) {
                        callJs(getCallbacks(SnapshotApi.this).successCallback, "");
                    }
                    onDismissed();
                }
            });
        }
    }

    private class ScreenShotDialog extends CompatDialog {
        public ScreenShotDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        public void initWindow() {
            // The MATCH_PARENT size is applied after applyWindowSize, so it is the size the window
            // keeps.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setContentView(LayoutRes.dialog_screen_shot_share);
            applyWindowSize();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }
    }

    // 分享对象标记
    public String shareTarget = "share_friends";

    @Override
    public void onClick(View v) {
        // Clicks on the same view within 500 ms are ignored; the key combines this instance and
        // the view.
        if (FastClickGuard.isFastClick(this + v.toString(), 500)) {
            return;
        }
        int id = v.getId();
        if (id == ViewIds.ll_save) {
            // Saves the full shot under a random UUID title; the toast follows without checking
            // the insert's result.
            MediaStore.Images.Media.insertImage(getHostActivity().getContentResolver(), shotBitmap,
                    UUID.randomUUID().toString(), "Example_teacherReport");
            ToastUtil.show(StringRes2.share_saved,DrawableRes2.icon_toast_yes);
        } else if (id == ViewIds.ll_share_friend) {
            shareBitmap(0);
            reportShareMode(0);
        } else if (id == ViewIds.ll_share_wx) {
            shareBitmap(1);
            reportShareMode(1);
        }
        // Every click that passes the guard, including one on the preview image, closes the
        // dialog.
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * 统计上报分享方式
     */
    public final void reportShareMode(int shareMode) {
        // Logged only when an event code was given; modes 0 and 1 are sent as 1 and 2, both under
        // shareTarget.
        if (!TextUtils.isEmpty(eventCode)) {
            UblManager.getInstance().logCachedEvent(eventCode, shareTarget,
                    new ParamMap.Builder().putInt("e_share_mode",shareMode + 1)
                    .build());
        }
    }

    public Bitmap compressedBitmap;

    public final boolean downscaleShot() {
        int dstHeight = shotBitmap.getHeight();
        // Only shots taller than twice the screen are reduced. With a 2000 px screen and a 7000 px
        // shot, ratio 3.5 truncates to 3, which is odd and becomes 4, so the PNG-encoded copy is
        // decoded at a quarter of each side.
        if (dstHeight > DensityUtil.getScreenHeight() * 2) {
            // 缩减屏幕图片
            float ratio = (float) dstHeight / DensityUtil.getScreenHeight();
            if (ratio > Integer.MAX_VALUE) {
                return false;
            }
            int itrRatio = (int) ratio;
            if (itrRatio % 2 >= 1) {
                itrRatio++;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = itrRatio;

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value has no effect; the bytes exist only to be
            // decoded again with inSampleSize.
            shotBitmap.compress(Bitmap.CompressFormat.PNG, 85, baos);
            byte[] decodeByte = baos.toByteArray();

            compressedBitmap = BitmapFactory.decodeByteArray(decodeByte, 0,
                    decodeByte.length, opts);

            return true;
        } else {
            return false;
        }
    }

    public final void shareBitmap(int type) {
        ShareUtils.shareBitmapWithType(type, shotBitmap, shareContext);
    }

    public Bitmap captureView() {
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        webView.invalidate();
        // Copies the visible area before the cache is disabled and destroyed below.
        Bitmap bmDst = Bitmap.createBitmap(webView.getDrawingCache(), 0, 0,
                webView.getMeasuredWidth(), webView.getMeasuredHeight());

        webView.setDrawingCacheEnabled(false);
        webView.destroyDrawingCache();
        return bmDst;
    }

    public Bitmap captureLongPage() {
        webView.scrollTo(0, 0);
        webView.buildDrawingCache(true);
        webView.setDrawingCacheEnabled(true);
        // Scrollbars are turned off so they don't appear in the captured screens.
        webView.setVerticalScrollBarEnabled(false);

        Bitmap mergedBitmap = captureView();
        int bitmap_height = webView.getHeight();
        int total_height = (int) (webView.getContentHeight() * webView
                .getScale());
        if (total_height > bitmap_height) {
            int viewWidth = webView.getWidth();

            // 获取每次滚动的距离及内容项的高度
            int VIEWABLE_HEIGHT = bitmap_height - webView.getPaddingTop()
                    - webView.getPaddingBottom();

            do {
                // Each pass scrolls by the remaining height or one padding-free view height,
                // whichever is smaller, and places the new screen at the actual scrollY beneath
                // the image so far. With a 1000 px view, no padding and 2500 px of content, the
                // passes scroll by 1000 and then 500, placing screens at 1000 and 1500 in a 2500
                // px result.
                int diff = total_height - bitmap_height;
                if (diff <= VIEWABLE_HEIGHT) {
                    webView.scrollBy(0, diff);
                    bitmap_height = bitmap_height + diff;
                } else {
                    webView.scrollBy(0, VIEWABLE_HEIGHT);
                    bitmap_height = bitmap_height + VIEWABLE_HEIGHT;
                }
                final Bitmap bitmap = captureView();

                mergedBitmap = mergeBitmaps(bitmap_height, viewWidth, bitmap, 0,
                        webView.getScrollY(), mergedBitmap, 0, 0);
            } while (bitmap_height < total_height);
        }

        // 移动到顶部
        webView.scrollTo(0, 0);
        webView.setVerticalScrollBarEnabled(true);
        webView.setDrawingCacheEnabled(false);
        webView.destroyDrawingCache();
        return mergedBitmap;
    }

    public String eventCode;

    public final void recycleBitmaps() {
        if (null != shotBitmap && !shotBitmap.isRecycled()) {
            shotBitmap.recycle();
        }
        if (null != compressedBitmap && !compressedBitmap.isRecycled()) {
            compressedBitmap.recycle();
        }
    }

    public Actions.Action callbacks;

    /**
     * Static accessor used by the dismiss listener to read the callbacks from the last invoke.
     */
    public static Actions.Action getCallbacks(SnapshotApi api) {
        return api.callbacks;
    }
}
