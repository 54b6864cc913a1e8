package app.dialog.callback;

/**
 * Click on a row of a dialog's list content.
 */
public interface ItemCallback extends DialogCallback {
    /**
     * Only the row position is passed, not the item itself.
     */
    void onItemClick(int position);
}
