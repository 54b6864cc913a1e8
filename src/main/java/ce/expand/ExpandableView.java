package ce.expand;

/**
 * A view which can be expanded, or collapsed, and client code can determine whether the view is in
 * an expanded state, or not.
 */
public interface ExpandableView extends Expandable {
}
