package app.dialog.callback;

/**
 * Click on a dialog button; which is DialogInterface.BUTTON_POSITIVE, _NEUTRAL or _NEGATIVE.
 */
public interface ButtonCallback extends DialogCallback {
    /**
     * which is one of the negative button constants, not a list index.
     */
    void onClick(int which);
}
