/*
 * Callback given the new current AudioState after each change.
 */
package app.state;

/**
 * 状态改变的监听器
 */
public interface AudioStateListener {
    void onStateChanged(AudioState audioState);
}
