package app.color;

import com.velrator.livestudent.R;

/**
 * Layout resource ids, looked up by name in the one resource table (R.layout), so a layout that a screen adds is found without editing this list; 0 until it exists.
 */
public final class ProfileLayoutIds {
    /**
     * Each id is looked up once, when this class is first loaded.
     */
    public static final int profile_activity_main = layout("profile_activity_main");
    public static final int profile_fragment_user_center = layout("profile_fragment_user_center");

    private static int layout(String name) {
        try {
            // A missing field gives 0 instead of an error; 0 is never a valid resource id.
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
