/*
 * Turns on auto-clear for an event and returns the event so calls can be chained.
 */
package app.eventbus;

public interface AutoClearable<T> {
    StickyEvent<T> autoClear();
}
