package app.resources2;

import com.velrator.livestudent.R;

/**
 * Layout resource ids, looked up by name in the one resource table (R.layout), so a layout that a screen adds is found without editing this list; 0 until it exists.
 */
public final class LayoutIds {
    public static final int login_fragment_new_install_guide = layout("login_fragment_new_install_guide");
    public static final int login_fragment_reset_password = layout("login_fragment_reset_password");

    /**
     * getInt(null) reads a static field. A name missing from R.layout throws NoSuchFieldException,
     * which becomes 0 here.
     */
    private static int layout(String name) {
        try {
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
