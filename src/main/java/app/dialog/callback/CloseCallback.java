package app.dialog.callback;

/**
 * Click on the close image of a dialog header.
 */
public interface CloseCallback extends DialogCallback {
    /**
     * No argument is passed; the listener is not told which dialog closed.
     */
    void onClose();
}
