/*
 * Its class object is the lock that DialogQueue.getInstance synchronizes on.
 */
package app.dialog;

import java.util.ArrayList;

public class ListHolder {
    public ListHolder() {
        new ArrayList<>();
        new ArrayList<>();
    }
}
