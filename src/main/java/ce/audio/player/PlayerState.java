/*
 * Base class for the player states; it holds the PlayerContext that getContext returns.
 */
package ce.audio.player;

import app.state.AudioState;

public class PlayerState extends AudioState implements ContextProvider {
	public PlayerContext playerContext;

	@Override
	public PlayerContext getContext() {
		return playerContext;
	}

}
