/*
 * Hosts a web page inside a JsEnvironment and answers its JavaScript bridge calls.
 * registerJsHandlers wires named BridgeHandler objects and one shared JsCallbackHandler, and each
 * reply goes back through JsResultBuilder under the method's name. Audio recorded by
 * showAudioRecordDialog is remembered in recordedAudioPaths, and the upload and delete handlers
 * act on a file only if its path is in that set. onViewCreated reads the share id and type that
 * shareToDoudou later posts, and looks up routerService, which the navigating handlers use. The
 * login callback stores callbackName, which onLoginResult uses to call back into the page.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;

import app.dialog2.AudioRecordDialog;
import app.eventbus.LiveEventHub;
import app.location.ScoreManager;
import app.location.UploadManager2;
import app.market.AppLauncher;
import app.messages.ShareContent;
import app.recorder.audio.RecordListener;
import app.recorder.audio.RecorderFactory;
import app.resources.AccountUtils;
import app.resources.DrawableRes;
import app.resources.LayoutRes;
import app.resources.PrivilegeManager;
import app.resources.StringResources;
import app.resources.StyleResources;
import app.account.AccountManager;
import account.DataCache;
import app.share.ShareAssist;
import app.share.ShareItem;
import app.share.ShareUtils;
import app.share.jsapi.BridgeHandler;
import app.share.jsapi.JsResultBuilder;
import app.share.jsapi.RegistShareBtnApi;
import app.url.ApiUrl;
import app.info.CalendarUtils;
import app.info.FileUtils;
import app.info.IntParser;
import proto.messages.ResultInfo;
import ce.model.PageType;
import app.js.Actions;
import ce.router.ModuleRouter;
import app.toast.ToastUtil;
import app.api.ApiRequest2;

import com.velrator.livestudent.logic.provider.IRouterService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeFragment extends JsEnvironment {
    /**
     * Read from the "share_id" argument in onViewCreated; while it is null or empty, shareToDoudou
     * sends nothing.
     */
    public String shareId;
    public int shareType;
    public static final String TAG = "a";
    /**
     * Set from the "nextTrick" field of the login callback. onLoginResult splices it into a
     * javascript: URL, so until that callback arrives the URL names null.
     */
    public String callbackName;
    /**
     * Created on the first registerJsHandlers call and reused afterwards, so repeated registration
     * keeps one handler instance.
     */
    public JsCallbackHandler jsHandler = null;
    /**
     * Found through ModuleRouter at the end of onViewCreated. The navigating handlers and
     * callbacks dereference it, so they rely on that lookup having run.
     */
    public IRouterService routerService;
    /**
     * Holds the absolute paths of files produced by this fragment's record dialog. It is a
     * synchronized set, filled in onComplete and read and trimmed by the upload and delete
     * handlers.
     */
    private final Set<String> recordedAudioPaths = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Converts the path through File.getAbsolutePath, so a relative path matches the absolute form
     * stored by onComplete. A null or empty path gives false.
     */
    private boolean isRecordedAudio(String path) {
        return !TextUtils.isEmpty(path) && recordedAudioPaths.contains(new File(path).getAbsolutePath());
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * The reward request runs only for a page-initiated share whose current bridge API is
     * RegistShareBtnApi. The success notice is shown for every platform.
     */
    @Override
    public void onShareSuccess(int platform) {
        super.onShareSuccess(platform);
        if (isJsShare() && bridgeRegistry.getCurrentApi() instanceof RegistShareBtnApi) {
            shareToDoudou();
        }

        ShareUtils.showShareSuccess();
    }

    @Override
    public void onShareFailure(int platform, int errCode) {
        super.onShareFailure(platform, errCode);
        ShareUtils.showShareFailure(errCode);
    }

    @Override
    public String getShareUrl() {
        return null;
    }

    /**
     * Posts shareId as text and shareType as code to the GET_DOUDOU_AFTER_SHARE service; the
     * response is not read here.
     */
    public final void shareToDoudou() {
        if (!TextUtils.isEmpty(shareId)) {
            ShareContent shareContent = new ShareContent();
            shareContent.text = shareId;
            shareContent.code = shareType;
            ApiRequest2 shareRequest = newRequest(ApiUrl.GET_DOUDOU_AFTER_SHARE.getService());
            shareRequest.setRequestBody(shareContent);
            shareRequest.send();
        }
    }

    @Override
    public void handleCallback(String callback) {
        super.handleCallback(callback);

    }

    /**
     * Opens a bottom-anchored, cancelable recording dialog capped at 300 seconds. On completion
     * the path is stored before the startAudioRecord reply is sent, so the page can pass that path
     * straight to upload or delete. A null file, a JSON error, ticks and errors produce no reply.
     */
    public final void showAudioRecordDialog() {
        AudioRecordDialog.AudioRecordDialogBuilder builder = new AudioRecordDialog.AudioRecordDialogBuilder(getContext(), StyleResources.Theme_Dialog_Audio);
        builder.setCallback(new RecordListener() {
            @Override
            public void onTick(int countDown) {

            }

            @Override
            public void onComplete(File file, int duration) {
                if (file != null) {
                    recordedAudioPaths.add(file.getAbsolutePath());
                    JSONObject object = new JSONObject();
                    try {
                        object.put("audioLocalPath", file.getAbsolutePath());
                        object.put("audioDuration", duration);

                        JsResultBuilder jsResult = new JsResultBuilder(JsBridgeFragment.this);
                        jsResult.setStatus("success");
                        jsResult.setMessage("");
                        jsResult.setResult("startAudioRecord", object.toString());
                        jsResult.send();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(int message) {

            }
        });
        builder.setTotalSecs(300);
        builder.setRecorder(RecorderFactory.createRecorder(getContext()));
        builder.setCancelable(true);
        builder.setGravity(Gravity.BOTTOM);
        builder.setCustomLayout(LayoutRes.profile_dlg_audio_record_custom_view);
        builder.show2();
    }

    /**
     * Reply helper that sends status success plus the given result, with no message set.
     */
    public void sendJsResult(String name, String result) {
        JsResultBuilder jsResult = new JsResultBuilder(this);
        jsResult.setStatus("success");
        jsResult.setResult(name, result);
        jsResult.send();
    }

    /**
     * Only types 0 and 3 are handled; type 3 uses launchAppOrH5, and any other type does nothing.
     */
    @Override
    public void launchApp(int type) {
        switch (type) {
            case 0:
                AppLauncher.INSTANCE.launchApp(getContext(), "com.velrator.student", "示例课堂", webView);
                break;
            case 3:
                AppLauncher.INSTANCE.launchAppOrH5(getContext(), "com.hfjy.LearningCenter", "样例书院", webView);
                break;
        }
    }

    /**
     * Builds {"error_code": code, "message": "ok", "result": {}}. It returns null if building
     * throws, and the login URL would then print "null".
     */
    public final JSONObject buildJsResult(int code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("error_code", code);
            jsonObject.put("message", "ok");
            jsonObject.put("result", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }


    /**
     * Maps resultCode 16 to error code 0 and marks the activity RESULT_OK; any other code becomes
     * 1002. The page is told twice. First it is called directly through callbackName, for example
     * javascript:cb({"error_code":0,...}). Then it gets a "login" result whose status is success
     * or cancel.
     */
    public void onLoginResult(int resultCode) {

        int errorCode;
        if (resultCode == 16) {
            errorCode = 0;
            getActivity().setResult(Activity.RESULT_OK);
        } else {
            errorCode = 1002;
        }
        webView.loadUrl("javascript:" + callbackName + "(" + buildJsResult(errorCode) + ")");
        JsResultBuilder jsResult = new JsResultBuilder(this);
        jsResult.setResult("login", String.valueOf(errorCode));
        jsResult.setStatus(errorCode == 0 ? "success" : "cancel");
        jsResult.send();


    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 14 needs RESULT_OK, a data intent and a positive city_id; a missing id reads as
        // 0 and is ignored. The reply carries the id and the name looked up in DataCache.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK && data != null && data.getIntExtra(
                "city_id", 0) > 0) {
            int city_id = data.getIntExtra("city_id", 0);
            JSONObject jsObject = new JSONObject();
            try {
                jsObject.put("cityId", city_id);
                jsObject.put("cityName", DataCache.getInstance().getCityNameById(city_id));
                JsResultBuilder jsResult = new JsResultBuilder(this);
                jsResult.setStatus("success");
                jsResult.setResult("select_city", jsObject.toString());
                jsResult.send();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Request 12 returning OK reloads the page.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            refreshPage();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The arguments are handled before super.onViewCreated runs: the account's city id is
        // written in and the share fields are read. With no arguments, shareId stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            //增加城市信息
            bundle.putInt("city_id", AccountManager.getInstance().getCityId());
            shareId = bundle.getString("share_id");
            shareType = bundle.getInt("share_type");

        }
        super.onViewCreated(view, savedInstanceState);
        // Plugins are turned on. On API 21 and above, mixed HTTP/HTTPS content is allowed in
        // compatibility mode; setMixedContentMode does not exist below that level.
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        routerService = (IRouterService) ModuleRouter.router.findService("/service/router_service");
    }

    /**
     * Wraps ShareAssist so that, when the hidden channels include 9, a channel 9 card entry with
     * an empty action goes to the front of the item list and the panel's stat name is set.
     * shareHelper is taken from the panel afterwards.
     */
    @Override
    public void initSharePanel() {
        sharePanel = new ShareAssist(getActivity()) {
            @Override
            public ShareAssist setItems(ArrayList<ShareItem> items) {
                super.setItems(items);
                if (hiddenChannels.contains(9)) {
                    shareItems.add(0, new ShareItem(9, DrawableRes.icon_share_yqk,
                            JsBridgeFragment.this.getString(StringResources.create_share_card),
                            new ShareItem.ShareAction() {
                                @Override
                                public void onTriggered() {
                                }
                            }));
                    sharePanel.setStatName("student_invite_student_home_share");
                }
                return this;
            }
        };
        shareHelper = sharePanel.getHelper();
    }

    /**
     * Named callbacks go to jsHandler. Each BridgeHandler below is matched by getName and checks
     * the method again inside onCall.
     */
    @Override
    public void registerJsHandlers() {
        if (null == jsHandler) {
            jsHandler = new JsCallbackHandler();
        }
        registerCallback(jsHandler, "login", "velratorClassReplay",
                "submitspread", "skipquestion", "importCourseToCalender",
                "gotoLiveClassRoom");


        //跳到第三方练习的详情
        registerHandler(new BridgeHandler() {

            // Keeps the last homeworkId string parsed on this handler.
            public String homeworkId;

            @Override
            public void onCall(String method, String jsonParams) {
                super.onCall(method, jsonParams);
                // homeworkId is parsed to a long for the bundle. On a JSON error the bundle stays
                // empty, but navigation with request code 5990 still happens.
                if ("livePushThirdPartyHomeworkDetailWebVC".equals(method)) {
                    Bundle b = new Bundle();
                    long longId = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonParams);
                        homeworkId = jsonObject.getString("homeworkId");
                        longId = IntParser.parseLong(homeworkId);
                        b.putLong("homework_id", longId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    routerService.navigate(getHostActivity(), PageType.HOME_DETAIL_THIRD, b, 5990);

                }
            }

            @Override
            public String getName() {
                return "livePushThirdPartyHomeworkDetailWebVC";
            }

        });

        //跳到精准练习详情页
        registerHandler(new BridgeHandler() {

            // Both ids keep the last values parsed, across calls.
            public String orderCourseId = null;
            public String homeworkId = null;

            @Override
            public void onCall(String method, String jsonParams) {
                super.onCall(method, jsonParams);
                // The full params object is echoed back as the result before navigating. getString
                // throws on a missing key, which skips the reply and the bundle fields, yet
                // navigation to HOME_DETAIL_DO still happens with an empty bundle.
                if ("livePushDoingHomeworkVC".equals(method)) {


                    Bundle bundle = new Bundle();

                    try {
                        JSONObject jsonObject = new JSONObject(jsonParams);
                        String scoreAmount = jsonObject.getString("scoreAmount");
                        orderCourseId = jsonObject.getString("velratorOrderCourseId");
                        homeworkId = jsonObject.getString("homeworkId");
                        long longId = IntParser.parseLong(homeworkId);
                        bundle.putLong("homework_id", longId);
                        bundle.putString("order_course_id", orderCourseId);

                        JsResultBuilder builder = new JsResultBuilder(JsBridgeFragment.this);
                        builder.setMessage("");
                        builder.setResult("livePushDoingHomeworkVC", jsonObject.toString());
                        builder.setStatus("success");
                        builder.send();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    routerService.navigate(getHostActivity(), PageType.HOME_DETAIL_DO, bundle, 5990);
                }
            }

            @Override
            public String getName() {
                return "livePushDoingHomeworkVC";
            }

        });

        //1-2 级返回的提示

        registerHandler(new BridgeHandler() {
            @Override
            public void onCall(String method, String jsonParams) {
                super.onCall(method, jsonParams);
                // Replies with one boolean from AccountUtils.isEligibleAccount. If putting it
                // fails, the reply is still sent with an empty object.
                if ("showGradeOneOrTwoTip".equals(method)) {

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("showGradeOneOrTwoTip", AccountUtils.Companion.isEligibleAccount());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JsResultBuilder builder = new JsResultBuilder(JsBridgeFragment.this);
                    builder.setMessage("");
                    builder.setResult("showGradeOneOrTwoTip", jsonObject.toString());
                    builder.setStatus("success");
                    builder.send();
                }
            }

            @Override
            public String getName() {
                return "showGradeOneOrTwoTip";
            }
        });

        //练习金币
        registerHandler(new BridgeHandler() {

            // Last answer status read from the params, kept on the handler between calls.
            public String inAnswerStatus = null;

            @Override
            public void onCall(String method, String jsonParams) {
                super.onCall(method, jsonParams);
                if ("scoreAmountWithAnswerStatus".equals(method)) {
                    try {
                        // The answer status becomes a base amount, which is multiplied by the
                        // discount rate and rounded up: a base of 10 at rate 0.85 gives ceil(8.5)
                        // = 9. A missing inAnswerStatus throws and no reply is sent.
                        double rate = PrivilegeManager.getInstance().getDiscountRate();
                        JSONObject jsonObject = new JSONObject(jsonParams);
                        inAnswerStatus = jsonObject.getString("inAnswerStatus");

                        int discountAmount = AccountUtils.Companion.toAnswerStatusCode(inAnswerStatus);
                        JSONObject resultjsonObject = new JSONObject();

                        resultjsonObject.put("scoreAmount", Math.ceil(discountAmount * rate));
                        JsResultBuilder builder = new JsResultBuilder(JsBridgeFragment.this);
                        builder.setMessage("");
                        builder.setResult("scoreAmountWithAnswerStatus", resultjsonObject.toString());
                        builder.setStatus("success");
                        builder.send();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public String getName() {
                return "scoreAmountWithAnswerStatus";
            }
        });

        //按分数类型返回可获得的金币数
        registerHandler(new BridgeHandler() {
            // Kept between calls: an unknown scoreType or a null ResultInfo leaves the previous
            // value, which starts at 0.
            public int score;

            @Override
            public void onCall(String method, String jsonParams) {
                super.onCall(method, jsonParams);
                if ("scoreAmountWithScoreType".equals(method)) {
                    String scoreType = null;
                    try {
                        JSONObject jsonObject = new JSONObject(jsonParams);
                        scoreType = jsonObject.getString("scoreType");

                        // Each score type maps to a ScoreManager slot: preview 5, advanced preview
                        // 6, homework 7 and advanced homework 8.
                        switch (scoreType) {
                            case "preview_score_type":

                                ResultInfo score5 = ScoreManager.getInstance().getScore(5);
                                if (score5 != null) {
                                    score = score5.count;
                                }
                                break;
                            case "preview_advanced_score_type":
                                ResultInfo score6 = ScoreManager.getInstance().getScore(6);
                                if (score6 != null) {
                                    score = score6.count;
                                }
                                break;
                            case "homework_score_type":
                                ResultInfo score7 = ScoreManager.getInstance().getScore(7);
                                if (score7 != null) {
                                    score = score7.count;
                                }
                                break;
                            case "homework_advanced_score_type":
                                ResultInfo score8 = ScoreManager.getInstance().getScore(8);
                                if (score8 != null) {
                                    score = score8.count;
                                }
                                break;
                        }
                        double rate = PrivilegeManager.getInstance().getDiscountRate();
                        JSONObject resultjsonObject = new JSONObject();

                        // Uses the same rounding rule as scoreAmountWithAnswerStatus: a count of
                        // 20 at rate 0.5 gives ceil(10.0) = 10.
                        resultjsonObject.put("scoreAmount", Math.ceil(score * rate));
                        JsResultBuilder builder = new JsResultBuilder(JsBridgeFragment.this);
                        builder.setMessage("");
                        builder.setResult("scoreAmountWithScoreType", resultjsonObject.toString());
                        builder.setStatus("success");
                        builder.send();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public String getName() {
                return "scoreAmountWithScoreType";
            }

        });


        //与金币相关的倍数
        registerHandler(new BridgeHandler() {
            @Override
            public void onCall(String method, String jsonParams) {
                super.onCall(method, jsonParams);
                if ("scoreMultiplyingPower".equals(method)) {
                    // Returns the raw discount rate under multiplyingPower, with no rounding,
                    // unlike the two score handlers.
                    double rate = PrivilegeManager.getInstance().getDiscountRate();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("multiplyingPower", rate);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    JsResultBuilder builder = new JsResultBuilder(JsBridgeFragment.this);
                    builder.setMessage("");
                    builder.setResult("scoreMultiplyingPower", jsonObject.toString());
                    builder.setStatus("success");
                    builder.send();
                }

            }

            @Override
            public String getName() {
                return "scoreMultiplyingPower";
            }
        });


        //作业提交成功，发送通知
        registerHandler(new BridgeHandler() {
            @Override
            public void onCall(String method, String jsonParams) {
                super.onCall(method, jsonParams);
                if ("postNotification".equals(method)) {

                    try {
                        JSONObject jsonObject = new JSONObject(jsonParams);
                        // Only the kUDKeyAfterHomeWorkDone notification is acted on; it posts an
                        // empty string to evt_homework_commit. This handler never replies to the
                        // page, and other names are ignored.
                        if ("kUDKeyAfterHomeWorkDone".equals(jsonObject.optString("notificationName"))) {

                            LiveEventHub.INSTANCE.getEvent("evt_homework_commit", String.class).post("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public String getName() {
                return "postNotification";
            }
        });

        //启动录音
        registerHandler(new BridgeHandler() {
            @Override
            public void onCall(String method, String jsonParams) {
                // Only opens the dialog; the reply comes later from the dialog's onComplete.
                if ("startAudioRecord".equals(method)) {

                    showAudioRecordDialog();

                }
            }

            @Override
            public String getName() {
                return "startAudioRecord";
            }
        });

        //上传录音
        registerHandler(new BridgeHandler() {

            // Holds the id from the most recent upload on this handler.
            public String mediaId = "";


            @Override
            public void onCall(String method, String jsonParams) {
                if ("uploadAudioRecord".equals(method)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonParams);
                        String audioLocalPath = jsonObject.optString(
                                "audioLocalPath");
                        final String uploadType = jsonObject.optString("uploadType");
                        final int duration = jsonObject.optInt("audioDuration");
                        // A call is accepted only with a non-empty path, a positive duration and a
                        // path recorded by this fragment. Otherwise nothing happens and no reply
                        // is sent.
                        if (!TextUtils.isEmpty(audioLocalPath) && duration > 0 && isRecordedAudio(audioLocalPath)) {
                            // uploadType is parsed to an int for the upload and echoed back as the
                            // original string. onUploaded relays the returned id with status
                            // success, while onDone shows a toast only when the upload did not
                            // succeed.
                            UploadManager2.getInstance().startFileUpload(IntParser.parseInt(uploadType), -1, duration, new File(audioLocalPath),
                                    new UploadManager2.UploadIdListener() {
                                        @Override
                                        public void onUploaded(int errorCode, String id) {
                                            mediaId = id;
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put("mediaId", mediaId);
                                                jsonObject.put("mediaDuration", duration);
                                                jsonObject.put("uploadType", uploadType);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            JsResultBuilder builder = new JsResultBuilder(JsBridgeFragment.this);
                                            builder.setMessage("");
                                            builder.setResult("uploadAudioRecord", jsonObject.toString());
                                            builder.setStatus("success");
                                            builder.send();

                                        }

                                        @Override
                                        public void onDone(int code, boolean success) {
                                            if (!success) {
                                                ToastUtil.show("上传失败");
                                            }
                                        }
                                    });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public String getName() {
                return "uploadAudioRecord";
            }
        });


        //删除录音
        registerHandler(new BridgeHandler() {

            @Override
            public void onCall(String method, String jsonParams) {
                if ("deleteAudioRecord".equals(method)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonParams);
                        String audioLocalPath = jsonObject.optString(
                                "audioLocalPath");
                        // The toast and the empty mediaId reply go out for any path, before the
                        // check below. The file is deleted and forgotten only if this fragment
                        // recorded it.
                        ToastUtil.show("已删除");
                        JSONObject resultObj = new JSONObject();
                        try {
                            resultObj.put("mediaId", "");
                            resultObj.put("mediaDuration", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JsResultBuilder builder = new JsResultBuilder(JsBridgeFragment.this);
                        builder.setMessage("");
                        builder.setResult("deleteAudioRecord", resultObj.toString());
                        builder.setStatus("success");
                        builder.send();

                        if (isRecordedAudio(audioLocalPath)) {
                            File audioFile = new File(audioLocalPath);
                            FileUtils.deleteFile(audioFile);
                            // Removal uses the absolute path, which matches how onComplete stored
                            // it.
                            recordedAudioPaths.remove(audioFile.getAbsolutePath());
                        }
                        JsBridgeFragment.getLogTag();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public String getName() {
                return "deleteAudioRecord";
            }
        });

    }


    /**
     * Serves the callbacks registered in registerJsHandlers. Most are handled natively and then
     * forwarded to dispatchCallback, while submitspread and skipquestion finish the activity and
     * return without forwarding.
     */
    class JsCallbackHandler implements Actions.Callback {

        public JsCallbackHandler() {
        }

        @Override
        public void onCallback(String callback, String param) {
            JsBridgeFragment.getLogTag();
            String message = "onCallback   " + callback + "---- " + param;

            try {
                if ("login".equals(callback)) {

                    // A malformed login payload throws to the outer catch, and the callback is
                    // still forwarded.
                    JSONObject data = new JSONObject(param);
                    // Only nextTrick is kept; it becomes callbackName for onLoginResult.
                    callbackName = data.optString("nextTrick");
                    data.optString("channel_no");
                    data.optString("activity_no");
                    data.optString("spread_source");
                    data.optString("register_source");
                    data.optInt("enter_type_common", -1);
                    data.optString("promotioner_velrator_id");
                    data.optString("assistant_id");
                    data.optInt("city_id", -1);
                } else if ("gotoLiveClassRoom".equals(callback)) {
                    Bundle bundle = new Bundle();
                    JSONObject jsonParamsObject = null;
                    try {
                        // On a JSON error the bundle stays empty, but navigation to the live class
                        // page still happens.
                        jsonParamsObject = new JSONObject(param);
                        bundle.putString("qing_qing_live_order_course_id", jsonParamsObject.optString("liveCourseId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    routerService.navigate(getActivity(), PageType.PAGE_LIVE_CLASS, bundle);
                } else if ("velratorClassReplay".equals(callback)) {

                    Bundle bundle = new Bundle();
                    JSONObject jsonParamsObject = null;
                    try {
                        jsonParamsObject = new JSONObject(param);
                        bundle.putString("param_url", jsonParamsObject.optString("play_url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Replay navigates with the page's play_url; a JSON error leaves the bundle
                    // empty.
                    routerService.navigate(getActivity(), PageType.REPLAY_LESSON, bundle);
                } else if ("importCourseToCalender".equals(callback)) {
                    try {
                        JSONObject json = new JSONObject(param);
                        long start = json.optLong("startCourseTime");
                        long end = json.optLong("endCourseTime");
                        String title = json.optString("calenderContent");
                        String desc = json.optString("desString");
                        // The event is passed as a start plus a length of end minus start; missing
                        // times read as 0.
                        CalendarUtils.addCalendarEvent(getActivity(), start, end - start, desc, title);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ("submitspread".equals(callback) || "skipquestion".equals(callback)) {
                    getActivity().finish();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached for every callback except the two finishing ones, including after a JSON
            // error.
            JsBridgeFragment.this.dispatchCallback(callback, param);
        }

    }


}
