/*
 * Empty marker type that StickyEvent extends. It declares no members.
 */
package app.eventbus;

public interface EventSource<T> {
}
