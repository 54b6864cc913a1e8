/*
 * Carries calls from a web page into the native screen. Each public method takes the JSON text the
 * page sends, reads a few fields and acts on the host environment, the host activity, preferences,
 * logs or toasts. Replies go back to the page through a result builder bound to the same
 * environment, often addressed by a callbackName the page supplied. Many methods first check that
 * the environment exists and is active before touching UI. JSON parse errors are caught and
 * printed rather than thrown. Values written by saveH5Data under the "h5_data_" prefix are what
 * loadLocalData reads back.
 */
package com.velrator.base.html;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import account.PrefManager;
import app.js.Actions;
import app.base.BaseActivity;
import app.dialog2.CompatDialog;
import ce.callbacks.ErrorCallback;
import app.eventbus.LiveEventHub;
import app.exit.ActivityStack;
import app.host.HostManager;
import app.info.BitmapUtils;
import app.info.ClipboardUtils;
import app.share.jsapi.JsResultBuilder;
import app.web.JsEnvironment;
import ui.loading.LoadingToast;
import app.location.UserInfoManager;
import util.log.Logger;
import app.logupload.LogUploader;
import app.market.Toaster;
import app.picker.TextPicker;
import app.res2.StringRes2;
import app.toast.ToastUtil;

import com.velrator.base.BaseApplication;
import com.velrator.base.activity.HtmlActivity;
import com.velrator.base.view.html.BaseJSWebView;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSHandlerSet {

    /**
     * The environment every handler acts through. It may be null, which hasValidHost and
     * getHostActivity guard against.
     */
    public JsEnvironment host;

    public JSHandlerSet(JsEnvironment host, BaseJSWebView target) {
        this.host = host;
    }

    /**
     * True only when an environment is set and reports itself active; UI-changing handlers test
     * this before casting the activity.
     */
    public final boolean hasValidHost() {
        if (host != null) {
            return host.isActive();
        }
        return false;
    }

    public final Activity getHostActivity() {
        return host != null ? host.getActivity() : null;
    }

    /**
     * Reads the main screen info registered in Actions, giving null when none is registered;
     * returnToMain then falls back to posting an event.
     */
    public Class<?> getMainActivityClass() {
        return Actions.INSTANCE.getMainInfo() != null
                ? Actions.INSTANCE.getMainInfo().getActivityClass()
                : null;
    }

    /**
     * Zero stands for no registered main info; showPicker builds no dialog in that case.
     */
    public final int getMainActivityType() {
        return Actions.INSTANCE.getMainInfo() != null
                ? Actions.INSTANCE.getMainInfo().getActivityType()
                : 0;
    }

    /**
     * Expects a payload such as {"ret":"OK"}. The comparison ignores case, so "ok" also sets
     * RESULT_OK on the host activity. A missing ret key throws and is only printed, and any other
     * value leaves the result untouched.
     */
    public void operateRet(String text) {
        try {
            JSONObject obj = new JSONObject(text);
            String result = obj.getString("ret");
            if ("OK".equalsIgnoreCase(result)) {
                if (getHostActivity() != null) {
                    getHostActivity().setResult(Activity.RESULT_OK);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * getString throws when "title" is absent, so the title changes only for payloads that carry
     * it and only when the host activity is a BaseActivity.
     */
    public void setTitle(String text) {
        try {
            JSONObject obj = new JSONObject(text);
            String title = obj.getString("title");
            if (hasValidHost()) {
                if (getHostActivity() instanceof BaseActivity) {
                    ((BaseActivity) getHostActivity()).setTitle(title);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the payload fails to parse or has no link, the link stays empty, yet the copy and the
     * toast still happen. The link is URL-decoded before copying, so "a%20b" is copied as "a b".
     */
    public void copyLink(String text) {
        String link = "";
        try {
            JSONObject obj = new JSONObject(text);
            link = obj.optString("link");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ClipboardUtils.copyText(URLDecoder.decode(link));
        ToastUtil.showToast(StringRes2.tip_html_copy_link);
    }

    /**
     * Opens the url with ACTION_VIEW as text/html in the browsable category. An empty url or an
     * inactive host does nothing, and a missing handler app is caught as
     * ActivityNotFoundException.
     */
    public void doenload(String text) {
        try {
            JSONObject obj = new JSONObject(text);
            String url = obj.optString("url");

            if (!TextUtils.isEmpty(url)) {
                if (hasValidHost()) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "text/html");
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    this.host.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the exiting flag before the back press, so the flag is already set when the activity
     * handles it. Exceptions from either call are logged, not thrown.
     */
    public void goBack() {
        if (host.isActive()) {
            try {
                host.setExiting(true);
                host.getActivity().onBackPressed();
            } catch (Exception e) {
                Logger.error("getBack method exception");
            }
        }
    }

    /**
     * Clears the right menu by giving it empty text; showMenuText sets it again from the raw
     * payload.
     */
    public void hideMenu() {
        host.titleBar.setRightMenu("");
    }

    public void hideBack() {
        if (hasValidHost()) {
            if (getHostActivity() instanceof BaseActivity) {
                ((BaseActivity) getHostActivity()).setBackVisible(false);
            }
        }
    }

    public void hideNaviText() {
        if (host != null && host.isActive()) {
            host.setNaviTextVisible(false);
        }
    }

    /**
     * Reads the preference saved by saveH5Data under "h5_data_" plus key. For example, key "a"
     * reads "h5_data_a". It replies to the page's callbackName with status success and the stored
     * value under "getV".
     */
    public void loadLocalData(String text) {
        try {
            JSONObject obj = new JSONObject(text);
            String key = obj.optString("key");
            String callback = obj.optString("callbackName");
            String localData = PrefManager.getString("h5_data_" + key);
            JsResultBuilder builder = new JsResultBuilder(host);
            builder.setStatus("success");
            builder.setCallbackName(callback);
            builder.addParam("getV", localData);
            builder.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing fields default to level "i", tag "default" and message "empty". For levels i, w and
     * e the message goes to the matching Logger call, prefixed with "[H5]---".
     */
    public void log(String text) {
        try {
            JSONObject obj = new JSONObject(text);
            String level = obj.optString("lv", "i");
            String tag = obj.optString("tag", "default");
            String msg = obj.optString("msg", "empty");
            if ("d".equals(level)) {
                String.format("[H5]---%s", msg);
            } else if ("i".equals(level)) {
                Logger.info(tag, String.format("[H5]---%s", msg));
            } else if ("w".equals(level)) {
                Logger.warn(tag, String.format("[H5]---%s", msg));
            } else if ("e".equals(level)) {
                Logger.error(tag, String.format("[H5]---%s", msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the payload's phone_number field as a toast. A payload that fails to parse shows
     * nothing.
     */
    public void makeCall(String text) {
        JSONObject object = null;
        try {
            object = new JSONObject(text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (object != null) {
            Toaster.showToast(object.optString("phone_number"));
        }
    }

    /**
     * Sets the exiting field directly even when the environment is inactive. Only an active one
     * also gets the setter call and a back press.
     */
    public void popAll() {
        host.exiting = true;
        if (host.isActive()) {
            host.setExiting(true);
            host.getActivity().onBackPressed();
        }
    }

    /**
     * Re-reads the top of the activity stack on each pass and finishes it while it is an
     * HtmlActivity. The loop stops at the first other screen or at an empty stack.
     */
    public void popAllWeb() {
        while (true) {
            WeakReference<Activity> activityWeakReference = ActivityStack.getTopActivity();
            if (activityWeakReference != null && activityWeakReference.get() instanceof HtmlActivity) {
                ActivityStack.finishActivity(ActivityStack.getTopActivity());
            } else {
                break;
            }
        }
    }

    /**
     * A status of 1 registers the back listener. Any other value, including a missing status
     * (default 0), unregisters it.
     */
    public void registerBackListener(String text) {
        try {
            JSONObject obj = new JSONObject(text);
            if (obj.optInt("status", 0) == 1) {
                host.registerBackListener();
            } else {
                host.unregisterBackListener();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * optString turns a numeric 1 into "1", so both "enable":"1" and "enable":1 enable hardware.
     * "true", 0 or a missing key disable it.
     */
    public void setHardware(String text) {
        try {
            JSONObject obj = new JSONObject(text);
            String stringValue = obj.optString("enable");
            boolean enable = "1".equals(stringValue);
            host.setHardwareEnabled(enable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //--H5--: H5 使用host情况
    public void reportHost(String text) {
        // Logs the raw payload first. Both "host" and "ret" are required, because getString and
        // getBoolean throw when a key is missing, and then nothing is reported.
        Logger.info("--H5--", "hostUse : " + text);
        try {
            JSONObject obj = new JSONObject(text);
            // This local host string shadows the environment field within this method.
            String host = obj.getString("host");
            boolean ret = obj.getBoolean("ret");

            Logger.info("--H5--", "host : " + host + "  ret=" + ret);

            if (ret) {
                HostManager.getInstance().reportSuccess(host);
            } else {
                HostManager.getInstance().reportFailure(host);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores every top-level key as preference "h5_data_" plus key, using the value's toString.
     * For example, {"a":1,"b":{"c":2}} stores "1" under h5_data_a and the JSON text {"c":2} under
     * h5_data_b. Keys written before an exception stay saved.
     */
    public void saveH5Data(String text) {
        try {
            JSONObject obj = new JSONObject(text);
            Iterator<String> iterable = obj.keys();
            while (iterable.hasNext()) {
                String key = iterable.next();
                Object value = obj.opt(key);
                PrefManager.putString("h5_data_" + key, value.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 替换原生的视图
     */
    public void setTitleIcon(String text) {
        // Needs an active host. A payload without "url" throws at getString and is only printed.
        try {
            JSONObject obj = new JSONObject(text);
            String url = obj.getString("url");
            if (hasValidHost()) {
                host.setTitleIcon(url, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The whole raw payload string becomes the menu text, not a field taken from it.
     */
    public void showMenuText(String text) {
        host.titleBar.setRightMenu(text);
    }

    public void showBack() {
        if (hasValidHost()) {
            if (getHostActivity() instanceof BaseActivity) {
                ((BaseActivity) getHostActivity()).setBackVisible(true);
            }
        }
    }

    public void showNaviText() {
        if (host != null && host.isActive()) {
            host.setNaviTextVisible(true);
        }
    }

    /**
     * Missing string fields become empty strings, and a missing user_id becomes 0 through optLong.
     * All six values are passed to UserInfoManager in one call.
     */
    public void syncUserInfo(String text) {
        try {
            JSONObject object = new JSONObject(text);
            String nick = object.optString("username");
            String token = object.optString("token");
            String session_id = object.optString("session_id");
            String velratorUserId = object.optString("velrator_user_id");
            String userSecondId = object.optString("user_second_id");
            long userId = object.optLong("user_id");
            UserInfoManager.instance().updateUserInfo(nick, userId, token, session_id,
                    velratorUserId, userSecondId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With a known main class, CLEAR_TOP together with SINGLE_TOP finishes the screens above an
     * existing main instance and hands it the intent instead of creating a new one. Without a host
     * activity or main class, it posts true on the "js_evt_pop_to_home" event instead.
     */
    public void returnToMain() {
        if (getHostActivity() != null && getMainActivityClass() != null) {
            Intent intent = new Intent(getHostActivity(), getMainActivityClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getHostActivity().startActivity(intent);
        } else {
            LiveEventHub.instance.getEvent("js_evt_pop_to_home", Boolean.class)
                    .post(true);
        }
    }

    public void keepScreenOn() {
        if (getHostActivity() != null) {
            getHostActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The argument is JSON text. Its "type" field (0 when missing) is passed to the environment's
     * openApp, and only when a host activity exists.
     */
    public void openApp(String url) {
        if (getHostActivity() != null) {
            try {
                JSONObject object = new JSONObject(url);
                int appType = object.optInt("type");
                host.openApp(appType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示选择器
     * <br/>
     * 参数：title：String;
     */
    public void showPicker(String value) {
        try {
            JSONObject obj = new JSONObject(value);
            String title = obj.optString("title");
            String callback = obj.optString("callbackName");
            // Only string entries of datasource are kept, so ["a",2,"b"] gives the list a, b. An
            // empty or missing list returns without showing anything or replying.
            JSONArray datasource = obj.optJSONArray("datasource");
            ArrayList<String> list = new ArrayList<>();
            if (datasource != null) {
                for (int i = 0; i < datasource.length(); i++) {
                    Object obj2 = datasource.get(i);
                    if (obj2 instanceof String) {
                        list.add((String) obj2);
                    }
                }
            }
            if (list.size() <= 0) {
                return;
            }
            final TextPicker picker = new TextPicker(getHostActivity());
            picker.setTextList(list);

            // The dialog builder needs the main activity type. With type 0 no dialog appears and
            // the page gets no reply.
            if (getMainActivityType() != 0) {
                CompatDialog.Builder builder = new CompatDialog.Builder(getHostActivity(), getMainActivityType());
                builder.setCustomView(picker);
                builder.setGravity(Gravity.BOTTOM);
                builder.setFullWidth(true);
                builder.setTitle(title);
                builder.setPositiveButton(BaseApplication.getCtx().getString(StringRes2.ok),
                        new DialogInterface.OnClickListener() {
                            // On confirm, it replies with status success and the JSON string
                            // {"selected":…} under the showPicker key, holding the picker's
                            // current text.
                            @Override
                            public void onClick(DialogInterface p1, int p2) {
                                p1.dismiss();
                                JSONObject obj = new JSONObject();
                                try {
                                    obj.put("selected", picker.getSelectedText());
                                } catch (JSONException e) {
                                }
                                JsResultBuilder builder = new JsResultBuilder(host);
                                builder.setCallbackName(callback);
                                builder.addParam("showPicker", obj.toString());
                                builder.setStatus("success");
                                builder.send();
                            }
                        });
                builder.setNegativeButton(BaseApplication.getCtx().getString(StringRes2.cancel),
                        new DialogInterface.OnClickListener() {
                            // On cancel, it replies with status cancel and a null showPicker
                            // value.
                            @Override
                            public void onClick(DialogInterface p1, int p2) {
                                p1.dismiss();
                                JsResultBuilder builder = new JsResultBuilder(host);
                                builder.setCallbackName(callback);
                                builder.addParam("showPicker", null);
                                builder.setStatus("cancel");
                                builder.send();
                            }
                        });
                builder.show2();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示toast
     * <br/>
     * 参数：text：String;imageType:String success|fail|loading
     */
    public void showTextToast(String value) {
        try {
            JSONObject obj = new JSONObject(value);
            String text = obj.optString("text");
            String imageType = obj.optString("imageType");
            if (!TextUtils.isEmpty(text)) {
                if (hasValidHost()) {
                    // optString never returns null, so the switch is safe. An empty or unknown
                    // imageType falls to the default plain toast.
                    switch (imageType) {
                        case "success":
                            ToastUtil.showSuccess(text);
                            break;
                        case "fail":
                            ToastUtil.showError(text);
                            break;
                        case "loading":
                            LoadingToast loadingToast = new LoadingToast(getHostActivity());
                            loadingToast.onStart();
                            // The loading toast is closed by a task posted on the host 2000 ms
                            // later.
                            this.host.postDelayed(loadingToast::dismiss, 2000L); //2s后自动关闭
                            break;
                        default:
                            ToastUtil.showToast(text);
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存base64格式的图片
     * <br/>
     * 参数：imgData:base64图片数据
     */
    public void saveImage(String value) {
        Bitmap bitmap;
        try {
            JSONObject obj = new JSONObject(value);
            String imgData = obj.optString("imgData");
            if (TextUtils.isEmpty(imgData)) {
                return;
            }
            // Decoding happens inside the first try, so a JSON error returns before the gallery is
            // touched.
            bitmap = BitmapUtils.decodeImage(imgData);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        try {
            // Inserts the bitmap into the shared image collection with a random UUID title. An
            // empty returned URI counts as failure. Any exception, such as a null host activity,
            // is logged and also replies with fail.
            String imageUrl = MediaStore.Images.Media.insertImage(
                    getHostActivity().getContentResolver(), bitmap,
                    UUID.randomUUID().toString(), "js_save_image");
            JsResultBuilder builder;
            if (!TextUtils.isEmpty(imageUrl)) {
                ToastUtil.showSuccess(StringRes2.share_saved_success);
                builder = new JsResultBuilder(host);
                builder.addParam("save-image", "");
                builder.setStatus("success");
            } else {
                ToastUtil.showError(StringRes2.share_saved_failed);
                builder = new JsResultBuilder(host);
                builder.addParam("save-image", "");
                builder.setStatus("fail");
            }
            builder.send();
        } catch (Exception e) {
            Logger.error(e);
            ToastUtil.showError(StringRes2.share_saved_failed);
            JsResultBuilder builder = new JsResultBuilder(host);
            builder.addParam("save-image", "");
            builder.setStatus("fail");
            builder.send();
        }
    }

    /**
     * Uploads logs with tags as "question" and description as "explain". On error it shows the
     * error's message if it has one, otherwise a generic failure string. Both outcomes reply with
     * an empty uploadFeedbackStu value and status fail or success.
     */
    public void uploadFeedback(String text) {
        try {
            JSONObject obj = new JSONObject(text);
            String tags = obj.optString("tags");
            String description = obj.optString("description");
            LogUploader uploader = LogUploader.newInstance(host.getContext());
            uploader.addParam("question", tags);
            uploader.addParam("explain", description);
            uploader.upload(new ErrorCallback() {
                @Override
                public void onError(Throwable error) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        ToastUtil.showToast(error.getMessage());
                    } else {
                        ToastUtil.showError(StringRes2.feedback_failed);
                    }
                    JsResultBuilder builder = new JsResultBuilder(host);
                    builder.setStatus("fail");
                    builder.addParam("uploadFeedbackStu", "");
                    builder.send();
                }

                @Override
                public void onSuccess() {
                    ToastUtil.showSuccess(StringRes2.feedback_success);
                    JsResultBuilder builder = new JsResultBuilder(host);
                    builder.setStatus("success");
                    builder.addParam("uploadFeedbackStu", "");
                    builder.send();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
