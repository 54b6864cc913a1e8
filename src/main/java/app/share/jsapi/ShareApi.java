/*
 * Opens the share panel for the web page. invoke reads the share fields from JSON, preferring the
 * HTML title variants, and passes them to doShare. doShare needs a host activity and obtains the
 * ShareAssist once, reusing it on later calls. It fills the request through one chained setter
 * call, lets subclasses adjust it in onShareRequest, then registers itself with the bridge
 * registry and stores the callbacks. When onResult is called, it either shares straight to the
 * first listed type when noNeedMenu is set, or shows the panel and calls the onMenuShown hook.
 */
package app.share.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import app.js.Actions;
import app.res2.DrawableRes2;
import app.share.ShareAssist;
import app.share.ShareHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享
 */

public class ShareApi extends JsMenuApiBase implements ShareHelper.ShareCallback {

    @Override
    public void invoke(final String callback, String param) {
        try {
            JSONObject json = new JSONObject(param);
            String pureText = json.optString("pureText");//纯文本
            String pageId = json.optString("pageId");
            String chnid = json.optString("chnid");
            String title = json.optString("title");
            String desc = json.optString("content");
            String url = json.optString("link");
            String icon = json.optString("icon");
            String showViewTitle = json.optString("showViewHtmlTitle");
            // Kept in a field because onResult reads it after doShare has returned.
            noNeedMenu = json.optBoolean("noNeedMenu",false);
            if(TextUtils.isEmpty(showViewTitle)) {
                showViewTitle = json.optString("showViewTitle");
            }
            String showViewSubTitle = json.optString("showViewHtmlSubTitle");
            if(TextUtils.isEmpty(showViewSubTitle)){
                showViewSubTitle = json.optString("showViewSubTitle");
            }
            boolean ignoreShowTitle = json.optBoolean("ignoreShowTitle",false);
            JSONArray array = json.optJSONArray("type");
            JSONObject callbacksJson = json.optJSONObject("callbacks");
            String extraData = json.optString("extraData");
            int style = json.optInt("popoverLayoutType");
            Actions.Action callbacks = null;
            // callbacks stays null when the callbacks object is absent.
            if (callbacksJson != null) {
                callbacks = Actions.INSTANCE.new Action();
                callbacks.failCallback = callbacksJson.optString("fail");
                callbacks.successCallback = callbacksJson.optString("success");
                callbacksJson.optString("cancel");
            }
            doShare(pageId, chnid, title, desc, url, icon, showViewTitle, showViewSubTitle, array, callbacks, extraData, style, ignoreShowTitle,pureText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void doShare(String pageId, String chnid, String title, String desc, String url, String icon, String showViewTitle, String showViewSubTitle, JSONArray array, Actions.Action callbacks, String extraData, int style, boolean ignoreShowTitle, String pureText) {
        Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        // Only the first call obtains the ShareAssist and sets its mode; a zero shareChannel
        // defaults to DrawableRes2.share, and later calls keep that mode.
        if (shareRequest == null) {
            if (shareChannel == 0) {
                shareChannel = DrawableRes2.share;
            }
            shareRequest = env.getShareAssist();
            // 预设分享类型
            shareRequest.setHelperMode(shareChannel);


        }

        ArrayList<Integer> types = new ArrayList<>();
        // Reset on each call; a missing or empty type array leaves it 0.
        firstChannel = 0;
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                // An entry that isn't a number becomes -1 and is still listed, so ["x", 2] yields
                // types [-1, 2] and firstChannel -1.
                int type = array.optInt(i, -1);
                types.add(type);
                if (i == 0) {
                    // 获取第一个支持的渠道
                    firstChannel = type;
                }
            }
        }

        shareRequest.setStatName(pageId).setHelperDesc(title).setHiddenChannels(types).setShareLink(url, chnid).setHelperUrl(desc).addChannel(icon, this).setTitle(showViewTitle).setContent(showViewSubTitle).setShareUrl(extraData)
                .setStyle(style)
                .setHideTitle(ignoreShowTitle);
        // Plain text, when given, also sets the helper title and helper flag 3.
        if(!TextUtils.isEmpty(pureText)){
            shareRequest.setHelperTitle(pureText);
            shareRequest.setHelperFlag(3);
        }
        onShareRequest(shareRequest);
        env.bridgeRegistry.register(this);
        setCallback(callbacks);
    }

    public void onShareRequest(ShareAssist request) {

    }

    @Override
    public void onResult(boolean b) {
        // With noNeedMenu the panel is skipped and firstChannel is used directly, which is 0 when
        // no types were sent.
        if (noNeedMenu){
            shareRequest.shareVia(firstChannel);
        }else {
            shareRequest.show();
            onMenuShown(shareRequest);
        }

    }

    public void onMenuShown(ShareAssist request) {
    }

    @Override
    public String getName() {
        return "share";
    }

    /**
     * Holds the first entry of the last type array, read later by onResult.
     */
    public int firstChannel;
    public boolean noNeedMenu;
    public ShareAssist shareRequest;
    public int shareChannel;
}
