/*
 * Wraps one IjkMediaPlayer at a time behind a SurfaceView: open() releases the current player and
 * builds a new one for the stored uri, and most of its callbacks act only while that player is
 * still the current one. Every state change goes through setState, which stores it and passes it
 * to both the PlayerListener and the controller, so both see the same sequence. The surface and
 * the player live independently: the holder is remembered and attached to whichever player exists.
 * A start() asked for before preparation is remembered and run from the prepared callback; pause
 * and a new uri cancel it.
 */
package core.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import core.listener.PlayerListener;
import player.callback.VideoErrorListener;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import video.controller.PlayerControl;
import video.controller.VideoController;

import java.io.IOException;

/**
 * The video surface with its player (ijkplayer). setVideoUri opens the video and prepares it; start plays it
 * (once prepared, when asked before). States go to the PlayerListener and the controller: -1 error, 0 idle,
 * 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering started, 7 buffering ended. Errors
 * of the player go to the VideoErrorListener. It is the PlayerControl of its VideoController (play, pause,
 * seek, full screen = landscape).
 */
public class VideoPlayer extends FrameLayout implements PlayerControl, SurfaceHolder.Callback {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_BUFFERING_START = 6;
    public static final int STATE_BUFFERING_END = 7;

    /**
     * Added as the first child, so a controller added later lies over the video.
     */
    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private IjkMediaPlayer player;
    private Uri uri;
    private int state = STATE_IDLE;
    /**
     * Set by start() while the player is still preparing; the prepared callback reads and clears
     * it.
     */
    private boolean startWhenPrepared;
    /**
     * Last percentage the player reported while buffering; reset to 0 whenever the player is
     * released.
     */
    private int bufferedPercent;
    private boolean fullScreen;
    private boolean locked;
    private VideoErrorListener errorListener;
    private PlayerListener playerListener;
    private VideoController controller;

    public VideoPlayer(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnErrorListener(VideoErrorListener listener) {
        errorListener = listener;
    }

    public void setPlayerListener(PlayerListener listener) {
        playerListener = listener;
    }

    /**
     * The previous controller view is removed so only one overlay sits on the surface. The new one
     * gets this player, the hosting activity (possibly null), and the current state, so it shows
     * the right controls before the next state change.
     */
    public void setVideoController(VideoController videoController) {
        if (controller != null) {
            removeView(controller);
        }
        controller = videoController;
        if (controller != null) {
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            controller.setPlayer(this, activity());
            controller.setPlayState(state);
        }
    }

    /** Opens the video at uri (the last one set is played). */
    public void setVideoUri(Uri uri) {
        this.uri = uri;
        // Clears a pending start so the new video is only prepared, not played, until start() is
        // called again.
        startWhenPrepared = false;
        open();
    }

    public boolean hasVideoUri() {
        return uri != null;
    }

    /** The address of the video playing, or null. */
    public String getmCurrentDefinition() {
        return uri == null ? null : uri.toString();
    }

    public int getState() {
        return state;
    }

    private void open() {
        // The old player is dropped before the new one is built, so at most one player holds the
        // surface and decoder.
        releasePlayer();
        if (uri == null) {
            return;
        }
        player = new IjkMediaPlayer();
        final IjkMediaPlayer current = player;
        player.setOnPreparedListener(mp -> {
            // A released player is no longer in the player field, so a late prepared callback from
            // it is ignored here.
            if (mp != player) {
                return;
            }
            setState(STATE_PREPARED);
            // Covers a start() that arrived while preparing: for example, setVideoUri then start()
            // gives PREPARING with the flag set, and this callback moves on to PLAYING.
            if (startWhenPrepared) {
                startWhenPrepared = false;
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mp == player) {
                setState(STATE_COMPLETED);
            }
        });
        // Only stores the value; getBufferedPercentage reads it on demand.
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                setState(STATE_BUFFERING_START);
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setState(STATE_BUFFERING_END);
            }
            // Returning true marks every info event as handled, including the ones that cause no
            // state change.
            return true;
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == player) {
                fail(what, extra);
            }
            return true;
        });
        try {
            player.setDataSource(getContext(), uri);
            // The surface may not exist yet; surfaceCreated attaches it later if so.
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            player.setScreenOnWhilePlaying(true);
            setState(STATE_PREPARING);
            current.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(IMediaPlayer.MEDIA_ERROR_IO, 0);
        }
    }

    private void fail(int what, int extra) {
        // Taken before setState, so the error listener still gets the failed player even if a
        // state listener releases or replaces it meanwhile.
        IjkMediaPlayer failed = player;
        setState(STATE_ERROR);
        startWhenPrepared = false;
        if (errorListener != null) {
            errorListener.onPlayerEvent(failed, what, extra);
        }
    }

    private void setState(int newState) {
        state = newState;
        if (playerListener != null) {
            playerListener.onStateChanged(newState);
        }
        if (controller != null) {
            controller.setPlayState(newState);
        }
    }

    private boolean isPrepared() {
        // Prepared means any state from PREPARED on: playing, paused, completed and both buffering
        // states all count, while error, idle and preparing do not.
        return player != null && state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING;
    }

    @Override
    public void start() {
        // After release() or an error, start() reopens the stored uri; with no uri, open() leaves
        // player null and nothing happens.
        if (player == null || state == STATE_ERROR) {
            open();
        }
        if (isPrepared()) {
            player.start();
            setState(STATE_PLAYING);
        } else if (player != null) {
            startWhenPrepared = true;
        }
    }

    @Override
    public void pause() {
        // Clears a deferred start so a video paused while preparing does not begin playing once
        // prepared.
        startWhenPrepared = false;
        if (isPrepared() && player.isPlaying()) {
            player.pause();
            setState(STATE_PAUSED);
        }
    }

    @Override
    public void release() {
        releasePlayer();
        // The uri is kept, so a later start() reopens the same video.
        setState(STATE_IDLE);
    }

    private void releasePlayer() {
        if (player != null) {
            IjkMediaPlayer old = player;
            // The field is cleared before release, so callbacks the old player fires while
            // releasing fail the current-player check.
            player = null;
            old.release();
        }
        bufferedPercent = 0;
    }

    @Override
    public long getDuration() {
        // Before preparation (or after release or an error) duration and position read as 0
        // instead of asking the player.
        return isPrepared() ? player.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return isPrepared() ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long pos) {
        if (isPrepared()) {
            player.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return isPrepared() && player.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercent;
    }

    @Override
    public void toggleFullScreen() {
        setFullScreen(!fullScreen);
    }

    /** Full screen is landscape: the activity turns. */
    @Override
    public void setFullScreen(boolean fullScreen) {
        // The flag is stored even when no activity is found, so isFullScreen reflects the request
        // though nothing turned.
        this.fullScreen = fullScreen;
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public void setLock(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    private Activity activity() {
        Context context = getContext();
        // Unwraps wrappers such as a theme wrapper until the activity underneath is reached; an
        // application context ends with null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so a player opened after the surface exists can be attached in open().
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching the display stops the player from drawing to a surface that no longer exists;
        // the next surfaceCreated attaches it again.
        surfaceHolder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
