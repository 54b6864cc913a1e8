package ce.loginres;

import com.velrator.livestudent.R;

/**
 * Layout resource ids, looked up by name in the one resource table (R.layout), so a layout that a screen adds is found without editing this list; 0 until it exists.
 */
public final class LayoutIds {
    /**
     * Resolved once when the class loads; a layout named here but absent stays 0.
     */
    public static final int activity_full_screen_fragment = layout("activity_full_screen_fragment");
    public static final int login_view_edit_text_with_icon = layout("login_view_edit_text_with_icon");
    public static final int login_view_input_password = layout("login_view_input_password");
    public static final int login_view_input_phone_num = layout("login_view_input_phone_num");

    private static int layout(String name) {
        try {
            // Reads the static field by name; a missing name throws, giving 0, so check for 0
            // before inflating.
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
