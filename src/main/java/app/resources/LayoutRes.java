package app.resources;

import com.velrator.livestudent.R;

/**
 * Layout resource ids, looked up by name in the one resource table (R.layout), so a layout that a screen adds is found without editing this list; 0 until it exists.
 */
public final class LayoutRes {
    public static final int comp_dialog_auto_size_title = layout("comp_dialog_auto_size_title");
    public static final int logic_activity_start = layout("logic_activity_start");
    public static final int profile_dlg_audio_record_custom_view = layout("profile_dlg_audio_record_custom_view");

    /**
     * This class keeps its own copy of the by-name lookup. An unknown name gives 0, which Android
     * never assigns to a resource.
     */
    private static int layout(String name) {
        try {
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
