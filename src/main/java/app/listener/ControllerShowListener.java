package app.listener;

/**
 * Told when the video controller shows or hides.
 */
public interface ControllerShowListener {
    /**
     * Called on each change. true means the controller is now showing.
     */
    void onShowChanged(boolean isShowing);
}
