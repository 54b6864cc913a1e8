/*
 * Runs a live-class screen in which a web page, reached through a JavaScript bridge, drives class
 * state while native code handles real-time audio and video, chat, image upload and dialogs.
 * onCreate builds the logger, the RtcManager and a volume watcher. onViewCreated wires the views,
 * recovers or reads the course id, and either loads the class page at once or waits for
 * requestEnterClass, which resolves the id over the API before loading. Page events reach the
 * handlers in registerJsHandlers: userJoined fetches class detail into liveInfo and updateLiveView
 * binds streams and starts the live session, while classState flips classStarted and classOver.
 * Outgoing chat, withdraw and image messages are JSON strings passed to the page through callJs,
 * and the chat view is updated locally at the same time.
 */
package com.velrator.livestudent.mod_class.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.account.AccountManager;
import app.api.ApiCallback;
import app.api.ApiCallback2;
import app.api.ApiRequest2;
import app.receiver.VolumeWatcher;
import app.dialog.DialogHelper;
import app.dialog2.CompatDialog;
import ce.error.AppException;
import app.eventbus.EventObserver;
import app.eventbus.LiveEventHub;
import app.ids.BaseChatView;
import app.ids.ChatMessageView;
import app.info.AppInfo;
import app.info.DensityUtil;
import app.info.FastClickGuard;
import app.info.ImagePathUtils;
import app.info.KeyboardUtils;
import app.info.ListUtils;
import app.info.NetworkUtil;
import app.info.ThreadRunner;
import app.info.UrlUtils;
import app.web.JsEnvironment;
import com.google.gson.Gson;
import app.live.PageStateStore;
import app.live.RtcManager;
import app.livelog.LiveLogger;
import app.livelog.LogRecord;
import app.livelog.PingRunner;
import app.liveview.LiveContainerView;
import app.location.StatReporter;
import app.location.UblManager;
import app.location.UploadManager;
import util.log.Logger;
import app.messages.DisplayInfo;
import app.messages.EmptyReply;
import app.messages.Token;
import app.messages.TokenMessage;
import ce.router.ModuleRouter;
import app.parcel.StringParcel;
import app.picker.ImagePicker;
import app.popup.PageLockPopup;
import app.proto2.Block;
import app.proto2.Document;
import app.proto2.MessageReply;
import app.proto2.Page;
import app.proto2.Reply;
import app.proto2.Summary;
import app.proto2.SyncRequest;
import app.proto2.SyncResponse;
import app.recycler.ClickableListAdapter;
import app.resource.ColorResources;
import app.resource.ResDrawable;
import app.resource.ResLayout;
import app.resource.ResourceIds;
import app.resource.StringRes2;
import app.resource.StyleRes2;
import com.alibaba.android.arouter.launcher.ARouter;
import ce.rtc.EmptyEventHandler;
import app.share.jsapi.BridgeHandler;
import app.share.jsapi.JsResultBuilder;
import app.grade.ParamMap;
import app.tabs.Tab;
import app.tabs.TabController;
import app.keymap.ChannelManager;
import app.url.ApiUrl;
import app.url.H5Url;
import account.DataCache;
import account.UserSession;
import app.live3.LiveRestPopup;
import app.voice.VoiceRoom;
import app.web.JsBridgeFragment;
import ce.input.LimitTextWatcher;
import app.toast.ToastUtil;

import com.velrator.base.BaseApplication;
import com.velrator.base.view.AsyncImageViewV2;
import com.velrator.base.view.badge.StrokeBadgeView;
import com.velrator.base.view.editor.LimitEditText;
import com.velrator.base.view.pager.NoScrollViewPager;
import com.velrator.base.view.recycler.RecyclerView;
import com.velrator.base.view.tab.TabLayout;
import com.velrator.live.im.model.MessageData;
import com.velrator.live.logic.manager.view.LiveLayoutView;
import com.velrator.live.logic.manager.view.LivePlayView;
import com.velrator.livestudent.mod_class.ext.model.AssistantJoinLiveClassModel;
import com.velrator.livestudent.mod_renrador.ext.IRenrador;
import com.velrator.livestudent.mod_renrador.ext.model.State;

import java.io.File;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveClassFragment extends JsBridgeFragment
    implements View.OnClickListener, DialogInterface.OnDismissListener, TabController.TabClickListener {

    public FrameLayout topContainer;
    public LiveLayoutView liveLayout;
    public LiveContainerView livePlayContainer;
    public ImageView scaleButton;
    public ImageView backButton;
    public ImageView menuButton;
    public TabLayout tabLayout;
    public ChatMessageView chatView;
    public StrokeBadgeView chatBadge;
    public NoScrollViewPager viewPager;
    public TextView sendButton;
    public TextView tipText;
    public TextView iconTipText;
    public ImageView retryImage;
    public RecyclerView iconList;
    public EditText messageInput;
    public LimitEditText helpPhoneInput;
    public ImageView deleteTextButton;
    public Dialog helpDialog;
    public Dialog refreshDialog;
    public PopupWindow popupMenu;
    /**
     * Shared by scaleUpLiveView and scaleDownLiveView; each of them cancels the running animator
     * before starting a new one, so two scale animations never drive setLiveScale at the same
     * time.
     */
    public ValueAnimator scaleAnimator;
    public Dialog exitDialog;
    public LiveLogger logger;
    public VolumeWatcher volumeMonitor;
    /**
     * True from the start of scaleUpLiveView until an animation ends; onClick ignores taps on the
     * scale button while it is set.
     */
    public boolean scaling;
    /**
     * Flipped in onClick around the scale animations and read by updateFullscreenButtons to choose
     * the button icon and to hide the back and menu buttons.
     */
    public boolean fullScreen = false;
    /**
     * Count of chat messages that arrived while another tab was selected; shown on chatBadge and
     * reset when the chat tab is selected or the class is refreshed.
     */
    public int unreadCount;
    /**
     * Set by the page's pageReady event and cleared by requestPreInfo; while it is false a network
     * error shows the loading tip rather than the retry view.
     */
    public boolean pageReady;
    /**
     * Time the class page started loading, taken in loadLiveClassUrl; h5Ready and startH5MountTime
     * measure their costs from it.
     */
    public long loadStartTime;
    /**
     * Milliseconds from loadStartTime until the page reported its mount; h5Ready subtracts it from
     * the total to get the message-pull time.
     */
    public long h5MountCost;

    /**
     * Serves as both the bridge handler name and the result parameter key, so the page receives
     * the network probe under the same event it sent.
     */
    public String requestParamsEvent = "liveclass:mobile:requestParams";
    /**
     * Used as the handler name for the page's pen-link query and as the key for the pushed status,
     * so answers and unprompted updates share one event name.
     */
    public String renraDorLinkEvent = "renraDorLinkState";

    // 保存图片信息（SparseArray<id, token>）
    public SparseArray<String> imageIds = new SparseArray<>();
    // 上传图片token
    public ArrayList<Token> uploadedFiles = new ArrayList<>();
    // 上传tag
    public int uploadTag = 0;

    // 重进
    public boolean restored = false;
    /**
     * Created in onViewCreated after initViews, then written by requestPreInfo and by
     * onSaveInstanceState so the course id survives a restore.
     */
    public PageStateStore pageStateStore;
    // 课程id
    public String courseId;
    // 是否有mask
    public boolean showTeacherMask = true;
    /**
     * Cleared on refreshClass and on a line change.
     */
    public ConcurrentHashMap<String, Integer> requestCache = new ConcurrentHashMap<>();
    /**
     * Rebuilt by fillTabBadges: user ids map to 1, main stream ids to 2, auxiliary stream ids to
     * 3.
     */
    public HashMap<String, Integer> tabBadgeMap = new HashMap<>();

    public ImagePicker imagePicker;

    /**
     * Null until requestDetailAndStart succeeds; updateLiveView and getOtherStudents both cope
     * with it being null.
     */
    public SyncRequest liveInfo;
    /**
     * Set by the classState "over" event; makes the back button finish with a refresh result and
     * stops showDisconnectDialog from appearing.
     */
    public boolean classOver = false;
    /**
     * Before it is true, back leaves the room and finishes at once without a confirmation dialog.
     */
    public boolean classStarted = false;
    public boolean imSupported = false;
    /**
     * Mirrors rtcManager.isLocalAudioMuted after each muteState event; toggleVoicePanel reads it
     * when the panel closes to decide whether to restore or mute the microphone.
     */
    public boolean muted = false;

    /**
     * When non-null, updateLiveView swaps the main stream between the assistant and the class
     * summary, and refreshAssistantCover shows an assistant cover; resetAssistant and the
     * changeLine handler clear it.
     */
    public Summary assistantInfo = null;
    /**
     * Parsed from the page's assistant join payload; refreshAssistantCover reads join and jointype
     * from it.
     */
    public AssistantJoinLiveClassModel assistantJoinModel = null;

    /**
     * Created in onCreate, before onViewCreated, so initViews can attach its event handler; most
     * methods call it without a null check.
     */
    public RtcManager rtcManager;
    /**
     * Created lazily by toggleVoicePanel the first time an activity is available, then reused
     * until onDestroy dismisses it.
     */
    public LiveRestPopup voiceController;
    public LinearLayout restPopupBg;
    /**
     * Set by the stream callbacks: true after a stream error, false while reconnecting;
     * updateScaleButtonVisibility needs it true to show the scale button.
     */
    public boolean teacherVisible;
    /**
     * Set when openCamera pauses the push stream, so onActivityResult knows to restart it after
     * the camera returns.
     */
    public boolean waitingCamera = false;
    /**
     * While true, the camera and gallery icons show a toast instead of opening; set in
     * onActivityResult for camera results and cleared when an image message is sent or an upload
     * fails.
     */
    public boolean uploading = false;

    /**
     * Makes h5Ready report load timing only once per load; requestPreInfo resets it.
     */
    public boolean h5Loaded = false;

    public PageLockPopup pageLockPopup;

    /**
     * 查询闲歇信息
     */
    public final void requestMinorInfo() {
        log("reqRestInfo");
        StringParcel req = new StringParcel();
        req.text = courseId;
        ApiRequest2 request = newRequest(ApiUrl.LIVE_ORDER_COURSE_MINOR_INFO.getService());
        request.setBody(req);
        request.setCallback(new ApiCallback2<SyncResponse>() {
            @Override
            public void onSuccess(SyncResponse obj) {
                super.onSuccess(obj);
                // Opens the panel only when the detail says so; count2 is multiplied by 1000 and
                // passed as the delay, so a value of 5 becomes 5000.
                if (obj != null && obj.detail != null && obj.detail.flag1) {
                    toggleVoicePanel(true, obj.detail.count2 * 1000);
                }
            }
        });
        request.send();
    }

    /**
     * Rebuilds tabBadgeMap from the class summary and the blocks. When ids repeat, the last put
     * wins, so a block sharing a stream id with the summary overwrites the summary's value.
     */
    public final void fillTabBadges() {
        tabBadgeMap.clear();
        if (liveInfo.summary != null) {
            tabBadgeMap.put(String.valueOf(liveInfo.summary.userId), 1);
            tabBadgeMap.put(liveInfo.summary.streamId, 2);
            tabBadgeMap.put(liveInfo.summary.auxStreamId, 3);
        }

        if (liveInfo.blocks != null) {
            for (Block block : liveInfo.blocks) {
                if (block != null) {
                    tabBadgeMap.put(String.valueOf(block.userId), 1);
                    tabBadgeMap.put(block.streamId, 2);
                    tabBadgeMap.put(block.auxStreamId, 3);
                }
            }
        }
    }

    /**
     * Shows nothing when the device is offline or the class is over. The dialog cannot be
     * cancelled, so its only way out is the refresh button, which calls refreshClass(false) to
     * reload the page when a course id is known.
     */
    public final void showDisconnectDialog() {
        log("showDisconnectDialog");
        if (NetworkUtil.isConnected() && !classOver) {
            // Posted so the dialog is built on the UI thread even when an RTC or network callback
            // calls this method from another thread.
            post(new Runnable() {
                @Override
                public void run() {
                    try {
                        CompatDialog.Builder build = new CompatDialog.Builder(getContext(),
                            StyleRes2.Theme_Dialog_Compat_Alert);
                        build.setMessage(getString(StringRes2.class_answer_live_error_message));
                        build.setNeutralButton(getString(StringRes2.class_refresh), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                refreshClass(false);
                            }
                        });
                        build.setCancelable(false);
                        build.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                enterImmersiveModeForced();
                            }
                        });
                        final Dialog dlg = build.create();
                        dlg.show();
                        // Width is set after show because the dialog window's attributes apply to
                        // a shown window; 270dp replaces the theme's default width.
                        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
                        lp.width = DensityUtil.dp2px(270.0F);
                        dlg.getWindow().setAttributes(lp);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Shows the input bar at its resting position and switches the window to a layout that keeps
     * stable insets, so the keyboard can push the bar up; liveLayout.fixedWidth stays set until
     * hideInputPanel clears it.
     */
    public final void showInputPanel() {
        inputLayout.setVisibility(View.VISIBLE);
        inputLayout.setTranslationY(0f);
        liveLayout.fixedWidth = true;
        if (getActivity() != null) {
            getActivity().getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Two nested posts: focus is requested after the bar becomes visible, and the keyboard is
        // asked for a frame later, once the field actually holds focus.
        post(new Runnable() {

            @Override
            public void run() {
                messageInput.requestFocus();
                post(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboardOnFocus(messageInput);
                    }
                });
            }
        });
    }

    /**
     * Shown only on the video page while the teacher stream is marked visible, and either when
     * there is no assistant info or when other students are present.
     */
    public final void updateScaleButtonVisibility() {
        if (viewPager.getCurrentItem() == 0 && this.teacherVisible && (assistantInfo == null || hasAssistant())) {
            scaleButton.setVisibility(View.VISIBLE);
        } else {
            scaleButton.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the teacher view out of livePlayContainer into topContainer, aligned right, and raises
     * its Z order so the video surface draws above the other views. It locks the pager, then
     * animates the live scale from 0 to 1 over 350 ms. onClick sets fullScreen to true before
     * calling this, so updateFullscreenButtons at the end shows the restore icon.
     */
    public final void scaleUpLiveView() {
        scaling = true;
        // Skips the move when the view is already in topContainer, which keeps a repeated scale-up
        // from removing and adding the same view twice.
        if (liveLayout.getTeacherLiveView().getParent() != topContainer) {
            livePlayContainer.removeView(liveLayout.getTeacherLiveView());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.RIGHT;
            topContainer.setVisibility(View.VISIBLE);
            topContainer.addView(liveLayout.getTeacherLiveView(), lp);
        }
        liveLayout.getTeacherLiveView().setZOrderOnTOp(true);
        liveLayout.getTeacherLiveView().raiseZOrder();
        viewPager.setNoScroll(true);
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        scaleButton.setVisibility(View.GONE);
        scaleAnimator = ObjectAnimator.ofFloat(0, 1).setDuration(350);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                liveLayout.setLiveScale(value);
            }
        });

        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scaling = false;
                updateFullscreenButtons();
            }
        });

        scaleAnimator.start();
    }

    /**
     * Runs a three-step countdown under a fixed key that onDestroy cancels. When the value reaches
     * 0 and the activity is still alive, it finishes with RESULT_OK and an empty intent. It gives
     * the page time to answer willLeaveRoom before the screen closes.
     */
    public final void scheduleFinishActivity() {
        ChannelManager.getInstance().startCountdown("LiveClassFragment_startFinishActivityTimer", 3, (s, i) -> {
            if (i == 0 && getActivity() != null && !getActivity().isFinishing()) {
                Intent data = new Intent();
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onPageLoadFailed() {
        super.onPageLoadFailed();
        // Reason 3 marks a failed page load in the enter_fail report; the other paths in this
        // class use 1, 2, 4 and 5.
        reportEnterFailure(3);
    }

    /**
     * Copies the id, name and stream fields of a summary into a Block so it can be appended to the
     * block array in updateLiveView; a null summary gives null.
     */
    public final Block convertAssistant(Summary info) {
        if (info != null) {
            Block block = new Block();
            block.userId = info.userId;
            block.userName = block.userName = info.userName;
            block.streamId = info.streamId;
            block.auxStreamId = info.auxStreamId;
            return block;
        }
        return null;
    }

    @Override
    public void onLoadStateChanged(int errorCode, boolean isNetError, boolean flush) {
        // A network error before the page is ready shows the loading tip with the empty image and
        // no retry button, because the page may still recover by itself.
        if (isNetError && !pageReady) {
            errorLayout.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.GONE);
            tipText.setText(StringRes2.class_live_class_loading);
            retryImage.setImageResource(ResDrawable.icon_empty_blank);
        }
        // The pageReady handler calls this with flush set to true, which hides the error layout.
        if (flush) {
            // 刷新完成
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabClick(Tab tab) {
        // Any tab tagged other than "视频" selects page 1, which is the chat page.
        if (tab.getTag().equals("视频")) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * Builds a messageType 3 message carrying its own new UUID and the id of the message it
     * withdraws, sends it through the page, then updates the chat view. If building the JSON
     * fails, nothing is sent and the view stays as it was.
     */
    public final void withdrawMessage(MessageData.Message data) {
        JSONObject obj = new JSONObject();
        String id = UUID.randomUUID().toString();
        try {
            obj.put("messageType", 3);
            obj.put("messageId", id);
            JSONObject infoObj = new JSONObject();
            infoObj.put("ref_msg_uuid", data.getMessageId());
            infoObj.put("tquid", UserSession.getUserId());
            obj.put("withDrawInfo", infoObj);
            callJs("liveclass:mobile:sendIMMessage", obj.toString());
            chatView.withdrawMessage(id, data);
        } catch (JSONException e) {
            Logger.error(e);
        }
    }

    /**
     * Called from a successful upload. It copies the collected tokens into imageIds, sends a
     * messageType 2 message with the encoded media id and the image ids, and marks the chat
     * placeholder with the same id as sent.
     */
    public final void sendImageMessage(String id, String encodeId, String[] pureId) {
        int len = uploadedFiles.size();
        for (int i = 0; i < len; i++) {
            imageIds.put(imageIds.size(), uploadedFiles.get(i).text);
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("messageType", 2);
            obj.put("messageId", id);
            JSONObject imgInfo = new JSONObject();
            imgInfo.put("encoded_media_id", encodeId);
            JSONArray arrayUrl = new JSONArray();
            for (String url : pureId) {
                arrayUrl.put(url);
            }
            imgInfo.put("image_url_array", arrayUrl);
            obj.put("imageInfo", imgInfo);
            callJs("liveclass:mobile:sendIMMessage", obj.toString());
            chatView.updatePictureMessageStatus(id, MessageData.Message.ImageInfo.UploadingStatus.SUCCESS, encodeId,
                Arrays.asList(pureId));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Cleared outside the try block, so a JSON failure still unlocks the camera and gallery
        // icons.
        uploading = false;
    }

    /**
     * Hides the header and the grid when the list is empty; otherwise it sizes the grid to the
     * student view and shows the avatars of every entry except the current user.
     */
    public final void showIconList(String title, List<DisplayInfo> data) {

        if (ListUtils.isEmpty(data)) {
            iconTipText.setVisibility(View.GONE);
            iconList.setVisibility(View.GONE);
        } else {
            iconTipText.setText(title);
            iconTipText.setVisibility(View.VISIBLE);
            iconList.setVisibility(View.VISIBLE);
            int itemWidth = DensityUtil.dp2px(28.0F);
            int listWidth = liveLayout.getStudentLiveView().getWidth() - DensityUtil.dp2px(8.0F) * 2;
            // For example, a 400 px view with 28, 8 and 3 dp mapping to 56, 16 and 6 px gives (400
            // − 32) / 62 = 5 columns; narrow views are clamped to 1.
            int spanCount = listWidth / (itemWidth + DensityUtil.dp2px(3.0F));
            if (spanCount < 1)
                spanCount = 1;

            GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount);
            iconList.setLayoutManager(manager);
            // 移除掉自己的头像
            ArrayList<String> items = new ArrayList<>();
            for (DisplayInfo item : data) {
                if (!item.identifier.equals(UserSession.getUserId()))
                    items.add(item.source);
            }
            iconList.setAdapter(new IconAdapter(getContext(), items));
        }

    }

    /**
     * Starts one upload per path and adds a chat placeholder for each. The random id links the
     * placeholder to the upload callbacks and to a later resend. An empty list only writes the log
     * line.
     */
    public final void uploadImages(ArrayList<String> filePaths) {
        int len = filePaths.size();
        logger.writeLogLine("开始上传图片 : " + len + "张");
        if (len > 0) {
            // 提交图片
            int count = filePaths.size();
            uploadedFiles = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                String id = UUID.randomUUID().toString();
                String log = "upload image : start " + System.currentTimeMillis();
                uploadFile(id, filePaths.get(i));
                chatView.addPictureMessage(id, filePaths.get(i));
            }
        }

    }

    /**
     * Shows or hides the rest popup and its dimmed background. Hiding it puts the microphone back
     * to what muteState last set: resumed and unmuted, or muted.
     */
    public final void toggleVoicePanel(final boolean enable, final int delay) {
        if (messageInput.isFocused()) {
            // The keyboard is closed first so it does not stay over the popup.
            KeyboardUtils.hideKeyboardFor(LiveClassFragment.this);
        }
        // The background changes even when no activity is available and the popup cannot be
        // created.
        restPopupBg.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (voiceController == null && getActivity() != null) {
            voiceController = new LiveRestPopup(getActivity(), new LiveRestPopup.CheckListener() {
                @Override
                public void onKeepOpenChanged(boolean keepOpen) {
                    // The microphone follows the panel's keep-open switch: on resumes the audio,
                    // off pauses it.
                    if (keepOpen) {
                        rtcManager.resumeAudio();
                    } else {
                        rtcManager.pauseAudio();
                    }
                }
            });
        }
        if (voiceController != null) {
            if (enable) {
                voiceController.show(backButton, delay);
            } else {
                voiceController.dismiss();
                if (!muted) {
                    rtcManager.resumeAudio();
                    rtcManager.unmuteLocalAudio();
                } else {
                    rtcManager.muteLocalAudio();
                }
            }
        }
    }

    /**
     * Does nothing when other students are present. Otherwise it puts a video or audio cover
     * labelled with the assistant's name over the stream and hides both its video and audio.
     */
    public final void showAssistantCover(boolean isVideo, String assistantName) {
        if (hasAssistant()) {
            return;
        }
        View view = isVideo ? getLayoutInflater().inflate(ResLayout.class_view_live_class_assistant_video_cover, null)
            : getLayoutInflater().inflate(ResLayout.class_view_live_class_assistant_audio_cover, null);
        ((TextView) view.findViewById(ResourceIds.tv_assistant_name)).setText(assistantName);
        rtcManager.setCoverView(view);
        rtcManager.setVideoShown(false);
        rtcManager.setAudioShown(false);
    }

    @Override
    public boolean canHandleUrl(URL url) {
        // Every URL is accepted for handling by this fragment.
        return true;
    }

    public void assistantJoinIn(String data) {
        log("liveclass:mobile:jianke:assistantjoinin");
        // Gson returns null for empty input, which skips the cover refresh and the toast.
        assistantJoinModel = new Gson().fromJson(data, AssistantJoinLiveClassModel.class);
        if (assistantJoinModel != null) {
            refreshAssistantCover();
            // jointype 1 selects the voice wording and any other value the video wording, for both
            // joining and hanging up.
            String info = (assistantJoinModel.join
                ? assistantJoinModel.jointype == 1 ? "助教老师即将开始语音沟通哦～" : "助教老师即将开始视频沟通哦～"
                : assistantJoinModel.jointype == 1 ? "助教老师已挂断语音" : "助教老师已挂断视频");
            ToastUtil.show(info);
        }
    }

    /**
     * Logs the failure, unlocks the camera and gallery, and marks the placeholder as failed;
     * uploadFile always passes -1 as the code.
     */
    public final void onUploadFailed(String id, int errorCode) {
        logger.writeLogLine("请求接口" + ApiUrl.LIVE_ANSWER_IMAGE_BIND.getService() + " fail code is " + errorCode);
        uploading = false;
        ToastUtil.show(getString(StringRes2.class_answer_upload_img_fail), ResDrawable.icon_share_fail);
        chatView.updatePictureStatus(id, MessageData.Message.ImageInfo.UploadingStatus.FAIL);
    }

    /**
     * Builds a bold, centred tab label. The "聊天" tab also gets an unread badge seeded from
     * unreadCount, and selecting that tab clears the count and scrolls chat to the end. setupTabs
     * passes true for justDoIt only on the video tab.
     */
    public final void addTab(String text, boolean justDoIt) {
        TabController tabHost = tabLayout.getTabHost();
        FrameLayout customView = new FrameLayout(getContext());
        TextView textView = new TextView(getContext());
        textView.setTextColor(ContextCompat.getColorStateList(getContext(), ColorResources.class_select_252c34_normal_848a91));
        textView.setGravity(Gravity.CENTER);
        SpannableString spanString = new SpannableString(text);
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        spanString.setSpan(span, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spanString);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        customView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (text.equals("聊天")) {
            if (chatBadge != null) {
                customView.removeView(chatBadge);
            }
            // chatBadge is reassigned for every chat tab built, so getMessage and the tab listener
            // always update the badge of the latest chat tab.
            chatBadge = new StrokeBadgeView(getContext());
            FrameLayout.LayoutParams badgeLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
            badgeLayout.topMargin = DensityUtil.dp2px(8.0F);
            badgeLayout.rightMargin = DensityUtil.dp2px(14.0F);
            badgeLayout.gravity = Gravity.RIGHT;
            customView.addView(chatBadge, badgeLayout);
            chatBadge.setBadgeCount(unreadCount);
        }
        Tab tab = tabHost.createTab();

        tab.setCustomView(customView);

        tab.setTag(text);
        tab.setTabListener(new Tab.TabListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (tab.getTag().equals("聊天")) {
                    if (unreadCount != 0) {
                        unreadCount = 0;
                        chatBadge.setBadgeCount(0);
                        chatView.scrollToBottom();
                    }
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });

        tabHost.addTab(tab, justDoIt, true);
    }

    public LinearLayout inputLayout;

    /**
     * Finds the input bar, keeps the send button's state in step with the field, and watches
     * layout changes to follow the soft keyboard. It must run after liveLayout and chatView exist,
     * since the listeners use both.
     */
    public final void initInputBar(View view) {
        inputLayout = (LinearLayout) view.findViewById(ResourceIds.ll_input);
        // 输入面板
        messageInput = (EditText) inputLayout.findViewById(ResourceIds.et_input);
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field disables sending and greys the button; any text, even only
                // spaces, enables it, so the click handler still rejects blank input.
                if (s.toString().length() == 0) {
                    sendButton.setEnabled(false);
                    sendButton.setTextColor(Color.parseColor("#848A91"));
                } else {
                    sendButton.setEnabled(true);
                    sendButton.setTextColor(Color.parseColor("#0AC373"));
                }

            }
        });
        // 发送
        sendButton = (TextView) inputLayout.findViewById(ResourceIds.tv_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard is keyed on the listener and the view, so a second tap on send within
                // 500 ms is dropped.
                if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
                    return;
                }
                String messageString = messageInput.getText().toString().trim();
                // The limit applies to the trimmed text and counts UTF-16 characters, so 141
                // characters are rejected with a toast while the text stays in the field.
                if (messageString.length() > 140) {
                    ToastUtil.showShort("请输入140字以内");
                    return;
                }

                if (messageString.trim().length() == 0) {
                    ToastUtil.showShort(StringRes2.class_live_message_input_hint_v2);
                    return;
                }
                // The panel is hidden and the field cleared before sending, so the layout listener
                // finds no draft to copy into chatView.
                hideInputPanel();
                messageInput.setText("");
                // 发送到后台...
                JSONObject obj = new JSONObject();
                String id = UUID.randomUUID().toString();
                try {
                    // messageType 1 marks a text message; the same UUID labels the local bubble
                    // added below.
                    obj.put("messageString", messageString);
                    obj.put("messageType", 1);
                    obj.put("messageId", id);
                    callJs("liveclass:mobile:sendIMMessage", obj.toString());
                    chatView.addTextMessage(id, messageString);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        });
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public boolean keyboardShown = false;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                liveLayout.getWindowVisibleDisplayFrame(rect);
                // 可见区域不足屏幕高度的3/4时认为软键盘已弹出
                if (rect.height() < DensityUtil.getScreenHeight() * 3 / 4) {
                    keyboardShown = true;
                    inputLayout.setTranslationY(rect.bottom - DensityUtil.getScreenHeight());
                } else if (keyboardShown) {
                    Editable s = messageInput.getText();
                    if (!TextUtils.isEmpty(s)) {
                        chatView.setText(s);
                    }
                    hideInputPanel();
                    keyboardShown = false;
                }
            }
        });
    }

    /**
     * Shows a lock or unlock icon centred over the top container for 2 seconds, first dismissing
     * any icon still on screen. A missing "islock" key reads as false and shows the unlock icon.
     */
    public void courseWarePageLock(String data){
        log("liveclass:mobile:courseware_page_lock");
        try{
            if(pageLockPopup!=null&& pageLockPopup.isShowing()){
                pageLockPopup.dismiss();
            }
            JSONObject obj=new JSONObject(data);
            boolean isLock=obj.optBoolean("islock");
            int resid=isLock?ResDrawable.icon_course_ware_page_lock:ResDrawable.icon_course_ware_page_unlock;
            View view=new ImageView(getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
            ((ImageView)view).setImageResource(resid);

            pageLockPopup=PageLockPopup.Builder.create(getContext(),view).setAlpha(1.0F).build();
            pageLockPopup.showAtLocation(topContainer,Gravity.CENTER,0,0);
            // The lambda reads the field when it runs, so it dismisses whichever popup is current
            // at that moment.
            postDelayed(()-> pageLockPopup.dismiss(),2000L);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * The same 130 dp width goes to the right-hand layout and to liveLayout, so both measure the
     * right board alike.
     */
    public final void adjustRightBoardWidth(View view) {
        int width = DensityUtil.dp2px(130.0F);
        View wrap = view.findViewById(ResourceIds.ll_right_live);
        ViewGroup.LayoutParams params = wrap.getLayoutParams();
        params.width = width;
        wrap.setLayoutParams(params);
        liveLayout.setRightBoardWidth(width);
    }

    /**
     * Looks up every view and wires the click, tab, pager and stream callbacks. livePlayContainer
     * is built here and its teacher and student players are handed to liveLayout. Tabs are added
     * before the pager is attached, and the video tab is selected first. It relies on rtcManager
     * from onCreate and ends by setting up the input bar and the right board width.
     */
    public final void initViews(View view) {
        log("initUI");

        topContainer = (FrameLayout) view.findViewById(ResourceIds.fl_top);
        tipText = (TextView) view.findViewById(ResourceIds.tv_tip);
        retryImage = (ImageView) view.findViewById(ResourceIds.iv_retry);
        liveLayout = (LiveLayoutView) view.findViewById(ResourceIds.live_class);
        scaleButton = (ImageView) view.findViewById(ResourceIds.iv_scale);// 全屏视频
        backButton = (ImageView) view.findViewById(ResourceIds.iv_back);
        menuButton = (ImageView) view.findViewById(ResourceIds.iv_menu);
        scaleButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        // 加载失败重试
        retryView.setOnClickListener(r -> {
                webView.reload();
                UblManager.getInstance().logEventBody("stu_app_broadcast","c_try_again");
            }
        );
        // TabLayout
        tabLayout = (TabLayout) view.findViewById(ResourceIds.tab_layout);
        // ViewPager
        viewPager = (NoScrollViewPager) view.findViewById(ResourceIds.viewpager);
        livePlayContainer = new LiveContainerView(getContext());
        liveLayout.setLiveViews((LivePlayView) livePlayContainer.findViewById(ResourceIds.live_teacher),
            (LivePlayView) livePlayContainer.findViewById(ResourceIds.live_student));
        iconTipText = (TextView) livePlayContainer.findViewById(ResourceIds.tv_icon_tip);
        iconList = (RecyclerView) livePlayContainer.findViewById(ResourceIds.rv_icons);

        restPopupBg = (LinearLayout) view.findViewById(ResourceIds.ll_rest_popup_bg);
        chatView = new ChatMessageView(getContext());
        chatView.setSupportSendMessage(true);
        restPopupBg.setOnClickListener(this);
        // Icon index 0 opens the camera, 1 opens the gallery and 2 opens the text input; the first
        // two are blocked while an upload is running.
        chatView.setIconClickListener(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploading) {
                    ToastUtil.show("图片上传中，请稍后再试");
                } else {
                    openCamera();
                }
            }
        });
        chatView.setIconClickListener(1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uploading) {
                    ToastUtil.show("图片上传中，请稍后再试");
                } else {
                    openGallery();
                }
            }
        });
        chatView.setIconClickListener(2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputPanel();
            }
        });
        // A resend of a failed item goes through showResendDialog, which uploads the content again
        // as a file path; tapping a message withdraws it.
        chatView.setListener(new BaseChatView.ChatListener() {
            @Override
            public void onSendText(String uniqueID, String content) {
                showResendDialog(uniqueID, content);
            }

            @Override
            public void onMessageClick(MessageData.Message msg) {
                if (msg != null) {
                    withdrawMessage(msg);
                }
            }
        });
        // Tab
        TabController tabHost = tabLayout.getTabHost();
        tabHost.setOnTabClickListener(this);
        setupTabs();
        tabHost.setViewPager(viewPager);
        tabHost.selectTabByTag("视频");
        // Only page selection matters: leaving the video page hides the scale button.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateScaleButtonVisibility();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rtcManager.setEventHandler(new EmptyEventHandler() {
            @Override
            public void onStreamMuted(String streamId, boolean muted) {
                super.onStreamMuted(streamId, muted);
            }

            @Override
            public void onStreamError(String streamId) {
                super.onStreamError(streamId);
                // Posted through scaleButton so the flag and the visibility change on the UI
                // thread.
                scaleButton.post(new Runnable() {
                    @Override
                    public void run() {
                        teacherVisible = true;
                        updateScaleButtonVisibility();
                    }
                });

            }

            @Override
            public void onAudioRoute(int route) {
                // Route 1 is reported as reason 4 and route 2 as reason 5. Every route value shows
                // the disconnect dialog, which itself returns early when offline or after class.
                if (route == 1) {
                    reportEnterFailure(4);
                } else if (route == 2) {
                    reportEnterFailure(5);
                }
                showDisconnectDialog();
            }

            @Override
            public void onReconnecting() {
                super.onReconnecting();
                scaleButton.post(new Runnable() {
                    @Override
                    public void run() {
                        teacherVisible = false;
                        updateScaleButtonVisibility();
                    }
                });
            }

        });
        initInputBar(view);
        adjustRightBoardWidth(view);
    }

    /**
     * Sets the icon and shows or hides the back and menu buttons from fullScreen, then lets
     * updateScaleButtonVisibility hide the scale button again when its own conditions fail.
     * topContainer catches clicks only while full screen.
     */
    public final void updateFullscreenButtons() {
        if (fullScreen) {
            scaleButton.setImageResource(ResDrawable.class_icon_class_huifu);
            scaleButton.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
        } else {
            scaleButton.setImageResource(ResDrawable.class_icon_class_quan);
            scaleButton.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
        }
        updateScaleButtonVisibility();
        topContainer.setClickable(fullScreen);
    }

    /**
     * Confirming refreshes the chat list and uploads the same path again under the same id, so the
     * existing placeholder gets the new success or failure.
     */
    public final void showResendDialog(final String id, final String path) {
        DialogHelper.showDualButtonDialog(getActivity(), getString(StringRes2.class_resend_that_message),
            getString(StringRes2.class_resend), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    chatView.notifyAdapter();
                    uploadFile(id, path);
                }
            }, getString(StringRes2.cancel), null);
    }

    /**
     * Animates the scale from 1 to 0 over 350 ms. At the end, unless the teacher view already sits
     * in liveLayout.rightLive, it detaches the view from topContainer and from any other parent,
     * puts it back at index 0 of livePlayContainer, lowers its Z order and unlocks paging.
     */
    public final void scaleDownLiveView() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        scaleButton.setVisibility(View.GONE);
        scaleAnimator = ObjectAnimator.ofFloat(1, 0).setDuration(350);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                liveLayout.setLiveScale(value);
            }
        });

        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (liveLayout.getTeacherLiveView().getParent() != liveLayout.rightLive) {
                    topContainer.removeView(liveLayout.getTeacherLiveView());
                    topContainer.setVisibility(View.GONE);
                    // A view can have only one parent, so any remaining parent is cleared before
                    // addView to avoid an IllegalStateException.
                    if (liveLayout.getTeacherLiveView().getParent() != null) {
                        ViewParent pnt = liveLayout.getTeacherLiveView().getParent();
                        if (pnt instanceof ViewGroup) {
                            ((ViewGroup) pnt).removeView(liveLayout.getTeacherLiveView());
                        }
                    }
                    // Index 0 keeps the teacher view behind the container's other children, such
                    // as the icon list.
                    livePlayContainer.addView(liveLayout.getTeacherLiveView(), 0);
                    liveLayout.getTeacherLiveView().setZOrderOnTOp(false);
                    liveLayout.getTeacherLiveView().resetZOrder();
                    viewPager.setNoScroll(false);
                }

                scaling = false;
                updateFullscreenButtons();
            }
        });

        scaleAnimator.start();
    }

    /**
     * Uploads one image and reports back through the tag captured here. For example, if uploadTag
     * is 4 this upload uses tag 5, and callbacks with any other tag are ignored. An empty path
     * returns without calling back.
     */
    public final void uploadFile(final String id, final String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        final int tag = ++uploadTag;
        UploadManager.getInstance().uploadPic(43, tag, new File(path), new UploadManager.UploadListener() {
            @Override
            public void onUploadSuccess(int i, long time, String picuri, String mediaId, String[] ids) {
                if (tag == i) {
                    Token imageReply = new Token();
                    imageReply.timestamp = time;
                    imageReply.text = picuri;
                    // The token is added before sendImageMessage runs, so that call copies this
                    // image's token along with the earlier ones.
                    uploadedFiles.add(imageReply);
                    sendImageMessage(id, mediaId, ids);
                }
            }

            @Override
            public void onUploadResult(int i, boolean b, int errType) {
                if (tag == i) {
                    if (!b) {
                        String log = "onUploadDone fail path= " + path + "tag = " + i + " fail type = " + errType;
                        onUploadFailed(id, -1);
                    }
                }
            }

            @Override
            public void onUploadProgress(int i, long l, String picuri) {
                StatReporter.report(this, i, l, picuri);
            }
        });
    }

    /**
     * Leaves the RTC room, then stops the logger, flushes and clears its pending entries and sends
     * the welcome log, in that order. Nothing happens when rtcManager is null.
     */
    public void stopLiveServices() {
        if (rtcManager == null) {
            return;
        }
        rtcManager.leaveRoom();

        logger.stop();
        logger.flushPending();
        logger.clearPending();
        logger.sendWelcomeLog();

    }

    /**
     * parseMessages returns how many new user messages arrived; they count as unread only when the
     * chat tab is not the selected one.
     */
    public void getMessage(String data) {
        int userUnread = chatView.parseMessages(data);
        if (userUnread > 0) {
            Tab tab = tabLayout.getTabHost().getSelectedTab();
            if (!tab.getTag().equals("聊天")) {
                unreadCount += userUnread;
                if (chatBadge != null) {
                    chatBadge.setBadgeCount(unreadCount);
                    chatBadge.invalidate();
                }
            }
        }
    }

    /**
     * Reports page load timing once, only for a fresh load. For example, starting at t, mounting
     * at t + 800 ms and finishing the pull at t + 2000 ms reports 2000 in total, 800 for the page
     * and 1200 for messages.
     */
    public void h5Ready() {
        log("liveclass:mobile:allMessagePullFinish loged: " + h5Loaded + "isPageRestore " + restored);
        if (!h5Loaded && !restored) {
            log("on load complete");
            h5Loaded = true;
            long total = System.currentTimeMillis() - loadStartTime;
            long messagePull = total - h5MountCost;
            HashMap<String, String> opt = new HashMap<>();
            opt.put("timeInterval", String.valueOf(total));
            opt.put("load_h5_costtime", String.valueOf(h5MountCost));
            opt.put("load_message_costtime", String.valueOf(messagePull));
            String content = "load h5 : " + h5MountCost + ", load message : " + messagePull + ", total : " + total;
            UblManager.getInstance().logCachedEvent("stu_app_broadcast", "viewLoad", new ParamMap(opt));
        }
    }

    /**
     * 找到机器人服务
     */
    public final IRenrador findRenraDorService() {
        // The service is looked up through the router on every call, and the cast expects the
        // route to resolve to an IRenrador.
        return (IRenrador) ARouter.getInstance().build("/mod_renrador/interface").navigation();
    }

    /**
     * Returns a fresh list of liveInfo.items without the first entry whose identifier equals the
     * current user id, or an empty list when there is no data. Callers may change the result
     * without touching liveInfo.
     */
    public final List<DisplayInfo> getOtherStudents() {
        if (liveInfo != null && liveInfo.items != null) {
            List<DisplayInfo> items = new ArrayList<>(Arrays.asList(liveInfo.items));
            DisplayInfo found = null;
            for (DisplayInfo item : items) {
                if (TextUtils.equals(item.identifier, UserSession.getUserId())) {
                    found = item;
                    break;
                }
            }
            if (found != null) {
                items.remove(found);
            }
            return items;
        } else {
            return new ArrayList<>();
        }

    }

    public boolean isInputVisible() {
        return inputLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void log(String msg) {
        Logger.info("LiveClassLogicLog", "LiveClassFragment : " + msg);
    }

    /**
     * Does nothing unless the bar is visible; otherwise it clears liveLayout.fixedWidth, hides the
     * bar and the keyboard, and returns to immersive mode.
     */
    public final void hideInputPanel() {
        if (isInputVisible()) {
            liveLayout.fixedWidth = false;
            inputLayout.setVisibility(View.GONE);
            KeyboardUtils.hideKeyboard(getActivity());
            enterImmersiveMode();
        }
    }

    /**
     * Compares against the bar's on-screen top, top plus translation. For example, top 900 and
     * translation −400 give 500, so a touch at y = 300 closes the bar.
     */
    public void hideInputAbove(int startY){
        if(startY<(inputLayout.getTop()+inputLayout.getTranslationY())&&inputLayout.getVisibility()==View.VISIBLE)
            hideInputPanel();
    }

    /**
     * true shows the network-error layout with the retry button; false hides the error layout.
     */
    @Override
    public void showNetworkError(boolean isError) {
        if (isError) {
            // 网络错误
            errorLayout.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.VISIBLE);
            tipText.setText(StringRes2.class_live_network_retry);
            retryImage.setImageResource(ResDrawable.icon_empty_blank_network);
        } else {
            // 加载完成
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the same flags as enterImmersiveModeForced: fullscreen, hidden navigation and
     * immersive, with a stable layout.
     */
    public final void enterImmersiveMode() {
        if (getActivity() != null)
            getActivity().getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Sends an enter_fail event with the RTC line in use and a reason code; this class uses
     * reasons 1 to 5.
     */
    public final void reportEnterFailure(int reason) {
        ParamMap.Builder params = new ParamMap.Builder();
        params.putInt("type", 1);
        params.putInt("line", rtcManager.getCurrentLine());
        params.putInt("reason", reason);
        UblManager.getInstance().logCachedEvent("onlineClassroom", "enter_fail", params.build());
    }

    /**
     * Leaves the room, stops the logger and clears chat and unread state before reloading. The
     * menu refresh, or a missing course id, goes through requestPreInfo, which also resets
     * h5Loaded and pageReady; otherwise the page is reloaded directly.
     */
    public final void refreshClass(boolean canFailHint) {
        log("refreshClass");
        restored = false;
        requestCache.clear();
        rtcManager.leaveRoom();
        logger.stop();
        if (chatView != null) {
            chatView.clearMessages();
            chatView.updateSupportChat(false);
        }
        unreadCount = 0;
        if (canFailHint || TextUtils.isEmpty(courseId)) {
            requestPreInfo("refresh");
        } else {
            loadLiveClassUrl();
        }
    }

    public final void enterImmersiveModeForced() {
        if (getActivity() != null)
            getActivity().getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    /**
     * Before class starts, with no rest panel showing, it leaves and finishes at once and returns
     * false. After class it finishes with a refresh result. Otherwise it shows a confirm dialog,
     * built once, whose exit button tells the page willLeaveRoom and starts the finish countdown.
     */
    @Override
    public boolean onBackPressed() {
        if (!classStarted && (voiceController == null || !voiceController.isShowing())) {
            rtcManager.leaveRoom();
            logger.writeLogLine("退出课堂（点击返回）");
            if (getActivity() != null) {
                getActivity().finish();
            }
            return false;
        }

        if (classOver && getActivity() != null) {
            Intent refresh = new Intent();
            refresh.putExtra("refresh", true);
            getActivity().setResult(Activity.RESULT_OK, refresh);
            getActivity().finish();
            return true;
        }
        if (exitDialog == null) {
            CompatDialog.Builder alertDialog = new CompatDialog.Builder(getContext(), StyleRes2.Theme_Dialog_Compat_Alert);
            alertDialog.setTitle(StringRes2.class_remind_title);
            alertDialog.setMessage(StringRes2.class_text_live_class_exit_confirm_content);
            alertDialog.setNeutralButton(StringRes2.class_text_exit_classroom, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    JsResultBuilder builder = new JsResultBuilder(LiveClassFragment.this);
                    builder.addParam("liveclass:mobile:willLeaveRoom", "");
                    builder.setStatus("success");
                    // The page may answer with canLeaveRoom, whose handler finishes at once;
                    // otherwise scheduleFinishActivity finishes after its countdown.
                    builder.send();
                    exitDialog.dismiss();

                    scheduleFinishActivity();
                }
            });
            alertDialog.setNegativeButton(StringRes2.class_dlg_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    exitDialog.dismiss();
                }
            });
            exitDialog = alertDialog.create();
            exitDialog.setOnDismissListener(this);
        }
        exitDialog.show();
        // As with the other dialogs, width is set after show so it replaces the theme width.
        WindowManager.LayoutParams lp = exitDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        exitDialog.getWindow().setAttributes(lp);
        return true;
    }

    /**
     * Rebuilds the tabs. The chat tab exists only when the config enables chat; otherwise the
     * whole tab bar is hidden. LivePagerAdapter reads the same flag for its page count, so tabs
     * and pages stay in step.
     */
    public final void setupTabs() {
        tabLayout.getTabHost().removeAllTabs();
        addTab("视频", true);
        if (DataCache.getBasicConfig().isChatEnabled()) {
            addTab("聊天", false);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        LivePagerAdapter adapter=new LivePagerAdapter();

        viewPager.setAdapter(adapter);
    }

    /**
     * Resets the load flags, then uses the known course id directly. Without one, it asks the
     * server to map the "order_course_id" argument to a course id and stores the reply in
     * courseId, the store and rtcManager before loading. With neither id it only reports reason 1.
     */
    public final void requestPreInfo(final String refreshAction) {
        log("req pre info type: " + refreshAction);
        h5Loaded = false;
        pageReady = false;
        String parentCourseId = getFragmentArgs().getString("order_course_id", "");
        pageStateStore.setCourseId(courseId);
        if (!TextUtils.isEmpty(courseId)) {
            loadLiveClassUrl();
            UblManager.getInstance()
                .logCachedEvent("stu_app_broadcast", "enter_refresh_class",
                    ParamMap.Builder.create().putString("type", refreshAction).build());
        } else if (!TextUtils.isEmpty(parentCourseId)) {
            StringParcel body = new StringParcel();
            body.text = parentCourseId;
            ApiRequest2 request = newRequest(ApiUrl.PRE_STUDENT_ENTER_ROOM.getService());
            request.setBody(body);
            request.setCallback(new ApiCallback(MessageReply.class) {

                @Override
                public void onError(AppException e, boolean isNetwork, int responseCode, Object lastRequest) {
                    super.onError(e, isNetwork, responseCode, lastRequest);
                    reportEnterFailure(1);
                    showDisconnectDialog();
                }

                @Override
                public void onSuccess(Object data) {
                    super.onSuccess(data);
                    MessageReply reply = (MessageReply) data;
                    // The course id is taken from the reply's message field.
                    courseId = reply.message;
                    pageStateStore.setCourseId(courseId);
                    rtcManager.setCourseId(courseId);
                    loadLiveClassUrl();
                    UblManager.getInstance()
                        .logCachedEvent("stu_app_broadcast", "enter_refresh_class",
                            ParamMap.Builder.create().putString("type", refreshAction).build());
                }

            });
            request.send();
        } else {
            reportEnterFailure(1);
        }
    }

    /**
     * Stops the push stream before the camera opens and waits 100 ms; waitingCamera tells
     * onActivityResult to restart the stream later. Without rtcManager the camera opens at once.
     */
    public final void openCamera() {
        log("openCamera");
        if (rtcManager != null) {
            waitingCamera = true;
            rtcManager.stopPushStream();
            postDelayed(this::openCameraInternal, 100L);
        } else {
            openCameraInternal();
        }
    }

    /**
     * 老师显示或者隐藏蒙层
     *
     * @param data
     */
    public void teacherMask(String data){
        log("liveclass:mobile:show_teacherbackground_blur");
        try{
            JSONObject obj=new JSONObject(data);
            // A missing "isShow" key reads as false and removes the sticker cover on the refresh
            // that follows.
            showTeacherMask=obj.optBoolean("isShow");
            refreshAssistantCover();
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the camera page for request code 111, which onActivityResult matches, with the menu
     * hidden and the size option passed in the bundle.
     */
    public final void openCameraInternal() {
        log("openCameraInternal");
        Bundle bundle = new Bundle();
        bundle.putInt("from", 1);
        bundle.putInt("image_max_size", 409600);
        bundle.putBoolean("show_menu", false);

        ModuleRouter.navigator.startForResult(LiveClassFragment.this,"/mod_class/camera",111, (r)->{
                return r.with(bundle);
        });
    }

    /**
     * Keeps one picker per fragment but installs a new compress callback on each call. Results
     * arrive through onActivityResult, which forwards every result to the picker; compressed files
     * go to uploadImages.
     */
    public final void openGallery() {
        log("openGalley");
        if (null == imagePicker) {
            imagePicker = ImagePicker.fromFragment(LiveClassFragment.this);
        }
        imagePicker.setSampleSize(1);
        imagePicker.setCompressCallback(new ImagePicker.CompressCallback() {
            @Override
            public void onCompressed(int code, List<File> data, HashMap<String, Long> stats) {
                ArrayList<String> files = new ArrayList<>();
                for (File file : data) {
                    files.add(file.getPath());
                }
                uploadImages(files);
            }

            @Override
            public void onCancel3() {

            }

        });
        imagePicker.requestStoragePermission(getActivity());
    }

    /**
     * Clears both assistant fields, redraws the cover and lists other students again; the
     * classState "over" handler calls it.
     */
    public final void resetAssistant() {
        assistantInfo = null;
        assistantJoinModel = null;
        refreshAssistantCover();
        showIconList("其他同学", getOtherStudents());
    }

    /**
     * Removes any cover first, then picks a case. With no assistant info, or with other students
     * present, it shows the sticker cover when showTeacherMask allows and turns video and audio
     * on. With a join model it shows the assistant cover, video when jointype is 0. Assistant info
     * without a model gets the default video cover.
     */
    public final void refreshAssistantCover() {
        rtcManager.removeCoverView();
        if (assistantInfo == null || hasAssistant()) {
            // 显示贴纸
            if (showTeacherMask) {
                ImageView cover = new ImageView(getContext());
                cover.setScaleType(ImageView.ScaleType.FIT_XY);
                cover.setImageResource(ResDrawable.class_img_class_tiezhi);
                rtcManager.setCoverView(cover);
            }
            rtcManager.setVideoShown(true);
            rtcManager.setAudioShown(true);
        } else if (assistantJoinModel != null) {
            if (assistantJoinModel.join) {
                boolean isVideo = assistantJoinModel.jointype == 0;
                String nickName = "助教 " + assistantJoinModel.assistantnick + "老师";
                showAssistantCover(isVideo, nickName);
            } else {
                // Nothing is drawn in this case, so the stream stays without a cover after
                // removeCoverView.
                log("data error, mAssistantInfo != null and mAssistantJoinLiveClassModel.join is false");
            }
        } else {
            showAssistantCover(true, "助教");
        }
    }

    /**
     * Kept in fields because observeForever does not follow the fragment lifecycle; onDestroyView
     * removes both observers and clears the fields.
     */
    private EventObserver<String> pointInfoObserver;
    private EventObserver<String> penLinkObserver;

    /**
     * Forwards touch points and pen-link status from the event hub to the page under their own
     * parameter names. onViewCreated calls it on each view creation and onDestroyView undoes it.
     */
    public final void registerRenraDorListeners() {
        pointInfoObserver = new EventObserver<String>() {
                @Override
                public void onValue(String s) {
                    JsResultBuilder builder = new JsResultBuilder(LiveClassFragment.this);
                    builder.addParam("renraDorTouchPoint", s);
                    builder.send();
                }
            };
        LiveEventHub.instance
            .getEvent("/point_info", String.class)
            .observeForever(pointInfoObserver);
        penLinkObserver = new EventObserver<String>() {
                @Override
                public void onValue(String s) {
                    JsResultBuilder builder = new JsResultBuilder(LiveClassFragment.this);
                    builder.addParam(renraDorLinkEvent, s);
                    builder.send();
                }
            };
        LiveEventHub.instance
            .getEvent("/robot_pen_link_status", String.class)
            .observeForever(penLinkObserver);
    }

    /**
     * Fetches class detail for courseId, keeps the reply header in liveInfo and calls
     * updateLiveView, which binds streams and starts the live session. A failure reports reason 2
     * and offers a refresh.
     */
    public final void requestDetailAndStart() {
        log("reqDetailInfoAndStart");
        TokenMessage body = new TokenMessage();
        body.text = courseId;
        ApiRequest2 request = newRequest(ApiUrl.LIVE_ORDER_COURSE_INFO.getService());
        request.setBody(body);
        request.setCallback(new ApiCallback(Reply.class) {
            @Override
            public void onError(AppException e, boolean isNetwork, int responseCode, Object lastRequest) {
                super.onError(e, isNetwork, responseCode, lastRequest);
                reportEnterFailure(2);
                showDisconnectDialog();
            }

            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                log("reqDetailInfoAndStart req success");
                liveInfo = ((Reply) response).header;

                updateLiveView();
            }
        });
        request.send();
    }

    /**
     * Despite the name, true whenever getOtherStudents returns a non-empty list.
     */
    public final boolean hasAssistant() {
        return getOtherStudents().size() != 0;
    }

    /**
     * Forwards every result to the picker, then handles the camera code 111. The push stream is
     * restarted 500 ms later when openCamera paused it. A successful result with data locks
     * uploads and sends the "param_files" paths to uploadImages.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 111) {
            if (waitingCamera) {
                waitingCamera = false;
                if (rtcManager != null) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rtcManager.startPushStream();
                        }
                    }, 500L);
                }
            }
            if (resultCode == Activity.RESULT_OK && data != null) {
                uploading = true;
                // 如果有图片，上传/发消息
                ArrayList<String> files = data.getStringArrayListExtra("param_files");
                Serializable serializable = data.getSerializableExtra("compress_time");
                if (serializable instanceof HashMap) {
                    HashMap costTime = (HashMap) serializable;
                }
                uploadImages(files);
            }
        }
    }

    /**
     * Routes clicks from the scale, back, menu, help, delete and refresh views. A 500 ms guard per
     * view drops repeated taps.
     */
    @Override
    public void onClick(View v) {
        if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
            return;
        }

        int id = v.getId();
        if (id == ResourceIds.iv_scale) {
            if (scaling) {
                return;
            }
            // fullScreen is set before scaleUpLiveView, and cleared right after scaleDownLiveView
            // starts, so both animation end callbacks see the new value.
            if (!fullScreen) {
                fullScreen = true;
                scaleUpLiveView();
            } else {
                scaleDownLiveView();
                fullScreen = false;
            }
        } else if (id == ResourceIds.iv_back) {
            log("back click");
            performBack();
        } else if (id == ResourceIds.tv_ask_help) {
            // 向助教求助...
            log("ask help");
            LiveLogger.getInstance(BaseApplication.getCtx(), 0).sendWelcomeLog();
            if (popupMenu != null && popupMenu.isShowing()) {
                popupMenu.dismiss();
            }
            // The help dialog is built once. Its phone field is prefilled with the account number,
            // and the delete button shows only while the field has focus and holds text.
            if (helpDialog == null) {
                View contentView = LayoutInflater.from(getContext()).inflate(ResLayout.class_layout_live_class_help_content, null);
                helpPhoneInput = (LimitEditText) contentView.findViewById(ResourceIds.et_input_number);
                deleteTextButton = (ImageView) contentView.findViewById(ResourceIds.iv_delete_text);
                helpPhoneInput.addTextChangedListener(new LimitTextWatcher(LimitTextWatcher.InputMode.NO_CHINESE_EMOJI) {
                    @Override
                    public void onAfterTextChanged(Editable s) {
                        super.onAfterTextChanged(s);
                        deleteTextButton.setVisibility(s.length() > 0 && helpPhoneInput.isFocused() ? View.VISIBLE : View.GONE);
                        helpPhoneInput.setHint("");
                    }
                });
                helpPhoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        deleteTextButton
                            .setVisibility(helpPhoneInput.getText().length() > 0 && hasFocus ? View.VISIBLE : View.GONE);
                    }
                });
                deleteTextButton.setOnClickListener(this);
                if (!TextUtils.isEmpty(AccountManager.getInstance().getAccountNo())) {
                    helpPhoneInput.setText(AccountManager.getInstance().getAccountNo());
                }

                CompatDialog.Builder builder = new CompatDialog.Builder(getContext(), StyleRes2.Theme_Dialog_Compat_Alert);
                builder.setTitle(StringRes2.class_text_dlg_start_help_title);
                builder.setCustomView(contentView);
                builder.setNegativeButton(StringRes2.class_dlg_cancel, null);
                builder.setNeutralButton(StringRes2.class_text_start_help, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // An empty field only shows a hint and keeps the dialog open; otherwise it
                        // sends the course id and phone number, and the dialog closes only after
                        // the request succeeds.
                        if (helpPhoneInput.getText().length() == 0) {
                            helpPhoneInput.setHint(StringRes2.class_text_please_input_your_phone_number);
                        } else {
                            Document req = new Document();
                            req.name = TextUtils.isEmpty(courseId) ? "" : courseId;
                            req.author = helpPhoneInput.getText().toString();
                            Page page = new Page();
                            page.index = 5;
                            req.pages = new Page[] { page };
                            ApiRequest2 r = newRequest(ApiUrl.LIVE_ORDER_COURSE_HELP.getService());
                            r.setBody(req);
                            r.setCallback(new ApiCallback(EmptyReply.class) {
                                @Override
                                public void onSuccess(Object response) {
                                    super.onSuccess(response);
                                    dialog.dismiss();
                                    ToastUtil.show(StringRes2.class_text_live_class_help_success, ResDrawable.icon_share_success);
                                }
                            });
                            r.send();
                        }
                    }
                });
                helpDialog = builder.create();
                helpDialog.setOnDismissListener(this);
            }

            helpDialog.show();
            WindowManager.LayoutParams lp = helpDialog.getWindow().getAttributes();
            lp.width = DensityUtil.dp2px(300.0F);
            helpDialog.getWindow().setAttributes(lp);
            UblManager.getInstance().logEventBody("stu_app_broadcast", "c_seek_help");
            LiveLogger.getInstance(BaseApplication.getCtx(), 0).uploadEventLog("classroom", "c_help", (Map) null);
            // The help request is also signalled over RTC with command 2 each time the dialog
            // opens.
            rtcManager.sendCommand(2);
        } else if (id == ResourceIds.iv_delete_text) {
            helpPhoneInput.setText("");
        } else if (id == ResourceIds.iv_menu) {
            if (popupMenu == null) {
                View menuView = LayoutInflater.from(getContext()).inflate(ResLayout.class_pop_live_class_exit, null);
                menuView.findViewById(ResourceIds.tv_ask_help).setOnClickListener(this);
                menuView.findViewById(ResourceIds.tv_refresh_classroom).setOnClickListener(this);
                // Built once as a focusable popup; its dismiss returns the window to immersive
                // mode.
                popupMenu = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
                popupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        enterImmersiveMode();
                    }
                });
            }
            popupMenu.showAsDropDown(menuButton);
        } else if (id == ResourceIds.tv_refresh_classroom) {
            if (popupMenu != null && popupMenu.isShowing()) {
                popupMenu.dismiss();
            }
            // Built once; confirming calls refreshClass(true), which always goes through
            // requestPreInfo.
            if (refreshDialog == null) {
                CompatDialog.Builder builder = new CompatDialog.Builder(getContext(), StyleRes2.Theme_Dialog_Compat_Alert);
                builder.setTitle(StringRes2.class_remind_title);
                builder.setMessage(StringRes2.class_text_live_class_refresh_message);
                builder.setNeutralButton(StringRes2.class_fresh, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        refreshClass(true);
                    }
                });
                builder.setNegativeButton(StringRes2.class_dlg_cancel, null);

                refreshDialog = builder.create();
                refreshDialog.setOnDismissListener(this);
            }
            refreshDialog.show();
            WindowManager.LayoutParams lp = refreshDialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            refreshDialog.getWindow().setAttributes(lp);
            UblManager.getInstance().logEventBody("stu_app_broadcast", "c_refresh_classroom");
        }
    }

    /**
     * Creates the logger and the RtcManager before any view exists, so initViews can attach to the
     * RTC events. The volume watcher is registered here and unregistered in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger = LiveLogger.getInstance(BaseApplication.getCtx(), 0);
        rtcManager = new RtcManager((Application) BaseApplication.getCtx(), logger);
        volumeMonitor = VolumeWatcher.create(new VolumeWatcher.Listener() {
            @Override
            public void onVolumeChanged(int streamType, int volume, int maxVolume) {
                logger.writeLogLine(streamType == 3 ? "媒体"
                    : "通话" + "当前音量:" + volume + " 最大音量:" + maxVolume);
            }
        }, 3, 8);
        volumeMonitor.register();
        log("onCreate, bundle is " + savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResLayout.class_fragment_live_class, container, false);
        return view;
    }

    /**
     * Cancels the finish countdown by the same key scheduleFinishActivity used, and turns off the
     * pen service that onViewCreated turned on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        log("onDestroy");
        if (volumeMonitor != null) {
            volumeMonitor.unregister();
        }
        if (voiceController != null) {
            voiceController.dismiss();
        }
        ChannelManager.getInstance().cancel("LiveClassFragment_startFinishActivityTimer");
        findRenraDorService().setActive(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pointInfoObserver != null) {
            LiveEventHub.instance.getEvent("/point_info", String.class).removeObserver(pointInfoObserver);
            pointInfoObserver = null;
        }
        if (penLinkObserver != null) {
            LiveEventHub.instance.getEvent("/robot_pen_link_status", String.class).removeObserver(penLinkObserver);
            penLinkObserver = null;
        }
    }

    /**
     * Shared by the exit, help and refresh dialogs, which all register this fragment as their
     * dismiss listener.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        enterImmersiveMode();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        log("onSaveInstanceState");
        // Saves the current course id so onViewCreated can restore it and reload the class
        // directly.
        pageStateStore.save(outState);
    }

    /**
     * Views are wired before the state store exists. A restored course id marks the page as
     * restored and loads the class at once. Otherwise the id comes from the fragment arguments, no
     * URL is loaded here, and a PageReadyListener is told the page is ready.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        pageStateStore = new PageStateStore();
        if (savedInstanceState != null) {
            courseId = pageStateStore.restoreCourseId(savedInstanceState);
        }

        // 是重进
        if (!TextUtils.isEmpty(courseId)) {
            restored = true;
            log("page restore");
            loadLiveClassUrl();
        } else {
            courseId = getFragmentArgs().getString("qing_qing_live_order_course_id", "");
            if (listener instanceof PageReadyListener) {
                ((PageReadyListener) listener).onPageReady();
            }
        }
        rtcManager.setCourseId(courseId);
        registerRenraDorListeners();
        findRenraDorService().setActive(true);
    }

    /**
     * Reads "eventcode", and "actioncode" or null, then passes every other key as a string to the
     * logger. For example, {"eventcode":"a","x":1} sends event a, a null action and {x: "1"}.
     */
    public final void reportEvent(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            String event = obj.optString("eventcode");
            String action = obj.optString("actioncode", null);
            Iterator<String> it = obj.keys();
            HashMap<String, String> keyValues = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next();
                if (!key.equals("eventcode") && !key.equals("actioncode")) {
                    keyValues.put(key, obj.optString(key));
                }
            }
            logger.uploadEventLog(event, action, keyValues);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds streams to the layout in one of three ways. With assistant info and other students,
     * the summary is the main stream and the assistant is appended as an extra block. With
     * assistant info and no other students, the assistant is the main stream, the summary is
     * appended and the teacher icon is shown. Otherwise the data is bound as given.
     */
    public final void updateLiveView() {
        logger.setCourseId(courseId);
        if (liveInfo != null) {
            // Called before the null checks below. The log is discarded only when metadata is
            // present.
            if (liveInfo.metadata != null) {
                logger.discardLog(liveInfo.metadata.identifier);
            }
            // 根据提供的userId去除掉当前用户
            List<DisplayInfo> students = getOtherStudents();
            if (assistantInfo != null) {
                if (hasAssistant()) {
                    Block[] newBlocks = liveInfo.blocks;
                    if (liveInfo.blocks != null) {
                        // For example, two blocks become an array of three with the extra entry at
                        // index 2; a null block array stays null and nothing is appended.
                        newBlocks = new Block[liveInfo.blocks.length + 1];
                        System.arraycopy(liveInfo.blocks, 0, newBlocks, 0, liveInfo.blocks.length);
                        newBlocks[newBlocks.length - 1] = convertAssistant(assistantInfo);
                    }
                    rtcManager.bindLiveViews(liveLayout, liveInfo.summary, newBlocks);
                    showIconList("其他同学", students);
                } else {
                    Block[] newBlocks = liveInfo.blocks;
                    if (liveInfo.blocks != null) {
                        newBlocks = new Block[liveInfo.blocks.length + 1];
                        System.arraycopy(liveInfo.blocks, 0, newBlocks, 0, liveInfo.blocks.length);
                        newBlocks[newBlocks.length - 1] = convertAssistant(liveInfo.summary);
                    }
                    rtcManager.bindLiveViews(liveLayout, assistantInfo, newBlocks);
                    // 显示教师图标
                    List<DisplayInfo> teacherList = new ArrayList<>();
                    if (liveInfo.metadata != null) {
                        teacherList.add(liveInfo.metadata);
                    }
                    showIconList("老师", teacherList);
                }
            } else {

                rtcManager.bindLiveViews(liveLayout, liveInfo.summary, liveInfo.blocks);
                // 显示学生图标
                showIconList("其他同学", students);
            }

            refreshAssistantCover();
            fillTabBadges();
            // Mode 4 only writes a log line; every other mode starts the live session.
            if (liveInfo.mode != 4) {
                rtcManager.startLive();
            } else {
                logger.writeLogLine("在线课已结课，不再连线视频");
            }
        }

    }

    /**
     * Adds the course id, the hardware flag and the student role to the page URL. The timer starts
     * after loadUrl is called, and the voice room is prepared for the same course.
     */
    public final void loadLiveClassUrl() {
        log("loadLiveClassUrl");
        String url = H5Url.PLAY_LIVE_CLASS.getService().getUrl();
        url = UrlUtils.appendQueryParam(url, "velrator_live_order_course_id", courseId);
        url = UrlUtils.appendQueryParam(url, "hardware", "1");
        url = UrlUtils.appendQueryParam(url, "role", "live_student");
        loadUrl(url);
        loadStartTime = System.currentTimeMillis();
        VoiceRoom.prepare(courseId);
    }

    public void requestEnterClass() {
        requestPreInfo("enter_class");
    }

    /**
     * Only records the cost before the first load completes, so a later mount event cannot change
     * the figures h5Ready reports.
     */
    public void startH5MountTime() {
        log("liveclass:mobile:startH5MountTime");
        if (!h5Loaded) {
            h5MountCost = System.currentTimeMillis() - loadStartTime;
        }
    }

    public void supportIM(String data) {
        log("liveclass:mobile:supportIMMessage");
        try {
            JSONObject json = new JSONObject(data);
            // A missing "isSupport" key reads as false, which turns off sending in the chat view.
            imSupported = json.optBoolean("isSupport");
            chatView.updateSupportChat(imSupported);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The base handlers are registered first; each handler below answers one event name sent by
     * the page.
     */
    @Override
    public void registerJsHandlers() {
        super.registerJsHandlers();
        jsInjector.inject(this);
        registerHandler(new BridgeHandler() {
            @Override
            public String getName() {
                return "liveclass:mobile:kickOut";
            }

            @Override
            public void handle(String callbackId, String data) {
                log("liveclass:mobile:kickOut");
                // Unlike the other exit paths, this one also stops and flushes the logger, and the
                // result carries offline = true.
                stopLiveServices();
                logger.writeLogLine("退出课堂（liveclass:mobile:kickOut）");
                if (getHostActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("offline", true);
                    getHostActivity().setResult(Activity.RESULT_OK, intent);
                    getHostActivity().finish();
                }
            }

        });
        registerHandler(new BridgeHandler() {
            @Override
            public String getName() {
                return "liveclass:mobile:canLeaveRoom";
            }

            @Override
            public void handle(String callbackId, String data) {
                log("liveclass:mobile:canLeaveRoom");
                // The page's answer to willLeaveRoom: it closes the confirm dialog if it is open,
                // leaves the room and finishes with a refresh result.
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                rtcManager.leaveRoom();
                logger.writeLogLine("退出课堂（liveclass:mobile:canLeaveRoom）");
                if (getHostActivity() != null) {
                    Intent refresh = new Intent();
                    refresh.putExtra("refresh", true);
                    getHostActivity().setResult(Activity.RESULT_OK, refresh);
                    getHostActivity().finish();
                }
            }
        });
        registerHandler(new BridgeHandler() {
            @Override
            public String getName() {
                return "liveclass:mobile:performance";
            }

            @Override
            public void handle(String callbackId, String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    Map<String, Object> performanceInfo = new HashMap<>();
                    String measurement = json.optString("metric");
                    performanceInfo.put("metric", measurement);
                    performanceInfo.put("timestamp", json.opt("timestamp"));
                    performanceInfo.put("value", json.opt("value"));

                    Map<String, Object> tags = new HashMap<>();
                    tags.put("appversion", AppInfo.getVersionName());
                    tags.put("app_context", "qingqingclassroom");
                    tags.put("classroomType", "1");
                    tags.put("appname", app.livelog.AppInfo.appName);
                    tags.put("uid", UserSession.getUserId());
                    tags.put("course_id", LiveLogger.courseId);
                    tags.put("appplatform", app.livelog.AppInfo.appPlatform);
                    tags.put("stream", rtcManager.getCurrentLine());

                    // optString returns an empty string for a missing metric, so neither branch
                    // runs. The two branches copy line or peer tags from the page's own tags.
                    if (measurement.contains("pingpong")) {
                        JSONObject originTags = json.optJSONObject("tags");
                        tags.put("line_name", originTags.opt("line_name"));
                        tags.put("global_zone", originTags.opt("global_zone"));
                    } else if (measurement.contains("p2p.elapse")) {
                        JSONObject originTags = json.optJSONObject("tags");
                        tags.put("opposite_uid", originTags.opt("opposite_uid"));
                    }

                    performanceInfo.put("tags", tags);
                    logger.addMetric((HashMap<String, Object>) performanceInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
        registerHandler(new BridgeHandler() {
            @Override
            public String getName() {
                return "liveclass:mobile:userJoined";
            }

            @Override
            public void handle(String callbackId, String data) {
                log("liveclass:mobile:userJoined");
                // Leaves the current room before fetching detail again, so updateLiveView binds to
                // a new session.
                rtcManager.leaveRoom();
                requestDetailAndStart();
            }

        });
        registerHandler(new BridgeHandler() {
            @Override
            public void handle(String s, String s1) {

            }

            @Override
            public String getName() {
                return "liveclass:mobile:thumpUp";
            }
        });
        registerHandler(new BridgeHandler() {
            @Override
            public void handle(String s, String s1) {
                log("liveclass:mobile:muteState");
                try {
                    JSONObject obj = new JSONObject(s1);
                    // getBoolean throws when "isMute" is missing; the catch then leaves the
                    // microphone and muted unchanged.
                    final boolean checkBanSound = obj.getBoolean("isMute");
                    if (checkBanSound) {
                        rtcManager.muteLocalAudio();
                        ToastUtil.show(StringRes2.class_text_live_class_ban_sound, ResDrawable.icon_share_fail);
                    } else {
                        rtcManager.unmuteLocalAudio();
                        ToastUtil.show(StringRes2.class_text_live_class_open_sound, ResDrawable.icon_share_success);
                    }
                    // Read back from rtcManager, so muted reflects the state the RTC layer
                    // actually applied.
                    muted = rtcManager.isLocalAudioMuted();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getName() {
                return "liveclass:mobile:muteState";
            }
        });
        registerHandler(new BridgeHandler() {
            @Override
            public void handle(String data, String s1) {
                logger.onUserLeft("faqclass:mobile:rest", s1);
                try {
                    JSONObject obj = new JSONObject(s1);
                    boolean isRest = obj.getBoolean("isRest");
                    // Opens or closes the rest panel with no delay; a missing "isRest" key throws
                    // and leaves the panel as it is.
                    if (isRest)
                        toggleVoicePanel(true, 0);
                    else
                        toggleVoicePanel(false, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getName() {
                return "liveclass:mobile:rest";
            }
        });
        registerHandler(new BridgeHandler() {
            @Override
            public void handle(String s, String s1) {
                logger.onUserLeft("faqclass:mobile:changeLine", s1);
                logger.onUserLeft("faqclass:mobiled:changeLine", "current : " + rtcManager.getCurrentLine());
                // Assistant data and the request cache are dropped before switching, since both
                // belong to the old line.
                assistantInfo = null;
                requestCache.clear();
                rtcManager.switchLine();
            }

            @Override
            public String getName() {
                return "liveclass:mobile:changeLine";
            }
        });
        registerHandler(new BridgeHandler() {
            @Override
            public void handle(String s, String s1) {
                logger.onUserLeft("faqclass:mobile:classState", s1);
                try {
                    JSONObject json = new JSONObject(s1);
                    String state = json.getString("state");
                    // "start" marks the class running and fetches the rest info. "over" leaves
                    // full screen, stops services and resets the assistant. Any other state clears
                    // classStarted and sets a refresh result without finishing.
                    if ("start".equals(state)) {
                        classStarted = true;
                        classOver = false;
                        chatView.updateClassStarted(true);
                        chatView.updateClassFinished(false);
                        requestMinorInfo();
                    } else if ("over".equals(state)) {
                        if (fullScreen) {
                            fullScreen = false;
                            scaleDownLiveView();
                        }
                        classOver = true;
                        chatView.updateClassFinished(true);
                        stopLiveServices();
                        resetAssistant();
                    } else {
                        classStarted = false;
                        if (getHostActivity() != null) {
                            Intent intent = new Intent();
                            intent.putExtra("refresh", true);
                            getHostActivity().setResult(Activity.RESULT_OK, intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getName() {
                return "liveclass:mobile:classState";
            }
        });
        registerHandler(new BridgeHandler() {
            @Override
            public void handle(String s, String s1) {
                logger.onUserLeft("faqclass:mobile:pageReady", s1);
                // Marks the page ready and hides the error layout through the flush path of
                // onLoadStateChanged.
                pageReady = true;
                LiveClassFragment.this.onLoadStateChanged(0, false, true);
            }

            @Override
            public String getName() {
                return "liveclass:mobile:pageReady";
            }
        });
        registerHandler(new BridgeHandler() {
            @Override
            public void handle(String s, String s1) {
                logger.onUserLeft("faqclass:mobile:requestMonitor", s1);
                reportEvent(s1);
            }

            @Override
            public String getName() {
                return "liveclass:mobile:requestMonitor";
            }
        });
        registerHandler(new BridgeHandler() {
            @Override
            public void handle(String s, String s1) {
                reportEvent(s1);
            }

            @Override
            public String getName() {
                return "liveclass:mobile:requestLog";
            }
        });
        registerHandler(new BridgeHandler() {
            @Override
            public void handle(String s, String s1) {
                requestParams(s1);
            }

            @Override
            public String getName() {
                return requestParamsEvent;
            }

            // Measures the network on a background thread, then on the main thread adds the ping
            // ratio and a disconnect flag (1 when offline) to the page's JSON and returns it under
            // the same event name.
            public final void requestParams(final String id) {
                ThreadRunner.runOnScheduler(ThreadRunner.BACKGROUND, new Runnable() {
                    @Override
                    public void run() {
                        LogRecord rec = new LogRecord("www.baidu.com", 3, 5, new StringBuffer());
                        PingRunner.execute(rec);
                        final double ratio = rec.getRatio();
                        ThreadRunner.runOnMain(() -> {
                            try {
                                JSONObject obj = new JSONObject(id);
                                obj.put("ping_baidu", ratio);
                                obj.put("net_disconnect", NetworkUtil.isConnected() ? 0 : 1);
                                JsResultBuilder r = new JsResultBuilder(LiveClassFragment.this);
                                r.addParam(requestParamsEvent, obj.toString());
                                r.setStatus("success");
                                r.send();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }
        });
        registerHandler(new BridgeHandler() {
            @Override
            public void handle(String s, String s1) {
                findRenraDorService().setTouchPointEnabled(true);
            }

            @Override
            public String getName() {
                return "openPenTouchPoint";
            }
        });

        registerHandler(new BridgeHandler() {
            @Override
            public void handle(String s, String s1) {
                findRenraDorService().setTouchPointEnabled(false);
            }

            @Override
            public String getName() {
                return "closePenTouchPoint";
            }
        });
        registerHandler(new BridgeHandler() {
            @Override
            public void handle(String s, String s1) {
                Gson jsonParser=new Gson();
                JsResultBuilder r=new JsResultBuilder(LiveClassFragment.this);
                // Answers the page's link query with a State holding 1 when the pen service is
                // connected and 0 otherwise, matching what the observer pushes.
                r.addParam(renraDorLinkEvent,jsonParser.toJson(new State(findRenraDorService().isConnected()?1:0)));
                r.send();
            }

            @Override
            public String getName() {
                return renraDorLinkEvent;
            }
        });
    }

    /**
     * Grid adapter for the avatar row: each item is an image URL shown through the default cropped
     * image path.
     */
    private class IconAdapter extends ClickableListAdapter<String> {

        public IconAdapter(Context context, List<String> list) {
            super(context, list);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return ResLayout.class_item_live_icon;
        }

        @Override
        public ClickableListAdapter.ClickableViewHolder<String> createViewHolder(View view, int viewType) {
            return new IconViewHolder(view);
        }

        class IconViewHolder extends ClickableListAdapter.ClickableViewHolder<String> {

            public AsyncImageViewV2 imageView;

            public IconViewHolder(View rootView) {
                super(rootView);
                // Expects the item layout's root to be a ViewGroup whose first child is the image
                // view.
                imageView = (AsyncImageViewV2) ((ViewGroup) rootView).getChildAt(0);
            }

            @Override
            public void setupViews(Context context) {

            }

            @Override
            public void bindItem(Context context, String data) {
                imageView.setImageUrl(ImagePathUtils.getDefaultCropImg(data));
            }
        }
    }

    /**
     * Serves the same two views on every call rather than creating new ones: position 0 is
     * livePlayContainer and any other position is chatView. destroyItem only detaches the view, so
     * both keep their state across page changes.
     */
    private class LivePagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            // Uses the same config flag as setupTabs, so the page count matches the tabs.
            return DataCache.getBasicConfig().isChatEnabled()?2:1;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view==o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if(position==0){
                container.addView(livePlayContainer);
                return livePlayContainer;
            }else {
                container.addView(chatView);
                return chatView;
            }

        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Lifecycle listener whose start and stop callbacks do nothing; onViewCreated calls
     * onPageReady when the fragment starts without a restored course id.
     */
    public abstract static class PageReadyListener implements JsEnvironment.Lifecycle {
        public abstract void onPageReady();

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }
    }

}
