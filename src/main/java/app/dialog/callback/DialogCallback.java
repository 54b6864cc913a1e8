package app.dialog.callback;

/**
 * Marker for the listener a dialog section reports to (DialogBase.setListener); each section
 * checks for the sub-interface it dispatches.
 */
public interface DialogCallback {
}
