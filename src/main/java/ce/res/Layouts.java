package ce.res;

import com.velrator.livestudent.R;

/**
 * Layout resource ids, looked up by name in the one resource table (R.layout), so a layout that a screen adds is found without editing this list; 0 until it exists.
 */
public final class Layouts {
    public static final int fragment_edit_manual_host = layout("fragment_edit_manual_host");

    private static int layout(String name) {
        try {
            // Resource ids are never 0, so 0 here marks a layout that does not exist.
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
