package app.calendar;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

/**
 * Base class for {@link Fragment}s that notify {@link OnSelectionListener}s
 */
public abstract class SelectorFragment<S> extends Fragment {
    /**
     * Insertion ordered and without duplicates, so each listener is held once and kept in the
     * order it was added.
     */
    public final LinkedHashSet<OnSelectionListener<S>> listeners = new LinkedHashSet<>();
}
