package app.holder;

/**
 * Marks a holder of one value of the element type.
 */
public interface ValueHolder<T> {
}
