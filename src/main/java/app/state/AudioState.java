package app.state;

public abstract class AudioState {
    public abstract StateHolder getHolder();
    /**
     * Lets a state hand control to another state through its holder, which stores it and notifies
     * the listeners.
     */
    public void forwardUpdate(AudioState audioState) {
        getHolder().update(audioState);
    }
}
