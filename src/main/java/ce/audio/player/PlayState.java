/*
 * State that starts playback. It creates a player from the cached file if the context has none,
 * then swaps in a listener that moves the machine to the completed state when playback ends and to
 * the paused state when it stops. It then moves to idle and opens the player.
 */
package ce.audio.player;

import ce.player.BasePlayer;
import ce.player.MediaSource;
import ce.player.MediaSourceFactory;
import ce.player.PlayerListener;
import app.res2.StringRes2;
import app.state.AudioState;
import app.toast.ToastUtil;

/**
 * 播放状态
 */
public class PlayState extends PlayerState {
	
	public static void switchToPausedState(PlayState playState, AudioState state) {
		playState.changeState(state);
	}
	
	public static void switchToCompletedState(PlayState playState, AudioState state) {
		playState.changeState(state);
	}
	
	public void startPlayback() {
		final PlayerContext playerContext = getContext();
		if (playerContext.getPlayer() == null) {
			// Both position arguments take the stored progress percent, and the source reads from
			// the cache file's path, so cacheFile must be set before this runs.
			MediaSource mediaResource = MediaSourceFactory.createAudioSource(
					"",
					"",
					playerContext.getProgressPercent(),
					playerContext.getProgressPercent(),
					playerContext.getCacheFile().getAbsolutePath());
			BasePlayer player = BasePlayer.create(
					playerContext.getAndroidContext(), mediaResource);
			playerContext.setPlayer(player);
		}
		// The old callback is removed before a new one replaces it, so that calling this again
		// does not leave several listeners that each fire the same transitions.
		playerContext.getPlayer().removePlayerListener(playerContext.getCallback());
		playerContext.setCallback(new PlayerListener() {
			@Override
			public void onPrepared() {

			}
			
			@Override
			public void onError(Throwable error) {
				ToastUtil.show(StringRes2.tips_audio_play_failed);
			}
			
			@Override
			public void onCompletion() {
				PlayState.switchToCompletedState(PlayState.this, playerContext.getCompletedState());
			}
			
			@Override
			public void onOpening() {
				
			}
			
			@Override
			public void onStop() {
				PlayState.switchToPausedState(PlayState.this, playerContext.getPausedState());
			}
		});
		playerContext.getPlayer().addPlayerListener(playerContext.getCallback());
		// PlayerContext.d treats idle with a live player as playing, so a click after this point
		// switches to stopState.
		changeState(playerContext.getIdleState());
		playerContext.getPlayer().open();
	}
	
	
}
