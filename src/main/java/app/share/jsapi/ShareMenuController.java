/*
 * Keeps per-page toolbar menu state for a web view and rebuilds the Android options menu from it.
 * The parse and add methods take JSON strings, store an item in the Section for the current URL
 * (with query pairs containing "ts=" removed) inside pages, and then call rebuildMenu. rebuildMenu
 * clears the menu and adds one entry per item. The group ids 11, 12 and 13 match the item ids of
 * share, right-text and button items, and each entry's item id is its index in currentPage.items,
 * which onMenuItemSelected uses to find the clicked button. shareInfo and rightText are working
 * copies that each rebuild overwrites from the stored items.
 */
package app.share.jsapi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.js.Actions;
import app.js.Actions.Action;
import app.grade.Section;
import app.grade.Section.ActionItem;
import app.grade.Section.DetailItem;
import app.grade.Section.IntItem;
import app.grade.Section.MenuEntry;
import app.grade.Section.TextItem;
import ce.utils.ImageResolver;
import app.info.BitmapUtils;
import app.info.BitmapUtils.ImageCallback;
import app.info.FastClickGuard;
import util.log.Logger;
import app.res2.DrawableRes2;
import app.res2.StringRes2;
import app.share.ShareAssist;
import app.web.JsEnvironment;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareMenuController {

	public Menu menu;

	/**
	 * Keyed by the URL string given to the update methods; switchPage looks pages up by exact
	 * string, so the same stripped form must be used on both sides.
	 */
	public HashMap<String, Section> pages = new HashMap<>();
	//右上角文字菜单内容
	public Section.TextItem rightText = new Section.TextItem();

	/**
	 * Stays null until the first update or after switchPage to a URL that has no entry;
	 * findMenuItem iterates it without a null check.
	 */
	public Section currentPage = null;

	/**
	 * Working copy that parseShareInfo fills, rebuildMenu overwrites from every DetailItem it
	 * meets, and showShareDialog reads.
	 */
	public DetailItem shareInfo = new DetailItem();

	public ShareAssist shareDialog;

	public JsEnvironment pageHost;
	public PageController pageController;

	/**
	 * Holds the last bitmap loaded for any button icon; all buttons share this single field.
	 */
	public Bitmap shareIcon;

	public ShareMenuController(Menu menu, PageController pageController) {
		this.menu = menu;
		this.pageController = pageController;
		this.pageHost = pageController.getEnvironment();
	}

	/**
	 * Ids 11, 12, 14 and 15 match the first item with that id. Id 13 also needs the button's
	 * action name to equal title, so several buttons can coexist on one page. Any other id returns
	 * null.
	 */
	public Section.Item findMenuItem(String title, int id) {
		for (Section.Item item : currentPage.items) {
			if (item.id == id) {
				if (id == 11 || id == 12 || id == 14 || id == 15) {
					return item;
				}
				
				if (id == 13) {
					Action action = ((ActionItem) item).action;
					if (action != null && action.name != null && action.name.equals(title)) {
						return item;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 重置分享按钮的内容
	 */
	public void resetShareInfo() {
		shareInfo.pageId = "";
		shareInfo.chnId = "";
		shareInfo.chId = "";
		shareInfo.title = "";
		shareInfo.content = "";
		shareInfo.link = "";
		shareInfo.icon = "";
		shareInfo.showViewTitle = "";
		shareInfo.showViewSubTitle = "";
		shareInfo.menuText = "";
		shareInfo.fontColor = "";
		shareInfo.popoverLayoutType = 0;
		shareInfo.ignoreShowTitle = false;
		shareInfo.extraData = "";
		shareInfo.types = null;
		shareInfo.callback = null;
	}

	/**
	 * Dispatches on the group id that rebuildMenu assigned.
	 */
	public void onMenuItemSelected(MenuItem item) {
		switch (item.getGroupId()) {

		// 分享
		case 11:
			if (pageController.canShare()) {
				showShareDialog();
			}
			break;

		// 右上角文字
		case 12:
			// The stored URL is percent-decoded with the one-argument URLDecoder.decode before
			// opening.
			pageHost.openUrl(URLDecoder.decode(rightText.url));
			break;

		// 按钮
		case 13:
			// The item id is the item's index in currentPage.items at rebuild time, so this lookup
			// is only valid while the list is unchanged since the last rebuildMenu.
			int index = item.getItemId();

			ActionItem button = (ActionItem) currentPage.items.get(index);
			if (button != null && button.action != null) {
				pageController.callJs(button.action.successCallback, new String[0]);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Copies each field by assignment, so the types list and the callback object are shared with
	 * info, not duplicated.
	 */
	public void applyShareInfo(DetailItem info) {
		shareInfo.pageId = info.pageId;
		shareInfo.chnId = info.chnId;
		shareInfo.chId = info.chId;
		shareInfo.title = info.title;
		shareInfo.content = info.content;
		shareInfo.link = info.link;
		shareInfo.icon = info.icon;
		shareInfo.showViewTitle = info.showViewTitle;
		shareInfo.showViewSubTitle = info.showViewSubTitle;
		shareInfo.menuText = info.menuText;
		shareInfo.fontColor = info.fontColor;
		shareInfo.types = info.types;
		shareInfo.popoverLayoutType = info.popoverLayoutType;
		shareInfo.ignoreShowTitle = info.ignoreShowTitle;
		shareInfo.extraData = info.extraData;
		shareInfo.callback = info.callback;
	}

	public void updateRightText(String currentUrl) {
		// A page is matched by its title, which holds the URL it was created for.
		if (currentPage != null && TextUtils.equals(currentPage.title, currentUrl)) {
			TextItem t = (TextItem) findMenuItem("", 12);
			if (t != null) {
				t.text = rightText.text;
				t.fontColor = rightText.fontColor;
				t.url = rightText.url;
			} else {
				t = new TextItem();
				t.id = 12;
				t.text = rightText.text;
				t.fontColor = rightText.fontColor;
				t.url = rightText.url;
				currentPage.items.add(t);
			}
		} else {
			// Starts a new Section holding only this item. pages.put replaces any earlier Section
			// stored under the same URL, dropping its other items.
			currentPage = new Section();
			currentPage.title = currentUrl;
			TextItem t = new TextItem();
			t.id = 12;
			t.text = rightText.text;
			t.fontColor = rightText.fontColor;
			t.url = rightText.url;

			currentPage.items.add(t);

			pages.put(currentUrl, currentPage);
		}
	}

	/**
	 * btn.action is dereferenced for its name, so it must be non-null. An existing button with the
	 * same action name is updated in place and keeps its list position; otherwise btn itself is
	 * appended.
	 */
	public void updateButton(String currentUrl, ActionItem btn) {
		if (currentPage != null && TextUtils.equals(currentPage.title, currentUrl)) {
			ActionItem a = (ActionItem) findMenuItem(btn.action.name, 13);
			if (a != null) {
				a.name = btn.name;
				a.fontColor = btn.fontColor;
				a.icon = btn.icon;
				a.action = btn.action;
			} else {
				currentPage.items.add(btn);
			}
		} else {
			currentPage = new Section();
			currentPage.title = currentUrl;

			currentPage.items.add(btn);

			pages.put(currentUrl, currentPage);
		}
	}

	/**
	 * Unlike the other update methods, this one does not compare currentPage.title with
	 * currentUrl. Any non-null current page receives the custom item, and the URL is used only
	 * when a new Section must be created.
	 */
	public void updateCustomItem(String currentUrl, String jsonParam) {
		IntItem item;
		if (currentPage != null) {
			item = (IntItem) findMenuItem("", 15);
			if (item != null) {
				item.param = jsonParam;
			} else {
				item = new IntItem();
				item.id = 15;
				item.iconRes = ImageResolver.getHtmlTitleIcon(pageHost.getContext());
				item.param = jsonParam;
				currentPage.items.add(item);
			}
		} else {
			currentPage = new Section();
			currentPage.title = currentUrl;

			item = new IntItem();
			item.id = 15;
			item.iconRes = ImageResolver.getHtmlTitleIcon(pageHost.getContext());
			item.param = jsonParam;
			currentPage.items.add(item);

			pages.put(currentUrl, currentPage);
		}
	}

	public final void applyShareIconUrl() {
		if (!TextUtils.isEmpty(shareInfo.icon)) {
			// Creates the share assist lazily in the same way as showShareDialog: the host's icon
			// resource, or DrawableRes2.share when the host returns 0. With an empty icon, no
			// assist is created here.
			if (shareDialog == null) {
				int type = pageHost.getShareIconRes();
				type = type == 0 ? DrawableRes2.share : type;
				ShareAssist d = pageHost.createShareAssist();
				d.setDefaultIcon(type);
				shareDialog = d;
			}
			shareDialog.setIconUrl(shareInfo.icon);
		}
	}

	/**
	 * 刷新分享目录项
	 * 
	 * @param currentUrl
	 */
	public void updateShareItem(String currentUrl) {
		DetailItem shareItem;
		// Has the same three cases as updateRightText: update the existing share item, append a
		// new one, or start a new Section for this URL. The new item carries id 11 so findMenuItem
		// can find it later.
		if (currentPage != null && TextUtils.equals(currentPage.title, currentUrl)) {
			shareItem = (DetailItem) findMenuItem("", 11);
			if (shareItem != null) {
				shareItem.pageId = shareInfo.pageId;
				shareItem.chnId = shareInfo.chnId;
				shareItem.chId = shareInfo.chId;
				shareItem.title = shareInfo.title;
				shareItem.content = shareInfo.content;
				shareItem.link = shareInfo.link;
				shareItem.icon = shareInfo.icon;
				shareItem.showViewTitle = shareInfo.showViewTitle;
				shareItem.showViewSubTitle = shareInfo.showViewSubTitle;
				shareItem.menuText = shareInfo.menuText;
				shareItem.fontColor = shareInfo.fontColor;
				shareItem.types = shareInfo.types;
				shareItem.popoverLayoutType = shareInfo.popoverLayoutType;
				shareItem.ignoreShowTitle = shareInfo.ignoreShowTitle;
				shareItem.extraData = shareInfo.extraData;
				shareItem.callback = shareInfo.callback;
			} else {
				shareItem = new DetailItem();
				shareItem.id = 11;
				shareItem.pageId = shareInfo.pageId;
				shareItem.chnId = shareInfo.chnId;
				shareItem.chId = shareInfo.chId;
				shareItem.title = shareInfo.title;
				shareItem.content = shareInfo.content;
				shareItem.link = shareInfo.link;
				shareItem.icon = shareInfo.icon;
				shareItem.showViewTitle = shareInfo.showViewTitle;
				shareItem.showViewSubTitle = shareInfo.showViewSubTitle;
				shareItem.menuText = shareInfo.menuText;
				shareItem.fontColor = shareInfo.fontColor;
				shareItem.types = shareInfo.types;
				shareItem.callback = shareInfo.callback;
				shareItem.popoverLayoutType = shareInfo.popoverLayoutType;
				shareItem.ignoreShowTitle = shareInfo.ignoreShowTitle;
				shareItem.extraData = shareInfo.extraData;
				currentPage.items.add(shareItem);
			}
		} else {
			currentPage = new Section();
			currentPage.title = currentUrl;

			shareItem = new DetailItem();
			shareItem.id = 11;
			shareItem.pageId = shareInfo.pageId;
			shareItem.chnId = shareInfo.chnId;
			shareItem.chId = shareInfo.chId;
			shareItem.title = shareInfo.title;
			shareItem.content = shareInfo.content;
			shareItem.link = shareInfo.link;
			shareItem.icon = shareInfo.icon;
			shareItem.showViewTitle = shareInfo.showViewTitle;
			shareItem.showViewSubTitle = shareInfo.showViewSubTitle;
			shareItem.menuText = shareInfo.menuText;
			shareItem.fontColor = shareInfo.fontColor;
			shareItem.types = shareInfo.types;
			shareItem.callback = shareInfo.callback;
			shareItem.popoverLayoutType = shareInfo.popoverLayoutType;
			shareItem.ignoreShowTitle = shareInfo.ignoreShowTitle;
			shareItem.extraData = shareInfo.extraData;
			currentPage.items.add(shareItem);

			pages.put(currentUrl, currentPage);
		}
	}

	public void addButton(String callbackName, String jsonParam) {
		ActionItem btnItem = new ActionItem();
		JSONObject json;
		try {

			// An empty parameter becomes "{}", so the optString calls yield "" and the button gets
			// an empty icon, name and colour. Only a malformed JSON string returns early, leaving
			// the menu untouched.
			if (TextUtils.isEmpty(jsonParam)) {
				jsonParam = "{}";
			}
			json = new JSONObject(jsonParam);

			btnItem.id = 13;
			btnItem.icon = json.optString("icon");
			btnItem.name = json.optString("btnname");
			btnItem.fontColor = json.optString("fontColor");
			// The raw JSON string is passed to pageController.parseAction, which builds the action
			// that a click on this button uses.
			btnItem.action = pageController.parseAction(callbackName, jsonParam);

		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		// Store first, then rebuild, so the new button appears in the menu at once.
		updateButton(stripTimestampFromUrl(pageHost.getCurrentUrl()), btnItem);

		rebuildMenu();
	}

	public String stripTimestampFromUrl(String url) {
		try {
			URL u = new URL(url);
			String q = u.getQuery();

			if (q != null) {
				String[] ups = q.split("&");
				q = "";
				for (int i = 0; i < ups.length; ++i) {
					// 移除timestamp
					if (ups[i].contains("ts=")) {
						continue;
					}
					q += ups[i] + "&";
				}
				// Removes the trailing "&" added after the last kept pair. If every pair was
				// dropped, q is empty and no "?" is written.
				if (q.endsWith("&")) {
					q = q.substring(0, q.length() - 1);
				}
			}

			// The port is written only when explicitly present (getPort is -1 otherwise). A
			// fragment that is empty or exactly "/" is omitted.
			url = u.getProtocol() + "://" + u.getHost() + (u.getPort() < 0 ? "" : ":" + u.getPort())
					+ (TextUtils.isEmpty(u.getPath()) ? "" : "/" + u.getPath())
					+ (TextUtils.isEmpty(q) ? "" : "?" + q)
					+ (TextUtils.isEmpty(u.getRef()) || "/".equals(u.getRef()) ? "" : "#" + u.getRef());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * 重新构建菜单
	 */
	public final void rebuildMenu() {
		// With no menu there is nothing to rebuild, and the host's custom right item is not
		// touched either.
		if (menu == null) {
			return;
		}
		menu.clear();

		MenuItem menuItem;

		if (pageHost != null) {
			// Runs on every rebuild, even when there is no current page, before the IntItem branch
			// below may call it again with that item's parameter.
			pageHost.updateCustomRightItem(null, true);
		}
		if (currentPage == null) {
			return;
		}

		// Items are visited in list order, and each one's index becomes its menu item id.
		for (int i = 0; i < currentPage.items.size(); ++i) {
			if (currentPage.items.get(i) instanceof DetailItem) {
				DetailItem item = (DetailItem) currentPage.items.get(i);
				// Copying into shareInfo means that after the loop shareInfo holds the last share
				// item, which the fallback check at the end of the loop reads.
				applyShareInfo(item);
				// A share entry is shown only when a link is set; the text comes from menuText,
				// otherwise the default share icon is used.
				if (!TextUtils.isEmpty(shareInfo.link)) {
					menuItem = menu.add(11, i, 0, StringRes2.weibo_share_send);
					if (!TextUtils.isEmpty(item.menuText)) {
						if (!TextUtils.isEmpty(item.fontColor)) {
							try {
								// Color.parseColor throws on an unknown colour string; the catch
								// then falls back to uncoloured text.
								int textColor = Color.parseColor(item.fontColor);
								SpannableString sppanableString = new SpannableString(item.menuText);
								sppanableString.setSpan(new ForegroundColorSpan(textColor), 0, sppanableString.length(),
										Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								menuItem.setTitle(sppanableString);
							} catch (Exception e) {
								Logger.error("text color error:" + e);
								menuItem.setTitle(item.menuText);
							}
						} else {
							menuItem.setTitle(item.menuText);
						}
					} else {
						menuItem.setIcon(ImageResolver.getHtmlShareIcon(pageController.getActivity()));
					}
					menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				}
			} else if (currentPage.items.get(i) instanceof TextItem) {
				TextItem item = (TextItem) currentPage.items.get(i);

				// Like shareInfo, rightText is overwritten here, so a later click on group 12
				// opens this item's URL.
				rightText.text = item.text;
				rightText.fontColor = item.fontColor;
				rightText.url = item.url;

				if (!TextUtils.isEmpty(rightText.url)) {
					if (!TextUtils.isEmpty(item.fontColor)) {
						try {
							int textColor = Color.parseColor(item.fontColor);
							SpannableString sppanableString = new SpannableString(item.text);
							sppanableString.setSpan(new ForegroundColorSpan(textColor), 0, sppanableString.length(),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							menuItem = menu.add(12, i, 0, sppanableString);
						} catch (Exception e) {
							Logger.error("text color error:" + e);
							menuItem = menu.add(12, i, 0, rightText.text);
						}
					} else {
						menuItem = menu.add(12, i, 0, rightText.text);
					}
					menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				}
			} else if (currentPage.items.get(i) instanceof ActionItem) {
				ActionItem item = (ActionItem) currentPage.items.get(i);

				// Buttons without an action are skipped and get no menu entry.
				if (item.action != null) {
					if (!TextUtils.isEmpty(item.fontColor)) {
						try {
							int textColor = Color.parseColor(item.fontColor);

							SpannableString sppanableString = new SpannableString(item.name);
							sppanableString.setSpan(new ForegroundColorSpan(textColor), 0, sppanableString.length(),
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							menuItem = menu.add(13, i, 0, sppanableString);
						} catch (Exception e) {
							Logger.error("text color error:" + e);
							menuItem = menu.add(13, i, 0, item.name);
						}
					} else {
						menuItem = menu.add(13, i, 0, item.name);
					}
					menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

					// A button with neither icon nor name gets the default menu icon. With a name
					// but no icon, it shows text only.
					if (TextUtils.isEmpty(item.icon)) {
						if (TextUtils.isEmpty(item.name)) {
							menuItem.setIcon(ImageResolver.getMenuItemIcon(pageController.getActivity()));
						}
					} else {
						final MenuItem menuItem2 = menuItem;

						BitmapUtils.load(item.icon, new ImageCallback() {

							@Override
							public void onSuccess(final Bitmap bitmap) {
								// The bitmap is copied before use, and the icon is set on the UI
								// thread because the callback may arrive on another thread. A
								// failed load falls back to the default menu icon.
								shareIcon = bitmap.copy(Bitmap.Config.ARGB_8888, false);

								pageController.getEnvironment().runOnUi(new Runnable() {

									@Override
									public void run() {
										menuItem2.setIcon(new BitmapDrawable(pageController.getEnvironment().getResources(),
												shareIcon));
									}

								});
							}

							@Override
							public void onFailure() {
								pageController.getEnvironment().runOnUi(new Runnable() {

									@Override
									public void run() {
										menuItem2.setIcon(ImageResolver.getMenuItemIcon(pageController.getActivity()));
									}

								});

							}

						});
					}
				}
			} else if (currentPage.items.get(i) instanceof MenuEntry) {
				MenuEntry entry = (MenuEntry) currentPage.items.get(i);
				if (entry != null && entry.menuItem != null) {
					// Recreates a menu entry from the stored MenuItem's group id, item id, title,
					// icon and action view, because menu.clear removed the original.
					menuItem = menu.add(entry.menuItem.getGroupId(), entry.menuItem.getItemId(), 0,
							entry.menuItem.getTitle());
					if (entry.menuItem.getIcon() != null) {
						menuItem.setIcon(entry.menuItem.getIcon());
					}
					if (entry.menuItem.getActionView() != null) {
						menuItem.setActionView(entry.menuItem.getActionView());
						if (entry.listener != null) {
							menuItem.getActionView().setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Clicks on the action view that repeat within 500 ms of the
									// previous one are ignored before the listener is called.
									if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
										return;
									}
									entry.listener.onMenuItemClick(entry.menuItem);
								}
							});
						}
					}
					if (entry.listener != null) {
						menuItem.setOnMenuItemClickListener(entry.listener);
					}
					menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				}
			} else if (currentPage.items.get(i) instanceof IntItem) {
				IntItem item = (IntItem) currentPage.items.get(i);
				if (item != null) {
					// Custom items are forwarded to the host only when they have an icon resource;
					// the host receives the stored JSON parameter.
					if (item.iconRes != 0) {
						if (pageHost != null) {
							pageHost.updateCustomRightItem(item.param, false);
						}
					}
				}
			}

			// 分享
			try {
				// This sits inside the item loop but runs only on the last pass, so the fallback
				// share entry is added at most once. Its item id is items.size(), which points past the list, so
				// onMenuItemSelected never indexes it for group 11. Pages whose host ends in
				// "learnhub.example" get no fallback entry.
				boolean isInternalPage = new URL(pageHost.pageUrl).getHost().endsWith("learnhub.example");
				if (i == currentPage.items.size() - 1 && TextUtils.isEmpty(shareInfo.link) && !isInternalPage) {
					menuItem = menu.add(11, currentPage.items.size(), 0, StringRes2.weibo_share_send);
					menuItem.setIcon(ImageResolver.getHtmlShareIcon(pageHost.getActivity()));
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null when "callbacks" is absent or the JSON is malformed. Otherwise it returns an
	 * action whose success and fail names default to "" when missing.
	 */
	public Action parseCallbacks(String param) {
		Action callback = null;
		try {
			JSONObject json = new JSONObject(TextUtils.isEmpty(param) ? "{}" : param);
			JSONObject callbacks = json.optJSONObject("callbacks");
			if (callbacks != null) {
				callback = Actions.INSTANCE.new Action();
				callback.failCallback = callbacks.optString("fail");
				callback.successCallback = callbacks.optString("success");
				callbacks.optString("cancel");
			}
		} catch (JSONException e) {
			e.printStackTrace();

			return null;
		}
		return callback;
	}

	public void showShareDialog() {

		if (shareDialog == null) {
			int type = pageHost.getShareIconRes();
			type = type == 0 ? DrawableRes2.share : type;
			ShareAssist d = pageHost.createShareAssist();
			d.setDefaultIcon(type);
			shareDialog = d;
		}

		// The live WebView URL is used, not the stripped key. If it cannot be parsed, the dialog
		// is not shown.
		String url = pageController.getWebView().getUrl();

		try {
			String host = new URL(url).getHost();
			boolean isInternalPage = host.contains("learnhub.example");
			// The host test here is a substring match, while the fallback in rebuildMenu uses
			// endsWith. The result is stored on pageHost before the right items are refreshed.
			pageHost.isInternalPage = isInternalPage;
			refreshRightItems();
			shareDialog.setPageId(TextUtils.isEmpty(shareInfo.pageId) ? "" : shareInfo.pageId);
			shareDialog.setHelperDesc(shareInfo.title);
			shareDialog.setDialogTitle(
					(CharSequence) pageController.getEnvironment().getString(StringRes2.sharev2_html_title));
			// With no configured link, the page's own URL is shared.
			shareDialog.setLink(TextUtils.isEmpty(shareInfo.link) ? url : shareInfo.link,
					TextUtils.isEmpty(shareInfo.chnId) ? "" : shareInfo.chnId, shareInfo.chId);

			// The description falls back first to a default string for internal pages, and
			// otherwise to "来源于" followed by the page host.
			shareDialog.setHelperUrl(!TextUtils.isEmpty(shareInfo.content) ? shareInfo.content
					: isInternalPage
							? pageController.getEnvironment().getString(StringRes2.share_out_default_content)
							: "来源于" + host);
			shareDialog.setIconUrl(TextUtils.isEmpty(shareInfo.icon) ? "" : shareInfo.icon);
			shareDialog.setDialogTitle((CharSequence) shareInfo.showViewTitle);
			shareDialog.setDialogSubTitle((CharSequence) shareInfo.showViewSubTitle);
			shareDialog.setPopoverLayoutType(shareInfo.popoverLayoutType);
			shareDialog.setShareTypes(shareInfo.types);
			shareDialog.setIgnoreShowTitle(shareInfo.ignoreShowTitle);
			shareDialog.setExtraData(shareInfo.extraData);

			shareDialog.show();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the "registRightItems" handler only when it is a RegistRightItemsApi with channelType
	 * 1; otherwise it runs the "registShareBtn" handler.
	 */
	public final void refreshRightItems() {
		BridgeHandler controller = pageController.getHandler("registRightItems");
		if (controller instanceof RegistRightItemsApi && ((RegistRightItemsApi) controller).channelType == 1) {
			pageController.runHandler(controller);
		} else {
			pageController.runHandler(pageController.getHandler("registShareBtn"));
		}
	}

	public void switchPage(String url) {
		// All working state is cleared first, so an unknown URL leaves an empty menu instead of
		// entries from the previous page.
		currentPage = null;

		resetShareInfo();
		rightText.text = "";
		rightText.fontColor = "";
		rightText.url = "";

		if (pages.containsKey(url)) {
			currentPage = pages.get(url);
		}

		rebuildMenu();
	}

	public void parseShareInfo(String param) {
		try {
			JSONObject json = new JSONObject(TextUtils.isEmpty(param) ? "{}" : param);

			shareInfo.pageId = json.optString("pageId");
			shareInfo.chnId = json.optString("chnid");
			shareInfo.chId = json.optString("chid");
			shareInfo.title = json.optString("title");
			shareInfo.content = json.optString("content");
			shareInfo.link = json.optString("link");
			shareInfo.icon = json.optString("icon");
			// The HTML variants of the title and subtitle take precedence over the plain keys when
			// they are non-empty.
			String htmlTitle = json.optString("showViewHtmlTitle");
			if (TextUtils.isEmpty(htmlTitle)) {
				shareInfo.showViewTitle = json.optString("showViewTitle");
			} else {
				shareInfo.showViewTitle = htmlTitle;
			}
			String htmlSubtitle = json.optString("showViewHtmlSubTitle");
			if (TextUtils.isEmpty(htmlSubtitle)) {
				shareInfo.showViewSubTitle = json.optString("showViewSubTitle");
			} else {
				shareInfo.showViewSubTitle = htmlSubtitle;
			}
			shareInfo.menuText = json.optString("menuText");
			shareInfo.fontColor = json.optString("fontColor");
			// Missing numeric or boolean keys give 0 and false, the same values resetShareInfo
			// uses.
			shareInfo.popoverLayoutType = json.optInt("popoverLayoutType");
			shareInfo.ignoreShowTitle = json.optBoolean("ignoreShowTitle", false);
			shareInfo.extraData = json.optString("extraData");

			// Array entries that are not numbers become 0 through optInt. Without a "type" array,
			// types is null rather than an empty list.
			JSONArray t = json.optJSONArray("type");
			if (t != null) {
				shareInfo.types = new ArrayList<>();
				for (int i = 0; i < t.length(); ++i) {
					shareInfo.types.add(t.optInt(i));
				}
			} else {
				shareInfo.types = null;
			}
			// The same parameter string is parsed again for its "callbacks" object.
			shareInfo.callback = parseCallbacks(param);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		// Order matters: the icon is pushed to the share assist, then the share item is stored for
		// the stripped current URL, then the menu is rebuilt from it.
		applyShareIconUrl();

		updateShareItem(stripTimestampFromUrl(pageHost.getCurrentUrl()));
		rebuildMenu();
	}

	public void parseRightText(String param) {
		try {
			// Missing keys give empty strings; an empty url makes rebuildMenu skip the right-text
			// entry.
			JSONObject json = new JSONObject(TextUtils.isEmpty(param) ? "{}" : param);
			rightText.text = json.optString("rt");
			rightText.fontColor = json.optString("fontColor");
			rightText.url = json.optString("url");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		updateRightText(stripTimestampFromUrl(pageHost.getCurrentUrl()));
		rebuildMenu();
	}

}
