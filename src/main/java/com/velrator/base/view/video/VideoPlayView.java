/*
 * Hosts a video player with GIF overlays that play before and after the main video, a
 * network-status overlay, and optional pause, description and loading views found by id in the
 * inflated XML. startPlayback() runs the title GIF first when one is set and not yet finished. The
 * title's onEnd callback then starts the video, and the player's completion state hands off to the
 * trailer GIF. Player state callbacks drive overlay visibility and the stall counters, which
 * reportQos() sends as a stats event. Orientation changes flow through setScreenOrientation(),
 * which updates controller buttons, system UI fullscreen flags and the forced height applied in
 * onMeasure().
 */
package com.velrator.base.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import video.controller.VideoController;
import app.listener.ControllerResizeListener;
import app.listener.ControllerShowListener;
import core.listener.PlayerListener;
import player.callback.VideoErrorListener;
import util.log.Logger;
import app.receiver.NetworkMonitor;
import app.grade.ParamMap;
import core.player.VideoPlayer;
import app.res2.LayoutRes;
import app.res2.StringRes2;
import app.res2.StyleableRes;
import app.res2.ViewIds;
import app.location.UblManager;
import app.keymap.TimeUtils;
import app.exit.SystemUiHost;
import app.info.DensityUtil;
import app.info.FastClickGuard;
import app.info.KeyboardUtils;

import com.velrator.base.view.AsyncGifView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 
 * 视频/直播播放view：
 * 
 * <b>播放状况处理：</b>
 * <ul>
 * <li>开始播放。如果有片头，则先播放片头。如果有预告片，则播放完成后播放。</li>
 * <li>播放过程中如果切换网络，会提示并暂停播放</li>
 * </ul>
 */

public class VideoPlayView extends RelativeLayout {

    /**
     * Status codes passed to reportQos and sent under both the "status" and "status_code" keys.
     */
    public static int STATUS_PLAYING = 0;
    public static int STATUS_PLAY_ERROR = 1;
    public static int STATUS_NETWORK_ERROR = 2;

    /**
     * Initial value of playType, reported as "play_type" in every QoS event.
     */
    public static int PLAY_TYPE_DEFAULT = 2;

    /**
     * Kept so the controller can be moved onto a new player after a server-died error and updated
     * on each orientation change.
     */
    public VideoController mediaController;

    /**
     * Read from XML, then overwritten by setMediaController. The back button shows in portrait
     * only when this and controllerBackEnabled are both true.
     */
    public boolean supportBack = false;
    public boolean controllerBackEnabled = false;
    public boolean supportShare;

    /**
     * Inflated only when the supportNetworkInd attribute is true; otherwise it stays null and
     * every setErrorContent call does nothing.
     */
    public View networkIndView;
    public TextView networkIndTitle;

    /**
     * Looked up by id in onFinishInflate and may stay null; setViewVisible ignores null, so every
     * show and hide call is harmless without them.
     */
    public View pauseView;
    public View descView;
    public View loadingView;

    public CompletionListener completionListener;
    public VideoErrorListener userErrorListener;

    /**
     * Set by startPlayback; reportQos subtracts it from playStartTime to get the delay until the
     * player reported it was prepared.
     */
    public long requestTime = 0;

    /**
     * Counts only buffering starts that happen more than 1000 ms after the prepared state.
     */
    public int stuckCount = 0; // 卡顿次数
    /**
     * Holds the length of the most recent stall, measured from stuckStartTime when buffering ends.
     */
    public long stuckTime = 0; // 卡顿时间
    /**
     * Zero until the first counted stall after preparation, so a buffering end with no counted
     * start leaves stuckTime alone.
     */
    public long stuckStartTime = 0;

    public int playType = PLAY_TYPE_DEFAULT;
    public long playStartTime = 0; // 播放开始时间

    /**
     * When true, setScreenOrientation reports portrait or landscape mode to a hosting
     * BaseActivity.
     */
    public boolean autoOrientation = true;
    /**
     * Holds a Configuration.ORIENTATION_* value that controls button visibility, fullscreen and
     * the forced height in onMeasure.
     */
    public int screenOrientation;

    /** 是否设置了controller */
    public boolean controllerSet;
    /**
     * When true, onMeasure forces the height in portrait and caps it in landscape.
     */
    public boolean supportMaxHeight;
    /**
     * Set when the title GIF ends and cleared on completion, so every full playback shows the
     * titles again.
     */
    public boolean titlesFinished; // 片头播放完成
    /**
     * Keeps progressTask rescheduling even while the player is not yet playing, for example during
     * title playback or preparation.
     */
    public boolean playbackStarted = false; // 用户是否点击播放

    public ProgressListener progressListener;

    /**
     * Replaced by createVideoView after a server-died error, so callers must not keep a reference
     * across errors.
     */
    public VideoPlayer videoView;

    // 片头
    public AsyncGifView titleGifView;

    /**
     * Defaults to a raw resource found by name; null skips the title phase in startPlayback.
     */
    public Uri titlesOfMovieUri;

    // 预告片/宣传片
    public AsyncGifView trailerGifView;

    /**
     * Null means completion shows the pause and description views instead of playing a trailer.
     */
    public Uri trailerOfMovieUri;

    /**
     * Registered only while the view is attached to a window.
     */
    public NetworkMonitor networkMonitor;

    public ControlsVisibilityListener controlsVisibilityListener;

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the layers in z-order: player at index 0, then the two full-size GIF overlays, then
     * the network indicator on top. The loading view is added later, in onFinishInflate.
     */
    public VideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFF000000);

        // Each attribute falls back to false when absent, except supportNetworkInd, which defaults
        // to true.
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableRes.VideoPlayView);
        supportBack = a.getBoolean(StyleableRes.VideoPlayView_supportBack, false);
        supportShare = a.getBoolean(StyleableRes.VideoPlayView_supportShare, false);
        supportMaxHeight = a.getBoolean(StyleableRes.VideoPlayView_supportMaxHeigh, false);
        boolean supportNetworkInd = a.getBoolean(StyleableRes.VideoPlayView_supportNetworkInd,
                true);
        a.recycle();

        // Must run before the overlays are added; the player is inserted at index 0 either way,
        // which keeps it under them.
        createVideoView();

        // Hidden until playTitles makes it visible, and filled to the view's size so it covers the
        // player while the titles run.
        titleGifView = new AsyncGifView(context);
        titleGifView.setVisibility(GONE);
        titleGifView.setScaleType(ImageView.ScaleType.FIT_XY);
        titleGifView.setBackgroundColor(0xFF000000);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(titleGifView, layoutParams);

        trailerGifView = new AsyncGifView(context);
        trailerGifView.setScaleType(ImageView.ScaleType.FIT_XY);
        trailerGifView.setBackgroundColor(0xFF000000);
        trailerGifView.setVisibility(GONE);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(trailerGifView, layoutParams1);

        // The indicator is MATCH_PARENT and added last here, so when visible it covers the player
        // and both GIF overlays.
        if (supportNetworkInd) {
            networkIndView = LayoutInflater.from(context)
                    .inflate(LayoutRes.view_video_play_network_ind, this, false);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(networkIndView, layoutParams3);
            networkIndTitle = (TextView) networkIndView
                    .findViewById(ViewIds.tv_network_ind_title);
            networkIndView.findViewById(ViewIds.tv_network_ind_retry)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Drops clicks that FastClickGuard reports as too quick for the 500
                            // window, keyed on this listener and the view.
                            if (FastClickGuard.isFastClick(this + v.toString(), 500)) {
                                return;
                            }
                            // 重新播放
                            if (videoView.hasVideoUri() && !videoView.isPlaying()) {
                                // Hides the indicator before restarting; retry does nothing when
                                // no URI is set or the player is already playing.
                                setErrorContent(null);
                                videoView.start();
                            }
                        }
                    });
            // A null String selects the String overload, which hides the indicator with INVISIBLE
            // until an error or network change shows it.
            setErrorContent(null);
        }

        // Applies the current orientation at once, so controller buttons, fullscreen flags and
        // measured height match from the first layout.
        Configuration config = getResources().getConfiguration();
        setScreenOrientation((config != null ? config.orientation : Configuration.ORIENTATION_PORTRAIT));
        // Ignores clicks while a GIF overlay is animating or no video URI is set; those cases only
        // log the reason.
        trailerGifView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickGuard.isFastClick(this + v.toString(), 500)) {
                    return;
                }
                String msg = "";
                if (!videoView.hasVideoUri()) {
                    msg = "VideoUri == null";
                } else if (isPlayingAdvertisement()) {
                    msg = "isPlayingAdvertisement";
                } else {
                    // While the network or error indicator is shown, taps do nothing; recovery
                    // goes through the retry button or a network callback.
                    if (networkIndView != null
                            && networkIndView.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    // With a controller attached, a tap here only resumes playback through
                    // startPlayback, and only when the player is stopped and the pause or
                    // description view is showing. Without a controller, a tap toggles pause and
                    // play.
                    if (controllerSet) {
                        if (((pauseView != null && pauseView.getVisibility() == View.VISIBLE)
                                || (descView != null && descView
                                        .getVisibility() == View.VISIBLE))
                                && !videoView.isPlaying()) {
                            startPlayback();
                        }

                    } else {
                        // 切换暂停/播放状态
                        if (videoView.isPlaying()) {
                            videoView.pause();
                        } else {
                            videoView.start();
                        }
                    }
                    return;
                }
                // Reached only for the two non-playable cases, because the branch that handles the
                // tap returns early.
                Logger.log("VideoPlayView", msg);
            }
        });

        // Both defaults resolve to null when the app has no raw resource of that name.
        titlesOfMovieUri = getTitlesOfMovieDefUri();
        trailerOfMovieUri = getTrailerOfMovieDefUri();
        // Network changes drive the error overlay: Wi-Fi clears it and resumes, while mobile data
        // or no connection shows a message and pauses.
        networkMonitor = NetworkMonitor.create(new NetworkMonitor.NetworkListener() {

            @Override
            public void onWifiConnected() {
                // Resumes only if a URI was ever set, so a Wi-Fi event before setVideoURI just
                // hides the indicator.
                setErrorContent(null);
                if (videoView.hasVideoUri()) {
                    videoView.start();
                }
            }

            @Override
            public void onMobileConnected() {
                // Wi-Fi to mobile
                setErrorContent(StringRes2.text_video_play_wif_to_mobile);
                // The pause view is hidden so the network message is the only prompt shown over
                // the paused video.
                videoView.pause();
                setVideoPauseVisible(false);
            }

            @Override
            public void onDisconnected() {
                setErrorContent(StringRes2.text_video_play_no_network);
                videoView.pause();
                setVideoPauseVisible(false);
            }
        });
    }

    /**
     * Reports position and duration, then reposts itself every 1000 ms while playbackStarted is
     * true or the player is playing. Clearing the flag while paused ends the loop at the next
     * tick.
     */
    public Runnable progressTask = new Runnable() {

        @Override
        public void run() {
            if (progressListener != null) {
                progressListener.onProgress(getCurrentPosition(), getDuration());
            }

            // The check runs after the report, so one final progress value is sent on the tick
            // where playback has stopped.
            if (playbackStarted || videoView.isPlaying()) {
                postDelayed(progressTask, 1000);
            }
        }
    };

    // 错误监听
    public VideoErrorListener playerErrorListener = new VideoErrorListener() {

        @Override
        public void onPlayerEvent(IMediaPlayer mp, int what, int extra) {
            Logger.log("VideoPlayView",
                    "onError : what = " + what + ", extra = " + extra);
            // Clearing the flag lets progressTask stop and makes the trailer's click handler treat
            // playback as stopped.
            playbackStarted = false;
            switch (what) {
                // The player instance is rebuilt rather than restarted; the URI is read first
                // because createVideoView discards the old player.
                case IMediaPlayer.MEDIA_ERROR_SERVER_DIED: // 重建播放器并重新设置播放地址
                    reportQos(STATUS_PLAY_ERROR);
                    Uri oldUri = null;
                    if (videoView != null) {
                        // Captures the current address before the old player is removed, so the
                        // new instance can be pointed at the same stream.
                        oldUri = Uri.parse(videoView.getmCurrentDefinition());
                    }
                    if (controllerSet && mediaController != null) {
                        // The controls leave the old player before the new one takes them.
                        videoView.setVideoController(null);
                    }
                    // Only MEDIA_ERROR_SERVER_DIED rebuilds the player; the other handled codes
                    // just show a message and keep the instance.
                    createVideoView();
                    if (controllerSet && mediaController != null) {
                        videoView.setVideoController(mediaController);
                    }
                    if (oldUri != null) {
                        setVideoURI(oldUri);
                    }

                    break;
                // IO errors report STATUS_NETWORK_ERROR, while timeouts and a dead server report
                // STATUS_PLAY_ERROR. Unlisted codes send no QoS event.
                case IMediaPlayer.MEDIA_ERROR_IO: // network error
                    reportQos(STATUS_NETWORK_ERROR);
                    setErrorContent(StringRes2.text_video_play_server_error);
                    break;
                case IMediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    reportQos(STATUS_PLAY_ERROR);
                    setErrorContent(StringRes2.text_video_play_server_error);
                    break;
            }

            // The external listener is called for every error code, after the view's own handling
            // has run.
            if (userErrorListener != null) {
                userErrorListener.onPlayerEvent(mp, what, extra);
            }
            // Whatever the error, loading is hidden and the pause and description views are shown
            // so the user can try again.
            setVideoLoadingVisible(false);
            setVideoPauseVisible(true);
            setVideoDescVisible(true);
        }
    };

    /**
     * Called once from the constructor and again after a server-died error. Each call discards the
     * previous player and wires the same listeners to a fresh instance.
     */
    public final void createVideoView() {
        // Removing the old view first keeps only one player child in the layout.
        if (videoView != null) {
            removeView(videoView);
        }
        videoView = new VideoPlayer(getContext());

        // Every new player shares the single playerErrorListener field, so error handling survives
        // recreation.
        videoView.setOnErrorListener(playerErrorListener);

        // Maps player state codes to overlay visibility, stall statistics, QoS reports and the
        // title-to-video-to-trailer sequence.
        videoView.setPlayerListener(new PlayerListener() {

            @Override
            public void onSpeedUpdate(int mobileSpeed) {

            }

            @Override
            public void onStateChanged(int status) {
                switch (status) {
                    case -1: // 错误
                    case 0: // 空闲
                        setVideoPauseVisible(true);
                        setVideoDescVisible(true);
                        break;

                    case 1: // 准备中
                        setVideoPauseVisible(false);
                        setVideoDescVisible(false);
                        setVideoLoadingVisible(true);
                        break;

                    // Each entry into the playing state sends a STATUS_PLAYING QoS event,
                    // including resumes after a pause.
                    case 3: // 播放中
                        setVideoPauseVisible(false);
                        setVideoDescVisible(false);
                        reportQos(STATUS_PLAYING);
                        break;
                    // Buffering shortly after preparation is treated as start-up loading rather
                    // than a stall.
                    case 6: // 缓冲开始
                        setVideoLoadingVisible(true);
                        // Example: prepared at 10000 and buffering at 10500 gives 500, so no stall
                        // is counted. Buffering at 12000 counts one stall and sets stuckStartTime
                        // to 12000; buffering ending at 12800 then sets stuckTime to 800.
                        if (TimeUtils.now() - playStartTime > 1000) {
                            stuckCount++;
                            stuckStartTime = TimeUtils.now();
                        }
                        break;
                    case 7: // 缓冲结束
                        if (stuckStartTime != 0) {
                            stuckTime = TimeUtils.now() - stuckStartTime;
                        }
                        setVideoLoadingVisible(false);
                        break;
                    case 4: // 暂停
                        setVideoPauseVisible(true);
                        break;
                    // Preparation resets all stall statistics and stamps playStartTime, which
                    // reportQos uses for start-up delay.
                    case 2: // 准备完成
                        playStartTime = TimeUtils.now();
                        stuckCount = 0;
                        stuckTime = 0;
                        stuckStartTime = 0;
                        setVideoLoadingVisible(false);
                        setErrorContent(null);
                        // While the title GIF is still animating, the prepared video is held
                        // paused; the title's onEnd callback later starts it.
                        if (titleGifView.isAnimating()) {
                            videoView.pause();
                            return; // 片头播放期间暂停
                        }
                        break;
                    // Completion reports QoS, notifies the listener and clears titlesFinished,
                    // then runs the trailer if one is set. Otherwise it shows the pause and
                    // description views.
                    case 5: // 播放完成
                        reportQos(STATUS_PLAYING);
                        playbackStarted = false;
                        if (completionListener != null) {
                            completionListener.onCompleted();
                        }
                        setErrorContent(null);
                        setVideoLoadingVisible(false);
                        titlesFinished = false;
                        if (hasTrailerUri()) {
                            playTrailer();
                        } else {
                            setVideoPauseVisible(true);
                            setVideoDescVisible(true);
                        }
                        break;
                }
            }
        });

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Index 0 places the player below every overlay, including after recreation when the
        // overlays already exist.
        addView(videoView, 0, layoutParams);
    }

    /**
     * 上报Qos
     * 
     * @param status
     *            {@link #STATUS_PLAYING}、{@link #STATUS_PLAY_ERROR} or
     *            {@link #STATUS_NETWORK_ERROR}
     */
    public void reportQos(int status) {
        // 上报统计
        UblManager manager = UblManager.getInstance();
        // The event carries the current position, the start-up delay, the stall count and last
        // stall duration, the current stream address and the type fields.
        ParamMap.Builder pb = new ParamMap.Builder();
        pb.putString("status", Integer.toString(status));
        pb.putString("play_time", Long.toString(videoView.getCurrentPosition()));
        // Example: requestTime 5000 and prepared at 5600 reports 600. The value depends on
        // startPlayback having run before preparation.
        pb.putString("play_start_time", Long.toString(playStartTime - requestTime));
        pb.putString("play_stuck_num", Integer.toString(stuckCount));
        pb.putString("play_stuck_time", Long.toString(stuckTime));
        pb.putString("play_url", videoView.getmCurrentDefinition());
        pb.putString("player_type", Integer.toString(1));
        pb.putString("play_type", Integer.toString(playType));
        pb.putString("content_type", Integer.toString(2));
        pb.putString("status_code", Integer.toString(status));
        manager.logStatsEvent("o_av_qos", pb.build());
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden views take no layout space; a null view is
     * skipped.
     */
    public void setViewVisible(View view, boolean b) {
        if (view != null) {
            view.setVisibility(b ? VISIBLE : GONE);
        }
    }

    /**
     * Returns null unless the context is an Activity with a window, which turns both fullscreen
     * methods into no-ops.
     */
    private View getDecorView() {
        View decorView = null;
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.getWindow() != null) {
                decorView = activity.getWindow().getDecorView();
            }
        }
        return decorView;
    }

    /**
     * The host is notified before the flags are applied. IMMERSIVE_STICKY lets a user swipe the
     * bars in briefly without leaving fullscreen.
     */
    public final void enterFullscreen() {
        View decorView = getDecorView();
        if (decorView != null) {
            if (getContext() != null && getContext() instanceof SystemUiHost) {
                ((SystemUiHost) getContext()).onEnterFullscreen();
            }
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Mirrors enterFullscreen in reverse: the flags are restored first, then the host is notified.
     */
    public final void exitFullscreen() {
        View decorView = getDecorView();
        if (decorView != null) {
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
            if (getContext() != null && getContext() instanceof SystemUiHost) {
                ((SystemUiHost) getContext()).onExitFullscreen();
            }
        }

    }

    // 竖屏时切到横屏，否则切回竖屏
    public void setOrientation(int newConfig) {
        // Requests the opposite of the given orientation. Example: ORIENTATION_PORTRAIT asks for
        // landscape, and any other value, including landscape, asks for portrait.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(
                    newConfig == Configuration.ORIENTATION_PORTRAIT
                            ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public boolean isPlaying2() {
        return videoView.isPlaying();
    }

    /**
     * && binds tighter than ||, so this is true when either overlay that has a URI is animating.
     */
    public boolean isPlayingAdvertisement() {
        return hasTitlesUri() && titleGifView.isAnimating()
                || hasTrailerUri() && trailerGifView.isAnimating();
    }

    public boolean hasTitlesUri() {
        return titlesOfMovieUri != null;
    }

    public boolean hasTrailerUri() {
        return trailerOfMovieUri != null;
    }

    /**
     * @see VideoPlayer#getCurrentPosition()
     */
    public int getCurrentPosition() {
        // The value is cast to int, as is getDuration, so both match the int parameters of
        // ProgressListener.
        return (int) videoView.getCurrentPosition();
    }

    /**
     * @see VideoPlayer#getDuration()
     */
    public int getDuration() {
        return (int) videoView.getDuration();
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }

    public Uri getTitlesOfMovieDefUri() {
        String packageName = getContext().getPackageName();
        int titlesRaw = getResources().getIdentifier("piantou", "raw", packageName);
        // getIdentifier returns 0 when nothing matches, which maps to null and turns the titles
        // off.
        if (titlesRaw > 0) {
            return Uri.parse("res://" + packageName + "/" + titlesRaw);
        } else {
            return null;
        }
    }

    public Uri getTrailerOfMovieDefUri() {
        String packageName = getContext().getPackageName();
        int trailerRaw = getResources().getIdentifier("pianwei", "raw", packageName);
        if (trailerRaw > 0) {
            return Uri.parse("res://" + packageName + "/" + trailerRaw);
        } else {
            return null;
        }
    }

    public VideoPlayer getVideoView() {
        return videoView;
    }

    /**
     * Clearing playbackStarted before pausing lets progressTask stop once the player reports it is
     * not playing.
     */
    public void pauseVideo() {
        setVideoPauseVisible(true);
        setVideoDescVisible(false);
        playbackStarted = false;
        videoView.pause();
    }

    /**
     * Shows the title GIF over the player and hides the trailer, pause and description views. Each
     * call installs a fresh state listener before loading the URI.
     */
    public void playTitles() {
        titleGifView.setListener(new AsyncGifView.GifStateListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoad() {
                setVideoLoadingVisible(true);
            }

            @Override
            public void onPrepared() {
                setVideoLoadingVisible(false);
            }

            // Setting titlesFinished makes the next startPlayback go straight to the video, so the
            // titles play only once per playback.
            @Override
            public void onEnd() {
                setViewVisible(loadingView, false);
                titlesFinished = true;
                titleGifView.setVisibility(GONE);
                // Posting defers the start until after this callback returns, so it runs after the
                // GIF has been hidden.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (videoView != null) {
                            videoView.start();
                        }
                    }
                });
            }
        });
        trailerGifView.setVisibility(GONE);
        titleGifView.setVisibility(VISIBLE);
        setVideoPauseVisible(false);
        setVideoDescVisible(false);
        // A repeat count of 0 makes the overlay play once, which the onEnd handoff relies on.
        titleGifView.setRepeatCount(0);
        titleGifView.setUrl(titlesOfMovieUri);
    }

    /**
     * Shows the trailer GIF after completion. Unlike the titles, its end only restores the pause
     * and description views and does not start the video.
     */
    public void playTrailer() {
        trailerGifView.setListener(new AsyncGifView.GifStateListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoad() {
                setViewVisible(loadingView, true);
            }

            @Override
            public void onPrepared() {
                setViewVisible(loadingView, false);
            }

            @Override
            public void onEnd() {
                setViewVisible(loadingView, false);
                setVideoPauseVisible(true);
                setVideoDescVisible(true);
            }
        });

        titleGifView.setVisibility(GONE);
        trailerGifView.setVisibility(VISIBLE);
        setVideoPauseVisible(false);
        setVideoDescVisible(false);
        trailerGifView.setRepeatCount(0);
        trailerGifView.setUrl(trailerOfMovieUri);
    }

    /**
     * Records requestTime, then plays the titles or starts the video directly, and starts the
     * progress loop when a listener is set.
     */
    public void startPlayback() {
        setVideoPauseVisible(false);
        setVideoDescVisible(false);
        requestTime = TimeUtils.now();
        // Titles play only when a URI exists and they have not finished since the last completion.
        if (!titlesFinished && hasTitlesUri()) {
            trailerGifView.setVisibility(GONE);
            playTitles();
        } else {
            trailerGifView.setVisibility(GONE);
            titleGifView.setVisibility(GONE);
            // A duration of 0 or less means nothing is prepared yet, so the loading view covers
            // the wait.
            if (videoView.getDuration() <= 0) {
                setVideoLoadingVisible(true);
            }
            videoView.start();
        }
        // Set in both branches so progressTask keeps polling while the titles play and the player
        // is still paused.
        playbackStarted = true;

        // A listener set after this call gets no updates until the next startPlayback.
        if (progressListener != null) {
            post(progressTask);
        }
    }

    /**
     * 释放播放器
     */
    public void release() {
        // Only the current player is released; overlays, listeners and the network monitor are
        // left as they are.
        videoView.release();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with the unregister in onDetachedFromWindow, so network callbacks only arrive
        // while attached.
        if (networkMonitor != null)
            networkMonitor.register();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setScreenOrientation(
                newConfig != null ? newConfig.orientation : Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregistering runs before super so no callback reaches a view that is being detached.
        if (networkMonitor != null)
            networkMonitor.unregister();
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are added; pause, description and loading views are optional
        // children matched by id.
        pauseView = findViewById(ViewIds.video_pause);

        descView = findViewById(ViewIds.video_desc);
        // Tapping the description view resumes the current player directly, without rerunning the
        // titles.
        if (descView != null) {
            descView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickGuard.isFastClick(this + v.toString(), 500)) {
                        return;
                    }
                    if (videoView != null) {
                        videoView.start();
                    }
                }
            });

        }
        // If no loading child exists, a default one is inflated without a parent, so its layout
        // params are set explicitly, centred and initially hidden.
        if (loadingView == null) {
            loadingView = findViewById(ViewIds.video_loading);
            if (loadingView == null) {
                loadingView = LayoutInflater.from(getContext())
                        .inflate(LayoutRes.view_video_play_loading, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                addView(loadingView, layoutParams);
                loadingView.setVisibility(GONE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: in portrait the height spec becomes EXACTLY whatever DensityUtil.dpToPx(200)
        // returns. In landscape the parent's size is kept but the mode becomes AT_MOST.
        if (supportMaxHeight) {
            boolean finishLandscape = screenOrientation == Configuration.ORIENTATION_PORTRAIT;
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            if (finishLandscape) {
                size = DensityUtil.dpToPx(200);
                mode = MeasureSpec.EXACTLY;
            } else {
                mode = MeasureSpec.AT_MOST;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 此处设置的点击事件不生效。如果需要监听整个播放区域的点击事件，则使用{@link #setOnClickListenerInternal}
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
    }

    /**
     * The only way to reach the layout's own click handling, since the public setOnClickListener
     * override drops its argument.
     */
    public void setOnClickListenerInternal(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * 此处设置的监听不生效
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
    }

    /**
     * 设置进度监听
     */
    public void setProgressListener(ProgressListener l) {
        // Takes effect when progressTask is next posted by startPlayback.
        progressListener = l;
    }

    /**
     * set extended error's view's string
     */
    public void setErrorContent(int stringResId) {
        // Resolves the resource to text and routes it through the String overload, so both share
        // the same show and hide rule.
        String message = getResources().getString(stringResId);
        setErrorContent(message);
    }

    public void setErrorContent(String message) {
        if (networkIndView != null) {
            // A null message hides the indicator; any other message shows it with that text.
            if (message == null) {
                networkIndView.setVisibility(View.INVISIBLE);
            } else {
                networkIndView.setVisibility(View.VISIBLE);
                networkIndTitle.setText(message);
            }
        }
    }

    /**
     * 为控件绑定 {@link VideoController}
     */
    public void setMediaController(VideoController controller) {
        // Passing null only clears controllerSet; the earlier controller stays in mediaController
        // and still receives orientation updates.
        controllerSet = controller != null;
        if (controllerSet) {
            mediaController = controller;
            videoView.setVideoController(controller);
            supportBack = controller.isSupportBack();
            controllerBackEnabled = controller.isBackEnabled();
            supportShare = controller.isSupportShare();
            // Example: supportBack true, controllerBackEnabled false and portrait hides the back
            // button; the same settings in landscape show it.
            controller.setShowBackBtn((supportBack && controllerBackEnabled)
                    || screenOrientation == Configuration.ORIENTATION_LANDSCAPE);
            controller.setShowShareBtn(
                    supportShare && screenOrientation == Configuration.ORIENTATION_LANDSCAPE);
            // Forwards the controller's show and hide changes to controlsVisibilityListener when
            // one is set.
            controller.setControllerShowListener(new ControllerShowListener() {
                @Override
                public void onShowChanged(boolean show) {
                    if (controlsVisibilityListener != null) {
                        controlsVisibilityListener.onControlsShown(show);
                    }
                }
            });
            // The controller's resize request passes the current orientation and is turned into a
            // request for the opposite one.
            controller.setControllerResizeListener(new ControllerResizeListener() {
                @Override
                public void onResize(int newOrientation) {
                    setOrientation(newOrientation);
                }
            });
        }
    }

    /**
     * Called from the constructor and on each configuration change. The stored value drives
     * controller buttons, the host activity callback, fullscreen flags and the measured height.
     */
    public void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
        boolean isPortrait = screenOrientation == Configuration.ORIENTATION_PORTRAIT;
        if (mediaController != null) {
            mediaController.setShowBackBtn((supportBack && controllerBackEnabled)
                    || screenOrientation == Configuration.ORIENTATION_LANDSCAPE);
            mediaController.setShowShareBtn(
                    supportShare && screenOrientation == Configuration.ORIENTATION_LANDSCAPE);
        }

        // During construction the host activity can get this callback before the view is attached.
        if (autoOrientation && getContext() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getContext();
            if (isPortrait) {
                activity.onPortraitMode();
            } else {
                activity.onLandscapeMode();
            }
        }
        // Landscape also hides the soft keyboard before fullscreen flags are applied.
        if (isPortrait) {
            exitFullscreen();
        } else {
            KeyboardUtils.hideKeyboardIfActivity(getContext());
            enterFullscreen();
        }

        if (mediaController != null) {
            mediaController.setLandscape(
                    screenOrientation != Configuration.ORIENTATION_PORTRAIT);
        }
        // Needed because onMeasure reads screenOrientation to pick the forced or capped height.
        requestLayout();
    }

    /**
     * 设置预告片地址
     * 
     * @param videoUri
     */
    public void setTrailerOfMovieUri(Uri videoUri) {
        // Read when playback completes, so a change takes effect at the next completion.
        trailerOfMovieUri = videoUri;
    }

    public void setVideoDescVisible(boolean isVisible) {
        setViewVisible(descView, isVisible);
    }

    public void setVideoLoadingVisible(boolean isVisible) {
        setViewVisible(loadingView, isVisible);
    }

    public void setVideoPauseVisible(boolean isVisible) {
        setViewVisible(pauseView, isVisible);
    }

    public void setTitlesOfMovieUri(Uri titlesOfMovieUri) {
        this.titlesOfMovieUri = titlesOfMovieUri;
    }

    /**
     * 设置视频播放地址
     * 
     * @param uri
     */
    public void setVideoURI(Uri uri) {
        // Only sets the address; playback begins through startPlayback, the retry button or a
        // network callback.
        videoView.setVideoUri(uri);
    }

    /**
     * 视频控制器显示状态变化监听接口
     */
    public interface ControlsVisibilityListener {
        /**
         * Receives the controller's show and hide changes, wired in setMediaController.
         */
        void onControlsShown(boolean isControlsShown);
    }

    /**
     * 播放完成监听
     *
     */
    public interface CompletionListener {
        /**
         * Called from the completion state before the trailer starts or the pause views are shown.
         */
        void onCompleted();
    }

    /**
     * 进度监听
     * 
     */
    public interface ProgressListener {
        /**
         * progression
         * 
         * @param progress
         *            当前进度
         * @param total
         *            视频总进度
         */
        void onProgress(int progress, int total);
    }
}
