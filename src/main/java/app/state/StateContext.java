package app.state;

import java.util.LinkedHashSet;

/**
 * Holder of a state machine's current state: changeState records the new state, tells the
 * listeners, then lets the context act on it (dispatchState, overridden by machines).
 */
public class StateContext extends StateHolder {

    /**
     * A set in insertion order: a listener added twice is kept once.
     */
    public StateContext() {
        listeners = new LinkedHashSet<>();
    }

    public AudioState getCurrentState() {
        return getCurrent();
    }

    public void changeState(AudioState state) {
        // update runs first, so a machine overriding dispatchState reads the new state through
        // getCurrentState.
        update(state);
        dispatchState();
    }

    public void dispatchState() {
    }

    public void addListener(AudioStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AudioStateListener listener) {
        listeners.remove(listener);
    }
}
