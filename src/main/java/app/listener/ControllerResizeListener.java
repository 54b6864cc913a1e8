package app.listener;

/**
 * Told when the video controller asks for another size: 2 landscape (full screen), 1 back to
 * portrait.
 */
public interface ControllerResizeListener {
    /**
     * Only 2 (full-screen landscape) and 1 (back to portrait) are given a meaning.
     */
    void onResize(int mode);
}
