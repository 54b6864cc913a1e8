/*
 * Resolves layout ids by name at class initialisation. Each static field calls layout() with its
 * own string, which looks that name up as a field of R.layout by reflection and returns the
 * field's int, or 0 when no such field exists. Fields are initialised top to bottom on the first
 * use of the class, and each lookup is independent, so one absent layout leaves only its own
 * constant at 0. Callers have to treat 0 as "no layout", since 0 is never a valid Android resource
 * id.
 */
package app.res2;

import com.velrator.livestudent.R;

/**
 * Layout resource ids, looked up by name in the one resource table (R.layout), so a layout that a screen adds is found without editing this list; 0 until it exists.
 */
public final class LayoutRes {
    /**
     * Only the string is used in the lookup, and it must match the R.layout field name exactly.
     * Renaming just the constant keeps the old lookup, while renaming just the string can quietly
     * turn the value into 0.
     */
    public static final int actionbar_title = layout("actionbar_title");
    public static final int activity_full_screen_fragment = layout("activity_full_screen_fragment");
    public static final int activity_kotlin_example = layout("activity_kotlin_example");
    public static final int activity_test_empty_view = layout("activity_test_empty_view");
    public static final int activity_test_single_list = layout("activity_test_single_list");
    public static final int activity_test_switch = layout("activity_test_switch");
    public static final int activity_test_tag_style_layout = layout("activity_test_tag_style_layout");
    /**
     * The comp_dialog_ and compat_dlg_ entries are each looked up on their own, and nothing checks
     * that a group resolves as a whole. A dialog built from several of these ids can get 0 for one
     * piece while the others are valid.
     */
    public static final int comp_dialog_default_console = layout("comp_dialog_default_console");
    public static final int comp_dialog_default_content = layout("comp_dialog_default_content");
    public static final int comp_dialog_default_header = layout("comp_dialog_default_header");
    public static final int comp_dialog_default_title = layout("comp_dialog_default_title");
    public static final int comp_dialog_recycler_view_content = layout("comp_dialog_recycler_view_content");
    public static final int comp_dialog_share_footer = layout("comp_dialog_share_footer");
    public static final int comp_dialog_share_item = layout("comp_dialog_share_item");
    public static final int comp_dialog_share_title = layout("comp_dialog_share_title");
    public static final int comp_dialog_sheet_console = layout("comp_dialog_sheet_console");
    public static final int comp_dialog_sheet_console_v2 = layout("comp_dialog_sheet_console_v2");
    public static final int compat_dlg_grid_item = layout("compat_dlg_grid_item");
    public static final int compat_dlg_grid_layout = layout("compat_dlg_grid_layout");
    public static final int compat_dlg_input_item = layout("compat_dlg_input_item");
    public static final int compat_dlg_layout = layout("compat_dlg_layout");
    public static final int compat_dlg_list_item = layout("compat_dlg_list_item");
    public static final int compat_dlg_list_layout = layout("compat_dlg_list_layout");
    public static final int compat_dlg_multichoice_item = layout("compat_dlg_multichoice_item");
    public static final int compat_dlg_progress_layout = layout("compat_dlg_progress_layout");
    public static final int compat_dlg_singlechoice_item = layout("compat_dlg_singlechoice_item");
    public static final int content_empty_default = layout("content_empty_default");
    public static final int dialog_screen_shot_share = layout("dialog_screen_shot_share");
    public static final int fragment_base_camera = layout("fragment_base_camera");
    public static final int fragment_def_image_show = layout("fragment_def_image_show");
    public static final int fragment_param_select = layout("fragment_param_select");
    public static final int fragment_real_base_html = layout("fragment_real_base_html");
    public static final int fragment_select_grade_view_show = layout("fragment_select_grade_view_show");
    public static final int fragment_start_advertisement = layout("fragment_start_advertisement");
    public static final int fragment_table_block_view_show = layout("fragment_table_block_view_show");
    public static final int fragment_test_manual_host = layout("fragment_test_manual_host");
    public static final int fragment_top_category = layout("fragment_top_category");
    public static final int gallery_fragment_media_preview = layout("gallery_fragment_media_preview");
    /**
     * Like every constant here, this value is settled once during class initialisation and is not
     * looked up again on later reads.
     */
    public static final int item_app_market = layout("item_app_market");
    public static final int item_base_simple_setting = layout("item_base_simple_setting");
    public static final int item_class_hour_line = layout("item_class_hour_line");
    public static final int item_class_hour_title_item = layout("item_class_hour_title_item");
    public static final int item_comp_dialog_sheet_content = layout("item_comp_dialog_sheet_content");
    public static final int item_load_more_default_foot = layout("item_load_more_default_foot");
    public static final int item_param_select = layout("item_param_select");
    public static final int item_select_picture_add_new_v2 = layout("item_select_picture_add_new_v2");
    public static final int item_select_picture_show_pic_v2 = layout("item_select_picture_show_pic_v2");
    public static final int item_setting_value_edit_text = layout("item_setting_value_edit_text");
    public static final int item_setting_value_switch_view = layout("item_setting_value_switch_view");
    public static final int item_setting_value_text_view = layout("item_setting_value_text_view");
    public static final int item_test_list = layout("item_test_list");
    public static final int item_test_manual_host = layout("item_test_manual_host");
    /**
     * The name is passed exactly as written. This constant is non-zero only if R.layout has a
     * field spelled exactly this way.
     */
    public static final int layou_audio_view_default = layout("layou_audio_view_default");
    public static final int layout_req_progress = layout("layout_req_progress");
    public static final int layout_select_picture_logic = layout("layout_select_picture_logic");
    public static final int layout_upgrade_dialog_console = layout("layout_upgrade_dialog_console");
    public static final int style_item_view_layout = layout("style_item_view_layout");
    public static final int view_app_market_board = layout("view_app_market_board");
    public static final int view_class_hour_info = layout("view_class_hour_info");
    public static final int view_class_hour_invoice = layout("view_class_hour_invoice");
    public static final int view_class_hour_price = layout("view_class_hour_price");
    public static final int view_class_hour_service_package = layout("view_class_hour_service_package");
    public static final int view_class_hour_title = layout("view_class_hour_title");
    public static final int view_edit_text_with_icon = layout("view_edit_text_with_icon");
    public static final int view_preview_images = layout("view_preview_images");
    public static final int view_video_controller = layout("view_video_controller");
    public static final int view_video_play_loading = layout("view_video_play_loading");
    public static final int view_video_play_network_ind = layout("view_video_play_network_ind");

    /**
     * Runs once for each field during static initialisation. The cost is one reflective lookup per
     * constant, paid the first time any member of this class is touched.
     */
    private static int layout(String name) {
        // NoSuchFieldException (name absent) and IllegalAccessException (field not reachable) are
        // both ReflectiveOperationException subclasses, so the one catch covers both.
        try {
            // getField finds only public fields, and getInt(null) reads a static field, so no
            // R.layout instance is needed. For example, if R.layout has a field actionbar_title
            // its id comes back; if not, NoSuchFieldException is thrown and caught below.
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            // 0 stands for "not found" and cannot collide with a real id, because resource ids are
            // never 0. Callers can test against 0 before inflating.
            return 0;
        }
    }
}
