package com.velrator.base.ijkplayer.player;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import app.media.CustomMediaPlayer;
import app.playback.PlayerListener;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The replay's video: a surface and the media player it was given (setCustomMediaPlayer), played from a url. It
 * reports its state to the listener (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed)
 * and counts buffering stalls. A seek or speed set before the media is prepared is applied once it is.
 */
public class ReplayPlayer extends FrameLayout implements SurfaceHolder.Callback {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;

    private final SurfaceView surfaceView;
    private Activity activity;
    private CustomMediaPlayer player;
    private PlayerListener listener;
    private String url;
    private int state = STATE_IDLE;
    private boolean startWhenPrepared;
    private long pendingSeek = -1;
    private float speed = 1f;
    private int bufferingCount;
    private boolean fullScreen;

    public ReplayPlayer(Context context) {
        this(context, null);
    }

    public ReplayPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplayPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCustomMediaPlayer(CustomMediaPlayer mediaPlayer) {
        if (player != null && player != mediaPlayer) {
            player.release();
        }
        player = mediaPlayer;
        state = STATE_IDLE;
        if (player == null) {
            return;
        }
        player.setOnPreparedListener(mp -> {
            setState(STATE_PREPARED);
            applySpeed();
            if (pendingSeek >= 0) {
                player.seekTo(pendingSeek);
                pendingSeek = -1;
            }
            if (startWhenPrepared) {
                startWhenPrepared = false;
                player.start();
                setState(STATE_PLAYING);
            }
        });
        player.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
        player.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                bufferingCount++;
                if (listener != null) {
                    listener.onBuffering(bufferingCount);
                }
            }
            return false;
        });
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    private void setState(int newState) {
        state = newState;
        if (listener != null) {
            listener.onState(newState);
        }
    }

    public int getState() {
        return state;
    }

    /** Sets the media without starting it: it is prepared, and start() plays it. */
    public void setUrl(String url) {
        open(url, false);
    }

    /** Plays the media at url from its start. */
    public void play(String url) {
        open(url, true);
    }

    private void open(String url, boolean start) {
        if (player == null || url == null || url.isEmpty()) {
            return;
        }
        this.url = url;
        try {
            player.reset();
            player.setDataSource(url);
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
                player.setDisplay(surfaceView.getHolder());
            }
            startWhenPrepared = start;
            setState(STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            setState(STATE_ERROR);
        }
    }

    public String getUrl() {
        return url;
    }

    public void start() {
        if (player == null) {
            return;
        }
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETED) {
            player.start();
            setState(STATE_PLAYING);
        } else if (state == STATE_PREPARING) {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        if (player != null && state == STATE_PLAYING) {
            player.pause();
            setState(STATE_PAUSED);
        }
        startWhenPrepared = false;
    }

    public void stop() {
        if (player != null && state != STATE_IDLE && state != STATE_ERROR) {
            player.stop();
            setState(STATE_IDLE);
        }
        startWhenPrepared = false;
    }

    public void seekTo(long position) {
        if (player == null) {
            return;
        }
        if (state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED) {
            player.seekTo(position);
        } else {
            pendingSeek = position;
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    public float getSpeed() {
        return speed;
    }

    private void applySpeed() {
        if (player != null && (state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED)) {
            player.setSpeed(speed);
        }
    }

    public void setFullScreen(boolean enable) {
        fullScreen = enable;
        if (activity != null) {
            if (enable) {
                activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public long getCurrentPosition() {
        return player == null || state == STATE_IDLE || state == STATE_ERROR || state == STATE_PREPARING
                ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        return player == null || state == STATE_IDLE || state == STATE_ERROR || state == STATE_PREPARING
                ? 0 : player.getDuration();
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        state = STATE_IDLE;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
