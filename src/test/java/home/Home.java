package home;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Test helpers of the home part: reaching home as a logged-in student and looking through the views. */
final class Home {
    private Home() {
    }

    /** The visible views of the type under root. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        // Results come in depth-first order, parent before its children.
        List<T> found = new ArrayList<>();
        all(root, type, found);
        return found;
    }

    private static <T extends View> void all(View view, Class<T> type, List<T> found) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so even a visible child
        // of a gone group is never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
