/*
 * Receives a player event with its raw what and msg codes.
 */
package player.callback;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface VideoErrorListener {
    void onPlayerEvent(IMediaPlayer iMediaPlayer, int what, int msg);
}
