/*
 * Declares two callbacks: one for size changes, one for layout changes.
 */
package ce.toast;

public interface SizeListener {
    void onSizeChanged(int w, int h);

    void onLayoutChanged(int l, int t);
}
