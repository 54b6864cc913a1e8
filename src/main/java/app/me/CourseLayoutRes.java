package app.me;

import com.velrator.livestudent.R;

/**
 * Layout resource ids, looked up by name in the one resource table (R.layout), so a layout that a screen adds is found without editing this list; 0 until it exists.
 */
public final class CourseLayoutRes {
    /**
     * Every constant is resolved once, when this class is first used.
     */
    public static final int activity_full_screen_fragment = layout("activity_full_screen_fragment");
    public static final int dialog_do_homework_commit = layout("dialog_do_homework_commit");
    public static final int lc_activity_appraise = layout("lc_activity_appraise");
    public static final int lc_activity_home_work = layout("lc_activity_home_work");
    public static final int lc_fragment_course_list = layout("lc_fragment_course_list");
    public static final int lc_fragment_home_page = layout("lc_fragment_home_page");
    public static final int lc_item_course_button = layout("lc_item_course_button");
    public static final int lc_view_guide_jump_to_other_app = layout("lc_view_guide_jump_to_other_app");
    public static final int lc_view_load_more = layout("lc_view_load_more");
    public static final int lc_view_tag_home_work_item = layout("lc_view_tag_home_work_item");
    public static final int lc_view_tag_live_appraise = layout("lc_view_tag_live_appraise");
    public static final int tag_item_course_v2 = layout("tag_item_course_v2");

    /**
     * Looks up the public static field of R.layout by name. A missing name gives 0 instead of
     * failing when the class loads. No resource id is 0, so 0 marks an absent layout.
     */
    private static int layout(String name) {
        try {
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
