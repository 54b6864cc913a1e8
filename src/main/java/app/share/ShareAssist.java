/*
 * Builds and shows a share sheet for an activity, then turns taps into share actions and analytics
 * events. Fluent setters store dialog text, style and hidden channels here and mark needsRefresh.
 * Link, icon and text setters pass straight to the ShareHelper created in the constructor. show()
 * asks the helper for the items left after hiddenChannels, builds a ShareSheetDialog and reuses it
 * until a setter marks needsRefresh again. Taps go through itemClickListener, which runs the
 * item's action, logs the position through reportShare and dismisses the dialog.
 */
package app.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;

import java.util.ArrayList;

import app.dialog2.BaseDialog;
import app.grade.ParamMap;
import app.location.UblManager;
import account.UserSession;
import util.log.Logger;

public class ShareAssist {

    public interface ShareListener {
        void onShareAssistant();
        void onSharePoster();
    }

    /**
     * Created in the constructor; show() reads its activity and does nothing when that is null.
     */
    public ShareHelper helper;

    /**
     * Kept between show() calls and rebuilt only when it is null or needsRefresh is true.
     */
    public BaseDialog dialog;

    public CharSequence title = "分享给朋友";
    public CharSequence content = "";

    public boolean hideTitle = false;

    public String shareUrl;
    public String statName;
    public String statKey = "share_friends";
    public int style;
    public ArrayList<ShareItem> shareItems = new ArrayList();
    public ArrayList<Integer> hiddenChannels = new ArrayList();

    /**
     * Set by setContent, setItems, setHideTitle, setTitle and setHiddenChannels. setStyle,
     * setShareUrl and the helper setters leave it alone, so after the first show() their changes
     * reach a new dialog only once one of the marking setters runs.
     */
    public boolean needsRefresh = true;

    public ShareAssist(Activity activity) {
        this(activity, "");
    }

    public ShareAssist(Activity activity, String statName) {
        // The check only warns; the object is still built when the activity does not implement
        // ShareResultListener.
        if(!(activity instanceof ShareResultListener)) {
            Logger.warn("the share assist activity is not IShareListener, can not get share callback");
        }
        helper = new ShareHelper(activity);
        this.statName = statName;
    }

    public ShareAssist setListener(ShareListener shareListener) {
        helper.setListener(shareListener);
        return this;
    }

    public ShareAssist setContent(CharSequence content) {
        this.content = content;
        this.needsRefresh = true;
        return this;
    }

    /** The link the share opens, with the page's channel id (chnid) added. */
    public ShareAssist setShareLink(String link, String chnid) {
        // Passes null as the third argument, where setLink passes its chId.
        helper.buildShareUrl(link, chnid, null);
        return this;
    }

    // The share as ShareMenuController sets it (the page's top-right share item).

    public ShareAssist setDefaultIcon(int iconRes) {
        return setHelperMode(iconRes);
    }

    public ShareAssist setIconUrl(String iconUrl) {
        // The URL goes to helper.setThumbUrl with a null callback, the same as addChannel(String,
        // ShareCallback).
        return addChannel(iconUrl, (ShareHelper.ShareCallback) null);
    }

    public ShareAssist setPageId(String pageId) {
        return setStatName(pageId);
    }

    public ShareAssist setDialogTitle(CharSequence title) {
        return setTitle(title);
    }

    public ShareAssist setDialogSubTitle(CharSequence subTitle) {
        return setContent(subTitle);
    }

    public ShareAssist setLink(String link, String chnId, String chId) {
        helper.buildShareUrl(link, chnId, chId);
        return this;
    }

    public ShareAssist setPopoverLayoutType(int type) {
        return setStyle(type);
    }

    public ShareAssist setShareTypes(ArrayList<Integer> types) {
        return setHiddenChannels(types);
    }

    public ShareAssist setIgnoreShowTitle(boolean ignore) {
        return setHideTitle(ignore);
    }

    public ShareAssist setExtraData(String extraData) {
        return setShareUrl(extraData);
    }

    public ShareAssist setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public ShareAssist addChannel(String label, ShareHelper.ShareCallback listener) {
        helper.setThumbUrl(label, listener);
        return this;
    }

    public ShareAssist addChannel(String label, String url) {
        helper.shareUrl(label, url);
        return this;
    }

    public ShareAssist addChannel(String label, String url, String imgUrl) {
        helper.buildShareUrl(label, url, imgUrl);
        return this;
    }

    /**
     * Copies into this object's own list, so later changes to the caller's list do not affect the
     * sheet. Unlike setHiddenChannels, it does not accept a null list.
     */
    public ShareAssist setItems(ArrayList<ShareItem> shareItems) {
        this.shareItems.clear();
        this.shareItems.addAll(shareItems);
        this.needsRefresh = true;
        return this;
    }

    public ShareAssist setHideTitle(boolean hide) {
        hideTitle = hide;
        this.needsRefresh = true;
        return this;
    }

    /**
     * Returns the field set by setShareUrl or setExtraData, not helper.getShareUrl(), which is
     * what reportShare logs.
     */
    public String getUrl() {
        return this.shareUrl;
    }

    /**
     * Does nothing when statName is empty. The logged mode is shareType plus one, so the first
     * grid position, 0, is logged as 1.
     */
    public final void reportShare(int shareType) {
        if(!TextUtils.isEmpty(statName)) {
            UblManager.getInstance().logCachedEvent(statName, statKey, new ParamMap.Builder()
                    .putInt("e_share_mode", shareType + 1)
                    .putString("e_url", helper.getShareUrl())
                    .build());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        helper.onActivityResult(requestCode, resultCode, data);
    }

    public ShareHelper getHelper() {
        return helper;
    }

    public ShareAssist setHelperMode(int mode) {
        helper.setIconRes(mode);
        return this;
    }

    public ShareAssist setTitle(CharSequence title) {
        // An empty or null title keeps the previous one, but the dialog is still marked for
        // rebuild.
        if(!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        this.needsRefresh = true;
        return this;
    }

    public ShareAssist setStatName(String statName) {
        this.statName = statName;
        return this;
    }

    public ShareAssist setHiddenChannels(ArrayList<Integer> hiddenChannels) {
        this.hiddenChannels.clear();
        // Null clears the list, which means no channel is hidden.
        if(hiddenChannels != null) this.hiddenChannels.addAll(hiddenChannels);
        this.needsRefresh = true;
        return this;
    }

    public ShareAssist setStyle(int style) {
        this.style = style;
        return this;
    }

    public ShareAssist setHelperUrl(String url) {
        helper.setShareContent(url);
        return this;
    }

    public void show() {
        Activity activity = helper.getActivity();
        if(activity == null) {
            return;
        }

        if(dialog == null || needsRefresh) {
            // setItems sets needsRefresh back to true, so the reset at the end of this block must
            // stay after it.
            setItems(helper.filterShareItems(hiddenChannels));
            ShareSheetDialog builder = new ShareSheetDialog(activity);
            // Style 1 gives a centered sheet with 0.7 dim and the header and footer backgrounds;
            // any other value gives a bottom sheet with a ShareFooter. Gravity and dim are set
            // here, before setItems below, which scales its top padding by dimAmount.
            if(style != 1) {
                ShareFooter footer = new ShareFooter(activity);
                builder.setFooter(footer);
            } else {
                builder.setGravity(Gravity.CENTER)
                        .setDimAmount(0.7f);
                builder.applyBackgrounds();
            }
            if(hideTitle) {
                // Overwrites the stored title, so a later setHideTitle(false) does not bring the
                // old title back.
                title = "";
            }
            // Title and content are parsed as HTML, and an empty value becomes an empty string.
            // The grid has 4 columns. setMessage2 relies on the ShareSheetHeader that
            // ShareSheetDialog installs in setupDefaults.
            builder.setMessage2(!TextUtils.isEmpty(content) ? Html.fromHtml(content.toString()) : "")
                    .setItems(shareItems, 4)
                    .setItemClickListener(itemClickListener)
                    .setTitle(!TextUtils.isEmpty(title) ? Html.fromHtml(title.toString()) : "");
            dialog = builder.build();
            needsRefresh = false;
        }
        dialog.show();
        // Logged only when statName is set and UserSession.getState() returns 0. It runs on every
        // show, including reuse of the cached dialog.
        if (!TextUtils.isEmpty(statName) && UserSession.getState() == 0) {
            UblManager.getInstance().logCachedOnly(statName);
        }
    }

    public ShareAssist setHelperFlag(int flag) {
        helper.setShareType(flag);
        return this;
    }

    @Deprecated
    public ShareAssist addChannelLegacy(String label) {
        helper.setThumbUrl(label, null);
        return this;
    }

    public ShareAssist setHelperTitle(String shareTitle) {
        helper.setShareText(shareTitle);
        return this;
    }

    /**
     * The share is logged only when helper.performAction returns true, and the logged value is the
     * flag passed in, not a grid position.
     */
    public void shareVia(int shareTypeFlag) {
        if(helper.performAction(shareTypeFlag)) {
            reportShare(shareTypeFlag);
        }
    }

    public DialogInterface.OnClickListener itemClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int position) {
            // Out-of-range positions skip both the action and the log but still dismiss.
            // reportShare receives the grid position, not the item's shareType.
            if(position >= 0 && position < shareItems.size()) {
                if(shareItems.get(position).action != null) {
                    shareItems.get(position).action.onTriggered();
                }
                reportShare(position);
            }
            dialogInterface.dismiss();
        }
    };

    public ShareAssist setHelperDesc(String shareDesc) {
        helper.setShareTitle(shareDesc);
        return this;
    }
}
