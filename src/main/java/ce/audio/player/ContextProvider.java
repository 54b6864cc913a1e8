/*
 * Empty marker interface, implemented by PlayerState and extended by AudioContextProvider.
 */
package ce.audio.player;

public interface ContextProvider {

}
