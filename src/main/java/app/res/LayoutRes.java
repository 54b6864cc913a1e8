package app.res;

import com.velrator.livestudent.R;

/**
 * Layout resource ids, looked up by name in the one resource table (R.layout), so a layout that a screen adds is found without editing this list; 0 until it exists.
 */
public final class LayoutRes {
    public static final int renrador_activity_main = layout("renrador_activity_main");
    public static final int renrador_item_device = layout("renrador_item_device");

    /**
     * Reflection on R.layout: a missing name gives 0 and never throws, so callers must treat 0 as
     * "no layout".
     */
    private static int layout(String name) {
        try {
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
