/*
 * Adds loading, ready and error states to the player state machine. dispatchState first hands any
 * SpecialState to its own handle method, and otherwise falls back to the play and stop dispatch of
 * PlayerContext.
 */
package ce.audio.player;

import app.state.AudioState;

public class AudioPlayerContext extends PlayerContext {
	
	public AudioState loadingState;
	public AudioState readyState;
	public AudioState errorState;
	
	@Override
	public void dispatchState() {
		AudioState state = getCurrentState();
		if (isSpecialState(state)) {
			((SpecialState)state).handle();
		}else {
			super.dispatchState();
		}
	}
	
	public boolean isSpecialState(AudioState state) {
		return state instanceof SpecialState;
	}
	
	public boolean isReadyState(AudioState state) {
		// This is an identity check, so only the exact instance stored in readyState matches.
		return state == getReadyState();
	}
	
	public AudioState getReadyState() {
		return readyState;
	}
	
	public AudioState getLoadingState() {
		return loadingState;
	}
	
	public AudioState getErrorState() {
		return errorState;
	}

}
