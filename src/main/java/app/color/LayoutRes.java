package app.color;

import com.velrator.livestudent.R;

/**
 * Layout resource ids, looked up by name in the one resource table (R.layout), so a layout that a screen adds is found without editing this list; 0 until it exists.
 */
public final class LayoutRes {
    /**
     * Each id is looked up once, when this class is first loaded; profile_activity_main also
     * appears in ProfileLayoutIds.
     */
    public static final int profile_activity_main = layout("profile_activity_main");
    public static final int profile_activity_select_city = layout("profile_activity_select_city");
    public static final int profile_activty_edit_nick_name = layout("profile_activty_edit_nick_name");
    public static final int profile_fragment_edit_address_input = layout("profile_fragment_edit_address_input");
    public static final int profile_fragment_edit_new_address_preview = layout("profile_fragment_edit_new_address_preview");
    public static final int profile_item_edit_address_input_result = layout("profile_item_edit_address_input_result");

    private static int layout(String name) {
        try {
            // A missing field gives 0 rather than failing class loading; 0 is never a valid
            // resource id, so callers must check for it before inflating or setting content.
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
