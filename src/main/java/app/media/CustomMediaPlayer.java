package app.media;

import android.content.Context;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** The media player a replay player plays through (ijk's player), made for one context; subclasses may hook release. */
public class CustomMediaPlayer extends IjkMediaPlayer {
    public final Context context;

    public CustomMediaPlayer(Context context) {
        // Built for one context, kept for the player's whole life.
        super();
        this.context = context;
    }
}
