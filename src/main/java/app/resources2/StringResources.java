/*
 * Maps each string name to a fixed int identifier through public static final fields on one final
 * class that has no methods. 565 fields get their value in the declaration, so they are
 * compile-time constants. The other 18 are blank finals, assigned in the static initializer at the
 * end, so reading them is an ordinary static read that first needs the class to be initialized. In
 * declaration order the values rise from 2131820544 to 2131821511, across both kinds of field,
 * with gaps between some neighbours. The class holds no text and does no lookup, so callers only
 * ever get an int.
 */
package app.resources2;

/**
 * The class is final, so it cannot be subclassed, and these 583 fields are the whole set reachable
 * through this type. Every field is public, static and final, so any code can read a value without
 * an instance, and no value can be reassigned once initialization finishes.
 */
public final class StringResources {
    /**
     * This is the lowest value in the class. The highest, zxing_msg_default_status at 2131821511,
     * is 967 above it. With 583 fields spread over those 968 possible values the range is not
     * dense, so no identifier can be computed from another by adding an offset.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The abc_ fields step by exactly 1 from 2131820544 to 2131820570, 27 values for 27 names, and
     * amap_map3d_app_name continues at 2131820571. Runs like this hold only as far as each
     * neighbour is checked, as the jump two lines below shows.
     */
    public static final int amap_map3d_app_name = 2131820571;
    public static final int app_name = 2131820572;
    public static final int appbar_scrolling_view_behavior = 2131820573;
    /**
     * The sequence jumps here from 2131820573 to 2131820579, a gap of 6. Any range check or
     * comparison over these ints has to take each value as written and cannot assume that the next
     * name is one higher.
     */
    public static final int async_image_load_fail = 2131820579;
    public static final int async_image_retry = 2131820580;
    /**
     * This is a blank final with no initializer; its value, 2131820581, comes only from the static
     * block at the end. It is therefore not a compile-time constant: reading it triggers class
     * initialization, and it cannot be a switch case label or an annotation element value, unlike
     * the initialized fields around it.
     */
    public static final int back_exit_desktop;
    /**
     * 2131820582 follows 2131820580 on async_image_retry and the static-block value 2131820581 of
     * back_exit_desktop. The ascending order therefore runs across both kinds of field, and a
     * value's place in the sequence does not depend on whether it is set here or in the static
     * block.
     */
    public static final int bank_card_input_error_tip = 2131820582;
    /**
     * The base_ fields run from 2131820583 to 2131820615 with no gap: 33 values for 33 names. Code
     * that switches on or compares these ints tells two names apart only by their values, so each
     * one has to stay distinct.
     */
    public static final int base_call_unknown_error = 2131820583;
    public static final int base_captcha_code_error = 2131820584;
    public static final int base_empty_call_number_default = 2131820585;
    public static final int base_empty_call_number_trial_class = 2131820586;
    public static final int base_http_error_503 = 2131820587;
    public static final int base_login_error = 2131820588;
    public static final int base_login_session_conflict = 2131820589;
    public static final int base_login_token_invalid = 2131820590;
    public static final int base_network_fail = 2131820591;
    public static final int base_no_call_permission = 2131820592;
    public static final int base_no_internet_permission = 2131820593;
    public static final int base_proto_rsp_error = 2131820594;
    public static final int base_proto_rsp_error_default_msg = 2131820595;
    public static final int base_proto_rsp_parse_fail = 2131820596;
    public static final int base_qq_api_invalid = 2131820597;
    public static final int base_register_error = 2131820598;
    public static final int base_req_network_error = 2131820599;
    public static final int base_req_no_network = 2131820600;
    public static final int base_request_client_error = 2131820601;
    public static final int base_request_network_error = 2131820602;
    public static final int base_request_no_internet_permission = 2131820603;
    public static final int base_request_no_user_id = 2131820604;
    public static final int base_request_server_error = 2131820605;
    public static final int base_request_time_out_error = 2131820606;
    public static final int base_reset_password_error = 2131820607;
    public static final int base_retry_login = 2131820608;
    public static final int base_sure_to_send = 2131820609;
    public static final int base_text_setting = 2131820610;
    public static final int base_think_about_it = 2131820611;
    public static final int base_try_other_way = 2131820612;
    public static final int base_use_test_domain = 2131820613;
    public static final int base_wechat_api_invalid = 2131820614;
    public static final int base_wework_api_invalid = 2131820615;
    /**
     * bottom_sheet_behavior at 2131820616 continues straight on from base_wework_api_invalid at
     * 2131820615. The name ending in _behavior makes no difference to the field: it is an int in
     * the same sequence as the text-like names around it.
     */
    public static final int bottom_sheet_behavior = 2131820616;
    public static final int btn_text_ignore = 2131820617;
    public static final int btn_text_upgrade = 2131820618;
    /**
     * This is the second blank final, assigned 2131820619 in the static block. Between
     * btn_text_upgrade at 2131820618 and character_counter_content_description at 2131820622, no
     * field in this class holds 2131820620 or 2131820621. Another class reading cancel gets the
     * current value at run time, whereas a read of an initialized neighbour keeps the value copied
     * in when that reading class was compiled.
     */
    public static final int cancel;
    /**
     * The int type carries no link to the name. Passing character_counter_pattern where chip_text
     * is expected compiles without complaint, and only the values, 2131820624 versus 2131820640,
     * tell the two apart.
     */
    public static final int character_counter_content_description = 2131820622;
    public static final int character_counter_overflowed_content_description = 2131820623;
    public static final int character_counter_pattern = 2131820624;
    public static final int chat_group_title = 2131820625;
    public static final int chat_setting_title = 2131820626;
    /**
     * From chid_appraise_share_feedback at 2131820627 to chnid_ta_share_namecard at 2131820646
     * there are 20 fields on 20 consecutive values. chip_text sits at 2131820640, between the
     * chid_ and chnid_ names, because the declarations follow alphabetical order.
     */
    public static final int chid_appraise_share_feedback = 2131820627;
    public static final int chid_fanta_register = 2131820628;
    public static final int chid_fanta_share_feedback = 2131820629;
    public static final int chid_fanta_share_ta = 2131820630;
    public static final int chid_share_feedback = 2131820631;
    public static final int chid_student_default = 2131820632;
    public static final int chid_student_onekey_login = 2131820633;
    public static final int chid_ta_default = 2131820634;
    public static final int chid_ta_lecture = 2131820635;
    public static final int chid_ta_name_card = 2131820636;
    public static final int chid_ta_official_site = 2131820637;
    public static final int chid_teacher_default = 2131820638;
    public static final int chid_teacher_lecture = 2131820639;
    public static final int chip_text = 2131820640;
    public static final int chnid_fanta = 2131820641;
    public static final int chnid_lecture = 2131820642;
    public static final int chnid_stu_fback_share = 2131820643;
    public static final int chnid_stu_share_tapage = 2131820644;
    public static final int chnid_ta_share_homepage = 2131820645;
    public static final int chnid_ta_share_namecard = 2131820646;
    public static final int city_list_text = 2131820647;
    /**
     * The values jump by 56 here, from 2131820647 on city_list_text to 2131820703. A later jump is
     * larger still: 70, between preschool_grade_group and quit.
     */
    public static final int clear_text_end_icon_content_description = 2131820703;
    public static final int confirm_disband_group = 2131820705;
    public static final int confirm_exit_group = 2131820706;
    public static final int confirm_logout = 2131820707;
    public static final int create_live_cloud_fail = 2131820709;
    public static final int create_live_cloud_success = 2131820710;
    public static final int create_share_card = 2131820711;
    /**
     * The cube_ptr_ fields occupy 2131820712 to 2131820720, nine consecutive values. They are
     * sorted by name, so cube_ptr_seconds_ago comes last even though cube_ptr_minutes_ago and
     * cube_ptr_hours_ago come before it.
     */
    public static final int cube_ptr_hours_ago = 2131820712;
    public static final int cube_ptr_last_update = 2131820713;
    public static final int cube_ptr_minutes_ago = 2131820714;
    public static final int cube_ptr_pull_down = 2131820715;
    public static final int cube_ptr_pull_down_to_refresh = 2131820716;
    public static final int cube_ptr_refresh_complete = 2131820717;
    public static final int cube_ptr_refreshing = 2131820718;
    public static final int cube_ptr_release_to_refresh = 2131820719;
    public static final int cube_ptr_seconds_ago = 2131820720;
    public static final int current_city_text = 2131820721;
    public static final int data_load_failed_tips_text = 2131820722;
    public static final int data_load_no_more_data = 2131820723;
    public static final int date_format_simple_year_month = 2131820724;
    public static final int date_format_year_month = 2131820725;
    public static final int date_until_now = 2131820726;
    public static final int day = 2131820727;
    public static final int delete = 2131820728;
    public static final int delete_confirm = 2131820729;
    /**
     * dialog_title at 2131820735 is 6 above delete_confirm at 2131820729, and the dlg_ fields that
     * follow begin at 2131820739, 4 further on. Gaps of different sizes appear all through the
     * class.
     */
    public static final int dialog_title = 2131820735;
    public static final int dlg_msg_audio_record_permission_request = 2131820739;
    public static final int dlg_positive_audio_record_permission_request = 2131820740;
    public static final int dlg_text_audio_record_countdown_total_secs = 2131820741;
    public static final int dlg_title_audio_record_permission_request = 2131820742;
    public static final int double_offline_class = 2131820746;
    public static final int double_online_class = 2131820747;
    public static final int error_icon_content_description = 2131820748;
    public static final int exit = 2131820749;
    /**
     * The exo_ fields run unbroken from 2131820750 to 2131820781: 32 names on 32 values, keeping
     * the alphabetical order of their suffixes rather than any grouping by meaning.
     */
    public static final int exo_controls_fastforward_description = 2131820750;
    public static final int exo_controls_fullscreen_description = 2131820751;
    public static final int exo_controls_next_description = 2131820752;
    public static final int exo_controls_pause_description = 2131820753;
    public static final int exo_controls_play_description = 2131820754;
    public static final int exo_controls_previous_description = 2131820755;
    public static final int exo_controls_repeat_all_description = 2131820756;
    public static final int exo_controls_repeat_off_description = 2131820757;
    public static final int exo_controls_repeat_one_description = 2131820758;
    public static final int exo_controls_rewind_description = 2131820759;
    public static final int exo_controls_shuffle_description = 2131820760;
    public static final int exo_controls_stop_description = 2131820761;
    public static final int exo_download_completed = 2131820762;
    public static final int exo_download_description = 2131820763;
    public static final int exo_download_downloading = 2131820764;
    public static final int exo_download_failed = 2131820765;
    public static final int exo_download_notification_channel_name = 2131820766;
    public static final int exo_download_removing = 2131820767;
    public static final int exo_item_list = 2131820768;
    public static final int exo_track_bitrate = 2131820769;
    public static final int exo_track_mono = 2131820770;
    public static final int exo_track_resolution = 2131820771;
    public static final int exo_track_selection_auto = 2131820772;
    public static final int exo_track_selection_none = 2131820773;
    public static final int exo_track_selection_title_audio = 2131820774;
    public static final int exo_track_selection_title_text = 2131820775;
    public static final int exo_track_selection_title_video = 2131820776;
    public static final int exo_track_stereo = 2131820777;
    public static final int exo_track_surround = 2131820778;
    public static final int exo_track_surround_5_point_1 = 2131820779;
    public static final int exo_track_surround_7_point_1 = 2131820780;
    public static final int exo_track_unknown = 2131820781;
    public static final int exposed_dropdown_menu_content_description = 2131820782;
    public static final int fab_transformation_scrim_behavior = 2131820783;
    public static final int fab_transformation_sheet_behavior = 2131820784;
    /**
     * feedback_failed at 2131820785 sorts before feedback_success at 2131820786 because 'f'
     * precedes 's'. Any pairing of these two values comes from the names alone, not from a rule in
     * this class.
     */
    public static final int feedback_failed = 2131820785;
    public static final int feedback_success = 2131820786;
    public static final int file = 2131820787;
    public static final int foot_click_to_load_more_text = 2131820788;
    public static final int foot_have_no_more_text = 2131820789;
    public static final int foot_load_more_error_text = 2131820790;
    public static final int foot_loading_more_text = 2131820791;
    public static final int format_int_current_in_total = 2131820792;
    public static final int format_number_length_2 = 2131820793;
    public static final int gallery_all_image = 2131820794;
    public static final int gallery_all_video = 2131820795;
    public static final int gallery_default_media_empty_tips = 2131820796;
    public static final int gallery_default_request_storage_access_permission_tips = 2131820797;
    public static final int gallery_device_camera_unable = 2131820798;
    public static final int gallery_device_no_camera_tips = 2131820799;
    public static final int gallery_image_max_size_tip = 2131820800;
    public static final int gallery_loading_view_click_loading_more = 2131820801;
    public static final int gallery_loading_view_loading = 2131820802;
    public static final int gallery_loading_view_no_more = 2131820803;
    public static final int gallery_media_grid_image_title = 2131820804;
    public static final int gallery_media_grid_video_title = 2131820805;
    public static final int gallery_over_button_text = 2131820806;
    public static final int gallery_over_button_text_checked = 2131820807;
    public static final int gallery_page_title = 2131820808;
    public static final int gallery_preview_title = 2131820809;
    public static final int gallery_take_image = 2131820810;
    /**
     * The gallery_ run ends at 2131820810, and get_force_permission_content starts at 2131820813,
     * leaving 2131820811 and 2131820812 unused by any field here.
     */
    public static final int get_force_permission_content = 2131820813;
    public static final int get_force_permission_title = 2131820814;
    public static final int got_it = 2131820815;
    public static final int grade_all = 2131820816;
    public static final int grade_group_high_school = 2131820817;
    public static final int grade_group_junior_high_school = 2131820818;
    public static final int grade_group_primary_school = 2131820819;
    public static final int grade_group_v2_high_school = 2131820820;
    public static final int grade_group_v2_junior_high_school = 2131820821;
    public static final int grade_group_v2_primary_school = 2131820822;
    public static final int grade_group_v2_unknown = 2131820823;
    public static final int grade_high_school = 2131820824;
    public static final int grade_middle_school = 2131820825;
    public static final int grade_primary_school = 2131820826;
    public static final int group_edit_title = 2131820827;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820828;
    /**
     * hour sits at 2131820841, 13 above hide_bottom_view_on_scroll_behavior at 2131820828. The
     * time-unit names hour, minute and second (2131820946 and 2131821132) are scattered by
     * alphabetical order, so their values say nothing about unit size.
     */
    public static final int hour = 2131820841;
    public static final int icon_content_description = 2131820842;
    public static final int ijkplayer_dummy = 2131820843;
    public static final int im_disband_group = 2131820844;
    public static final int im_group_id = 2131820845;
    public static final int im_group_name = 2131820846;
    public static final int im_group_number = 2131820847;
    public static final int im_logout_and_delete_group = 2131820848;
    public static final int im_logout_group = 2131820849;
    public static final int ind_dialog_title = 2131820850;
    public static final int ind_kindly_remind = 2131820851;
    public static final int input_error_tip = 2131820852;
    public static final int internal_manual_host = 2131820853;
    public static final int internal_test = 2131820854;
    public static final int internal_test_env_select = 2131820855;
    public static final int invoice_info_check = 2131820856;
    public static final int invoice_info_date = 2131820857;
    public static final int invoice_info_send_email = 2131820858;
    public static final int invoice_info_tips_part_drop = 2131820859;
    public static final int invoice_info_title = 2131820860;
    public static final int item_view_role_description = 2131820861;
    public static final int last_update_time_text = 2131820862;
    public static final int lecture_study = 2131820878;
    public static final int live_cloud_title = 2131820879;
    /**
     * This starts the longest unbroken run in the class. It goes from 2131820885 here to
     * mtrl_picker_toggle_to_year_selection at 2131820981: 97 fields on 97 consecutive values, 16
     * of them assigned in the static block.
     */
    public static final int load_data_failed_later_retry = 2131820885;
    public static final int loading_tips_text = 2131820886;
    public static final int locating_city_text = 2131820887;
    public static final int location_city_error_text = 2131820888;
    public static final int location_city_no_permission = 2131820889;
    public static final int location_city_text = 2131820890;
    public static final int location_fail_content = 2131820891;
    public static final int location_fail_title = 2131820892;
    public static final int location_permission_content = 2131820893;
    public static final int location_permission_title = 2131820894;
    public static final int location_prefix = 2131820895;
    public static final int location_recv = 2131820896;
    public static final int location_retry = 2131820897;
    /**
     * This is the first of 16 login_ blank finals set in the static block. The declaration keeps
     * its alphabetical place here, and its value, 2131820898, is given below. Each such name needs
     * exactly one assignment there, or compilation fails.
     */
    public static final int login_already_registered;
    public static final int login_call_now;
    public static final int login_cannot_login;
    public static final int login_captcha_code_error;
    /**
     * 2131820902 follows 2131820901, which login_captcha_code_error gets in the static block.
     * Because the two kinds are mixed, scanning only the initialized declarations for the next
     * free number would miss the values set below.
     */
    public static final int login_complete_name_subtitle = 2131820902;
    public static final int login_complete_name_title = 2131820903;
    /**
     * This and the next two are blank finals taking 2131820904, 2131820905 and 2131820906, which
     * fill the space between login_complete_name_title at 2131820903 and login_failed at
     * 2131820907.
     */
    public static final int login_contact_if_needed;
    public static final int login_during_verify_code;
    public static final int login_fail_with_account;
    /**
     * login_failed and login_failed_net_error are plain constants at 2131820907 and 2131820908, so
     * they can serve as case labels in a switch. The blank finals next to them cannot.
     */
    public static final int login_failed = 2131820907;
    public static final int login_failed_net_error = 2131820908;
    /**
     * These two blank finals take 2131820909 and 2131820910, which keeps the run unbroken up to
     * login_password_max_length at 2131820911.
     */
    public static final int login_login_now;
    public static final int login_not_registered;
    /**
     * Whatever the name suggests, this field holds 2131820911 like its neighbours. No length or
     * other limit appears in this class.
     */
    public static final int login_password_max_length = 2131820911;
    public static final int login_pd_title = 2131820912;
    public static final int login_phone_number_max_length = 2131820913;
    /**
     * This blank final is assigned 2131820914, between login_phone_number_max_length at 2131820913
     * and login_register_success at 2131820915.
     */
    public static final int login_register_now;
    public static final int login_register_success = 2131820915;
    public static final int login_reset_password_input_hint = 2131820916;
    public static final int login_score_reward = 2131820917;
    /**
     * login_send_failure, login_send_success and login_set_new_password are blank finals at
     * 2131820918 to 2131820920. login_set_new_password_successful then continues at 2131820921 as
     * a constant.
     */
    public static final int login_send_failure;
    public static final int login_send_success;
    public static final int login_set_new_password;
    public static final int login_set_new_password_successful = 2131820921;
    public static final int login_state_error = 2131820922;
    public static final int login_text_confirm = 2131820923;
    public static final int login_text_forget = 2131820924;
    /**
     * Worked check: this blank final gets 2131820925 in the static block, one above
     * login_text_forget at 2131820924 and one below login_text_hint_code at 2131820926. The static
     * assignment fills the exact slot its alphabetical position implies.
     */
    public static final int login_text_get_verify_code;
    public static final int login_text_hint_code = 2131820926;
    public static final int login_text_hint_input_password = 2131820927;
    public static final int login_text_hint_input_phone_number = 2131820928;
    public static final int login_text_login = 2131820929;
    public static final int login_text_login_input_password = 2131820930;
    public static final int login_text_login_input_real_name = 2131820931;
    public static final int login_text_login_with_password = 2131820932;
    /**
     * This blank final is assigned 2131820933, between login_text_login_with_password at
     * 2131820932 and login_text_pb_subtitle at 2131820934.
     */
    public static final int login_text_next;
    public static final int login_text_pb_subtitle = 2131820934;
    public static final int login_text_register = 2131820935;
    /**
     * This is the last login_ blank final, assigned 2131820936. After it, every login_ field down
     * to login_with_verify_code at 2131820941 is an initialized constant.
     */
    public static final int login_text_register_agreement;
    public static final int login_text_verify_login = 2131820937;
    public static final int login_text_verify_subtitle = 2131820938;
    public static final int login_verify_code_max_length = 2131820939;
    public static final int login_verify_code_wrong = 2131820940;
    public static final int login_with_verify_code = 2131820941;
    /**
     * material_slider_range_end at 2131820942 follows login_with_verify_code at 2131820941 with no
     * gap. The run continues across unrelated prefixes because the values follow declaration
     * order, not grouping.
     */
    public static final int material_slider_range_end = 2131820942;
    public static final int material_slider_range_start = 2131820943;
    public static final int menu_tips = 2131820944;
    public static final int message = 2131820945;
    public static final int minute = 2131820946;
    /**
     * The mtrl_ fields span 2131820947 to 2131820981, 35 consecutive values.
     * mtrl_picker_a11y_next_month precedes mtrl_picker_a11y_prev_month only through alphabetical
     * order.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820947;
    public static final int mtrl_chip_close_icon_content_description = 2131820948;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820949;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820950;
    public static final int mtrl_picker_a11y_next_month = 2131820951;
    public static final int mtrl_picker_a11y_prev_month = 2131820952;
    public static final int mtrl_picker_announce_current_selection = 2131820953;
    public static final int mtrl_picker_cancel = 2131820954;
    public static final int mtrl_picker_confirm = 2131820955;
    public static final int mtrl_picker_date_header_selected = 2131820956;
    public static final int mtrl_picker_date_header_title = 2131820957;
    public static final int mtrl_picker_date_header_unselected = 2131820958;
    public static final int mtrl_picker_day_of_week_column_header = 2131820959;
    public static final int mtrl_picker_invalid_format = 2131820960;
    public static final int mtrl_picker_invalid_format_example = 2131820961;
    public static final int mtrl_picker_invalid_format_use = 2131820962;
    public static final int mtrl_picker_invalid_range = 2131820963;
    public static final int mtrl_picker_navigate_to_year_description = 2131820964;
    public static final int mtrl_picker_out_of_range = 2131820965;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820966;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820967;
    public static final int mtrl_picker_range_header_selected = 2131820968;
    public static final int mtrl_picker_range_header_title = 2131820969;
    public static final int mtrl_picker_range_header_unselected = 2131820970;
    public static final int mtrl_picker_save = 2131820971;
    public static final int mtrl_picker_text_input_date_hint = 2131820972;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820973;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820974;
    public static final int mtrl_picker_text_input_day_abbr = 2131820975;
    public static final int mtrl_picker_text_input_month_abbr = 2131820976;
    public static final int mtrl_picker_text_input_year_abbr = 2131820977;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131820978;
    public static final int mtrl_picker_toggle_to_day_selection = 2131820979;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131820980;
    public static final int mtrl_picker_toggle_to_year_selection = 2131820981;
    /**
     * my_message at 2131820983 ends the 97-value run; no field here holds 2131820982.
     */
    public static final int my_message = 2131820983;
    public static final int nest_relationship = 2131820984;
    public static final int new_person_discount = 2131820985;
    /**
     * Single-word names such as no, ok and yes are ordinary fields like the rest. no sits at
     * 2131820986, and no_commission follows at 2131820989, 3 higher.
     */
    public static final int no = 2131820986;
    public static final int no_commission = 2131820989;
    public static final int nolimit_city_text = 2131820991;
    public static final int not_save_message = 2131820992;
    public static final int not_set_format = 2131820993;
    public static final int not_support_call_tips = 2131820994;
    public static final int not_useable_net_try = 2131820995;
    public static final int notice = 2131820996;
    public static final int offline_class = 2131820998;
    /**
     * ok at 2131820999 and yes at 2131821506 are constants, so either can be a case label in a
     * switch over an int. cancel, set in the static block, cannot.
     */
    public static final int ok = 2131820999;
    public static final int open_live_cloud = 2131821000;
    public static final int password_toggle_content_description = 2131821002;
    public static final int path_password_eye = 2131821003;
    public static final int path_password_eye_mask_strike_through = 2131821004;
    public static final int path_password_eye_mask_visible = 2131821005;
    public static final int path_password_strike_through = 2131821006;
    /**
     * The pay_type_ fields run from 2131821007 to 2131821011, five consecutive values ordered by
     * suffix.
     */
    public static final int pay_type_baidu = 2131821007;
    public static final int pay_type_cmb = 2131821008;
    public static final int pay_type_hb = 2131821009;
    public static final int pay_type_jd = 2131821010;
    public static final int pay_type_lovehaimi = 2131821011;
    public static final int permission_message_camera = 2131821013;
    public static final int permission_message_default = 2131821014;
    public static final int pickerview_cancel = 2131821015;
    public static final int pickerview_day = 2131821016;
    public static final int pickerview_hours = 2131821017;
    public static final int pickerview_minutes = 2131821018;
    public static final int pickerview_month = 2131821019;
    public static final int pickerview_seconds = 2131821020;
    public static final int pickerview_submit = 2131821021;
    public static final int pickerview_year = 2131821022;
    public static final int picture = 2131821023;
    public static final int please_upload = 2131821024;
    public static final int preschool_grade_group = 2131821025;
    /**
     * This is the largest jump in the class: quit at 2131821095 is 70 above preschool_grade_group
     * at 2131821025.
     */
    public static final int quit = 2131821095;
    public static final int remind = 2131821096;
    /**
     * role_teacher at 2131821126 is 30 above remind at 2131821096, the second-largest gap. The
     * save_ fields from 2131821127 onward then continue one by one.
     */
    public static final int role_teacher = 2131821126;
    public static final int save_failed = 2131821127;
    public static final int save_image_success = 2131821128;
    public static final int save_pic = 2131821129;
    public static final int save_right_now = 2131821130;
    public static final int search_menu_title = 2131821131;
    public static final int second = 2131821132;
    public static final int select_city_title = 2131821133;
    public static final int select_course_title = 2131821134;
    public static final int sex_female = 2131821135;
    public static final int sex_male = 2131821136;
    public static final int sex_not_required = 2131821137;
    public static final int share_assistant = 2131821138;
    public static final int share_compat_title = 2131821139;
    public static final int share_fail = 2131821140;
    public static final int share_friend = 2131821141;
    public static final int share_out_default_content = 2131821142;
    public static final int share_pic = 2131821143;
    public static final int share_save = 2131821144;
    public static final int share_save_only = 2131821145;
    public static final int share_saved = 2131821146;
    public static final int share_saved_failed = 2131821147;
    public static final int share_saved_success = 2131821148;
    public static final int share_success = 2131821149;
    public static final int share_success_and_get_qing_bean = 2131821150;
    public static final int share_tra = 2131821151;
    public static final int share_ww = 2131821152;
    public static final int share_wx = 2131821153;
    public static final int sharev2_html_title = 2131821154;
    public static final int sharev2_share_title = 2131821155;
    public static final int sharev2_share_title_short = 2131821156;
    public static final int skip_after_seconds = 2131821157;
    public static final int special_time_limit = 2131821158;
    /**
     * status_bar_notification_info_overflow at 2131821160 follows special_time_limit at
     * 2131821158, so 2131821159 is held by no field here.
     */
    public static final int status_bar_notification_info_overflow = 2131821160;
    /**
     * This value is 25 above the previous one. The text_ fields that follow span 2131821188 to
     * 2131821421 with many gaps, so their count cannot be worked out from the two end values.
     */
    public static final int student_resource_enroll_title = 2131821185;
    public static final int text_activity_not_started = 2131821188;
    public static final int text_admin = 2131821192;
    public static final int text_arrange_course = 2131821201;
    public static final int text_assessment_assistant_content = 2131821202;
    public static final int text_assessment_assistant_title = 2131821203;
    public static final int text_audio_click_to_play = 2131821204;
    public static final int text_audio_download_failed = 2131821205;
    public static final int text_audio_downloading = 2131821206;
    public static final int text_audio_duration = 2131821207;
    public static final int text_audio_record_time_too_short = 2131821208;
    public static final int text_audio_record_unknown_error = 2131821209;
    public static final int text_back_nav = 2131821210;
    public static final int text_change_order = 2131821233;
    public static final int text_change_teacher = 2131821234;
    public static final int text_class_hour_v2_expire_time = 2131821235;
    public static final int text_close_nav = 2131821236;
    public static final int text_coupon = 2131821238;
    public static final int text_coupon_no_used = 2131821239;
    public static final int text_coupon_no_valid = 2131821240;
    /**
     * The text_course_time_ fields begin here at 2131821244 and, together with the two
     * text_course_to_calendar_ fields, run unbroken to 2131821285: 42 consecutive values.
     */
    public static final int text_course_time = 2131821244;
    public static final int text_course_time_activity_free = 2131821245;
    public static final int text_course_time_add_order_success = 2131821246;
    public static final int text_course_time_apply_refund = 2131821247;
    public static final int text_course_time_cancel_order_cancel = 2131821248;
    public static final int text_course_time_cancel_order_success = 2131821249;
    public static final int text_course_time_cancel_order_title = 2131821250;
    public static final int text_course_time_check_contract = 2131821251;
    public static final int text_course_time_check_contract_protocol = 2131821252;
    public static final int text_course_time_check_refund = 2131821253;
    public static final int text_course_time_custom_title = 2131821254;
    public static final int text_course_time_effect_time = 2131821255;
    public static final int text_course_time_expire_time = 2131821256;
    public static final int text_course_time_free = 2131821257;
    public static final int text_course_time_invoice_applying = 2131821258;
    public static final int text_course_time_invoice_fail = 2131821259;
    public static final int text_course_time_invoice_reject = 2131821260;
    public static final int text_course_time_invoice_waiting = 2131821261;
    public static final int text_course_time_least_course_number = 2131821262;
    public static final int text_course_time_normal = 2131821263;
    public static final int text_course_time_not_refund = 2131821264;
    public static final int text_course_time_notice_to_pay_content = 2131821265;
    public static final int text_course_time_order_id = 2131821266;
    public static final int text_course_time_order_info = 2131821267;
    public static final int text_course_time_order_time = 2131821268;
    public static final int text_course_time_pay_count = 2131821269;
    public static final int text_course_time_pay_method = 2131821270;
    public static final int text_course_time_pay_time = 2131821271;
    public static final int text_course_time_price_detail = 2131821272;
    public static final int text_course_time_quality_supervision = 2131821273;
    public static final int text_course_time_send_invoice = 2131821274;
    public static final int text_course_time_service_package = 2131821275;
    public static final int text_course_time_share_contract_content = 2131821276;
    public static final int text_course_time_share_contract_title = 2131821277;
    public static final int text_course_time_share_order_content = 2131821278;
    public static final int text_course_time_share_order_title = 2131821279;
    public static final int text_course_time_single_price = 2131821280;
    public static final int text_course_time_total_price = 2131821281;
    public static final int text_course_time_total_refund = 2131821282;
    public static final int text_course_time_wait_to_sign = 2131821283;
    public static final int text_course_to_calendar_fail = 2131821284;
    public static final int text_course_to_calendar_suc = 2131821285;
    /**
     * text_disable_upload_file at 2131821292 is 7 above text_course_to_calendar_suc at 2131821285.
     */
    public static final int text_disable_upload_file = 2131821292;
    public static final int text_done = 2131821297;
    public static final int text_edit = 2131821298;
    public static final int text_go_there = 2131821301;
    public static final int text_hint_image_captcha = 2131821314;
    public static final int text_hint_image_captcha_v2 = 2131821315;
    public static final int text_i_know = 2131821320;
    public static final int text_input_limit_text = 2131821321;
    public static final int text_invoice_info = 2131821324;
    public static final int text_live_play_lock_time = 2131821327;
    public static final int text_live_play_lock_title = 2131821328;
    public static final int text_live_replay_lock_title = 2131821329;
    public static final int text_msg_check_later = 2131821335;
    public static final int text_msg_check_now = 2131821336;
    public static final int text_msg_new_msg_detail = 2131821337;
    public static final int text_navi_address_invalid = 2131821338;
    public static final int text_navi_distance = 2131821339;
    public static final int text_online_free = 2131821345;
    public static final int text_please_input_keywords = 2131821347;
    public static final int text_ptr_loading_refresh = 2131821349;
    public static final int text_ptr_loading_start = 2131821350;
    public static final int text_release_to_view = 2131821352;
    public static final int text_sel_all = 2131821368;
    /**
     * text_sel_all_cancle sorts before text_select because '_' precedes 'e' in character order.
     * Its value, 2131821369, therefore sits below text_select at 2131821370.
     */
    public static final int text_sel_all_cancle = 2131821369;
    public static final int text_select = 2131821370;
    public static final int text_set_course_time_afternoon = 2131821375;
    public static final int text_set_course_time_evening = 2131821376;
    public static final int text_set_course_time_morning = 2131821377;
    public static final int text_submit = 2131821378;
    public static final int text_submit_order = 2131821379;
    public static final int text_time_after_tomorrow = 2131821382;
    public static final int text_time_can_be_selected = 2131821383;
    public static final int text_time_invalid = 2131821384;
    public static final int text_time_range_afternoon = 2131821385;
    public static final int text_time_range_evening = 2131821386;
    public static final int text_time_range_morning = 2131821387;
    public static final int text_time_selected = 2131821388;
    public static final int text_time_selected_result = 2131821389;
    public static final int text_time_slice_student_lesson = 2131821390;
    public static final int text_time_slice_student_old_lesson = 2131821391;
    public static final int text_time_slice_student_old_lesson_ta = 2131821392;
    public static final int text_time_slice_teacher_lesson = 2131821393;
    public static final int text_time_slice_teacher_lesson_ta = 2131821394;
    public static final int text_time_slice_teacher_old_lesson = 2131821395;
    public static final int text_time_student_lesson = 2131821396;
    public static final int text_time_teacher_invalid = 2131821397;
    public static final int text_time_teacher_lesson = 2131821398;
    public static final int text_time_teacher_valid = 2131821399;
    /**
     * The day words here are in alphabetical order: today 2131821400, tomorrow 2131821401,
     * yesterday 2131821403. Subtracting one value from another gives no count of days.
     */
    public static final int text_time_today = 2131821400;
    public static final int text_time_tomorrow = 2131821401;
    public static final int text_time_valid = 2131821402;
    public static final int text_time_yesterday = 2131821403;
    public static final int text_title_attend_class_address = 2131821404;
    public static final int text_title_teacher_address = 2131821405;
    public static final int text_to_pay_amount = 2131821407;
    public static final int text_unknown_distance = 2131821408;
    /**
     * The text_video_play_ fields take 2131821417 to 2131821420, 9 above text_unknown_distance at
     * 2131821408.
     */
    public static final int text_video_play_no_network = 2131821417;
    public static final int text_video_play_retry = 2131821418;
    public static final int text_video_play_server_error = 2131821419;
    public static final int text_video_play_wif_to_mobile = 2131821420;
    public static final int text_view_more = 2131821421;
    /**
     * through_train_relationship at 2131821422 comes after text_view_more at 2131821421 because
     * 'h' follows 'e', which puts it between the text_ and tip_ names.
     */
    public static final int through_train_relationship = 2131821422;
    public static final int tip_html_copy_link = 2131821423;
    public static final int tips_account_not_match = 2131821424;
    public static final int tips_add_picture = 2131821425;
    public static final int tips_audio_play_failed = 2131821426;
    public static final int tips_flashlight_not_support = 2131821427;
    public static final int tips_idcard_hand = 2131821428;
    public static final int tips_idcard_negative = 2131821429;
    public static final int tips_idcard_positive = 2131821430;
    public static final int tips_open_camera_failed = 2131821431;
    public static final int title_amap_navi = 2131821432;
    public static final int title_dlg_default_select_picture = 2131821435;
    /**
     * title_velrator_tips at 2131821450 is 15 above title_dlg_default_select_picture at
     * 2131821435. The name is used as it stands.
     */
    public static final int title_velrator_tips = 2131821450;
    public static final int to_expand_hint = 2131821456;
    public static final int to_shrink_hint = 2131821457;
    public static final int toast_loading = 2131821458;
    public static final int toast_no_camera_permission = 2131821459;
    public static final int try_again = 2131821460;
    public static final int txt_search_city = 2131821461;
    public static final int unknown = 2131821462;
    public static final int unknown_city_text = 2131821463;
    public static final int unknown_error = 2131821464;
    /**
     * The upgrade_ fields occupy 2131821465 to 2131821469, five consecutive values.
     */
    public static final int upgrade_already_latest_version = 2131821465;
    public static final int upgrade_check_version_failed = 2131821466;
    public static final int upgrade_default_error = 2131821467;
    public static final int upgrade_mobile_net = 2131821468;
    public static final int upgrade_version_title = 2131821469;
    public static final int upload_file_not_exist = 2131821470;
    public static final int upload_pic = 2131821471;
    public static final int url_header_http = 2131821472;
    public static final int url_header_https = 2131821473;
    /**
     * verify_failed at 2131821485 is 12 above url_header_https at 2131821473.
     */
    public static final int verify_failed = 2131821485;
    public static final int video = 2131821486;
    public static final int voice = 2131821487;
    public static final int voice_call = 2131821488;
    public static final int waiver_of_amendment = 2131821489;
    public static final int webview_loading_ind = 2131821490;
    public static final int webview_retry = 2131821491;
    public static final int webview_retry_detail = 2131821492;
    public static final int webview_retry_title = 2131821493;
    /**
     * The week_ names are alphabetical, so friday comes first at 2131821494 and wednesday last at
     * 2131821500. Weekday order cannot be derived from these values: week_monday_simple minus
     * week_friday_simple is 1, not the distance between the days.
     */
    public static final int week_friday_simple = 2131821494;
    public static final int week_monday_simple = 2131821495;
    public static final int week_saturday_simple = 2131821496;
    public static final int week_sunday_simple = 2131821497;
    public static final int week_thursday_simple = 2131821498;
    public static final int week_tuesday_simple = 2131821499;
    public static final int week_wednesday_simple = 2131821500;
    public static final int weibo_share_bottom_tip = 2131821501;
    public static final int weibo_share_cancel = 2131821502;
    public static final int weibo_share_failed = 2131821503;
    public static final int weibo_share_send = 2131821504;
    public static final int weibo_share_title = 2131821505;
    public static final int yes = 2131821506;
    public static final int zip_file_error = 2131821507;
    /**
     * The zxing_ fields close the range at 2131821508 to 2131821511. The top value is 15662136
     * below Integer.MAX_VALUE, 2147483647, so every value fits in a positive int.
     */
    public static final int zxing_app_name = 2131821508;
    public static final int zxing_button_ok = 2131821509;
    public static final int zxing_msg_camera_framework_bug = 2131821510;
    public static final int zxing_msg_default_status = 2131821511;

    static {
        // This block runs once, during class initialization. Until it completes, the 18 blank
        // finals hold 0, which another class could see only by reading them while this initializer
        // is still in progress. Each blank final must be assigned exactly once here; a missing or
        // repeated assignment does not compile.
        back_exit_desktop = 2131820581;
        // cancel takes 2131820619, and no other field in the class holds that value.
        cancel = 2131820619;
        // The 16 login_ assignments follow the order of their declarations. Each assigns an
        // independent literal, so their order here has no effect on any value.
        login_already_registered = 2131820898;
        login_call_now = 2131820899;
        login_cannot_login = 2131820900;
        login_captcha_code_error = 2131820901;
        login_contact_if_needed = 2131820904;
        login_during_verify_code = 2131820905;
        login_fail_with_account = 2131820906;
        // These two fill 2131820909 and 2131820910 between login_failed_net_error at 2131820908
        // and login_password_max_length at 2131820911.
        login_login_now = 2131820909;
        login_not_registered = 2131820910;
        login_register_now = 2131820914;
        login_send_failure = 2131820918;
        login_send_success = 2131820919;
        login_set_new_password = 2131820920;
        // This is the value checked above: 2131820925, one above login_text_forget and one below
        // login_text_hint_code.
        login_text_get_verify_code = 2131820925;
        login_text_next = 2131820933;
        // This is the last assignment. Once it runs and the initializer ends, all 583 fields hold
        // their final values.
        login_text_register_agreement = 2131820936;
    }
}
