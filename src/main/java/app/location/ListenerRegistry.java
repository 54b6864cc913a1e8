/*
 * Keeps callbacks in insertion order; duplicates are allowed, and removing drops the first equal
 * entry.
 */
package app.location;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {
    public List<Callback> listeners = new ArrayList<>();

    public void addListener(Callback callback) {
        listeners.add(callback);
    }

    public void removeListener(Callback callback) {
        listeners.remove(callback);
    }
}
