package app.me;

import com.velrator.livestudent.R;

/**
 * Layout resource ids, looked up by name in the one resource table (R.layout), so a layout that a screen adds is found without editing this list; 0 until it exists.
 */
public final class LayoutResources {
    public static final int lc_fragment_course_calendar = layout("lc_fragment_course_calendar");

    private static int layout(String name) {
        try {
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
