package ce.audio.player;

import android.content.Context;

import ce.player.BasePlayer;
import ce.player.PlayerListener;
import app.state.AudioState;
import app.state.StateContext;

import java.io.File;

public class PlayerContext extends StateContext {
	
	public BasePlayer player;
	public File cacheFile;
	public String sourceUrl;
	public Context androidContext;
	public PlayerListener callback;
	public AudioState idleState;
	public AudioState pausedState;
	public AudioState completedState;
	public int progressPercent;
	
	/**
	 * Detaches the callback before stopping, so stop events from this player no longer reach the
	 * state listener; a null player makes this a no-op.
	 */
	public void release(){
		if (getPlayer() != null) {
			getPlayer().removePlayerListener(getCallback());
			getPlayer().stop();
			setPlayer(null);
		}
	}
	
	/**
	 * States that are neither PlayState nor StopState are ignored.
	 */
	public void dispatchState() {
		AudioState state = getCurrentState();
		if (isPlayingState(state)) {
			((PlayState)state).startPlayback();
		}else if (isStopState(state)) {
			((StopState)state).stopPlayback();
		}
	}

	public boolean isPlayingState(AudioState state) {
		return state instanceof PlayState;
	}

	public boolean isStopState(AudioState state) {
		return state instanceof StopState;
	}
	
	public boolean isIdleState(AudioState state) {
		return state == getIdleState();
	}

	public void setPlayer(BasePlayer player) {
		this.player = player;
	}
	
	public BasePlayer getPlayer() {
		return player;
	}
	
	/**
	 * Percentage of position over duration; e.g. position 30000 of duration 120000 gives 25.
	 * Returns 0 without a player or with a non-positive duration.
	 */
	public int computeProgress() {
		int progress = 0;
		BasePlayer player = getPlayer();
		if (player != null) {
			int total = player.getDuration();
			float current = player.getPosition();
			if (total > 0) {
				// current is a float, so the product cannot overflow int before the division.
				progress = (int) (current * 100 / total);
			}
		}
		return progress;
	}

	public File getCacheFile() {
		return cacheFile;
	}

	public void setCacheFile(File cacheFile) {
		this.cacheFile = cacheFile;
	}

	public Context getAndroidContext() {
		return androidContext;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public AudioState getCompletedState() {
		return completedState;
	}

	public void setCallback(PlayerListener callback) {
		this.callback = callback;
	}

	public PlayerListener getCallback() {
		return callback;
	}

	public void setProgressPercent(int progressPercent) {
		this.progressPercent = progressPercent;
	}

	public int getProgressPercent() {
		return progressPercent;
	}
	
	public AudioState getPausedState() {
		return pausedState;
	}
	
	public AudioState getIdleState() {
		return idleState;
	}

	/** The states a click moves between: to play from any other state, to stop while playing. */
	public AudioState playState;
	public AudioState stopState;
	/** The audio's length in seconds when it is known before playing (0: not known). */
	public int durationSecs;

	/**
	 * A click on the player's view: stops while playing, plays otherwise. Playback runs in the idle
	 * state that startPlayback moves to, while the machine holds a player.
	 */
	public void d() {
		AudioState state = getCurrentState();
		changeState(isPlayingState(state) || (isIdleState(state) && player != null) ? stopState : playState);
	}

	/** The audio's length in seconds: the player's once it knows it, else the length given. */
	public int e() {
		if (player != null && player.getDuration() > 0) {
			return player.getDuration() / 1000;
		}
		return durationSecs;
	}

}
