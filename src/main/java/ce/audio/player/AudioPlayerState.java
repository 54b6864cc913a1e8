/*
 * Player state that can return its context as an AudioPlayerContext.
 */
package ce.audio.player;

public class AudioPlayerState extends PlayerState implements AudioContextProvider {

	public AudioPlayerContext asAudioPlayerContext() {
		// The cast throws ClassCastException when the context is a plain PlayerContext.
		return (AudioPlayerContext) super.getContext();
	}

}
