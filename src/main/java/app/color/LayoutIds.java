package app.color;

import com.velrator.livestudent.R;

/**
 * Layout resource ids, looked up by name in the one resource table (R.layout), so a layout that a screen adds is found without editing this list; 0 until it exists.
 */
public final class LayoutIds {
    /**
     * Each id is looked up once, when this class is first loaded.
     */
    public static final int activity_full_screen_fragment = layout("activity_full_screen_fragment");
    public static final int profile_activity_myaddress = layout("profile_activity_myaddress");
    public static final int profile_myaddress_list_item = layout("profile_myaddress_list_item");

    private static int layout(String name) {
        try {
            // A missing field gives 0 rather than failing class loading; 0 is never a valid
            // resource id, so check for it before inflating.
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
