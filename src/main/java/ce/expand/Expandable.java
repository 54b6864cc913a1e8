package ce.expand;

/**
 * Implemented by views; ExpandableHelper casts any implementor to View.
 */
public interface Expandable {

    /**
     * Returns {@code true} if the view is in an expanded state, or {@code false} if it is collapsed.
     */
    boolean isExpanded();
}
