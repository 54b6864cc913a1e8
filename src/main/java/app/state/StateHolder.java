/*
 * Holds the current AudioState and tells every listener about it. update sets the state before
 * notifying, so listeners read the new value.
 */
package app.state;

import java.util.Set;

public class StateHolder {
    public AudioState current;
    /**
     * Must be assigned before notifyListeners runs, since it is iterated directly.
     */
    public Set<AudioStateListener> listeners;

    public AudioState getCurrent() {
        return current;
    }

    public void setCurrent(AudioState audioState) {
        current = audioState;
    }

    public void notifyListeners() {
        AudioState state = getCurrent();
        for(AudioStateListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }

    public void update(AudioState audioState) {
        setCurrent(audioState);
        notifyListeners();
    }
}
