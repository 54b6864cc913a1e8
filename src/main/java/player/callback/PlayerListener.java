/*
 * Receives the position of scrolled items and the selected index.
 */
package player.callback;

public interface PlayerListener {
    public void onItemScrolled(int position);

    public void onItemSelected(int selected);
}
