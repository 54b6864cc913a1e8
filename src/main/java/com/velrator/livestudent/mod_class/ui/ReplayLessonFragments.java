/*
 * Hosts a web page through the JS-bridge base fragment and drives three native players at that
 * page's request: the main replay video (replayController) in a tabbed pager beside a chat view,
 * an overlay lesson video (lessonPlayer), and an audio player (replayPlayer) with its own progress
 * bar. Public methods that take a JSON string parse the page's parameters and switch players,
 * geometry, popups or flags; replies go back through sendJsResult under "videoplayer:..." keys.
 * Shared fields tie these methods together: playMusic picks the overlay player, boardRect and
 * webScale drive layout, and playRate, isOver and lastReportedTime shape playback and status
 * reports. onViewCreated must bind views and install listeners before any page call arrives, and
 * onDestroy stops the two polling runnables before nulling their Handler.
 */
package com.velrator.livestudent.mod_class.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.account.AccountManager;
import app.dialog2.CompatDialog;
import app.func.Callback;
import app.ids.ChatMessageView;
import app.info.DateFormats;
import app.info.DensityUtil;
import app.info.FastClickGuard;
import app.info.IntParser;
import app.info.KeyboardUtils;
import com.google.gson.Gson;
import app.list.ListPopupView;
import app.list.OutstandingPerformanceView;
import app.list.PlayListView;
import app.list.ReplayCourseFocusView;
import app.list.ReplayLessonVideoView;
import app.list.SplendidPopView;
import app.livelog.LiveLogger;
import app.location.UblManager;
import util.log.Logger;
import app.media.CustomMediaPlayer;
import app.messages.EmptyReply;
import app.receiver.NetworkMonitor;
import app.receiver.ScreenWatcher;
import app.api.ApiCallback;
import app.api.ApiRequest2;
import app.playback.PlayerListener;
import app.proto2.Document;
import app.proto2.Page;
import app.recycler.ClickableListAdapter;
import com.google.gson.reflect.TypeToken;
import app.resource.ColorResources;
import app.resource.ResDrawable;
import app.resource.ResLayout;
import app.resource.ResourceIds;
import app.resource.StringRes2;
import app.resource.StyleRes2;
import account.UserSession;
import app.tabs.Tab;
import app.tabs.TabController;
import app.url.ApiUrl;
import app.web.JsBridgeFragment;
import ce.input.LimitTextWatcher;
import app.toast.ToastUtil;

import com.velrator.base.BaseApplication;
import com.velrator.base.ijkplayer.player.ReplayPlayer;
import com.velrator.base.view.editor.LimitEditText;
import com.velrator.base.view.tab.TabLayout;
import com.velrator.livestudent.mod_class.model.ReplayLessonCourseFocus;
import com.velrator.livestudent.mod_class.model.ReplayLessonListData;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayLessonFragments extends JsBridgeFragment {
    /**
     * Poll period in milliseconds for both runnables. It is static, so every instance shares it,
     * and it is read again on each reschedule, so a change takes effect on the next tick.
     */
    public static int mProgressInterval = 200;



    public static int getProgressInterval() {
        return mProgressInterval;
    }



    /**
     * Set by the screen watcher when the screen turns off and cleared only on user-present. While
     * it is true, statusChange drops incoming sync commands.
     */
    public boolean screenOff;



    /**
     * Container of the audio progress UI. Its visibility acts as a gate: play, onVideoAction and
     * onResume only start replayPlayer while it is VISIBLE, and it becomes visible only when
     * replayPlayer reports state 2 in audio mode.
     */
    public View musicView;

    public TextView progressText;
    public TextView totalText;
    public ProgressBar musicProgress;

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public ReplayLessonVideoView replayController;
    public ChatMessageView chatView;

    public LinearLayout listContainer;


    /**
     * Chooses which overlay player receives page commands: true targets replayPlayer and false
     * targets lessonPlayer. Only playReplayUrl sets it to true and only startLessonVideo sets it
     * to false.
     */
    public boolean playMusic;



    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * onDestroy sets it to null, so both runnables must be removed before that point.
     */
    public Handler handler = new Handler();

    // 播放音频进度更新
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Only in audio mode does each tick refresh the labels and cache the position in
            // resumePosition, which onResume later seeks back to.
            if (playMusic) {
                updateProgressUi();
                resumePosition = replayPlayer.getCurrentPosition();
            }

            // Reposts itself on every tick whatever the mode, so once it is started it runs until
            // onDestroy removes it. playReplayUrl removes any pending copy first so that no second
            // chain starts.
            handler.postDelayed(progressRunnable, getProgressInterval());
        }
    };

    /**
     * Reports status 1 with the current time to the page on each tick, but only while playerState
     * is 1. Removing the callback before posting keeps a single pending copy. playOver and
     * showPopView stop the reports.
     */
    public Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            String msg = "时间" + "  ：" + replayController.getCurrentPosition() + " : "
                    + replayController.getDuration();
            if (playerState == 1) {
                reportPlayStatus(1);
            }
            handler.removeCallbacks(timeRunnable);
            handler.postDelayed(timeRunnable, getProgressInterval());
        }
    };

    @Override
    public void registerJsHandlers() {
        ReplayLessonJsRegistry.register(this);
    }

    /**
     * Returns true for every URL whatever its value.
     */
    public boolean shouldOverrideUrl(URL url) {
        return true;
    }

    // 当前播放的视频地址
    public String currentUrl = "";
    // 辅导
    public ImageView helpButton;
    // 视频状态信息
    public int playerState = 0;
    // 回放状态
    public int lessonState = 0;
    /**
     * Last audio position in milliseconds, captured by progressRunnable. While it is 0, the
     * screen-off handler, onPause and onResume all leave replayPlayer alone.
     */
    public long resumePosition;
    /**
     * Incremented by checkRetry. Nothing here resets it, so only the first three errors in the
     * fragment's lifetime are absorbed.
     */
    public int retryCount = 0;


    // 上课画板位置信息
    public Rect boardRect = new Rect();
    // js要求的网页宽度和实际网页宽度比值
    public float webScale = 1;
    // 老师遮罩标志
    public boolean isTeacherMasked = false;
    // 老师助理进教室标志
    public boolean isJoinedIn = false;
    /**
     * Built on the first showHelpDialog call and reused afterwards, so text typed into it survives
     * between openings.
     */
    public Dialog helpDialog;
    // 视频上课是否结束
    public boolean isOver;

    /**
     * Overlay video bound from the layout and positioned over the board rectangle by layoutPlayer.
     */
    public ReplayPlayer lessonPlayer;
    /**
     * Created in code rather than found in the layout. It plays the audio replay whose progress
     * musicView shows.
     */
    public ReplayPlayer replayPlayer;
    public ScreenWatcher screenListener;
    public NetworkMonitor networkMonitor;

    /**
     * Last speed the page requested. applyPlayRate pushes it to all three players, and each
     * player's state-3 callback reapplies it so that a newly loaded source uses it too.
     */
    public float playRate = 1;
    /**
     * Side panel that is kept at screen height minus 53dp and shown when getVideoSize runs.
     */
    public View rightLiveView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(ResLayout.class_fragment_replay_lesson_2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first because every later step and every page handler dereferences
        // the fields it binds. The page URL comes from the "param_url" argument.
        initViews(view);
        loadUrl(getPageArguments().getString("param_url"));

        // The screen-on callback does nothing. Audio is not resumed here; it restarts only through
        // onResume or page commands.
        screenListener = ScreenWatcher.create(new ScreenWatcher.Listener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                screenOff = true;
                // Audio is paused only if it has actually progressed (resumePosition non-zero) and
                // audio mode is active.
                if (resumePosition != 0 && playMusic && replayPlayer != null) {
                    replayPlayer.pause();
                }
            }

            @Override
            public void onUserPresent() {
                screenOff = false;
            }
        });
        // Unregistered in onDestroy when it is non-null.
        screenListener.register();

        // Both listener setups need lessonPlayer, replayController and replayPlayer from
        // initViews, so this order must stay. The network monitor starts last because its
        // callbacks immediately send statuses to the page.
        initLessonPlayer();
        initPlayerListener();

        initReplayPlayer();

        registerNetworkListener();
    }

    /**
     * Binds views from the layout, creates the in-code views (replayPlayer, chatView,
     * replayController), wires the back and help buttons and sizes the side panel.
     */
    public final void initViews(View rootView) {
        lessonPlayer = rootView.findViewById(ResourceIds.vv_lesson);
        musicView = rootView.findViewById(ResourceIds.view_music);
        progressText = rootView.findViewById(ResourceIds.tv_progress);
        totalText = rootView.findViewById(ResourceIds.tv_total);
        musicProgress = rootView.findViewById(ResourceIds.music_progress);
        tabLayout = rootView.findViewById(ResourceIds.tab_layout);
        viewPager = rootView.findViewById(ResourceIds.viewpager);
        listContainer = rootView.findViewById(ResourceIds.lesson_list_view);
        rightLiveView = rootView.findViewById(ResourceIds.ll_right_live);

        // replayController and chatView are not in the layout; LessonPagerAdapter adds them to the
        // ViewPager as its pages.
        replayPlayer = new ReplayPlayer(getContext());

        chatView = new ChatMessageView(getContext());
        chatView.setSupportSendMessage(false);
        chatView.setSupportCopyText(true);

        replayController = new ReplayLessonVideoView(getContext(), null, 0);
        replayController.setBackgroundResource(ColorResources.gray_F6F6F6);
        rootView.findViewById(ResourceIds.iv_back)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The guard key combines the listener and the view, and the 500 ms window
                        // makes a double tap finish the activity only once.
                        if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
                            return;
                        }
                        // If playOver already ran, the OK result with play_complete is kept;
                        // otherwise the result is set to canceled before finishing.
                        if (!isOver) {
                            getActivity().setResult(Activity.RESULT_CANCELED);
                        }
                        getActivity().finish();
                    }
                });
        helpButton = rootView.findViewById(ResourceIds.iv_help);
        helpButton.setOnClickListener(v -> showHelpDialog());

        // The height is screen height minus 53dp, the same figure showPopupList uses for list
        // height.
        ViewGroup.LayoutParams rightParams = rightLiveView.getLayoutParams();
        rightParams.height = DensityUtil.getScreenHeight() - DensityUtil.dpToPx(getContext(), 53);
        rightLiveView.setLayoutParams(rightParams);
    }

    public final void initLessonPlayer() {
        lessonPlayer.setActivity(getActivity());
        lessonPlayer.setCustomMediaPlayer(new CustomMediaPlayer(getActivity()) {
            @Override
            public void release() {
                super.release();
            }
        });

        lessonPlayer.setPlayerListener(new PlayerListener() {
            @Override
            public void onState(int state) {
                String msg = "method is player2 state" + state;
                // State -1 hides both overlay players; state 3 applies the current playRate to the
                // lesson video.
                if (state == -1) {
                    hidePlayers();
                } else if (state == 3) {
                    lessonPlayer.setSpeed(playRate);
                }
            }

            @Override
            public void onBuffering(int tips) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Audio is paused before the players are released. The callbacks are removed before
        // handler is nulled because both runnables post through handler.
        super.onDestroy();
        pauseMusic();
        replayController.release();
        lessonPlayer.release();
        replayPlayer.release();
        handler.removeCallbacks(progressRunnable);

        handler.removeCallbacks(timeRunnable);
        handler = null;

        if (screenListener != null) {
            screenListener.unregister();
        }
        // There is no null check, so this relies on registerNetworkListener having run in
        // onViewCreated.
        networkMonitor.unregister();
    }

    @Override
    public void onPause() {
        // The main and lesson videos are always paused. Audio is paused only when it has
        // progressed and audio mode is on, the same rule as for screen-off.
        super.onPause();
        replayController.pause();
        lessonPlayer.pause();
        String msg = "method is playOver params is " + resumePosition + " mPlayMusic : " + playMusic;
        if (resumePosition != 0 && playMusic && replayPlayer != null) {
            replayPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts only if the page's last command was play (lessonState 1). Audio takes
        // priority: when it qualifies, it is started and then sought to the cached resumePosition.
        // Otherwise the lesson video resumes if it is visible.
        if (lessonState == 1) {
            replayController.start();
            if (resumePosition != 0 && playMusic && replayPlayer != null && musicView.getVisibility() == View.VISIBLE) {
                replayPlayer.start();
                replayPlayer.seekTo(resumePosition);
            } else if (lessonPlayer.getVisibility() == View.VISIBLE) {
                lessonPlayer.resume();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Same result rule as the back button: canceled unless playOver already marked completion.
        if (!isOver) {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        return super.onBackPressed();
    }

    /**
     * Resets the lesson video and pauses audio before choosing the source by "cartoon_model". The
     * video branch keeps the entry with the highest "definition" strictly above 10; for
     * definitions 10, 20 and 30 the URL and size of the 30 entry win, and with equal values the
     * first one stays. If every definition is 10 or lower, nothing starts and the lesson player
     * stays reset. Any other model plays the audio URL from play_info. A missing required key
     * raises JSONException, which is only printed.
     */
    public void addMediaPlayer(String params) {
        String msg = "method is add" + " params is " + params;
        if (lessonPlayer != null)
            lessonPlayer.reset();
        pauseMusic();


        try {
            JSONObject jsonObject = new JSONObject(params);
            String cartoon_model = jsonObject.getString("cartoon_model");
            if (cartoon_model.equals("cartoon_model_video")) {
                JSONArray jsonArray = jsonObject.getJSONArray("tencent_play_infos");
                int maxDefinition = 10;
                String urlStr = "";
                int width = 0;
                int height = 0;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject urlJsonObj = jsonArray.getJSONObject(i);
                    int definition = urlJsonObj.getInt("definition");
                    if (definition > maxDefinition) {
                        urlStr = urlJsonObj.getString("fixed_play_url");
                        width = urlJsonObj.getInt("width");
                        height = urlJsonObj.getInt("height");
                        maxDefinition = definition;
                    }
                }
                if (maxDefinition > 10) {
                    startLessonVideo(urlStr, width, height);
                }
            } else {
                JSONObject playInfo = jsonObject.optJSONObject("play_info");
                String url = playInfo.getString("fixed_download_url");
                playReplayUrl(url);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides and pauses both overlay players without resetting them or changing playMusic.
     */
    public void removeMediaPlayer() {
        hidePlayers();
    }

    /**
     * Starts only the player that playMusic selects, and only if its view is visible.
     */
    public void play() {
        if (playMusic) {
            if (musicView.getVisibility() == View.VISIBLE)
                replayPlayer.start();
        } else {
            if (lessonPlayer.getVisibility() == View.VISIBLE)
                lessonPlayer.start();
        }
    }

    /**
     * Marks completion: the activity result becomes OK with play_complete=true, status reporting
     * stops and the main view goes full screen. While isOver is set, the next state 3 or 7 from
     * replayController pauses playback and clears the flag instead of reporting.
     */
    public void playOver() {
        isOver = true;
        Intent intent = new Intent();
        intent.putExtra("play_complete", true);
        getActivity().setResult(Activity.RESULT_OK, intent);
        hidePlayers();
        replayController.setFullScreen(true);
        handler.removeCallbacks(timeRunnable);
    }

    public void messagelist(String params) {
        // Parsing of the history payload is left entirely to chatView.
        chatView.parseHistoryMessages(params);
    }

    /**
     * Sends duration, current time and status to the page. Duration is rounded up to whole seconds
     * and position truncated: 61,001 ms gives 62 and 59,999 ms gives 59. After a page seek to
     * second T, positions within 5 seconds of T that have not passed it are reported as T (seek to
     * 120, player at 118 gives 120). Once the position passes T or drifts 5 seconds or more away,
     * the hold is cleared to -1.
     */
    public final void reportPlayStatus(int status) {
        String msg = "method ias replayPlayMessage" + " status is " + status;
        JSONObject replayMessageJO = new JSONObject();
        long duration = replayController.getDuration();
        duration = (duration / 1000) + ((duration % 1000) == 0 ? 0 : 1);
        long currentPosition = replayController.getCurrentPosition() / 1000;
        if (Math.abs(currentPosition - lastReportedTime) < 5) {
            if (currentPosition > lastReportedTime) {
                lastReportedTime = -1;
            } else {
                currentPosition = lastReportedTime;
            }
        } else {
            lastReportedTime = -1;
        }
        try {
            replayMessageJO.put("videoDuration", duration);
            replayMessageJO.put("currentTime", currentPosition);
            replayMessageJO.put("videoStatus", status);
            sendJsResult("videoplayer:kejian:getReplayMessage", replayMessageJO.toString());
            String msg1 = "status : " + status + " cur : " + currentPosition;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each constant serves both as the tab's visible label and as its tag, which the click
     * listener compares to pick the pager page.
     */
    private final static String TAB_VIDEO = "视频";
    private final static String TAB_CHAT = "聊天";

    /**
     * Clears the existing tabs first, so repeated calls do not duplicate them. The video tab is
     * always added and selected. Without IM, the chat tab is omitted, the tab bar is hidden and
     * the adapter exposes one page. A fresh adapter is set on each call.
     */
    public final void setupTabs(boolean isSupportIM) {
        TabController tabHost = tabLayout.getTabHost();
        tabHost.setOnTabClickListener(new TabController.TabClickListener() {
            @Override
            public void onTabClick(Tab tab) {
                // Any tag other than the video tag routes to page 1, which exists only when the
                // chat tab was added.
                if (tab.getTag().equals(TAB_VIDEO)) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        tabLayout.getTabHost().removeAllTabs();
        addTab(TAB_VIDEO, true);
        if (isSupportIM) {
            addTab(TAB_CHAT, false);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        LessonPagerAdapter adapter = new LessonPagerAdapter();
        adapter.setShowChat(isSupportIM);
        viewPager.setAdapter(adapter);
        tabHost.setViewPager(viewPager);
        tabHost.selectTabByTag(TAB_VIDEO);
    }

    /**
     * Builds a bold, centred 16sp label coloured by a selector state list, wraps it in a
     * FrameLayout and stores the label text as the tab tag.
     */
    public final void addTab(String tag, boolean selected) {
        TabController tabHost = tabLayout.getTabHost();

        FrameLayout frameLayout = new FrameLayout(getContext());
        TextView tab = new TextView(getContext());
        tab.setTextColor(ContextCompat.getColorStateList(getContext(),
                ColorResources.class_select_252c34_normal_848a91));
        tab.setGravity(Gravity.CENTER);
        SpannableString spannableString = new SpannableString(tag);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tab.setText(spannableString);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ViewGroup.LayoutParams tabParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(tab, tabParams);

        Tab tab1 = tabHost.createTab();
        tab1.setCustomView(frameLayout);
        tab1.setTag(tag);
        tabHost.addTab(tab1, selected, true);
    }

    /**
     * Its pages are the fragment's single replayController and chatView instances, not new views
     * per item: position 0 is the controller and any other position is the chat view.
     */
    private class LessonPagerAdapter extends PagerAdapter {

        public boolean showChat = false;

        public LessonPagerAdapter() {

        }

        public void setShowChat(boolean showChat) {
            this.showChat = showChat;
        }

        @Override
        public int getCount() {
            // The count is 2 when chat is shown and 1 otherwise, matching the tabs setupTabs adds.
            return showChat ? 2 : 1;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            if (position == 0) {
                container.addView(replayController);
                return replayController;
            } else {
                container.addView(chatView);
                return chatView;
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is removed on destroy so the same instance can be added again when the page
            // is re-instantiated.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Only "isshow" equal to 1 shows the button; any other integer hides it, and a missing key
     * leaves it unchanged.
     */
    public void showHelpButtom(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            boolean isShow = jsonObject.getInt("isshow") == 1;
            KeyboardUtils.setViewsVisible(isShow, helpButton);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the page's board rectangle into view pixels by dividing by webScale, truncating to
     * int. With webScale 2, a left of 400 becomes 200. Before getVideoSize sets the scale, it is 1
     * and values pass through unchanged. layoutMusicView and layoutPlayer read the result.
     */
    public void boardLocation(String params) {
        String msg = "method is boardLocation" + " params is " + params;
        try {
            JSONObject jsonObject = new JSONObject(params);
            int left = (int) toVideoPixels(jsonObject.getInt("left"));
            int top = (int) toVideoPixels(jsonObject.getInt("top"));
            int right = (int) toVideoPixels(jsonObject.getInt("right"));
            int bottom = (int) toVideoPixels(jsonObject.getInt("bottom"));

            boardRect.set(left, top, right, bottom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getPlayrate(String params) {
        String msg = "method is playrate" + " params is " + params;
        try {
            JSONObject jsonObject = new JSONObject(params);
            // The page sends the rate as a string, parsed with 1 passed as the fallback, and the
            // result then goes to every player.
            playRate = IntParser.parseFloat(jsonObject.getString("rate"), 1);
            applyPlayRate();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void assistantJoinin(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // optBoolean yields false when "joinin" is missing. The mask is relaid out with both
            // current flags.
            isJoinedIn = jsonObject.optBoolean("joinin");
            replayController.layoutMask(isTeacherMasked, isJoinedIn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void teacherMask(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String mct = jsonObject.getString("mct");

            // Only the second-to-last character of "mct" counts; for "ab1c" it is "1", which sets
            // the mask. A string shorter than two characters throws and leaves the flag unchanged,
            // but layoutMask below still runs because it sits outside the try.
            String mode = mct.substring(mct.length() - 2, mct.length() - 1);
            if (IntParser.parseInt(mode) == 1) {
                isTeacherMasked = true;
            } else {
                isTeacherMasked = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        replayController.layoutMask(isTeacherMasked, isJoinedIn);
    }

    /**
     * Shows the side panel and sets webScale to the page's requested width divided by the web
     * view's actual width: 1280 requested against 640 actual gives 2. It replies with w as the
     * controller's measured width times that scale, and h as half of "webh" using integer
     * division. The widths must already be measured for the values to mean anything.
     */
    public void getVideoSize(String params) {
        String msg = "method is getVideoSize" + " params is " + params;
        rightLiveView.setVisibility(View.VISIBLE);
        try {
            JSONObject jsonObject = new JSONObject(params);
            JSONObject real = jsonObject.optJSONObject("params");
            int webW = real.getInt("webw");
            webScale = webW * 1f / webView.getWidth();
            int webH = real.getInt("webh");
            JSONObject videoSize = new JSONObject();
            videoSize.put("w", (int) toScreenPixels(replayController.getMeasuredWidth()));
            videoSize.put("h", webH / 2);

            sendJsResult("videoplayer:kejian:getVideoSize", videoSize.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @SuppressWarnings("unchecked")
    public void clickOutstandingPerformanceList(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // When "isshow" is true, the "thumbs" string is decoded with Gson into a list; when
            // false, the popup is replaced by a hidden one with no data.
            boolean show = jsonObject.getBoolean("isshow");
            if (show) {
                String json = jsonObject.getString("thumbs");
                List<ReplayLessonCourseFocus> list = (List<ReplayLessonCourseFocus>) new Gson().fromJson(json,
                        new TypeToken<List<ReplayLessonCourseFocus>>() {
                        }.getType());
                showBrightList(true, list);
            } else {
                showBrightList(false, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public void clickCourseFocusList(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // Same pattern as the outstanding list, but the items come from the "points" key.
            boolean show = jsonObject.getBoolean("isshow");
            if (show) {
                String json = jsonObject.getString("points");
                List<ReplayLessonCourseFocus> list = (List<ReplayLessonCourseFocus>) new Gson().fromJson(json,
                        new TypeToken<List<ReplayLessonCourseFocus>>() {
                        }.getType());
                showFocusList(true, list);
            } else {
                showFocusList(false, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public void clickCourseList(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // "index" becomes the preselected row of the lesson list; when hidden, 0 and null are
            // passed.
            boolean show = jsonObject.getBoolean("isshow");
            if (show) {
                int index = jsonObject.getInt("index");
                String json = jsonObject.getString("courses");
                List<ReplayLessonListData> list = (List<ReplayLessonListData>) new Gson().fromJson(json,
                        new TypeToken<List<ReplayLessonListData>>() {
                        }.getType());
                showLessonList(true, index, list);
            } else {
                showLessonList(false, 0, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds {"type":"..."} by string concatenation without escaping. The only values passed here
     * are "4g", "wifi" and "unknown".
     */
    public final void postNetworkStatus(String type) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"type\":\"");
        sb.append(type);
        sb.append("\"}");
        sendJsResult("videoplayer:networkstatus", sb.toString());
    }

    public void replayVideo(String params) {
        String msg = "method is replayVideo" + " params is " + params;
        // Any seek hold is cleared before a new command. "videoUrl" is required, while
        // courseware_id and status default to 0; status 0 matches no case in onVideoAction, so
        // nothing happens.
        lastReportedTime = -1;
        try {
            JSONObject jsonObject = new JSONObject(params);
            String videoId = jsonObject.getString("videoUrl");
            long courseWareId = jsonObject.optLong("courseware_id", 0);
            int status = jsonObject.optInt("status", 0);
            onVideoAction(videoId, courseWareId, status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void statusChange(String params) {
        String msg = "method is statusChange" + " params is " + params;
        // Sync commands are ignored outside the classroom session and while the screen is off.
        if (!UserSession.isInClassRoom()) {
            return;
        }

        if (screenOff) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            String mct = jsonObject.getString("mct");
            // "mct" is a JSON array encoded as a string, and only its first element is used. Its
            // "cur_time" is in seconds; onVideoStatusChange converts it to milliseconds.
            JSONArray array = new JSONArray(mct);
            if (array.length() <= 0) {
                return;
            }
            JSONObject jsonObject1 = new JSONObject(array.getString(0));
            String opt = jsonObject1.getString("opt");
            String state = jsonObject1.optString("state", "");
            int playTime = jsonObject1.getInt("cur_time");
            onVideoStatusChange(opt, state, playTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void issupportIm(String params) {
        // If parsing fails, the flag stays false, so the tabs are still built in the video-only
        // layout.
        boolean isSupportIm = false;
        try {
            JSONObject jsonObject = new JSONObject(params);
            isSupportIm = jsonObject.getBoolean("isSupportIMInClassRoom");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setupTabs(isSupportIm);
    }

    public final void initPlayerListener() {
        replayController.setPlayerListener(new PlayerListener() {
            @Override
            public void onState(int state) {
                String msg = "method is player state" + state + "   mIsOver:  " + isOver;
                switch (state) {
                    case -1:
                        // The first three errors only put the view into full screen through
                        // checkRetry. From the fourth on, status 5 is reported and the overlays
                        // are hidden.
                        if (checkRetry()) {
                            Logger.error("IJKPLAYER outside错误 url解析错误");
                            playerState = 5;
                            reportPlayStatus(5);
                            hidePlayers();
                        }
                        break;
                    case 3:
                        // On state 3 outside the end state, reporting begins and the periodic
                        // status runnable is (re)started, then speed and mask are reapplied.
                        if (!isOver) {
                            // 回放视频准备就绪
                            playerState = 1;
                            reportPlayStatus(playerState);
                            replayController.setSpeed(playRate);
                            handler.removeCallbacks(timeRunnable);
                            handler.postDelayed(timeRunnable, getProgressInterval());
                            replayController.layoutMask(isTeacherMasked, isJoinedIn);
                        } else {
                            isOver = false;
                            replayController.pause();
                        }
                        break;
                    // States 4, 5 and 6 are reported to the page as statuses 2, 3 and 4
                    // respectively.
                    case 4:
                        playerState = 2;
                        reportPlayStatus(2);
                        break;
                    case 5:
                        playerState = 3;
                        reportPlayStatus(3);
                        break;
                    case 6:
                        playerState = 4;
                        reportPlayStatus(4);
                        break;
                    case 7:
                        // Same end-state handling as state 3: after playOver, one state-7 event
                        // pauses playback and clears isOver instead of reporting.
                        if (!isOver) {
                            playerState = 1;
                            reportPlayStatus(1);
                        } else {
                            isOver = false;
                            replayController.pause();
                        }
                        break;
                }
            }

            @Override
            public void onBuffering(int bufferingCount) {

            }
        });

    }

    public final void initReplayPlayer() {
        replayPlayer.setPlayerListener(new PlayerListener() {

            @Override
            public void onState(int state) {
                String msg = "method is player2 state" + state;
                // The audio progress UI appears only on state 2 in audio mode. The bar's maximum
                // is the duration in milliseconds cast to int, and labels are refreshed at once.
                // Until this fires, page play commands skip replayPlayer because musicView is
                // hidden.
                if (state == -1) {
                    hidePlayers();
                } else if (state == 3) {
                    replayPlayer.setSpeed(playRate);
                } else if (state == 2 && playMusic) {
                    musicView.setVisibility(View.VISIBLE);
                    musicProgress.setMax((int) replayPlayer.getDuration());
                    updateProgressUi();
                }
            }

            @Override
            public void onBuffering(int tips) {

            }
        });
    }

    /**
     * Switches to audio mode: hides the lesson video, positions musicView from boardRect, loads
     * the URL and restarts the progress tick. musicView itself stays hidden until the player
     * reports state 2.
     */
    public final void playReplayUrl(String url) {
        playMusic = true;
        lessonPlayer.setVisibility(View.GONE);
        layoutMusicView();
        replayPlayer.play(url);
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, mProgressInterval);
    }

    /**
     * Status 1 plays: the source reloads only when videoId differs from currentUrl, so a repeated
     * play for the same URL resumes instead of restarting, then the selected overlay starts if
     * visible. Status 2 pauses everything, touching audio only if it is playing. Status 3 hides
     * the overlays, and lessonState 3 stops onResume from restarting playback.
     */
    public final void onVideoAction(String videoId, long courseWareId, int status) {
        switch (status) {
            case 1:
                lessonState = 1;
                if (!TextUtils.equals(videoId, currentUrl)) {
                    replayController.play(videoId);
                }
                replayController.start();
                currentUrl = videoId;
                if (playMusic) {
                    if (musicView.getVisibility() == View.VISIBLE)
                        replayPlayer.start();
                } else {
                    if (lessonPlayer.getVisibility() == View.VISIBLE)
                        lessonPlayer.start();
                }
                break;
            case 2:
                lessonState = 2;
                replayController.pause();
                if (lessonPlayer.getVisibility() == View.VISIBLE)
                    lessonPlayer.pause();
                if (musicView.getVisibility() == View.VISIBLE) {
                    if (replayPlayer.isPlaying()) {
                        replayPlayer.pause();
                    }
                }
                break;
            case 3:
                lessonState = 3;
                hidePlayers();
                break;
        }
    }

    public final void onVideoStatusChange(String opt, String state, int playTime) {
        // The page sends seconds, so the value is converted to milliseconds before any seek.
        playTime *= 1000;
        String msg = "update lesson" + " video status is " + opt + " time is " + playTime;
        // Each command targets the player playMusic selects. Only audio paths that reach a break
        // fall through to updateProgressUi; video paths and "end", "stop" and "pause" return
        // early.
        switch (opt) {
            case "start":
                if (playMusic) {
                    replayPlayer.start();
                } else {
                    lessonPlayer.start();
                    return;
                }
                break;
            case "end":
                if (playMusic) {
                    replayPlayer.reset();
                } else {
                    lessonPlayer.reset();
                }
                return;
            case "stop":
            case "pause":
                if (playMusic) {
                    replayPlayer.pause();
                } else {
                    lessonPlayer.pause();
                }
                return;
            case "progress_change":
                if (playMusic) {
                    replayPlayer.seekTo(playTime);
                } else {
                    lessonPlayer.seekTo(playTime);
                    return;
                }
                break;
            case "playing":
                // Restarts playback and re-seeks only when the whole-second drift exceeds 5. With
                // audio at 100,400 ms and the page at 107 s, 100 against 107 differs by 7, so it
                // seeks to 107,000; at 104 s the difference is 4 and it returns without refreshing
                // the labels.
                if (playMusic) {
                    replayPlayer.start();
                    long pos = replayPlayer.getCurrentPosition();
                    if (Math.abs(pos / 1000 - playTime / 1000) > 5) {
                        replayPlayer.seekTo(playTime);
                    } else {
                        return;
                    }
                } else {
                    lessonPlayer.start();
                    long pos = lessonPlayer.getCurrentPosition();
                    if (Math.abs(pos / 1000 - playTime / 1000) > 5) {
                        lessonPlayer.seekTo(playTime);
                    }
                    return;
                }
                break;
            case "sync_state":
                // Only "playing", "pause" and "stop" are forwarded, as the command itself with an
                // empty state; any other state is ignored.
                if (TextUtils.equals(state, "playing") || TextUtils.equals(state, "pause") || TextUtils.equals(state, "stop")) {
                    // 递归调用时会再次乘以1000，这里传回秒数
                    onVideoStatusChange(state, "", playTime / 1000);
                }
                return;
            default:
                return;
        }
        updateProgressUi();
    }

    /**
     * Values are read only while replayPlayer is playing; otherwise both stay 0 and the labels
     * show zero. Total seconds are rounded up, and if they reach an hour both labels include hours
     * so they line up: a total of 3,600,001 ms gives 3601 s, so 5 s displays as "00:00:05".
     */
    public final void updateProgressUi() {
        long videoTotal = 0;
        long currentPosition = 0;
        if (replayPlayer != null && replayPlayer.isPlaying()) {
            videoTotal = replayPlayer.getDuration();
            currentPosition = replayPlayer.getCurrentPosition();
            musicProgress.setProgress((int) currentPosition);
        }
        long totalSeconds = videoTotal / 1000 + ((videoTotal % 1000) == 0 ? 0 : 1);
        boolean isHour = (int) totalSeconds / 3600 > 0;
        progressText.setText(formatTime((int) currentPosition, isHour));
        totalText.setText(formatTime((int) videoTotal, isHour));
    }

    /**
     * Does nothing when the player is null or not playing.
     */
    public final void pauseMusic() {
        if (replayPlayer != null && replayPlayer.isPlaying()) {
            replayPlayer.pause();
        }
    }

    /**
     * Divides by webScale, turning page units into view pixels; toScreenPixels multiplies for the
     * opposite direction.
     */
    public final float toVideoPixels(int scrPx) {
        return scrPx / webScale;
    }

    public final float toScreenPixels(int videoPx) {
        return videoPx * webScale;
    }

    /**
     * Milliseconds are rounded up to whole seconds before splitting: 65,001 ms gives 66 s, shown
     * as "01:06", and 3,725,000 ms gives "01:02:05". Hours appear when non-zero or when isHour
     * forces them.
     */
    public final String formatTime(int time, boolean isHour) {
        time = time / 1000 + ((time % 1000) == 0 ? 0 : 1);
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        StringBuilder sb = new StringBuilder();
        if (hour != 0 || isHour) {
            sb.append(String.format("%02d", hour));
            sb.append(":");
        }
        sb.append(String.format("%02d", minute));
        sb.append(":");
        sb.append(String.format("%02d", second));
        return sb.toString();
    }

    /**
     * Switches to video mode and lays out the player over the board before starting it, so it
     * opens at its final size.
     */
    public final void startLessonVideo(String url, int width, int height) {
        playMusic = false;
        musicView.setVisibility(View.GONE);
        lessonPlayer.setVisibility(View.VISIBLE);
        layoutPlayer(width, height);
        lessonPlayer.play(url);
    }

    public final void hidePlayers() {
        // The null check covers calls made before initViews has bound lessonPlayer. Hiding does
        // not change playMusic, so later commands still target the same player.
        if (lessonPlayer == null)
            return;
        lessonPlayer.setVisibility(View.GONE);
        musicView.setVisibility(View.GONE);
        pauseMusic();
        lessonPlayer.pause();
    }

    /**
     * Each player is checked for null separately, so a rate received before setup reaches
     * whichever players exist.
     */
    public final void applyPlayRate() {
        if (replayController != null) {
            replayController.setSpeed(playRate);
        }
        if (lessonPlayer != null) {
            lessonPlayer.setSpeed(playRate);
        }
        if (replayPlayer != null) {
            replayPlayer.setSpeed(playRate);
        }
    }

    /**
     * The width equals the board's; leftMargin works out to the board's left edge (board 100 to
     * 300 gives centre 200 minus 100, which is 100). bottomMargin is the distance from the board's
     * bottom to the web view's height, plus 18dp.
     */
    public final void layoutMusicView() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) musicView.getLayoutParams();
        lp.width = boardRect.width();
        lp.leftMargin = boardRect.centerX() - boardRect.width() / 2;
        lp.bottomMargin = webView.getHeight() - boardRect.bottom + DensityUtil.dp2px(18);
        musicView.setLayoutParams(lp);
    }

    /**
     * Centres the computed size inside the board: a 400x300 video on a board at (0,0,800,600) gets
     * a left of 200 and a top of 150. Nothing changes if the player has no layout params yet.
     */
    public final void layoutPlayer(float videoW, float videoH) {
        PointF playSize = computeVideoSize(videoW, videoH);
        int left = (int) ((boardRect.width() - playSize.x) / 2) + boardRect.left;
        int top = (int) ((boardRect.height() - playSize.y) / 2) + boardRect.top;

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) lessonPlayer.getLayoutParams();

        if (lp != null) {
            lp.leftMargin = left;
            lp.topMargin = top;
            lp.width = (int) playSize.x;
            lp.height = (int) playSize.y;
            lessonPlayer.setLayoutParams(lp);
        }
    }

    /**
     * Converts the source size by webScale and substitutes fixed defaults for non-positive values.
     * A video narrower than half the board is first scaled up to half the board width, keeping its
     * aspect ratio. It is then clamped by width when its aspect ratio is wider than the board's,
     * otherwise by height. On an 800x600 board, a 300x200 video becomes 400x266.7; a 1000x500
     * video exceeds the width and becomes 800x400.
     */
    public final PointF computeVideoSize(float videoW, float videoH) {
        float boardHeight = boardRect.height();
        float boardWidth = boardRect.width();

        videoW = toVideoPixels((int) videoW);
        videoH = toVideoPixels((int) videoH);
        if (videoW <= 0) {
            videoW = 758;
        }
        if (videoH <= 0) {
            videoH = 460;
        }
        PointF vs = new PointF(videoW, videoH);
        if (videoW < boardWidth / 2) {
            vs.y = boardWidth / 2 / videoW * videoH;
            vs.x = boardWidth / 2;
            if (videoW / videoH > boardWidth / boardHeight) {
                if (vs.x > boardWidth) {
                    vs.y = boardWidth / vs.x * vs.y;
                    vs.x = boardWidth;
                }
            } else {
                if (vs.y > boardHeight) {
                    vs.x = boardHeight / vs.y * vs.x;
                    vs.y = boardHeight;
                }
            }
        } else {
            if (videoW / videoH > boardWidth / boardHeight) {
                if (vs.x > boardWidth) {
                    vs.y = boardWidth / vs.x * vs.y;
                    vs.x = boardWidth;
                }
            } else {
                if (vs.y > boardHeight) {
                    vs.x = boardHeight / vs.y * vs.x;
                    vs.y = boardHeight;
                }
            }
        }
        vs.x *= boardWidth / boardWidth;
        vs.y *= boardWidth / boardWidth;
        return vs;

    }

    public final void showHelpDialog() {
        // The welcome log is sent on every opening, not just the first.
        LiveLogger.getInstance(BaseApplication.getCtx(), 0)
                .sendWelcomeLog();
        if (helpDialog == null) {
            View view = LayoutInflater.from(getContext()).inflate(
                    ResLayout.class_layout_live_class_help_content, null);
            final LimitEditText input_number = view
                    .findViewById(ResourceIds.et_input_number);


            ImageView delete_text = view.findViewById(ResourceIds.iv_delete_text);
            input_number.addTextChangedListener(new LimitTextWatcher(
                    LimitTextWatcher.InputMode.NO_CHINESE_EMOJI) {

                @Override
                public void onAfterTextChanged(Editable s) {
                    super.onAfterTextChanged(s);
                    // The clear icon shows only while the field has text and focus, and the hint
                    // is cleared whenever the text changes.
                    delete_text.setVisibility(
                            s.length() > 0 && input_number.isFocused() ? View.VISIBLE
                                    : View.GONE);
                    input_number.setHint("");
                }
            });

            input_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    delete_text.setVisibility(
                            input_number.getText().length() > 0 && hasFocus ? View.VISIBLE
                                    : View.GONE);
                }
            });

            delete_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickGuard.isFastClick(this + v.toString(), 500L)) {
                        return;
                    }
                    input_number.setText("");
                }
            });

            // The phone field is prefilled with the account number when one exists.
            if (!TextUtils.isEmpty(AccountManager.getInstance().getAccountNo())) {
                input_number.setText(AccountManager.getInstance().getAccountNo());
            }

            CompatDialog.Builder builder = new CompatDialog.Builder(getContext(),
                    StyleRes2.Theme_Dialog_Compat_Alert);
            builder.setTitle(StringRes2.class_text_dlg_start_help_title);
            builder.setCustomView(view);
            builder.setNegativeButton(StringRes2.class_dlg_cancel, null);
            builder.setNeutralButton(StringRes2.class_text_start_help,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String number = input_number.getText()
                                    .toString();
                            // An empty number keeps the dialog's data untouched and only sets a
                            // hint asking for a phone number.
                            if (number.length() == 0) {
                                input_number
                                        .setHint(StringRes2.class_text_please_input_your_phone_number);
                                return;
                            }
                            submitHelpRequest(dialog, number);
                        }
                    });


            helpDialog = builder.create();
        }
        // The 300dp width is set on the window after show.
        helpDialog.show();
        WindowManager.LayoutParams wl = helpDialog.getWindow().getAttributes();
        wl.width = DensityUtil.dp2px(300);
        helpDialog.getWindow().setAttributes(wl);

        UblManager.getInstance().logEventBody("stu_app_broadcast",
                "c_seek_help");
        LiveLogger.getInstance(BaseApplication.getCtx(), 0)
                .uploadEventLog("classroom",
                        "c_help", null);
    }

    /**
     * Wraps the phone number as the author of a Document with an empty name and a single Page
     * whose index is 5, then sends it to the help endpoint. The dialog is dismissed and the
     * success toast shown only from onSuccess.
     */
    public final void submitHelpRequest(DialogInterface dialog, String phone) {

        Document document = new Document();
        document.name = "";
        document.author = phone;
        Page page = new Page();
        page.index = 5;

        document.pages = new Page[] { page };
        ApiRequest2 apiRequest = createRequest(ApiUrl.LIVE_ORDER_COURSE_HELP.getService());
        apiRequest.setBody(document);
        apiRequest.setCallback(new ApiCallback(
                EmptyReply.class) {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                dialog.dismiss();
                ToastUtil.show(StringRes2.class_text_live_class_help_success,
                        ResDrawable.icon_share_success);
            }
        });
        apiRequest.execute();
    }

    /**
     * Builds a new popup on each call. A row tap, guarded against repeats within 500 ms, reports
     * the tapped index under select_brightexpression, tells the page the list closed and hides it.
     * Position -1 means no row is preselected.
     */
    public final void showBrightList(boolean show, List<ReplayLessonCourseFocus> list) {
        OutstandingPerformanceView performanceView = new OutstandingPerformanceView(getContext());
        performanceView.setItemClickListener(new ClickableListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ClickableListAdapter.ClickableViewHolder viewHolder,
                    int position) {
                if (FastClickGuard
                        .isFastClick(this + viewHolder.toString() + position, 500L)) {
                    return;
                }
                sendJsResult("videoplayer:select_brightexpression",
                        "{\"clickindex\":" + position + "}");
                sendJsResult("videoplayer:videoliststatus", "{\"isshow\":false}");
                performanceView.show(false);
            }
        });
        showPopupList(show, performanceView, list, -1);
    }

    /**
     * Same flow as the outstanding list, but taps are reported under select_coursehighlights.
     */
    public final void showFocusList(boolean show, List<ReplayLessonCourseFocus> list) {
        ReplayCourseFocusView focusView = new ReplayCourseFocusView(getContext());
        focusView.setItemClickListener(new ClickableListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ClickableListAdapter.ClickableViewHolder viewHolder,
                    int position) {
                if (FastClickGuard
                        .isFastClick(this + viewHolder.toString() + position, 500L)) {
                    return;
                }
                sendJsResult("videoplayer:select_coursehighlights",
                        "{\"clickindex\":" + position + "}");
                sendJsResult("videoplayer:videoliststatus", "{\"isshow\":false}");
                focusView.show(false);
            }
        });
        showPopupList(show, focusView, list, -1);
    }

    public final void showLessonList(boolean show, int position,
            List<ReplayLessonListData> listData) {
        final PlayListView playList = new PlayListView(getContext());
        List<String> list = new ArrayList<>();
        if (listData != null) {
            for (int i = 0; i < listData.size(); i++) {
                // time_length is in seconds and is converted to milliseconds for formatting.
                // Labels are numbered from 1, while taps still report 0-based positions.
                String temp = DateFormats.formatDuration(listData.get(i).time_length * 1000L);
                list.add(String.format(getString(StringRes2.class_replay_lesson_list_item),
                        String.valueOf(i + 1), temp));
            }
        }
        playList.setItemClickListener(new ClickableListAdapter.OnItemClickListener() {
            // The position parameter here is the tapped row and shadows the method's preselected
            // position.
            @Override
            public void onItemClick(ClickableListAdapter.ClickableViewHolder viewHolder,
                    int position) {
                if (FastClickGuard
                        .isFastClick(this + viewHolder.toString() + position, 500L)) {
                    return;
                }
                sendJsResult("videoplayer:selectcourse",
                        "{\"clickindex\":" + position + "}");
                sendJsResult("videoplayer:videoliststatus", "{\"isshow\":false}");
                playList.setSelectedIndex(position);
                playList.show(false);
            }
        });
        showPopupList(show, playList, list, position);
    }

    /**
     * Whatever show says, listContainer is emptied and the new view added, so only one popup
     * exists at a time; hiding works by replacing the old view with a hidden new one. A dismiss
     * tells the page the list is closed.
     */
    public final <T> void showPopupList(boolean show, ListPopupView<T> listView,
            List<T> list, int position) {
        listView.setDismissListener(new Callback<Void>() {
            @Override
            public Void call() {
                sendJsResult("videoplayer:videoliststatus", "{\"isshow\":false}");
                return null;
            }
        });
        listView.setListHeight(DensityUtil.getScreenHeight()
                - DensityUtil.dpToPx(getContext(), 53));
        listView.show(show, position, list);
        listContainer.removeAllViews();
        LinearLayout.LayoutParams listLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        listContainer.addView(listView, listLayoutParams);
    }

    /**
     * Second of the last page-requested seek, or -1 when there is no hold; reportPlayStatus reads
     * and clears it.
     */
    public int lastReportedTime = -1;

    public void seekVideo(String params) {
        String msg = "method is seekVideo" + " params is " + params;
        try {
            JSONObject jsonObject = new JSONObject(params);
            // "currentTime" is in seconds and defaults to 0 when missing.
            int time = jsonObject.optInt("currentTime", 0);
            seekToSecond(time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the target for reportPlayStatus, then seeks the main video in milliseconds and
     * starts it. A visible lesson video is started but not sought, and audio is left untouched.
     */
    public final void seekToSecond(int time) {
        lastReportedTime = time;
        replayController.seek(time * 1000);
        replayController.start();

        if (lessonPlayer.getVisibility() == View.VISIBLE) {
            lessonPlayer.start();
        }
    }

    public void showPopView(String params) {
        try {
            // "hasnext" is required, and periodic status reporting stops once the popup appears.
            boolean hasNext = new JSONObject(params).getBoolean("hasnext");
            showSplendidPop(hasNext);
            handler.removeCallbacks(timeRunnable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any popup in listContainer. The left button reports index 1 and the right index 0,
     * each removing the popup, while close finishes the activity under the same result rule as the
     * back button. After showing, the seek hold is cleared and the main video is sought to 0.
     */
    public final void showSplendidPop(boolean hasNext) {
        listContainer.removeAllViews();
        LinearLayout.LayoutParams listLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        SplendidPopView splendidPop = new SplendidPopView(getContext());
        splendidPop.setListener(new SplendidPopView.Listener() {
            @Override
            public void onLeftClick() {
                sendJsResult("videoplayer:splendidmoment:didclickpopview",
                        "{\"index\":1}");
                listContainer.removeAllViews();
            }

            @Override
            public void onRightClick() {
                sendJsResult("videoplayer:splendidmoment:didclickpopview",
                        "{\"index\":0}");
                listContainer.removeAllViews();
            }

            @Override
            public void onClose() {
                if (!isOver) {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                }
                getActivity().finish();
            }
        });
        if (hasNext) {
            splendidPop.showNext();
        } else {
            splendidPop.showDefault();
        }
        listContainer.addView(splendidPop, listLayoutParams);
        lastReportedTime = -1;
        replayController.seek(0L);
    }

    // 出错时先重试，超过3次才返回true
    public final boolean checkRetry() {
        // Each of the first three calls puts the main view into full screen and counts the error;
        // every later call returns true.
        if (retryCount < 3) {
            if (replayController != null) {
                replayController.setFullScreen(true);
            }
            retryCount++;
            return false;
        }
        return true;
    }

    public final void registerNetworkListener() {
        // Connection changes are sent to the page as "4g", "wifi" or "unknown"; the monitor is
        // unregistered in onDestroy.
        networkMonitor = NetworkMonitor.create(new NetworkMonitor.NetworkListener() {
            @Override
            public void onMobileConnected() {
                postNetworkStatus("4g");
            }

            @Override
            public void onWifiConnected() {
                postNetworkStatus("wifi");
            }

            @Override
            public void onDisconnected() {
                postNetworkStatus("unknown");
            }
        });
        networkMonitor.register();
    }

}
