package ce.audio.player;

/**
 * A state of the audio machine that does its own work when entered (loading, ready, error),
 * instead of the play/stop dispatch of PlayerContext.
 */
public abstract class SpecialState extends AudioPlayerState {
    /**
     * Called when the state is entered; all of its work happens here.
     */
    public abstract void handle();
}
