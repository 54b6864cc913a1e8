/*
 * Audio view that reuses the parent's playback rendering and then sets only the status text:
 * special and ready states prompt a click to play, and the loading state reports downloading. Any
 * other state leaves whatever text the parent rendering produced. Each state check goes through
 * the player context returned by the narrowed getAudioMachine.
 */
package com.velrator.base.view.audio;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import app.res2.StringRes2;
import app.audio.AudioPlayView;
import ce.audio.player.AudioPlayerContext;
import app.state.AudioState;

/**
 * 只负责下载的音频组件
 */

public class AudioDownloadView extends AudioPlayView {

    public AudioDownloadView(Context context) {
        super(context);
    }

    public AudioDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioDownloadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void renderState(AudioState state) {
        // Parent rendering runs first, so the text set below is applied after it and wins for the
        // three matched states.
        super.renderState(state);

        Resources res = getResources();
        final AudioPlayerContext machine = getAudioMachine();

        int strId;

        if (machine.isSpecialState(state)) {
            strId = StringRes2.text_audio_click_to_play;
        } else if (machine.isReadyState(state)) {
            strId = StringRes2.text_audio_click_to_play;
        } else if (state == machine.getLoadingState()) {
            strId = StringRes2.text_audio_downloading;
        } else {
            return;
        }
        setStatusText(res.getString(strId));

    }

    @Override
    public AudioPlayerContext getAudioMachine() {
        // Narrows the parent's return type with a cast, so the parent's machine must be an
        // AudioPlayerContext or this throws ClassCastException.
        return (AudioPlayerContext) super.getAudioMachine();
    }
}
