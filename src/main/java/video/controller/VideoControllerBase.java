/*
 * Base for the controller views: the constructor inflates the subclass's layout into this
 * FrameLayout through initView, and subclasses override show, hide, updateProgress and the state
 * setters. togglePlay and updateProgressTask call playerControl directly, so setPlayer must come
 * first. updateProgressTask reschedules itself while playing, is posted on attach and when the
 * window turns visible, and is removed on detach; hideTask calls hide for auto-hiding.
 */
package video.controller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Formatter;
import java.util.Locale;

public abstract class VideoControllerBase extends FrameLayout {

    public PlayerControl playerControl;

    public View rootView;

    public boolean isShowing = true;
    public int hideTimeout = 4000;
    public boolean isCompleted;

    public Formatter formatter;
    public StringBuilder formatBuilder;

    public int playState;

    public VideoControllerBase(@NonNull Context context) {
        this(context, null);
    }

    public VideoControllerBase(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; initView runs after this class's field initializers but before
     * any subclass field initializers.
     */
    public VideoControllerBase(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 格式化时间
     */
    public String formatTime(int timeMs) {
        // Example: 3725000 ms is 3725 s, giving 1:02:05; 65000 ms has 0 hours, giving 01:05.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // The Formatter appends to formatBuilder, so without clearing it each result would contain
        // all earlier ones.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * 切换播放暂停
     */
    public void togglePlay() {
        if (playState == 6) {
            return;
        }
        if (playerControl.isPlaying()) {
            playerControl.pause();
        } else {
            playerControl.start();
        }
    }

    public void setPlayer(PlayerControl playerControl, Activity activity) {
        this.playerControl = playerControl;
    }

    /**
     * 控制器布局文件
     */
    public abstract int getLayoutId();

    public void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        setClickable(true);
        setFocusable(true);
    }

    public void show() {

    }

    public void hide() {

    }

    public int updateProgress() {
        return 0;
    }

    /**
     * 获取当前系统时间，包括小时和分钟
     */
    public String getCurrentSystemTime() {
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(new java.util.Date());
    }

    //view相关的生命周期
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(updateProgressTask);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(updateProgressTask);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            post(updateProgressTask);
        }
    }

    public Runnable updateProgressTask = new Runnable() {
        @Override
        public void run() {
            int pos = updateProgress();
            if (playerControl.isPlaying()) {
                // Aligns the next tick to the next whole second of position: at 12340 ms the delay
                // is 660 ms, and a returned 0 gives a full second.
                postDelayed(updateProgressTask, 1000 - (pos % 1000));
            }
        }
    };

    public final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public void onPlayStateChanged() {

    }

    public void setPlayState(int playState) {
        this.playState = playState;
        onPlayStateChanged();
    }

    public void setPlayerState(int playerState) {

    }

}
