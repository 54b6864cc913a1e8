/*
 * Marker interface that adds nothing to ContextProvider; AudioPlayerState implements it.
 */
package ce.audio.player;

public interface AudioContextProvider extends ContextProvider {

}
