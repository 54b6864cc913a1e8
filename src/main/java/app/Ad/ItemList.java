/*
 * Read-only indexed sequence; valid getItem indexes are bounded by size().
 */
package app.Ad;

public interface ItemList<T> {
    int size();
    T getItem(int index);
}
