package app.calendar;

/**
 * Told of each new selection made in a {@link SelectorFragment}.
 */
public interface OnSelectionListener<S> {
    void onSelectionChanged(S selection);
}
