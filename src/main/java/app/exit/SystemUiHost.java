package app.exit;

/**
 * Marks a screen that hosts view models and router-injected services (the app's base activity).
 */
public interface SystemUiHost {
    /** A view of the screen went full screen (a video turned landscape). */
    default void onEnterFullscreen() {
    }

    /**
     * This is the counterpart of onEnterFullscreen; both do nothing unless the host overrides
     * them.
     */
    default void onExitFullscreen() {
    }
}
