/*
 * Concrete controller on the tap-gesture base: initView binds the layout's buttons and seek bar
 * and routes their events here. Position flows from PlayerControl through updateProgress to the
 * bar and time labels, while a drag sets seeking, halts that loop and the auto-hide, and seeks on
 * release. showAndAutoHide and hide report changes to the show listener, and setPlayState maps
 * play-state codes to button, bar and visibility updates.
 */
package video.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.info.FastClickGuard;
import app.listener.ControllerButtonListener;
import app.listener.ControllerResizeListener;
import app.listener.ControllerShowListener;
import app.listener.ProgressListener;
import app.res2.LayoutRes;
import app.res2.ViewIds;

/**
 * 视频播放控制器
 */
public class VideoController extends GestureVideoController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public ImageView resizeButton, pauseButton;
    public SeekBar seekBar;
    public TextView currentTimeView, totalTimeView;
    /**
     * While true, updateProgress returns 0 without touching the bar, so the periodic task does not
     * move the thumb under the user's finger.
     */
    public boolean seeking;
    public ViewGroup controllerLayout;
    public boolean landscape = false;
    public boolean locked = false;

    /**
     * Both flags are still false when initView runs from the base constructor, so the back and
     * share buttons start invisible until setShowBackBtn or setShowShareBtn is called.
     */
    public boolean showBack, showShare;
    public View backButton, shareButton, bottomBar;

    public ControllerButtonListener controlListener;
    public ControllerShowListener showListener;
    public ControllerResizeListener resizeListener;

    public VideoController(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        controllerLayout = rootView.findViewById(ViewIds.video_controller);
        pauseButton = rootView.findViewById(ViewIds.vc_pause);
        pauseButton.setOnClickListener(this);
        resizeButton = rootView.findViewById(ViewIds.vc_resize);
        resizeButton.setOnClickListener(this);
        resizeButton.setSelected(landscape);

        seekBar = rootView.findViewById(ViewIds.vc_play_progress);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
        seekBar.setMax(1000);
        totalTimeView = rootView.findViewById(ViewIds.vc_time_total);
        currentTimeView = rootView.findViewById(ViewIds.vc_time_current);
        backButton = rootView.findViewById(ViewIds.iv_back);
        backButton.setOnClickListener(this);
        if (backButton != null && !showBack) {
            backButton.setVisibility(INVISIBLE);
        }
        shareButton = rootView.findViewById(ViewIds.iv_share);
        if (shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the click when FastClickGuard reports a fast click for the key built
                    // from this listener and the view, with 500 as the interval.
                    if (FastClickGuard.isFastClick(this + v.toString(), 500)) return;
                    if (controlListener != null) {
                        controlListener.onShareClick();
                    }
                }
            });
            if (!showShare) {
                shareButton.setVisibility(INVISIBLE);
            }
        }
        bottomBar = rootView.findViewById(ViewIds.rl_video_controller_bottom);
        bottomBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickGuard.isFastClick(this + v.toString(), 500)) return;
                show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (FastClickGuard.isFastClick(this + v.toString(), 500)) return;
        // Dispatches by view id; the back callback gets the current position as a decimal string,
        // or an empty string when no player is set.
        int viewId = v.getId();
        if (viewId == ViewIds.vc_pause) {
            togglePlay();
        } else if (viewId == ViewIds.vc_resize) {
            toggleLandscape();
        } else if (viewId == ViewIds.iv_back) {
            if (controlListener != null) {
                controlListener.onBackClick(playerControl != null ? String.valueOf(playerControl.getCurrentPosition()) : "");
            }
        }
    }

    @Override
    public int updateProgress() {
        if (playerControl == null || seeking) {
            return 0;
        }
        int position = (int) playerControl.getCurrentPosition();
        int duration = (int) playerControl.getDuration();
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Floating-point ratio scaled to the bar's max: position 30000 with duration
                // 120000 and max 1000 gives 250, where integer division would give 0 for any
                // position below the duration.
                int pos = (int) (1.0 * position / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                seekBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            int percent = playerControl.getBufferedPercentage();
            if (percent >= 95) { //缓冲达到95%以上时按满格显示
                seekBar.setSecondaryProgress(seekBar.getMax());
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                // Scales the percentage to the 1000-step bar, so 40 percent becomes 400.
                seekBar.setSecondaryProgress(percent * 10);
                seekBar.setSecondaryProgress(percent * 10);
            }
        }
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(position));
        }
        return position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label; setProgress calls from updateProgress arrive with
        // fromUser false and are ignored.
        if (!fromUser) {
            return;
        }
        // Maps the bar value back to player time for a preview without seeking: duration 120000 at
        // progress 250 gives 30000, shown as 00:30.
        long newPosition = (playerControl.getDuration() * progress) / this.seekBar.getMax();
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the progress loop and any pending auto-hide so the controls stay visible and still
        // while the user drags.
        seeking = true;
        removeCallbacks(updateProgressTask);
        removeCallbacks(hideTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks once on release, then clears seeking, restarts the progress loop and calls show to
        // restart the hide timer.
        long newPosition = (playerControl.getDuration() * seekBar.getProgress()) / this.seekBar.getMax();
        playerControl.seekTo((int) newPosition);
        seeking = false;
        post(updateProgressTask);
        show();
    }

    /**
     * 切换横竖屏状态
     */
    public void toggleLandscape() {
        // Reports onResize(1) when leaving landscape and onResize(2) when entering it; the resize
        // button's selection is changed only by setLandscape.
        if (landscape) {
            if (resizeListener != null) resizeListener.onResize(1);
            landscape = false;
        } else {
            if (resizeListener != null) resizeListener.onResize(2);
            landscape = true;
        }
    }

    public VideoController setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    public final void showAndAutoHide(int timeout) {
        // Only a hidden-to-shown change makes the layout visible and notifies the listener, so
        // repeated calls send no extra notifications.
        if (!isShowing) {
            showControllerLayout();
            isShowing = true;
            if (showListener != null) {
                showListener.onShowChanged(true);
            }
        }
        // A timeout of 0 leaves the controls up; otherwise the old hide task is removed first so
        // only the latest timer counts: with 4000, show at 0 and again at 3000 hides at 7000.
        if (timeout != 0) {
            removeCallbacks(hideTask);
            postDelayed(hideTask, timeout);
        }
    }

    @Override
    public void show() {
        showAndAutoHide(hideTimeout);
    }

    @Override
    public void hide() {
        if (isShowing) {
            hideControllerLayout();
            isShowing = false;
            if (showListener != null) {
                showListener.onShowChanged(false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.view_video_controller;
    }

    public final void hideControllerLayout() {
        controllerLayout.setVisibility(INVISIBLE);
    }

    public boolean isLocked() {
        return locked;
    }

    public final void showControllerLayout() {
        controllerLayout.setVisibility(VISIBLE);
    }

    public void setControllerBtnListener(ControllerButtonListener listener) {
        this.controlListener = listener;
    }

    public void setControllerShowListener(ControllerShowListener listener) {
        this.showListener = listener;
    }

    public void setControllerResizeListener(ControllerResizeListener listener) {
        this.resizeListener = listener;
    }

    public void setProgressListener(ProgressListener listener) {
    }

    public void setShowBackBtn(boolean showBack) {
        this.showBack = showBack;
        if (backButton != null) {
            backButton.setVisibility(this.showBack ? VISIBLE : INVISIBLE);
        }
    }

    public boolean isShowBack() {
        return showBack;
    }

    public void setShowShareBtn(boolean showShare) {
        this.showShare = showShare;
        if (shareButton != null) {
            shareButton.setVisibility(this.showShare ? VISIBLE : INVISIBLE);
        }
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        resizeButton.setSelected(this.landscape);
    }

    @Override
    public void setPlayState(int playState) {
        // super stores the code, which togglePlay reads, before the cases below react; codes with
        // no case are only stored.
        super.setPlayState(playState);
        switch (playState) {
            // Reset: hides, clears isCompleted, unlocks the player, empties both bar progresses
            // and sets the controller layout GONE rather than INVISIBLE.
            case 0:
                hide();
                isCompleted = false;
                playerControl.setLock(false);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                controllerLayout.setVisibility(GONE);
                break;
            // Starts the progress loop and selects the pause button; case 4 deselects it and case
            // 7 copies the player's isPlaying state to it.
            case 3:
                post(updateProgressTask);
                pauseButton.setSelected(true);
                break;
            case 7:
                pauseButton.setSelected(playerControl.isPlaying());
                break;
            case 4:
                pauseButton.setSelected(false);
                break;
            case 5:
                hide();
                removeCallbacks(updateProgressTask);
                break;
        }
    }

    @Override
    public void setPlayerState(int playerState) {
    }

    /** The controller's layout has a back button. */
    public boolean isSupportBack() {
        return backButton != null;
    }

    /** The back button is shown. */
    public boolean isBackEnabled() {
        return showBack;
    }

    /** The controller's layout has a share button. */
    public boolean isSupportShare() {
        return shareButton != null;
    }
}
