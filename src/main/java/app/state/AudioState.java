package app.state;

public abstract class AudioState {
    public StateHolder getHolder() {
        return getContext();
    }

    /** The machine this state belongs to. */
    public abstract StateContext getContext();

    /** Moves the machine to another state, which the machine then acts on. */
    public void changeState(AudioState audioState) {
        getContext().changeState(audioState);
    }
    /**
     * Lets a state hand control to another state through its holder, which stores it and notifies
     * the listeners.
     */
    public void forwardUpdate(AudioState audioState) {
        getHolder().update(audioState);
    }
}
