/*
 * Callbacks for a media player's lifecycle: start, progress as position and duration, info events,
 * seeks, completion and stop.
 */
package player.callback;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PlayerCallback {
    void onStart();

    void onProgress(int progress, int duration);

    void onPlayerInfo(IMediaPlayer mp, int what, int extra);

    void onSeek(int oldPosition, int newPosition);

    void onComplete();

    void onStop();

}
