/*
 * A RelativeLayout that plays recorded audio through a PlayerContext: it inflates a layout chosen
 * by an XML attribute, binds its child views, and forwards clicks to the player. Each AudioState
 * passed to onStateChanged flows through renderState. That method starts or cancels a
 * ChannelManager countdown that keeps the progress bar updated, switches between the play and stop
 * controls, and refreshes the status and duration text. The player is read only through
 * getAudioMachine(), and its e() value also sets the measured width, within pixel bounds loaded in
 * the constructor. Detaching the view calls release() on the player.
 */
package app.audio;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import app.state.AudioState;
import app.state.AudioStateListener;
import app.endpoint.DisplayFormat;
import app.info.FastClickGuard;
import app.keymap.ChannelManager;
import app.location.UblManager;
import ce.audio.player.PlayerContext;
import app.res2.DimenRes2;
import app.res2.LayoutRes;
import app.res2.StringRes2;
import app.res2.StyleableRes;
import app.res2.ViewIds;

/**
 * 录音播放View
 */
public class AudioPlayView extends RelativeLayout implements AudioStateListener {

    /**
     * Child views bound by findViews(); findViewById gives null for an id the inflated layout
     * lacks, so every setter below checks before use.
     */
    public TextView statusText;
    public View playView;
    public View stopView;
    public TextView durationTextView;
    public TextView currentDurationTextView;
    public ProgressBar playProgressBar;
    /**
     * Player whose state checks, e() value and computeProgress() drive this view; renderState and
     * updateDuration expect it to be present.
     */
    public PlayerContext audioMachine;
    public View durationContainer;

    /**
     * Pixel bounds from dimension resources; onMeasure applies computeWidth() only when 0 <
     * minWidth <= maxWidth.
     */
    public int maxWidth;
    public int minWidth;
    /**
     * Page id for click logging; null or empty skips the log event.
     */
    public String pageId;

    public AudioPlayView(Context context) {
        this(context, null);
    }

    public AudioPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The android:layout attribute lets a caller swap the layout, falling back to the default
        // one when it is absent.
        TypedArray arr = context.obtainStyledAttributes(attrs,
                StyleableRes.AudioView);
        int layoutId = arr.getResourceId(StyleableRes.AudioView_android_layout,
                LayoutRes.layou_audio_view_default);
        // Inflating with this view as parent attaches the children, so findViews() can find them
        // next.
        LayoutInflater.from(context).inflate(layoutId, this);
        arr.recycle();

        // Field initializers have already run, so clickListener is non-null here.
        bindClickListener();
        findViews();

        Resources res = getResources();
        minWidth = res.getDimensionPixelOffset(DimenRes2.audio_play_view_min_width);
        maxWidth = res.getDimensionPixelOffset(DimenRes2.audio_play_view_max_width);
    }

    /**
     * Key shared by startCountDown and cancelCountDown in renderState; it is the prefix plus the
     * player's cache file path, or only the prefix when there is no player or file.
     */
    private String getCountDownTag() {
        StringBuilder sb = new StringBuilder("Audio answer:");
        if (getAudioMachine() != null && getAudioMachine().getCacheFile() != null) {
            sb.append(getAudioMachine().getCacheFile().getAbsoluteFile());
        }
        return sb.toString();
    }

    /**
     * Returns the player's e() value, or 0 without a player, which gives the minimum width.
     */
    private int getAudioDuration() {
        if (getAudioMachine() != null) {
            return getAudioMachine().e();
        }
        return 0;
    }

    /**
     * Grows linearly from minWidth at 0 to maxWidth at 300: with bounds 100 and 400, a value of 60
     * gives 300/300*60+100 = 160, and 400 gives 500, capped to 400.
     */
    public final int computeWidth() {
        int deltaWidth = maxWidth - minWidth;
        // Equal or inverted bounds leave no range to scale over.
        if (deltaWidth <= 0) {
            return minWidth;
        }
        int width = (int) (deltaWidth / 300f * getAudioDuration()) + minWidth;
        width = Math.min(maxWidth, width);

        return width;
    }

    @Override
    public void onStateChanged(AudioState state) {
        renderState(state);
    }

    public void bindClickListener() {
        setOnClickListener(clickListener);
    }

    /**
     * Formats the player's e() value with formatTimeOfDay and hides the duration container when
     * that value is 0 or less.
     */
    public void updateDuration(AudioState state) {
        PlayerContext audioMachine = getAudioMachine();
        Resources res = getResources();

        if (getDurationTextView() != null) {
            getDurationTextView().setText(DisplayFormat.formatTimeOfDay(audioMachine.e()));
        }
        if (getDurationContainer() != null) {
            getDurationContainer().setVisibility(
                    audioMachine.e() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs from the constructor, before any subclass field initializers; overrides must call super
     * or these fields stay null.
     */
    @CallSuper
    public void findViews() {
        this.statusText = (TextView) findViewById(ViewIds.audio_status);
        this.playView = findViewById(ViewIds.audio_play);
        this.stopView = findViewById(ViewIds.audio_stop);
        this.durationTextView = (TextView) findViewById(ViewIds.audio_duration);
        this.currentDurationTextView = (TextView) findViewById(ViewIds.audio_current_duration);
        this.playProgressBar = (ProgressBar) findViewById(ViewIds.audio_play_pb);
        this.durationContainer = findViewById(ViewIds.audio_duration_container);
    }

    /**
     * While playing, a countdown tagged per cache file calls back with computeProgress(), and
     * progress is also set at once so the bar does not wait for the first tick; any other state
     * cancels that countdown and zeroes the bar.
     */
    public void renderState(AudioState state) {
        final PlayerContext sam = getAudioMachine();
        Resources res = getResources();
        if (sam.isPlayingState(state)) {
            ChannelManager.getInstance().startCountDown(getCountDownTag(),
                    sam.e(), new ChannelManager.ChannelListener() {
                        @Override
                        public void onCountDown(String tag, int interval) {
                            setPlayProgress(sam.computeProgress());
                        }
                    });
            setPlayProgress(sam.computeProgress());
        } else {
            ChannelManager.getInstance().cancelCountDown(getCountDownTag());
            setPlayProgress(0);
        }
        // Only the idle state sets a prompt; playing and any other state clear the status text.
        String text = "";
        if (sam.isIdleState(state)) {
            setPlayViewVisible(true);
            setStopViewVisible(false);
            text = res.getString(StringRes2.text_audio_click_to_play);
        } else if (sam.isPlayingState(state)) {
            setPlayViewVisible(false);
            setStopViewVisible(true);
        } else {
            // Any state that is neither idle nor playing shows the play control again.
            setPlayViewVisible(true);
            setStopViewVisible(false);
        }

        setStatusText(text);
        updateDuration(state);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces an EXACTLY width from computeWidth(), ignoring the parent's width spec; height
        // measurement is left unchanged.
        if (minWidth > 0
                && minWidth <= maxWidth) {
            int widthSpecSize = computeWidth();
            if (widthSpecSize > 0) {
                int widthSpecMode = MeasureSpec.EXACTLY;
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                        widthSpecSize, widthSpecMode);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * These setters quietly do nothing when the layout has no matching child.
     */
    public void setStatusText(String text) {
        if (getStatusTextView() != null) {
            getStatusTextView().setText(text);
        }
    }

    public void setPlayViewVisible(boolean visible) {
        if (getPlayView() != null) {
            getPlayView().setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setStopViewVisible(boolean visible) {
        if (getStopView() != null) {
            getStopView().setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setPlayProgress(int progress) {
        if (getPlayProgressBar() != null) {
            getPlayProgressBar().setProgress(progress);
        }
    }

    /**
     * Getters are what the rendering code reads, so a subclass can return other views by
     * overriding them.
     */
    public View getStopView() {
        return stopView;
    }

    public TextView getStatusTextView() {
        return statusText;
    }

    public View getPlayView() {
        return playView;
    }

    public TextView getDurationTextView() {
        return durationTextView;
    }

    public TextView getCurrentDurationTextView() {
        return currentDurationTextView;
    }

    public View getDurationContainer() {
        return durationContainer;
    }

    public ProgressBar getPlayProgressBar() {
        return playProgressBar;
    }

    public PlayerContext getAudioMachine() {
        return audioMachine;
    }

    /**
     * Calls release() on the player whenever this view leaves its window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getAudioMachine() != null) {
            getAudioMachine().release();
        }
    }

    /**
     * Inside this anonymous class, this is the listener, so the guard key pairs the listener with
     * the clicked view; a repeat click within 500 ms is dropped.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (FastClickGuard.isFastClick(String.valueOf(this) + v.toString(), 500L)) {
                return;
            }
            if (getAudioMachine() != null) {
                getAudioMachine().d();
                // Calls d() on the player first, then logs "c_voice" under pageId only when one is
                // set.
                if (!TextUtils.isEmpty(pageId)) {
                    UblManager.getInstance().logEventBody(pageId, "c_voice");
                }
            }
        }
    };

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
