package app.share.jsapi;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import app.js.Actions;
import app.share.ShareAssist;
import app.web.JsEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The top-right menu of a web page (JsEnvironment.menuManager): the buttons the page registers
 * through "registShareBtn" / "registRightItems". A button is given by the page as JSON:
 * {tag, btnname (or menuText), icon, fontColor, callbacks {success, fail}} and, for a share
 * button, the share's data {title, content, link, icon, chnid, pageId, type [], showViewTitle,
 * showViewSubTitle}. A tap on a share button opens the share sheet with that data; a tap on any
 * other button calls its success callback. The params the page saved are kept per page URL and
 * put back when the page is shown again.
 */
public class PageMenu {

    /** Menu id of the text the page set with registRightBar. */
    public static final int RIGHT_BAR_ID = 0x7f0f1000;
    private static final int FIRST_ITEM_ID = 0x7f0f1001;

    /** One button of the menu. */
    public static class Item {
        public String tag;
        public String title;
        public String icon;
        public String fontColor;
        public Actions.Action action;
        /** The page's JSON of the button; a share button holds a "link". */
        public JSONObject data;
        /** The JS API that registered the button (its share results go back to it). */
        public BridgeHandler owner;

        public boolean isShare() {
            return data != null && !TextUtils.isEmpty(data.optString("link"));
        }
    }

    public final JsEnvironment env;
    public final List<Item> items = new ArrayList<>();
    public final Map<String, List<String>> savedParams = new HashMap<>();

    public PageMenu(JsEnvironment env) {
        this.env = env;
    }

    /** The button the page's JSON describes, or null when the JSON is not an object. */
    public Item parseItem(String param) {
        JSONObject json;
        try {
            json = new JSONObject(TextUtils.isEmpty(param) ? "{}" : param);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        Item item = new Item();
        item.data = json;
        item.tag = json.optString("tag");
        item.title = json.optString("btnname");
        if (TextUtils.isEmpty(item.title)) {
            item.title = json.optString("menuText");
        }
        item.icon = json.optString("icon");
        item.fontColor = json.optString("fontColor");
        item.action = new BridgeHandler().parseCallbacks(item.tag, param);
        return item;
    }

    /** Adds the button (a button of the same tag is replaced) and shows the menu again. */
    public void add(Item item) {
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.tag)) {
            removeTag(item.tag);
        }
        items.add(item);
        refresh();
    }

    /** Keeps the page's param, so the button comes back when this page is shown again. */
    public void saveItem(String param) {
        String url = env.getCurrentUrl();
        if (url == null) {
            return;
        }
        List<String> list = savedParams.get(url);
        if (list == null) {
            list = new ArrayList<>();
            savedParams.put(url, list);
        }
        String tag = tagOf(param);
        if (!TextUtils.isEmpty(tag)) {
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                if (TextUtils.equals(tagOf(it.next()), tag)) {
                    it.remove();
                }
            }
        }
        list.add(param);
    }

    /** Removes the buttons of the tag the param names ({tag} or the tag itself). */
    public void removeItem(String param) {
        String tag = tagOf(param);
        removeTag(tag);
        List<String> saved = savedParams.get(env.getCurrentUrl());
        if (saved != null) {
            Iterator<String> it = saved.iterator();
            while (it.hasNext()) {
                if (TextUtils.equals(tagOf(it.next()), tag)) {
                    it.remove();
                }
            }
        }
        refresh();
    }

    /** Changes the button of the param's tag to the param's values and answers the page. */
    public void updateItem(String callback, String param) {
        Item update = parseItem(param);
        boolean found = false;
        if (update != null) {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(items.get(i).tag, update.tag)) {
                    update.owner = items.get(i).owner;
                    items.set(i, update);
                    found = true;
                }
            }
        }
        refresh();
        new JsResultBuilder(env).setCallbackName(callback).setStatus(found ? "success" : "fail")
                .addParam("registRightItems", "").send();
    }

    /** The page at url is shown: its saved buttons come back, the others go. */
    public void switchPage(String url) {
        items.clear();
        List<String> saved = savedParams.get(url);
        if (saved != null) {
            for (String param : saved) {
                Item item = parseItem(param);
                if (item != null) {
                    item.owner = env.bridgeRegistry.getHandler("registShareBtn");
                    items.add(item);
                }
            }
        }
        refresh();
    }

    public void fill(Menu menu) {
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            MenuItem menuItem = menu.add(Menu.NONE, FIRST_ITEM_ID + i, Menu.NONE,
                    TextUtils.isEmpty(item.title) ? "分享" : item.title);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    /** Runs the tapped button; false when the item is none of this menu's. */
    public boolean onClick(MenuItem menuItem) {
        int index = menuItem.getItemId() - FIRST_ITEM_ID;
        if (index < 0 || index >= items.size()) {
            return false;
        }
        Item item = items.get(index);
        if (item.isShare()) {
            share(item);
        } else if (item.action != null && !TextUtils.isEmpty(item.action.successCallback)) {
            env.callJs(item.action.successCallback, new String[0]);
        }
        return true;
    }

    /** Opens the share sheet with the button's share data. */
    public void share(Item item) {
        JSONObject json = item.data;
        ArrayList<Integer> types = new ArrayList<>();
        JSONArray array = json.optJSONArray("type");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                types.add(array.optInt(i, -1));
            }
        }
        ShareAssist assist = env.getShareAssist();
        assist.setStatName(json.optString("pageId"))
                .setHelperDesc(json.optString("title"))
                .setHiddenChannels(types)
                .setShareLink(json.optString("link"), json.optString("chnid"))
                .setHelperUrl(json.optString("content"))
                .setTitle(json.optString("showViewTitle"))
                .setContent(json.optString("showViewSubTitle"));
        if (item.owner != null) {
            item.owner.setCallback(item.action);
            env.bridgeRegistry.register(item.owner);
        }
        assist.show();
    }

    private void removeTag(String tag) {
        Iterator<Item> it = items.iterator();
        while (it.hasNext()) {
            if (TextUtils.equals(it.next().tag, tag)) {
                it.remove();
            }
        }
    }

    private static String tagOf(String param) {
        if (param == null) {
            return "";
        }
        try {
            return new JSONObject(param).optString("tag");
        } catch (JSONException e) {
            return param;
        }
    }

    private void refresh() {
        Activity activity = env.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}
