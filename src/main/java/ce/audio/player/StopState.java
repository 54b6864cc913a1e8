/*
 * Stopping state whose stopPlayback requires the context to hold a player.
 */
package ce.audio.player;

/**
 * 停止状态
 */
public class StopState extends PlayerState {

	public void stopPlayback() {
		PlayerContext playerContext = getContext();
		playerContext.getPlayer().stop();
	}
}
