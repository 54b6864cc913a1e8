/*
 * Shares a host activity's current title, content, link and thumbnail to WeChat, QQ, Qzone, Weibo,
 * WeWork, SMS, email and the clipboard, and reports outcomes back to that activity. Callers first
 * fill the shared fields through the setters, buildShareUrl and setThumbUrl, and the share methods
 * read those fields at the moment they run. The QQ and WeWork methods, and the WeChat senders in
 * this class, first pass a readiness check that tests the host, fills a fallback thumbnail and
 * creates the platform client. buildShareItems and filterShareItems pair resource arrays with
 * buildShareActions by index to feed a share menu, and performAction triggers the same actions
 * directly. QQ, Qzone and Weibo results come back through qqListener or onActivityResult, which
 * the host must forward, and end in the notify methods.
 */
package app.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.info.AppHolder;
import app.info.AppInfo;
import app.info.BitmapUtils;
import app.info.ClipboardUtils;
import app.info.ImagePathUtils;
import app.info.ThreadRunner;
import app.info.UrlUtils;
import app.info.VersionConfig;
import app.res2.ArrayRes;
import app.res2.DrawableRes2;
import app.res2.StringRes2;

import util.log.Logger;
import app.files.FileManager;
import app.toast.ToastUtil;
import app.base.BaseActivity;
import app.host.HostManager;

import account.DataCache;
import account.UserSession;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.velrator.base.BaseApplication;
import com.velrator.base.share.WBShareActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaLink;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ShareHelper {
    /**
     * The platform keys and the WeWork schema are read from manifest metadata once, when the class
     * is first loaded, and every instance shares them; the constructor checks only the QQ id and
     * the WeChat key.
     */
    public static String wxKey = AppInfo.getMetaData("velrator.wxkey");
    public static String qqId = AppInfo.getMetaData("velrator.qqid");
    public static String wwAppId = AppInfo.getMetaData("velrator.wwappid");
    public static String wwAgentId = AppInfo.getMetaData("velrator.wwagentid");
    public static String wwSchema = AppInfo.getMetaData("velrator.wwschema") ;
    /**
     * Resource used for the thumbnail when no other icon is set; iconRes stays -1 until setIconRes
     * is called, and ensureThumb treats -1 as no custom icon.
     */
    public final int defaultIconRes = DrawableRes2.share;
    public int iconRes = -1;
    public ShareAssist.ShareListener listener;
    /**
     * Default link used by every share path until buildShareUrl replaces it; the title and content
     * below are defaults that their setters only overwrite with non-empty text.
     */
    public String shareUrl = "http://www.shareportal.example";
    public String shareText = "";
    public String shareTitle = "星辰学堂真心不错哦";
    public String shareContent = "我在星辰学堂上发现一个非常好的老师，现在推荐给您";
    //thumbData 必须小于32k
    public byte[] thumbData;
    /**
     * Read only by the image branch of shareToWeChat (shareType 2); no method in this class
     * assigns it.
     */
    public Bitmap thumbBitmap;
    public IWXAPI iwxapi = null;
    public IWWAPI wwApi = null;
    public Tencent tencent;
    /**
     * Static, so the last icon cached by any instance is the one every QQ and Qzone share falls
     * back to; it stays null until cacheDefaultIcon has run with a ready host.
     */
    public static File cachedIconFile;
    // 1: web page, 2: image, 3: text
    public int shareType = 1;
    /**
     * When false, buildShareUrl skips the chnid parameter but can still add chid.
     */
    public boolean useChannelId = true;
    /**
     * Weak so the helper does not keep the activity alive; getActivity returns null once the
     * activity has been collected.
     */
    public WeakReference<Activity> activityRef;
    public WXWebpageObject webpageObject;
    public WXTextObject textObject;
    /**
     * The three WeChat messages are created lazily and then reused; ensureWeChatReady rewrites
     * their title, description, media object and thumbnail from the current fields before each web
     * page or text share.
     */
    public WXMediaMessage timelineMessage;
    public WXMediaMessage sessionMessage;
    public WXMediaMessage defaultMessage;
    public String timelineTitle;
    public String sessionTitle;
    /**
     * Resolved form of the last URL given to setThumbUrl; QQ and Qzone use it to choose the image
     * path they send.
     */
    public String thumbUrl;
    public String mailBody;
    /**
     * The immediate-return path of setThumbUrl reports to this field, while a started fetch
     * reports to the callback passed to that same call.
     */
    public ShareCallback callback;
    /**
     * Maps the app type from DataCache to the chnid value: 0, 1 and 2 give the student, teacher
     * and ta variants, 8 and 9 the live ones; any other type returns null, so buildShareUrl then
     * appends no chnid.
     */
    public static String getH5ShareType() {
        String shareType = null;
        int currentAppType = DataCache.getInstance().getAppType();
        switch (currentAppType) {
            case 0:
                shareType = "h5_stu_share";
                break;

            case 1:
                shareType = "h5_tr_share";
                break;

            case 2:
                shareType = "h5_ta_share";
                break;

            case 8:
                shareType = "h5_live_stu_share";
                break;

            case 9:
                shareType = "h5_live_par_share";
                break;

        }

        return shareType;
    }

    /**
     * Called on the main thread with true when the thumbnail is empty, unchanged or loaded, and
     * false when the fetch fails or yields no bitmap.
     */
    public interface ShareCallback {
        public void onResult(boolean success);
    }

    /**
     * Throws a RuntimeException when the QQ id or WeChat key is missing. It creates the QQ client
     * with the application context and starts caching the default icon on an IO thread, so
     * thumbData and cachedIconFile may still be unset when the first share runs; ensureThumb fills
     * thumbData synchronously in that case.
     */
    public ShareHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
        if (TextUtils.isEmpty(qqId) || TextUtils.isEmpty(wxKey)) {
            throw new RuntimeException(
                    "meta data [velrator.wxkey] or [velrator.qqid] not found");
        }

        // Results reach the host only when it implements ShareResultListener; otherwise a success
        // falls back to a toast, while cancel, failure and not-installed states produce no
        // callback.
        if (!(activity instanceof ShareResultListener)) {
            Logger.warn("the share assist activity is not IShareListener, can not get share callback");
        }

        this.tencent = Tencent.createInstance(qqId,BaseApplication.getCtx());


        // cache default icon
        ThreadRunner.runOnIo(new Runnable() {
            @Override
            public void run() {
                cacheDefaultIcon(defaultIconRes);
            }
        });
    }

    @Nullable
    public Activity getActivity() {
        return activityRef.get();
    }

    /**
     * whether the host activity can still be used
     */
    public boolean isHostReady() {
        // A BaseActivity is judged by its own isAlive flag, so it can count as not ready while
        // still referenced; any other activity counts as ready until it is collected.
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            return baseActivity.isAlive();
        }

        return activity != null;
    }

    /**
     * share by fenxiang method
     */
    public void buildShareUrl(String url, String shareContext, String chid) {

        // An empty url leaves shareUrl unchanged. The rest runs in a fixed order: map the host
        // through HostManager, append chnid, append chid, swap the resulting host again if the
        // basic config names a replacement, and only then store the result.
        if (TextUtils.isEmpty(url)) return;

        String shartType = shareContext;
        if (TextUtils.isEmpty(shartType)) {
            // 未指定时按照用户的身份来区分
            shartType = getH5ShareType();
        }

        StringBuilder sb = new StringBuilder();

        String originHost = UrlUtils.getHostPort(url);
        // This mapping uses the input URL's host, while the config lookup below uses the host
        // after this swap, so both replacements can apply to one link.
        String newHost = HostManager.getInstance().getMappedHost(originHost);
        // replace
        url = UrlUtils.replaceHost(url, newHost);

        // fill param type
        if (!TextUtils.isEmpty(shartType) && useChannelId) {
            // For example, a student app (type 0) with no shareContext gets chnid=h5_stu_share
            // appended to the mapped URL.
            url = UrlUtils.appendQueryParam(url,"chnid",shartType);

        }

        // channel id
        if (TextUtils.isEmpty(chid) && UserSession.getRoleType() == 1 && getActivity() != null) {
            // 增加 教师 分享渠道id
            chid = getActivity().getString(StringRes2.chid_teacher_default);
        }
        // When no chid is passed, a teacher (role type 1) gets the chid_teacher_default string, so
        // teacher links carry chid even when callers give none; other roles get chid only when one
        // is passed.
        if (!TextUtils.isEmpty(chid)) {
            url = UrlUtils.appendQueryParam(url,"chid",chid);
        }

        final String host = UrlUtils.getHostPort(url);
        sb.append("link url=").append(url).append("  host=").append(host);

        String hostP = DataCache.getBasicConfig().getHostReplacement(host);

        if (!TextUtils.isEmpty(hostP)) {
            url = UrlUtils.replaceHost(url, hostP);
            sb = new StringBuilder();
            sb.append("replace link url=").append(url).append("  host=").append(hostP);
        }


        shareUrl = url;
    }

    public void setShareContent(String shareContent) {
        // Null or empty input keeps the previous content, so the built-in default text survives
        // such a call.
        this.shareContent = TextUtils.isEmpty(shareContent) ? this.shareContent:shareContent;
    }

    public void setThumbUrl(String url,ShareCallback callback) {
        this.callback = callback;

        // An empty URL, or one equal to the stored thumbUrl, skips the fetch and reports success
        // on the main thread without touching thumbData.
        if(TextUtils.isEmpty(url) || url.equals(thumbUrl)){
            ThreadRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (ShareHelper.this.callback != null) {
                        ShareHelper.this.callback.onResult(true);
                    }
                }
            });
            return ;
        }

        // The resolved path is stored before the download starts, so QQ and Qzone use the new
        // address even if the fetch later fails.
        thumbUrl = ImagePathUtils.resolvePath(url);



        ImageRequest imgReq = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(thumbUrl))
                .setProgressiveRenderingEnabled(true)
                .build();

        // With no host activity nothing is fetched and the callback is never invoked.
        if(getActivity()!= null){
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(imgReq,BaseApplication.getCtx());

            // CallerThreadExecutor runs these methods on whatever thread the pipeline delivers on,
            // which is why both outcomes post to the main thread before calling back.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    ThreadRunner.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    });
                }

                @Override
                public void onNewResultImpl(@Nullable final Bitmap bitmap) {
                    // A null result is reported to the callback as a failure.
                    if (bitmap == null) {
                        onFailureImpl(null);
                        return;
                    }
                    // The decoded image is scaled to 90x90 and encoded into thumbData, replacing
                    // any icon bytes; only the scaled copy is recycled here.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(
                            bitmap, 90, 90,
                            true);
                    thumbData = BitmapUtils.toBytes(thumbBmp);
                    thumbBmp.recycle();

                    ThreadRunner.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        }
                    });
                }
            }, CallerThreadExecutor.getInstance());
        }
    }
    /**
     * Same as buildShareUrl with no chid, so the teacher default can still apply.
     */
    public void shareUrl(String url, String shareContext) {
        buildShareUrl(url, shareContext, null);
    }

    /**
     * default share types and labels
     */
    public int[] getShareIconIds() {
        // Returns an empty array when the host is not ready, which also empties buildShareItems.
        // Entries that are not resources resolve to 0, and the order must match share_strings and
        // buildShareActions, since all three are paired by index.
        if (!isHostReady()) return new int[]{};

        TypedArray ta = getActivity().getResources().obtainTypedArray(ArrayRes.share_icons);
        int[] resId = new int[ta.length()];
        for (int i = 0; i < resId.length; i++) {
            resId[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();
        return resId;
    }

    /**
     * default share types and labels
     */
    public String[] getShareLabels() {
        // Parallel to getShareIconIds: the label at index i names the action at index i of
        // buildShareActions.
        if (!isHostReady()) return new String[]{};

        TypedArray ta = getActivity().getResources().obtainTypedArray(ArrayRes.share_strings);
        String[] resId = new String[ta.length()];
        for (int i = 0; i < resId.length; i++) {
            resId[i] = ta.getString(i);
        }
        ta.recycle();
        return resId;
    }

    /**
     * default share action
     */
    public final ShareItem.ShareAction[] buildShareActions() {
        // The index is the item type: 0 WeChat session, 1 WeChat timeline, 2 QQ, 3 Qzone, 4 Weibo,
        // 5 SMS, 6 email, 7 copy link, 8 copy invite code. A new array is built on every call, and
        // each action calls back into this helper.
        return new ShareItem.ShareAction[]{
                new ShareItem.ShareAction() {
                    @Override
                    public void onTriggered() {
                        shareToWeChat(SendMessageToWX.Req.WXSceneSession);
                    }
                },
                new ShareItem.ShareAction() {
                    @Override
                    public void onTriggered() {
                        shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                    }
                },
                new ShareItem.ShareAction() {
                    @Override
                    public void onTriggered() {
                        shareToQQ();
                    }
                },
                new ShareItem.ShareAction() {
                    @Override
                    public void onTriggered() {
                        shareToQzone();
                    }
                },
                new ShareItem.ShareAction() {
                    @Override
                    public void onTriggered() {
                        shareToWeibo();
                    }
                },
                new ShareItem.ShareAction() {
                    public void onTriggered() {
                        sendSms();
                    }
                },
                new ShareItem.ShareAction() {
                    public void onTriggered() {
                        sendEmail();
                    }
                },
                new ShareItem.ShareAction() {
                    @Override
                    public void onTriggered() {
                        copyShareLink();
                    }
                },
                new ShareItem.ShareAction() {
                    @Override
                    public void onTriggered() {
                        copyInviteCode();
                    }
                }
        };
    }

    /**
     * Builds one item per index, up to the shortest of the three arrays; for example 9 labels, 8
     * icons and 9 actions yield items 0 to 7, and a host that is not ready yields none.
     */
    public ArrayList<ShareItem> buildShareItems() {
        String[] shareTexts = getShareLabels();
        int[] shareIcons = getShareIconIds();
        ShareItem.ShareAction[] actions = buildShareActions();

        ArrayList<ShareItem> list = new ArrayList<>();

        for (int i = 0; i < shareTexts.length && i < shareIcons.length && i < actions.length; i++) {
            list.add(new ShareItem(i, shareIcons[i], shareTexts[i], actions[i]));
        }
        return list;

    }

    public String getShareUrl(){
        return shareUrl;
    }



    /**
     * share to WeChat
     */
    public void shareToWeChat(int targetScene) {
        // Type 2 sends thumbBitmap through ShareUtils, type 3 sends shareText as plain text, and
        // every other value, including the default 1, sends the web page.
        switch (shareType) {
            case 2:
                Bitmap bmp = thumbBitmap;
                ShareUtils.shareBitmapWithType(targetScene, bmp, this);
                break;
            case 3:
                shareText(targetScene, shareText);
                break;
            default:
                // default, the normal sharing method, sharing web page
                if(ensureWeChatReady()) {
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The timestamp suffix gives each request its own transaction string.
                    req.transaction = "webpage" + System.currentTimeMillis();
                    final WXMediaMessage message;
                    // Session and timeline have their own messages so each can carry its own
                    // title; any other scene value uses defaultMessage.
                    switch (targetScene) {
                        case SendMessageToWX.Req.WXSceneSession:
                            message = sessionMessage;
                            break;
                        case SendMessageToWX.Req.WXSceneTimeline:
                            message = timelineMessage;
                            break;
                        default:
                            message = defaultMessage;
                            break;
                    }

                    req.message = message;
                    req.scene = targetScene;
                    iwxapi.sendReq(req);
                }
                break;
        }
    }

    public boolean isQQInstalled() {
        // Returns false without asking the SDK when there is no client or no host activity.
        return tencent != null && getActivity() != null &&
                tencent.isQQInstalled(getActivity());
    }

    /**
     * Creates and registers the WeWork client on first use and reuses it afterwards.
     */
    public boolean isWeWorkInstalled() {
        if (wwApi == null) {
            wwApi = WWAPIFactory.createWWAPI(getActivity());
            wwApi.registerApp(wwSchema);
        }
        return wwApi.isWWAppInstalled();
    }

    public boolean isWeChatInstalled() {
        if (iwxapi == null) {
            // The third argument turns on signature checking outside local test builds; the client
            // is created once and shared with ensureWeChatReady, which has the same lazy guard.
            iwxapi = WXAPIFactory.createWXAPI(getActivity(), wxKey, !VersionConfig.isLocalTest());
            iwxapi.registerApp(wxKey);
        }
        return iwxapi.isWXAppInstalled();
    }

    public final boolean ensureQQReady() {
        // Returns false silently when the host is not ready. When QQ is missing it reports state 3
        // under code 2, the code qqListener also uses, and shows a toast; ensureThumb runs only
        // after both checks pass.
        if (!isHostReady()) return false;

        if (!isQQInstalled()) {
            // QQ, invalid
            notifyShareResult(2, 3);
            ToastUtil.showTextRes(StringRes2.base_qq_api_invalid);
            return false;
        }

        ensureThumb();
        return true;
    }

    // 如果 没有分享图片使用默认的图片
    public final void ensureThumb(){

        // ensure the thumb
        if (thumbData == null) {
            // With no thumbnail yet, the default icon fills thumbData synchronously on the calling
            // thread.
            cacheDefaultIcon(defaultIconRes);
        }else {
            // Once thumbData exists, a custom icon different from the default is re-encoded on
            // each call and replaces thumbData, including bytes loaded by setThumbUrl.
            if(defaultIconRes!= iconRes && iconRes != -1 ) {
                cacheDefaultIcon(iconRes);
            }
         }
    }
    /**
     * Any exception while preparing or checking WeWork shows the invalid toast and reports failure
     * under code 14; a missing app reports state 3 under the same code.
     */
    public final boolean ensureWeWorkReady(){
        try {
            if (!isHostReady()) return false;

            // ensure the thumb
            ensureThumb();

            if (wwApi == null) {
                wwApi = WWAPIFactory.createWWAPI(getActivity());
                wwApi.registerApp(wwSchema);
            }

            if (!isWeWorkInstalled()) {
                // WeWork, invalid
                notifyShareResult(14, 3);
                ToastUtil.showTextRes(StringRes2.base_wework_api_invalid);
                return false;
            }
        } catch (Exception e) {
            ToastUtil.showTextRes(StringRes2.base_wework_api_invalid);
            notifyShareFailure(14);
            return false;
        }
        return true;
    }


    /**
     * Besides the checks, this refreshes webpageObject and all three messages; an exception shows
     * the WeChat toast and reports failure under code 0.
     */
    public final boolean ensureWeChatReady() {
         try {
            if (!isHostReady()) return false;

            // ensure the thumb
            ensureThumb();

            if (iwxapi == null) {
                iwxapi = WXAPIFactory.createWXAPI(getActivity(), wxKey,
                        !VersionConfig.isLocalTest());
                iwxapi.registerApp(wxKey);
            }

            if (!isWeChatInstalled()) {
                // WeChat, invalid
                notifyShareResult(0, 3);
                ToastUtil.showTextRes(StringRes2.base_wechat_api_invalid);
                return false;
            }

            if (webpageObject == null) {
                webpageObject = new WXWebpageObject();
            }

            // The link is copied here, so buildShareUrl must run before the share for a new link
            // to be sent.
            webpageObject.webpageUrl = shareUrl;


            if (defaultMessage == null) {
                defaultMessage = new WXMediaMessage(webpageObject);
            }
            defaultMessage.title = shareTitle;
            //设置分享内容
            defaultMessage.description = shareContent;
            // Resetting mediaObject to the web page undoes the text object set by shareText, and a
            // defaultMessage replaced by shareImage or shareImageFile is kept and rewritten here
            // into a web page message.
            defaultMessage.mediaObject = webpageObject;
            defaultMessage.thumbData = thumbData;

            if (timelineMessage == null) {
                timelineMessage = new WXMediaMessage(webpageObject);
            }
            // An empty timelineTitle or sessionTitle falls back to shareTitle.
            timelineMessage.title = TextUtils.isEmpty(timelineTitle)?shareTitle:timelineTitle;
            //设置分享内容
            timelineMessage.description = shareContent;
            timelineMessage.mediaObject = webpageObject;
            timelineMessage.thumbData = thumbData;

            if (sessionMessage == null) {
                sessionMessage = new WXMediaMessage(webpageObject);
            }
            sessionMessage.title = TextUtils.isEmpty(sessionTitle)?shareTitle:sessionTitle;
            //设置分享内容
            sessionMessage.description = shareContent;
            sessionMessage.mediaObject = webpageObject;
            sessionMessage.thumbData = thumbData;

             return true;
        } catch (Exception e) {
            ToastUtil.showTextRes(StringRes2.base_wechat_api_invalid);
            notifyShareFailure(0);
        }
         return false;
    }
    /**
     * copy invite code
     */
    public String inviteCode = "";

    public void copyInviteCode() {
        // Copies whatever inviteCode holds, with no check that it has been set.
        ClipboardUtils.copyText(inviteCode);
        ToastUtil.showText("复制邀请码成功");
    }

    public void copyShareLink() {
        // With text sharing (type 3) the text is copied instead of the link.
        ClipboardUtils.copyText(shareType == 3 ? shareText : shareUrl);
        ToastUtil.showText("复制链接成功");
    }

    /**
     * send email
     */
    public void sendEmail() {
        if (!isHostReady()) return;

        Uri uri = Uri.parse("mailto:");
        Intent email = new Intent(Intent.ACTION_SENDTO, uri);
        email.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        String body = mailBody;
        if(TextUtils.isEmpty(body)){
            body =  shareContent;
        }
        if(body!=null){
            body = body+"\n"+shareUrl;
        }
        email.putExtra(Intent.EXTRA_TEXT, body);
        // The chooser wraps the mailto intent so the user picks a mail app.
        getActivity().startActivity(Intent.createChooser(email, "请选择邮件类应用"));
    }

    public void shareToQQ() {

        // ensureQQReady also fills thumbData when missing, but the QQ bundle carries an image
        // path, not those bytes.
        if (!ensureQQReady()) return;

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // 标题
        params.putString("title", shareTitle);
        // 摘要
        params.putString("summary", shareContent);
        // 内容地址
        params.putString("targetUrl", shareUrl);

        // A non-resource thumbUrl is passed as is; a resource URL is rendered into the external
        // cache, falling back to cachedIconFile when that gives null; no thumbUrl uses
        // cachedIconFile directly. Both fallbacks need cacheDefaultIcon to have set
        // cachedIconFile.
        String imgPath = null;
        if(!TextUtils.isEmpty(thumbUrl)){
            if (!BitmapUtils.isResourceUrl(thumbUrl)) {
                imgPath = thumbUrl;
            } else {
                int thumbResId = BitmapUtils.getResourceId(thumbUrl);
                imgPath = saveIconToCache("qq_share", thumbResId);
                imgPath = TextUtils.isEmpty(imgPath) ? cachedIconFile.getAbsolutePath() : imgPath;
            }
        }else {
            imgPath = cachedIconFile.getAbsolutePath();
        }
        // 图片地址
        params.putString("imageUrl", imgPath);
        // 返回
        params.putString("appName", "返回" + AppInfo.getAppName());

        // The result reaches qqListener, in some flows through onActivityResult, which forwards
        // only while awaitingResult is set.
        tencent.shareToQQ(getActivity(), params, qqListener);
        awaitingResult = true;
    }

    public void shareToQzone() {
        if (!ensureQQReady()) return;

        // Carries the same fields as shareToQQ, but Qzone takes the image, chosen by the same
        // rules, as a one-element list.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // 标题
        params.putString("title", shareTitle);
        // 摘要
        params.putString("summary", shareContent);
        // 内容地址
        params.putString("targetUrl", shareUrl);
        // 图片地址

        ArrayList<String> images = new ArrayList<>();
        String imgPath = null;
        if(!TextUtils.isEmpty(thumbUrl)) {
            if (!BitmapUtils.isResourceUrl(thumbUrl)) {
                imgPath = thumbUrl;
            } else {
                int thumbResId = BitmapUtils.getResourceId(thumbUrl);
                imgPath = saveIconToCache("qq_share", thumbResId);
                imgPath = TextUtils.isEmpty(imgPath) ? cachedIconFile.getAbsolutePath() : imgPath;
            }
        }else {
            imgPath = cachedIconFile.getAbsolutePath();
        }
        images.add(imgPath);
        params.putStringArrayList("imageUrl", images);

        tencent.shareToQzone(getActivity(), params, qqListener);
        awaitingResult = true;
    }

    /**
     * send short message
     */
    public void sendSms() {
        // Requires only a non-null activity, not isHostReady.
        Activity activity = getActivity();
        if (activity == null) return;

        try {
            Uri uri = Uri.parse("smsto:");
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
            // For example, title "T" and link "u" give "T\nu" followed by a fixed suffix; text
            // sharing (type 3) sends shareText alone.
            String text = shareTitle + "\n" + shareUrl + "【星辰学堂】";
            sendIntent.putExtra("sms_body", shareType == 3 ? shareText : text);
            // If no app handles smsto, the exception is caught and no result is reported.
            activity.startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            // no activity receives this intent
        }
    }

    public void shareImageToWeWork(String fileName, String filePath) {
        if(ensureWeWorkReady()){
            WWMediaImage image = new WWMediaImage();
            image.fileName = fileName;
            image.filePath = filePath;
            image.appPkg = AppInfo.getPackageName();

            // The app name is set only when the label is a string resource; a literal label leaves
            // labelRes 0 and appName unset.
            int labelRes = BaseApplication.getCtx().getApplicationInfo().labelRes;
            if (labelRes != 0) {
                image.appName = BaseApplication.getCtx().getString(labelRes);
            }

            image.appId = wwAppId;
            image.agentId = wwAgentId;

            // The handler only reads the response; no notify method is called for WeWork sends.
            wwApi.sendMessage(image, new IWWAPIEventHandler() {
                @Override
                public void handleResp(BaseMessage baseMessage) {
                    String src = baseMessage.toUri().toString();
                }
            });
        }
    }

    public void shareLinkToWeWork() {
        if(ensureWeWorkReady()){


            // The link carries both thumbUrl and thumbData; the latter was refreshed by
            // ensureThumb inside ensureWeWorkReady.
            WWMediaLink link = new WWMediaLink();
            link.thumbUrl = thumbUrl;
            link.thumbData = thumbData;
            link.webpageUrl = shareUrl;
            link.title = shareTitle;
            link.description = shareContent;
            link.appPkg = AppInfo.getPackageName();

            String appLabelName = null;
            int labelRes = BaseApplication.getCtx().getApplicationInfo().labelRes;
            if (labelRes != 0) {
                appLabelName = BaseApplication.getCtx().getString(labelRes);
                link.appName = appLabelName;
            }

            link.appId = wwAppId;
            link.agentId = wwAgentId;

            wwApi.sendMessage(link, new IWWAPIEventHandler() {
                @Override
                public void handleResp(BaseMessage baseMessage) {
                    String src = baseMessage.toUri().toString();
                }
            });
        }

    }


    /**
     * share to website, now only sina weibo
     */
    public void shareToWeibo() {
        if (!isHostReady() || getActivity() == null) return;

        // The thumbnail travels as raw bytes in the intent extras.
        ensureThumb();

        Intent intent = new Intent(getActivity(), WBShareActivity.class);
        intent.putExtra("param_share_title", shareTitle);
        intent.putExtra("param_share_content", shareContent);
        intent.putExtra("param_share_link", shareUrl);
        intent.putExtra("param_share_icon", thumbData);
        // Request code 1111 is what onActivityResult matches as a Weibo result, so the host must
        // forward its results there.
        getActivity().startActivityForResult(intent, 1111);
        awaitingResult = true;
    }

    /**
     * 保存分享的按钮图标到cache目录
     * @param iconName 文件名前缀
     * @param iconRes 图标资源ID
     */
    public final String saveIconToCache(String iconName, int iconRes) {
        // Returns null for a zero resource id or no host. The file goes in the activity's external
        // cache, named by prefix and id; an existing file is reused without decoding again, and
        // the 32k limit is passed to saveToFile.
        if (iconRes == 0 || getActivity() == null) return null;
        File iconFile = new File(getActivity().getExternalCacheDir(), iconName + "_" + iconRes);
        if (!iconFile.exists()) {
            Bitmap iconBmp = Bitmap.createScaledBitmap(BitmapFactory
                        .decodeResource(getActivity().getResources(), iconRes),
                    90, 90, true);
            BitmapUtils.saveToFile(iconFile.getAbsolutePath(), iconBmp, 32 * 1024);//缩略图大小必须小于32k

            iconBmp.recycle();
        }
        return iconFile.getAbsolutePath();
    }

    /**
     * 缓存默认的icon的缩略图
     *
     * @param defaultIcon 默认图标资源ID
     */
    public final void cacheDefaultIcon(int defaultIcon) {
        // Runs from the constructor's IO task and synchronously from ensureThumb. thumbData gets
        // the 90x90 encoding with no size limit, while the file copy is written with the 32k limit
        // and only when absent.
        if (!isHostReady()) return;

        Bitmap iconBmp = Bitmap.createScaledBitmap(BitmapFactory
                        .decodeResource(getActivity().getResources(), defaultIcon),
                90, 90, true);

        thumbData = BitmapUtils.toBytes(iconBmp);

            // The file name ends with the resource id, so each icon has its own file;
            // cachedIconFile points at the latest one even when it already existed.
            cachedIconFile = new File(FileManager.getInstance().getCacheDir(), "default_share" + defaultIcon);
            if (!cachedIconFile.exists()) {
                BitmapUtils.saveToFile(cachedIconFile.getAbsolutePath(), iconBmp,
                        32 * 1024);// 缩略图大小必须小于32k
            }

        iconBmp.recycle();
    }

    /**
     * Only a host implementing ShareResultListener is told; otherwise nothing happens.
     */
    public final void notifyShareResult(int shareType, int resultState) {
        Activity activity = getActivity();
        if (activity instanceof ShareResultListener) {
            ((ShareResultListener) activity).onShareResult(shareType, resultState);
        }
    }

    /**
     * Unlike the other notify methods, success falls back to a toast when the host is not a
     * listener.
     */
    public final void notifyShareSuccess(int shareType) {
        Activity activity = getActivity();
        if (activity instanceof ShareResultListener) {
            ((ShareResultListener) activity).onShareSuccess(shareType);
        } else {
            ToastUtil.showTextRes(StringRes2.share_success);
        }
    }

    public final void notifyShareCancel(int shareType) {
        Activity activity = getActivity();
        if (activity instanceof ShareResultListener) {
            // 1: cancel
            ((ShareResultListener) activity).onShareResult(shareType, 1);
        }
    }

    public final void notifyShareFailure(int shareType) {
        Activity activity = getActivity();
        if (activity instanceof ShareResultListener) {
            // 2: failure
            ((ShareResultListener) activity).onShareResult(shareType, 2);
        }
    }

    /**
     * 设置分享图标资源
     *
     * @param iconRes 图标资源
     */
    public void setIconRes(int iconRes) {
        // Takes effect at the next ensureThumb call; nothing is re-encoded here.
        this.iconRes = iconRes;
    }


    public void setShareTitle(String shareTitle) {
        if (!TextUtils.isEmpty(shareTitle)) this.shareTitle = shareTitle;
    }

    public void setListener(ShareAssist.ShareListener listener) {
        this.listener = listener;
    }


    /**
     * Appends item 11 (assistant), 12 (poster) and, for role type 1, 14 (WeWork) after the
     * defaults. With a filter, items follow the order of shareTypes, a repeated type adds its item
     * again, unknown types add nothing, and since each type matches at most one item, the size
     * check before each type caps the result at 8; for example [7, 2] gives copy link, then QQ.
     */
    public ArrayList<ShareItem> filterShareItems(ArrayList<Integer> shareTypes) {
        ArrayList<ShareItem> list = buildShareItems();

        // default
        list.add(new ShareItem(11, DrawableRes2.ic_share10,
                AppHolder.getContext().getString(StringRes2.share_assistant), new ShareItem.ShareAction() {
            @Override
            public void onTriggered() {
                // The assistant and poster actions do nothing until setListener provides a
                // listener.
                if(listener != null) {
                    listener.onShareAssistant();
                }
            }
        }));

        list.add(new ShareItem(12, DrawableRes2.ic_share11,
                AppHolder.getContext().getString(StringRes2.share_tra), new ShareItem.ShareAction() {
            @Override
            public void onTriggered() {
                if(listener != null) {
                    listener.onSharePoster();
                }
            }
        }));

        if(UserSession.getRoleType() == 1){
            list.add(new ShareItem(14, DrawableRes2.ic_share13,
                    AppHolder.getContext().getString(StringRes2.share_ww), new ShareItem.ShareAction() {
                @Override
                public void onTriggered() {
                    shareLinkToWeWork();
                }
            }));
        }

        if (shareTypes != null && shareTypes.size() > 0) {
            ArrayList<ShareItem> result = new ArrayList<>();
            for (int i = 0; i < shareTypes.size(); i++) {
                if (result.size() < 8) {
                    for (int k = 0; k < list.size(); k++) {
                        if (list.get(k).shareType == shareTypes.get(i)) {
                            result.add(list.get(k));
                        }
                    }
                }
            }
            return result;
        } else {
            // With no filter given, at most the first 8 items are kept; fewer are built when the
            // host is not ready and both resource arrays come back empty.
            return new ArrayList<>(list.subList(0, Math.min(8, list.size())));
        }
    }


    public boolean performAction(int s) {
        // Only indexes 0 to 7 are accepted, so copy invite code at index 8 cannot be reached here;
        // out-of-range values return false with no side effect.
        if (s < 0 || s > 7) return false;

        ShareItem.ShareAction[] actions = buildShareActions();
        // A fresh action array is built for each call.
        actions[s].onTriggered();
        return true;
    }

    public void setShareType(int shareType) {
        // Only 2 and 3 change behaviour in WeChat, SMS and copy; any other value shares the web
        // page.
        this.shareType = shareType;
    }

    public void setShareText(String shareText) {
        // Stored without the empty check that setShareTitle applies.
        this.shareText = shareText;
    }

    /**
     * 设置分享缩略图链接
     *
     * @param sharedUrl 缩略图链接
     */
    @Deprecated
    public void shareLinkDefault(String sharedUrl) {
        // Passes no callback, so completion is not observable and any earlier callback field is
        // cleared.
        setThumbUrl(sharedUrl, null);
    }

    /**
     * 分享的文本内容
     *
     * @param scene 分享的场景，是WXScene
     */
    public void shareText(int scene, String shareTxt) {
        // Reuses defaultMessage as prepared by ensureWeChatReady but swaps in the text object; the
        // description comes from the shareText field, not the shareTxt argument, and the next
        // ensureWeChatReady restores the web page.
        if(ensureWeChatReady()){
            if (textObject == null) {
                textObject = new WXTextObject();
            }
            textObject.text = shareTxt;

            defaultMessage.mediaObject = textObject;
            defaultMessage.description = shareText;

            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "text" + System.currentTimeMillis();
            req.message = defaultMessage;
            req.scene = scene;

            // 调用api接口发送数据到微信
            iwxapi.sendReq(req);
        }
    }

    /**
     * 分享图片内容
     *
     * @param scene       分享的场景，是WXScene
     * @param shareBmp    微信分享的Bitmap对象
     * @param thumbnail   thumbnail 缩略图,32k内
     */
    public void shareImage(int scene, Bitmap shareBmp,Bitmap thumbnail) {
        if(ensureWeChatReady()) {
            WXImageObject imgObj = new WXImageObject(shareBmp);

            // Replaces defaultMessage with a fresh image message; a later ensureWeChatReady keeps
            // this object and rewrites it into a web page message.
            defaultMessage = new WXMediaMessage(imgObj);

            defaultMessage.thumbData = BitmapUtils.compressToBytes(thumbnail,32*1024);//缩略图大小必须小于32k
            // When the thumbnail cannot be compressed within 32k, a failure toast is shown and
            // nothing is sent or reported.
            if(defaultMessage.thumbData == null){
                ToastUtil.showText("分享失败");
                return;
            }


            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "img" + System.currentTimeMillis();
            req.message = defaultMessage;
            req.scene = scene;

            // 调用api接口发送数据到微信
            iwxapi.sendReq(req);
        }
    }

    /**
     * 分享图片内容
     *
     * @param scene       分享的场景，是WXScene
     * @param shareImagePath    微信分享的image 本地地址
     * @param thumb  微信分享的缩略图
     */
    public void shareImageFile(int scene, String shareImagePath,Bitmap thumb) {
        if(ensureWeChatReady()) {
            // Same flow as shareImage, but the image is passed by local path instead of as a
            // bitmap.
            WXImageObject imgObj = new WXImageObject();
            //设置本地图片路径
            imgObj.setImagePath(shareImagePath);

            defaultMessage= new WXMediaMessage(imgObj);

            defaultMessage.thumbData = BitmapUtils.compressToBytes(thumb,32*1024);//缩略图大小必须小于32k
            if(defaultMessage.thumbData == null){
                ToastUtil.showText("分享失败");
                return;
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "img" + System.currentTimeMillis();
            req.message = defaultMessage;
            req.scene = scene;

            // 调用api接口发送数据到微信
            iwxapi.sendReq(req);
        }
    }

    public void shareImageToQQ(final boolean allowQZone, String url) {
        if (!ensureQQReady()) return;


        // The bundle carries only the local image path and the type; no title, summary or link is
        // sent, and cflag is added only when allowQZone is true.
        Bundle params = new Bundle();

        params.putString("imageLocalUrl", url);
        params.putInt("req_type", 5);
        if (allowQZone) {
            // allow share to Qzone
            params.putInt("cflag", 1);
        }
        tencent.shareToQQ(getActivity(), params, qqListener);

        awaitingResult = true;
    }

    /**
     * Shared by every QQ and Qzone path; complete, error and cancel become success, failure and
     * cancel under code 2.
     */
    public IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            notifyShareSuccess(2);


        }

        @Override
        public void onError(UiError uiError) {
            notifyShareFailure(2);
        }

        @Override
        public void onCancel() {
            notifyShareCancel(2);

        }
    };
    /**
     * Set by each QQ, Qzone and Weibo launch and cleared after one forwarded result; results
     * arriving while it is false are ignored.
     */
    public boolean awaitingResult = false;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!awaitingResult) return;

        // weibo share result
        if (requestCode == 1111) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    notifyShareSuccess(4);
                    break;
                case 1:
                case 2:
                    notifyShareFailure(4);
                    break;
            }
        } else {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        awaitingResult = false;
    }
}
