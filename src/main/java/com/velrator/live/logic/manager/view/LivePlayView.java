/*
 * Builds one video tile from stacked children: a surface for each of two streaming engines, voice
 * and signal level icons, a default placeholder image, a tip text and a cover layer. Children are
 * added in that order, so the cover draws over everything else. The second engine's surface is
 * created lazily by switchSurface and inserted at index 0, beneath all other children.
 * switchSurface chooses which surface shows, and the z-order, visibility and current-surface
 * methods act on whichever surfaces exist. Volume and signal updates respect the disabled flag,
 * and the signal and default-icon changes are posted to the view's queue, so they run later on the
 * UI thread.
 */
package com.velrator.live.logic.manager.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.engine.LiveEngines;
import app.ids2.ColorIds;
import app.ids2.DrawableIds;
import app.info.KeyboardUtils;
import app.info.DensityUtil;

import com.velrator.base.view.text.TextView;

public class LivePlayView extends FrameLayout {

    /**
     * Null until switchSurface(false) first runs, so callers of getAgoraView may get null.
     */
    public SurfaceView agoraView;
    public LinearLayout coverLayout;
    public ImageView defaultIcon;
    public ImageView signalIcon;
    public TextView tipText;
    public ImageView voiceIcon;
    public SurfaceView zegoView;
    public boolean voiceMuted;
    /**
     * While true, volume and signal level calls change nothing.
     */
    public boolean disabled;

    public LivePlayView(@NonNull Context context) {
        this(context, null);
    }

    public LivePlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.zegoView = new SurfaceView(context);
        // Fills the tile; INVISIBLE keeps it laid out but hidden until switchSurface selects it.
        addView(this.zegoView, -1, -1);
        this.zegoView.setVisibility(View.INVISIBLE);
        this.voiceIcon = new ImageView(getContext());
        LayoutParams voiceParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        voiceParams.gravity = 85;
        voiceParams.rightMargin = DensityUtil.dpToPx(4.0f);
        voiceParams.bottomMargin = DensityUtil.dpToPx(4.0f);
        addView(this.voiceIcon, voiceParams);
        this.signalIcon = new ImageView(getContext());
        LayoutParams signalParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        signalParams.gravity = 85;
        // Shares the voice icon's gravity; the 28dp margin places it beside the voice icon instead
        // of on top of it.
        signalParams.rightMargin = DensityUtil.dpToPx(28.0f);
        signalParams.bottomMargin = DensityUtil.dpToPx(5.0f);
        addView(this.signalIcon, signalParams);
        this.defaultIcon = new ImageView(context);
        this.defaultIcon.setImageResource(DrawableIds.class_img_shipin);
        addView(this.defaultIcon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Shows the lowest volume image until a real level arrives.
        setVolumeLevel(0.0f);
        this.tipText = new TextView(context);
        this.tipText.setText("\u60a8\u6b63\u5728\u8bed\u97f3\u4e2d\u2026");
        this.tipText.setTextSize(14.0f);
        this.tipText.setGravity(Gravity.CENTER);
        this.tipText.setTextColor(getResources().getColor(ColorIds.white));
        this.tipText.setBackgroundColor(getResources().getColor(ColorIds.black));
        addView(this.tipText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Starts GONE, so it takes no space in the tile.
        this.tipText.setVisibility(View.GONE);
        this.coverLayout = new LinearLayout(context);
        // Added last, so any cover view set later draws over the video and icons.
        addView(this.coverLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    public void clearCover() {
        this.coverLayout.removeAllViews();
    }

    public void setVolumeLevel(float volume) {
        if (!this.disabled) {
            // Example: 3 gives vol1, 25 gives vol2, 30 gives vol3 and 80 gives vol5; the
            // boundaries 25, 50 and 75 fall in the lower band.
            if (volume < 5.0f) {
                this.voiceIcon.setImageResource(DrawableIds.icon_class_vol1);
            } else if (volume <= 25.0f) {
                this.voiceIcon.setImageResource(DrawableIds.icon_class_vol2);
            } else if (volume <= 50.0f) {
                this.voiceIcon.setImageResource(DrawableIds.icon_class_vol3);
            } else if (volume <= 75.0f) {
                this.voiceIcon.setImageResource(DrawableIds.icon_class_vol4);
            } else {
                this.voiceIcon.setImageResource(DrawableIds.icon_class_vol5);
            }
        }
    }

    public void setSignalLevel(final int level) {
        if (!this.disabled) {
            // Posted, so it can be called off the UI thread; disabled is checked at call time, not
            // when the post runs. Level 0 maps to signal_5, 1 to signal_4, 2 to signal_3, and any
            // other value, including negatives, to signal_1.
            this.signalIcon.post(new Runnable() {
                @Override
                public void run() {
                    if (level == 0) {
                        LivePlayView.this.signalIcon.setImageResource(DrawableIds.icon_class_signal_5);
                    } else if (level == 1) {
                        LivePlayView.this.signalIcon.setImageResource(DrawableIds.icon_class_signal_4);
                    } else if (level == 2) {
                        LivePlayView.this.signalIcon.setImageResource(DrawableIds.icon_class_signal_3);
                    } else {
                        LivePlayView.this.signalIcon.setImageResource(DrawableIds.icon_class_signal_1);
                    }
                }
            });
        }
    }

    public void setVoiceMuted(boolean muted) {
        this.voiceMuted = muted;
        // Uses GONE rather than INVISIBLE, and setVolumeLevel keeps updating the image while it is
        // hidden.
        this.voiceIcon.setVisibility(this.voiceMuted ? View.GONE : View.VISIBLE);
    }

    public void resetZOrder() {
        // Lowers the surfaces back among other media surfaces; the engine surface is included only
        // if it has already been created.
        this.zegoView.setZOrderMediaOverlay(false);
        if (this.agoraView != null) {
            this.agoraView.setZOrderMediaOverlay(false);
        }
    }

    public void setDefaultIconVisible(final boolean visible) {
        // Posted, so the change lands after pending UI work; hiding uses INVISIBLE, which keeps
        // the icon's space.
        this.defaultIcon.post(new Runnable() {
            @Override
            public void run() {
                ImageView imageView;
                if (visible) {
                    imageView = LivePlayView.this.defaultIcon;
                    imageView.setVisibility(View.VISIBLE);
                    return;
                }
                imageView = LivePlayView.this.defaultIcon;
                imageView.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void raiseZOrder() {
        // Only surfaces that already exist are raised, so call this after switchSurface(false) for
        // the engine surface to be included.
        this.zegoView.setZOrderMediaOverlay(true);
        if (this.agoraView != null) {
            this.agoraView.setZOrderMediaOverlay(true);
        }
    }

    public void switchSurface(boolean isZEGO) {
        if (isZEGO) {
            // Switching to zegoView only hides the engine surface; it stays a child and is reused
            // on the next switch back.
            if (this.agoraView != null) {
                this.agoraView.setVisibility(View.GONE);
            }
            this.zegoView.setVisibility(View.VISIBLE);
        } else {
            this.zegoView.setVisibility(View.GONE);
            if (this.agoraView == null) {
                // Created once from the engine and inserted at index 0, so the icons, placeholder
                // and cover stay above it.
                this.agoraView = LiveEngines.agora.createRendererView(getContext());
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addView(this.agoraView, 0, params);
            } else {
                this.agoraView.setVisibility(View.VISIBLE);
            }
        }
        // Every existing surface is given a transparent pixel format on each switch.
        if (this.agoraView != null) {
            this.agoraView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        }
        this.zegoView.getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    public SurfaceView getAgoraView() {
        return this.agoraView;
    }

    public SurfaceView getCurrentSurfaceView() {
        // The engine surface counts only when it exists and is VISIBLE; otherwise zegoView is
        // returned.
        if (this.agoraView == null || this.agoraView.getVisibility() != View.VISIBLE) {
            return this.zegoView;
        }
        return this.agoraView;
    }

    public SurfaceView getZegoView() {
        return this.zegoView;
    }

    public void setCoverView(View view) {
        this.coverLayout.removeAllViews();
        // A null view just clears the cover.
        if (view != null) {
            this.coverLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setDefaultIcon(int resId) {
        this.defaultIcon.setImageResource(resId);
    }

    public void setTeacherSignalVisible(boolean visible) {
        KeyboardUtils.setViewsVisible(visible, this.signalIcon);
    }

    public void setTeacherVoiceVisible(boolean visible) {
        KeyboardUtils.setViewsVisible(visible, this.voiceIcon);
    }

    public void setZOrderOnTOp(boolean onTop) {
        if (this.agoraView != null) {
            this.agoraView.setZOrderOnTop(onTop);
        }
        if (this.zegoView != null) {
            this.zegoView.setZOrderOnTop(onTop);
        }
    }

    /** Shows or hides the video surface of the current line. */
    public void setVideoVisible(boolean visible) {
        // The engine surface is chosen while it exists and is not GONE; hiding uses INVISIBLE, so
        // repeated calls keep targeting the same surface.
        SurfaceView current = (this.agoraView != null && this.agoraView.getVisibility() != View.GONE)
                ? this.agoraView : this.zegoView;
        current.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Drops what the tile showed for its last stream: the cover, and the default icon unless asked to keep it. */
    public void clearModel(boolean showDefaultIcon) {
        clearCover();
        // The icon change is posted and lands later, while the cover is removed at once.
        setDefaultIconVisible(showDefaultIcon);
    }
}
