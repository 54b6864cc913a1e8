/*
 * Maps each named string resource to a fixed int id, so other code can hold and pass an id instead
 * of a literal number; nothing here computes or looks anything up. Most fields get a hex literal
 * where they are declared, which makes them compile-time constants that javac copies into every
 * class that reads them. The rest are blank finals given their value only in the static block at
 * the end, so they are plain static fields read at run time, reading one first makes this class
 * initialize, and none can be a switch case label or annotation value. Values climb with the
 * names' sort order, with some numbers between neighbours left unused.
 */
package app.color;

// String resource ids.
public final class StringIds {

	/**
	 * Lowest id in the class: 0x7f110000 is 2131820544 in decimal. The abc_ run below adds one per
	 * field, so the 27th field, abc_toolbar_collapse_description at 0x7f11001a, is 2131820544 + 26
	 * = 2131820570. As a constant variable this value is inlined into callers when they compile,
	 * so editing a number here reaches a caller only after that caller is rebuilt as well.
	 */
	public static final int abc_action_bar_home_description = 0x7f110000;
	public static final int abc_action_bar_up_description = 0x7f110001;
	public static final int abc_action_menu_overflow_description = 0x7f110002;
	public static final int abc_action_mode_done = 0x7f110003;
	public static final int abc_activity_chooser_view_see_all = 0x7f110004;
	/**
	 * abc_activity_chooser_view_see_all sorts before this name because '_' (0x5f) is below 'c'
	 * (0x63), and the ids follow the same order: 0x7f110004 then 0x7f110005.
	 */
	public static final int abc_activitychooserview_choose_application = 0x7f110005;
	public static final int abc_capital_off = 0x7f110006;
	public static final int abc_capital_on = 0x7f110007;
	public static final int abc_menu_alt_shortcut_label = 0x7f110008;
	public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
	public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
	public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
	public static final int abc_menu_function_shortcut_label = 0x7f11000c;
	public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
	public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
	public static final int abc_menu_space_shortcut_label = 0x7f11000f;
	public static final int abc_menu_sym_shortcut_label = 0x7f110010;
	public static final int abc_prepend_shortcut_label = 0x7f110011;
	public static final int abc_search_hint = 0x7f110012;
	public static final int abc_searchview_description_clear = 0x7f110013;
	public static final int abc_searchview_description_query = 0x7f110014;
	public static final int abc_searchview_description_search = 0x7f110015;
	public static final int abc_searchview_description_submit = 0x7f110016;
	public static final int abc_searchview_description_voice = 0x7f110017;
	public static final int abc_shareactionprovider_share_with = 0x7f110018;
	public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
	public static final int abc_toolbar_collapse_description = 0x7f11001a;
	public static final int amap_map3d_app_name = 0x7f11001b;
	/**
	 * app_name, profile_app_name (0x7f1101e7) and zxing_app_name (0x7f1103c4) are three unrelated
	 * ids; nothing in this class links one to another, so code must name the exact field it wants.
	 */
	public static final int app_name = 0x7f11001c;
	public static final int appbar_scrolling_view_behavior = 0x7f11001d;
	/**
	 * The numbers 0x7f11001e through 0x7f110022, five in all, belong to no field in this class, so
	 * a lookup by any of them finds no name here.
	 */
	public static final int async_image_load_fail = 0x7f110023;
	public static final int async_image_retry = 0x7f110024;
	public static final int back_exit_desktop = 0x7f110025;
	public static final int bank_card_input_error_tip = 0x7f110026;
	/**
	 * The base_ fields form one unbroken run from 0x7f110027 to 0x7f110047: 33 fields on 33
	 * consecutive numbers, with no spare number inside it for a new name to take.
	 */
	public static final int base_call_unknown_error = 0x7f110027;
	public static final int base_captcha_code_error = 0x7f110028;
	public static final int base_empty_call_number_default = 0x7f110029;
	public static final int base_empty_call_number_trial_class = 0x7f11002a;
	public static final int base_http_error_503 = 0x7f11002b;
	public static final int base_login_error = 0x7f11002c;
	public static final int base_login_session_conflict = 0x7f11002d;
	public static final int base_login_token_invalid = 0x7f11002e;
	public static final int base_network_fail = 0x7f11002f;
	public static final int base_no_call_permission = 0x7f110030;
	public static final int base_no_internet_permission = 0x7f110031;
	public static final int base_proto_rsp_error = 0x7f110032;
	public static final int base_proto_rsp_error_default_msg = 0x7f110033;
	public static final int base_proto_rsp_parse_fail = 0x7f110034;
	public static final int base_qq_api_invalid = 0x7f110035;
	public static final int base_register_error = 0x7f110036;
	public static final int base_req_network_error = 0x7f110037;
	public static final int base_req_no_network = 0x7f110038;
	public static final int base_request_client_error = 0x7f110039;
	public static final int base_request_network_error = 0x7f11003a;
	public static final int base_request_no_internet_permission = 0x7f11003b;
	public static final int base_request_no_user_id = 0x7f11003c;
	public static final int base_request_server_error = 0x7f11003d;
	public static final int base_request_time_out_error = 0x7f11003e;
	public static final int base_reset_password_error = 0x7f11003f;
	public static final int base_retry_login = 0x7f110040;
	public static final int base_sure_to_send = 0x7f110041;
	public static final int base_text_setting = 0x7f110042;
	public static final int base_think_about_it = 0x7f110043;
	public static final int base_try_other_way = 0x7f110044;
	public static final int base_use_test_domain = 0x7f110045;
	public static final int base_wechat_api_invalid = 0x7f110046;
	public static final int base_wework_api_invalid = 0x7f110047;
	public static final int bottom_sheet_behavior = 0x7f110048;
	public static final int btn_text_ignore = 0x7f110049;
	public static final int btn_text_upgrade = 0x7f11004a;
	/**
	 * cancel is 0x7f11004b and the next field is 0x7f11004e, so 0x7f11004c and 0x7f11004d have no
	 * field here.
	 */
	public static final int cancel = 0x7f11004b;
	public static final int character_counter_content_description = 0x7f11004e;
	public static final int character_counter_overflowed_content_description = 0x7f11004f;
	public static final int character_counter_pattern = 0x7f110050;
	public static final int chat_group_title = 0x7f110051;
	public static final int chat_setting_title = 0x7f110052;
	public static final int chid_appraise_share_feedback = 0x7f110053;
	public static final int chid_fanta_register = 0x7f110054;
	public static final int chid_fanta_share_feedback = 0x7f110055;
	public static final int chid_fanta_share_ta = 0x7f110056;
	public static final int chid_share_feedback = 0x7f110057;
	public static final int chid_student_default = 0x7f110058;
	public static final int chid_student_onekey_login = 0x7f110059;
	public static final int chid_ta_default = 0x7f11005a;
	public static final int chid_ta_lecture = 0x7f11005b;
	public static final int chid_ta_name_card = 0x7f11005c;
	public static final int chid_ta_official_site = 0x7f11005d;
	public static final int chid_teacher_default = 0x7f11005e;
	public static final int chid_teacher_lecture = 0x7f11005f;
	public static final int chip_text = 0x7f110060;
	public static final int chnid_fanta = 0x7f110061;
	public static final int chnid_lecture = 0x7f110062;
	public static final int chnid_stu_fback_share = 0x7f110063;
	public static final int chnid_stu_share_tapage = 0x7f110064;
	public static final int chnid_ta_share_homepage = 0x7f110065;
	public static final int chnid_ta_share_namecard = 0x7f110066;
	public static final int city_list_text = 0x7f110067;
	/**
	 * Jumps from city_list_text at 0x7f110067 to 0x7f11009f: the 55 numbers 0x7f110068 through
	 * 0x7f11009e hold no field in this class, the widest gap in the abc_ to c range.
	 */
	public static final int clear_text_end_icon_content_description = 0x7f11009f;
	public static final int confirm_disband_group = 0x7f1100a1;
	public static final int confirm_exit_group = 0x7f1100a2;
	/**
	 * Blank final with no initializer: its value, 0x7f1100a3, is set in the static block and fits
	 * between confirm_exit_group (0x7f1100a2) and create_live_cloud_fail (0x7f1100a5). Because it
	 * is not a constant expression, using it as a case label in a switch fails to compile, and
	 * each read goes through the field at run time.
	 */
	public static final int confirm_logout;
	public static final int create_live_cloud_fail = 0x7f1100a5;
	public static final int create_live_cloud_success = 0x7f1100a6;
	public static final int create_share_card = 0x7f1100a7;
	/**
	 * The cube_ptr_ time names hours_ago (0x7f1100a8), minutes_ago (0x7f1100aa) and seconds_ago
	 * (0x7f1100b0) are not consecutive, since other cube_ptr_ names sort between them; code
	 * needing all three must name each field.
	 */
	public static final int cube_ptr_hours_ago = 0x7f1100a8;
	public static final int cube_ptr_last_update = 0x7f1100a9;
	public static final int cube_ptr_minutes_ago = 0x7f1100aa;
	public static final int cube_ptr_pull_down = 0x7f1100ab;
	public static final int cube_ptr_pull_down_to_refresh = 0x7f1100ac;
	public static final int cube_ptr_refresh_complete = 0x7f1100ad;
	public static final int cube_ptr_refreshing = 0x7f1100ae;
	public static final int cube_ptr_release_to_refresh = 0x7f1100af;
	public static final int cube_ptr_seconds_ago = 0x7f1100b0;
	public static final int current_city_text = 0x7f1100b1;
	public static final int data_load_failed_tips_text = 0x7f1100b2;
	public static final int data_load_no_more_data = 0x7f1100b3;
	public static final int date_format_simple_year_month = 0x7f1100b4;
	public static final int date_format_year_month = 0x7f1100b5;
	public static final int date_until_now = 0x7f1100b6;
	/**
	 * day, hour (0x7f110129), minute (0x7f110192) and second (0x7f11024c) are separate top-level
	 * ids placed by name, so their numeric order says nothing about the length of the unit.
	 */
	public static final int day = 0x7f1100b7;
	public static final int delete = 0x7f1100b8;
	public static final int delete_confirm = 0x7f1100b9;
	public static final int dialog_title = 0x7f1100bf;
	public static final int dlg_msg_audio_record_permission_request = 0x7f1100c3;
	public static final int dlg_positive_audio_record_permission_request = 0x7f1100c4;
	public static final int dlg_text_audio_record_countdown_total_secs = 0x7f1100c5;
	public static final int dlg_title_audio_record_permission_request = 0x7f1100c6;
	/**
	 * From this field at 0x7f1100ca through gallery_take_image at 0x7f11010a the ids are
	 * consecutive: 65 fields on 65 numbers, covering the double_, error_, exo_, fab_, feedback_,
	 * foot_, format_ and gallery_ names.
	 */
	public static final int double_offline_class = 0x7f1100ca;
	public static final int double_online_class = 0x7f1100cb;
	public static final int error_icon_content_description = 0x7f1100cc;
	public static final int exit = 0x7f1100cd;
	/**
	 * The twelve exo_controls_ ids run 0x7f1100ce to 0x7f1100d9 in name order, so fastforward
	 * comes first and stop last, whatever order they are shown in.
	 */
	public static final int exo_controls_fastforward_description = 0x7f1100ce;
	public static final int exo_controls_fullscreen_description = 0x7f1100cf;
	public static final int exo_controls_next_description = 0x7f1100d0;
	public static final int exo_controls_pause_description = 0x7f1100d1;
	public static final int exo_controls_play_description = 0x7f1100d2;
	public static final int exo_controls_previous_description = 0x7f1100d3;
	public static final int exo_controls_repeat_all_description = 0x7f1100d4;
	public static final int exo_controls_repeat_off_description = 0x7f1100d5;
	public static final int exo_controls_repeat_one_description = 0x7f1100d6;
	public static final int exo_controls_rewind_description = 0x7f1100d7;
	public static final int exo_controls_shuffle_description = 0x7f1100d8;
	public static final int exo_controls_stop_description = 0x7f1100d9;
	public static final int exo_download_completed = 0x7f1100da;
	public static final int exo_download_description = 0x7f1100db;
	public static final int exo_download_downloading = 0x7f1100dc;
	public static final int exo_download_failed = 0x7f1100dd;
	public static final int exo_download_notification_channel_name = 0x7f1100de;
	public static final int exo_download_removing = 0x7f1100df;
	/**
	 * exo_item_list sorts between the exo_download_ and exo_track_ names and so takes 0x7f1100e0,
	 * splitting the two groups by one number.
	 */
	public static final int exo_item_list = 0x7f1100e0;
	public static final int exo_track_bitrate = 0x7f1100e1;
	public static final int exo_track_mono = 0x7f1100e2;
	public static final int exo_track_resolution = 0x7f1100e3;
	/**
	 * exo_track_selection_ ids are 0x7f1100e4 through 0x7f1100e8, with the three _title_ names in
	 * alphabetical order: audio, text, video.
	 */
	public static final int exo_track_selection_auto = 0x7f1100e4;
	public static final int exo_track_selection_none = 0x7f1100e5;
	public static final int exo_track_selection_title_audio = 0x7f1100e6;
	public static final int exo_track_selection_title_text = 0x7f1100e7;
	public static final int exo_track_selection_title_video = 0x7f1100e8;
	public static final int exo_track_stereo = 0x7f1100e9;
	public static final int exo_track_surround = 0x7f1100ea;
	public static final int exo_track_surround_5_point_1 = 0x7f1100eb;
	public static final int exo_track_surround_7_point_1 = 0x7f1100ec;
	public static final int exo_track_unknown = 0x7f1100ed;
	public static final int exposed_dropdown_menu_content_description = 0x7f1100ee;
	public static final int fab_transformation_scrim_behavior = 0x7f1100ef;
	public static final int fab_transformation_sheet_behavior = 0x7f1100f0;
	public static final int feedback_failed = 0x7f1100f1;
	public static final int feedback_success = 0x7f1100f2;
	public static final int file = 0x7f1100f3;
	public static final int foot_click_to_load_more_text = 0x7f1100f4;
	public static final int foot_have_no_more_text = 0x7f1100f5;
	public static final int foot_load_more_error_text = 0x7f1100f6;
	public static final int foot_loading_more_text = 0x7f1100f7;
	/**
	 * The two format_ ids are adjacent, 0x7f1100f8 and 0x7f1100f9.
	 */
	public static final int format_int_current_in_total = 0x7f1100f8;
	public static final int format_number_length_2 = 0x7f1100f9;
	public static final int gallery_all_image = 0x7f1100fa;
	public static final int gallery_all_video = 0x7f1100fb;
	public static final int gallery_default_media_empty_tips = 0x7f1100fc;
	public static final int gallery_default_request_storage_access_permission_tips = 0x7f1100fd;
	public static final int gallery_device_camera_unable = 0x7f1100fe;
	public static final int gallery_device_no_camera_tips = 0x7f1100ff;
	public static final int gallery_image_max_size_tip = 0x7f110100;
	public static final int gallery_loading_view_click_loading_more = 0x7f110101;
	public static final int gallery_loading_view_loading = 0x7f110102;
	public static final int gallery_loading_view_no_more = 0x7f110103;
	public static final int gallery_media_grid_image_title = 0x7f110104;
	public static final int gallery_media_grid_video_title = 0x7f110105;
	public static final int gallery_over_button_text = 0x7f110106;
	public static final int gallery_over_button_text_checked = 0x7f110107;
	public static final int gallery_page_title = 0x7f110108;
	public static final int gallery_preview_title = 0x7f110109;
	public static final int gallery_take_image = 0x7f11010a;
	/**
	 * gallery_take_image is 0x7f11010a and this field is 0x7f11010d, so 0x7f11010b and 0x7f11010c
	 * have no field here.
	 */
	public static final int get_force_permission_content = 0x7f11010d;
	public static final int get_force_permission_title = 0x7f11010e;
	public static final int got_it = 0x7f11010f;
	/**
	 * The eleven grade_ fields take 0x7f110110 to 0x7f11011a with no gap. grade_group_ and
	 * grade_group_v2_ names are distinct ids, for example grade_group_high_school at 0x7f110111
	 * and grade_group_v2_high_school at 0x7f110114.
	 */
	public static final int grade_all = 0x7f110110;
	public static final int grade_group_high_school = 0x7f110111;
	public static final int grade_group_junior_high_school = 0x7f110112;
	public static final int grade_group_primary_school = 0x7f110113;
	public static final int grade_group_v2_high_school = 0x7f110114;
	public static final int grade_group_v2_junior_high_school = 0x7f110115;
	public static final int grade_group_v2_primary_school = 0x7f110116;
	public static final int grade_group_v2_unknown = 0x7f110117;
	public static final int grade_high_school = 0x7f110118;
	public static final int grade_middle_school = 0x7f110119;
	public static final int grade_primary_school = 0x7f11011a;
	public static final int group_edit_title = 0x7f11011b;
	public static final int hide_bottom_view_on_scroll_behavior = 0x7f11011c;
	/**
	 * hide_bottom_view_on_scroll_behavior ends at 0x7f11011c and hour begins at 0x7f110129,
	 * leaving twelve numbers from 0x7f11011d to 0x7f110128 without a field.
	 */
	public static final int hour = 0x7f110129;
	public static final int icon_content_description = 0x7f11012a;
	public static final int ijkplayer_dummy = 0x7f11012b;
	public static final int im_disband_group = 0x7f11012c;
	public static final int im_group_id = 0x7f11012d;
	public static final int im_group_name = 0x7f11012e;
	public static final int im_group_number = 0x7f11012f;
	public static final int im_logout_and_delete_group = 0x7f110130;
	public static final int im_logout_group = 0x7f110131;
	/**
	 * Another blank final, set to 0x7f110132 in the static block. With it in place the ids from
	 * hour at 0x7f110129 through last_update_time_text at 0x7f11013e run without a break,
	 * im_logout_group at 0x7f110131 and ind_kindly_remind at 0x7f110133 on either side.
	 */
	public static final int ind_dialog_title;
	public static final int ind_kindly_remind = 0x7f110133;
	public static final int input_error_tip = 0x7f110134;
	public static final int internal_manual_host = 0x7f110135;
	public static final int internal_test = 0x7f110136;
	public static final int internal_test_env_select = 0x7f110137;
	public static final int invoice_info_check = 0x7f110138;
	public static final int invoice_info_date = 0x7f110139;
	public static final int invoice_info_send_email = 0x7f11013a;
	public static final int invoice_info_tips_part_drop = 0x7f11013b;
	public static final int invoice_info_title = 0x7f11013c;
	public static final int item_view_role_description = 0x7f11013d;
	public static final int last_update_time_text = 0x7f11013e;
	/**
	 * Fifteen numbers, 0x7f11013f through 0x7f11014d, lie between last_update_time_text and
	 * lecture_study with no field here.
	 */
	public static final int lecture_study = 0x7f11014e;
	public static final int live_cloud_title = 0x7f11014f;
	public static final int load_data_failed_later_retry = 0x7f110155;
	public static final int loading_tips_text = 0x7f110156;
	public static final int locating_city_text = 0x7f110157;
	public static final int location_city_error_text = 0x7f110158;
	public static final int location_city_no_permission = 0x7f110159;
	public static final int location_city_text = 0x7f11015a;
	public static final int location_fail_content = 0x7f11015b;
	public static final int location_fail_title = 0x7f11015c;
	public static final int location_permission_content = 0x7f11015d;
	public static final int location_permission_title = 0x7f11015e;
	public static final int location_prefix = 0x7f11015f;
	public static final int location_recv = 0x7f110160;
	public static final int location_retry = 0x7f110161;
	/**
	 * The login_ ids are not consecutive: 0x7f11016b and 0x7f11016c, then 0x7f110175, then
	 * 0x7f11017a, with the numbers between them unused in this class.
	 */
	public static final int login_failed = 0x7f11016b;
	public static final int login_failed_net_error = 0x7f11016c;
	public static final int login_score_reward = 0x7f110175;
	public static final int login_state_error = 0x7f11017a;
	public static final int material_slider_range_end = 0x7f11018e;
	public static final int material_slider_range_start = 0x7f11018f;
	public static final int menu_tips = 0x7f110190;
	public static final int message = 0x7f110191;
	public static final int minute = 0x7f110192;
	public static final int mtrl_badge_numberless_content_description = 0x7f110193;
	public static final int mtrl_chip_close_icon_content_description = 0x7f110194;
	public static final int mtrl_exceed_max_badge_number_content_description = 0x7f110195;
	public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110196;
	/**
	 * The mtrl_picker_ fields form one run from 0x7f110197 to 0x7f1101b5, 31 fields on 31 numbers,
	 * in name order, so next_month comes before prev_month only because of the a11y_ prefix sort.
	 */
	public static final int mtrl_picker_a11y_next_month = 0x7f110197;
	public static final int mtrl_picker_a11y_prev_month = 0x7f110198;
	public static final int mtrl_picker_announce_current_selection = 0x7f110199;
	public static final int mtrl_picker_cancel = 0x7f11019a;
	public static final int mtrl_picker_confirm = 0x7f11019b;
	public static final int mtrl_picker_date_header_selected = 0x7f11019c;
	public static final int mtrl_picker_date_header_title = 0x7f11019d;
	public static final int mtrl_picker_date_header_unselected = 0x7f11019e;
	public static final int mtrl_picker_day_of_week_column_header = 0x7f11019f;
	public static final int mtrl_picker_invalid_format = 0x7f1101a0;
	public static final int mtrl_picker_invalid_format_example = 0x7f1101a1;
	public static final int mtrl_picker_invalid_format_use = 0x7f1101a2;
	public static final int mtrl_picker_invalid_range = 0x7f1101a3;
	public static final int mtrl_picker_navigate_to_year_description = 0x7f1101a4;
	public static final int mtrl_picker_out_of_range = 0x7f1101a5;
	public static final int mtrl_picker_range_header_only_end_selected = 0x7f1101a6;
	public static final int mtrl_picker_range_header_only_start_selected = 0x7f1101a7;
	public static final int mtrl_picker_range_header_selected = 0x7f1101a8;
	public static final int mtrl_picker_range_header_title = 0x7f1101a9;
	public static final int mtrl_picker_range_header_unselected = 0x7f1101aa;
	public static final int mtrl_picker_save = 0x7f1101ab;
	public static final int mtrl_picker_text_input_date_hint = 0x7f1101ac;
	public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1101ad;
	public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1101ae;
	public static final int mtrl_picker_text_input_day_abbr = 0x7f1101af;
	public static final int mtrl_picker_text_input_month_abbr = 0x7f1101b0;
	public static final int mtrl_picker_text_input_year_abbr = 0x7f1101b1;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1101b2;
	public static final int mtrl_picker_toggle_to_day_selection = 0x7f1101b3;
	public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1101b4;
	public static final int mtrl_picker_toggle_to_year_selection = 0x7f1101b5;
	/**
	 * 0x7f1101b6 sits between mtrl_picker_toggle_to_year_selection and my_message with no field.
	 */
	public static final int my_message = 0x7f1101b7;
	public static final int nest_relationship = 0x7f1101b8;
	public static final int new_person_discount = 0x7f1101b9;
	public static final int no = 0x7f1101ba;
	public static final int no_commission = 0x7f1101bd;
	public static final int nolimit_city_text = 0x7f1101bf;
	public static final int not_save_message = 0x7f1101c0;
	public static final int not_set_format = 0x7f1101c1;
	public static final int not_support_call_tips = 0x7f1101c2;
	public static final int not_useable_net_try = 0x7f1101c3;
	public static final int notice = 0x7f1101c4;
	public static final int offline_class = 0x7f1101c6;
	public static final int ok = 0x7f1101c7;
	public static final int open_live_cloud = 0x7f1101c8;
	public static final int password_toggle_content_description = 0x7f1101ca;
	public static final int path_password_eye = 0x7f1101cb;
	public static final int path_password_eye_mask_strike_through = 0x7f1101cc;
	public static final int path_password_eye_mask_visible = 0x7f1101cd;
	public static final int path_password_strike_through = 0x7f1101ce;
	/**
	 * The five pay_type_ ids are 0x7f1101cf to 0x7f1101d3; 0x7f1101d4 has no field before
	 * permission_message_camera at 0x7f1101d5.
	 */
	public static final int pay_type_baidu = 0x7f1101cf;
	public static final int pay_type_cmb = 0x7f1101d0;
	public static final int pay_type_hb = 0x7f1101d1;
	public static final int pay_type_jd = 0x7f1101d2;
	public static final int pay_type_lovehaimi = 0x7f1101d3;
	public static final int permission_message_camera = 0x7f1101d5;
	public static final int permission_message_default = 0x7f1101d6;
	public static final int pickerview_cancel = 0x7f1101d7;
	public static final int pickerview_day = 0x7f1101d8;
	public static final int pickerview_hours = 0x7f1101d9;
	public static final int pickerview_minutes = 0x7f1101da;
	public static final int pickerview_month = 0x7f1101db;
	public static final int pickerview_seconds = 0x7f1101dc;
	public static final int pickerview_submit = 0x7f1101dd;
	public static final int pickerview_year = 0x7f1101de;
	public static final int picture = 0x7f1101df;
	public static final int please_upload = 0x7f1101e0;
	public static final int preschool_grade_group = 0x7f1101e1;
	/**
	 * Start of the profile_ block, which runs without a gap from 0x7f1101e2 here to 0x7f110226 at
	 * the last profile_ field: 69 fields on 69 numbers. Thirty of them are blank finals like this
	 * one, so their values are found only in the static block; this one is 0x7f1101e2, just after
	 * preschool_grade_group at 0x7f1101e1.
	 */
	public static final int profile_add_address_faile;
	public static final int profile_add_address_title;
	public static final int profile_add_failed;
	public static final int profile_address_mine = 0x7f1101e5;
	public static final int profile_afs_20_page_grade_title = 0x7f1101e6;
	public static final int profile_app_name = 0x7f1101e7;
	/**
	 * Blank final holding 0x7f1101e8; it sits apart from the top-level city_list_text at
	 * 0x7f110067, which is a constant.
	 */
	public static final int profile_city_list_text;
	public static final int profile_commonly_used_address_are_full;
	public static final int profile_current_city_text = 0x7f1101ea;
	public static final int profile_delete_address;
	public static final int profile_delete_failed;
	public static final int profile_delete_successfully;
	public static final int profile_dlg_cancel;
	/**
	 * The one constant among the three profile_dlg_ fields: profile_dlg_cancel (0x7f1101ee) and
	 * profile_dlg_confirm2 (0x7f1101f0) are blank finals, so only this middle one, 0x7f1101ef, can
	 * appear as a switch case label.
	 */
	public static final int profile_dlg_confirm = 0x7f1101ef;
	public static final int profile_dlg_confirm2;
	public static final int profile_edit_address_click_to_select = 0x7f1101f1;
	public static final int profile_edit_address_detail_example = 0x7f1101f2;
	public static final int profile_edit_address_detail_title = 0x7f1101f3;
	public static final int profile_edit_address_summary_title = 0x7f1101f4;
	public static final int profile_edit_address_title;
	public static final int profile_edit_info = 0x7f1101f6;
	public static final int profile_female = 0x7f1101f7;
	/**
	 * This field and the three profile_lo... fields below it are blank finals holding 0x7f1101f8
	 * to 0x7f1101fb, which fill the span between profile_female at 0x7f1101f7 and
	 * profile_location_city_text at 0x7f1101fc.
	 */
	public static final int profile_is_delete_address;
	public static final int profile_locating_city_text;
	public static final int profile_location_city_error_text;
	public static final int profile_location_city_no_permission;
	public static final int profile_location_city_text = 0x7f1101fc;
	/**
	 * Declared before profile_male, but its value, set in the static block, is 0x7f1101fe, one
	 * above profile_male's 0x7f1101fd. Here the value order matches name order ("mal" before
	 * "map") while declaration order does not, so declaration position cannot be used to infer a
	 * value.
	 */
	public static final int profile_maps_are_positioning_or_location_error;
	/**
	 * Constant 0x7f1101fd; with profile_maps_are_positioning_or_location_error at 0x7f1101fe and
	 * profile_menu_save at 0x7f1101ff, the run continues unbroken.
	 */
	public static final int profile_male = 0x7f1101fd;
	public static final int profile_menu_save = 0x7f1101ff;
	public static final int profile_modify_failure;
	public static final int profile_modify_success;
	public static final int profile_network_abnormal_tips;
	public static final int profile_nick = 0x7f110203;
	/**
	 * Blank final (0x7f110204) next to the constant profile_nick_name_is_not_empty (0x7f110206);
	 * the two names are separate ids, and only the second is a compile-time constant.
	 */
	public static final int profile_nick_name_can_not_be_empty;
	public static final int profile_nick_name_character_count = 0x7f110205;
	public static final int profile_nick_name_is_not_empty = 0x7f110206;
	public static final int profile_nick_nick = 0x7f110207;
	public static final int profile_nolimit_city_text;
	public static final int profile_remind_title = 0x7f110209;
	public static final int profile_save_failure = 0x7f11020a;
	public static final int profile_save_success = 0x7f11020b;
	public static final int profile_search_cn = 0x7f11020c;
	public static final int profile_select_city_title;
	public static final int profile_selector_address_title = 0x7f11020e;
	public static final int profile_set_default_address_successfully;
	public static final int profile_set_default_address_unsuccessfully;
	public static final int profile_setting = 0x7f110211;
	public static final int profile_text_add_common_address = 0x7f110212;
	public static final int profile_text_add_new_address = 0x7f110213;
	public static final int profile_text_input_address_hint = 0x7f110214;
	/**
	 * profile_text_input_address_ind and profile_text_invalid_location are blank finals on
	 * 0x7f110215 and 0x7f110216, between the constants at 0x7f110214 and 0x7f110217.
	 */
	public static final int profile_text_input_address_ind;
	public static final int profile_text_invalid_location;
	public static final int profile_text_modify = 0x7f110217;
	public static final int profile_text_student_address_empty_tip = 0x7f110218;
	public static final int profile_text_student_address_empty_title = 0x7f110219;
	public static final int profile_the_input_address_is_not_correct;
	public static final int profile_txt_search_city = 0x7f11021b;
	public static final int profile_unknown_city_text;
	public static final int profile_upload_img_failed;
	public static final int profile_user_center_about = 0x7f11021e;
	public static final int profile_user_center_appraise = 0x7f11021f;
	public static final int profile_user_center_learning = 0x7f110220;
	public static final int profile_user_center_other = 0x7f110221;
	public static final int profile_user_center_pen = 0x7f110222;
	public static final int profile_user_center_service = 0x7f110223;
	public static final int profile_user_center_setting = 0x7f110224;
	public static final int profile_user_center_shop = 0x7f110225;
	/**
	 * Last profile_ field and last blank final by value: 0x7f110226, immediately below quit at
	 * 0x7f110227.
	 */
	public static final int profile_you_can_only_enter_chinese_english_digital;
	public static final int quit = 0x7f110227;
	public static final int remind = 0x7f110228;
	/**
	 * After remind at 0x7f110228 the next id is 0x7f110246, so 29 numbers, 0x7f110229 through
	 * 0x7f110245, have no field in this class.
	 */
	public static final int role_teacher = 0x7f110246;
	public static final int save_failed = 0x7f110247;
	public static final int save_image_success = 0x7f110248;
	public static final int save_pic = 0x7f110249;
	public static final int save_right_now = 0x7f11024a;
	public static final int search_menu_title = 0x7f11024b;
	public static final int second = 0x7f11024c;
	public static final int select_city_title = 0x7f11024d;
	public static final int select_course_title = 0x7f11024e;
	/**
	 * sex_female (0x7f11024f) and sex_male (0x7f110250) are distinct from profile_female
	 * (0x7f1101f7) and profile_male (0x7f1101fd); choosing one pair over the other yields
	 * different numbers.
	 */
	public static final int sex_female = 0x7f11024f;
	public static final int sex_male = 0x7f110250;
	public static final int sex_not_required = 0x7f110251;
	public static final int share_assistant = 0x7f110252;
	public static final int share_compat_title = 0x7f110253;
	public static final int share_fail = 0x7f110254;
	public static final int share_friend = 0x7f110255;
	public static final int share_out_default_content = 0x7f110256;
	public static final int share_pic = 0x7f110257;
	public static final int share_save = 0x7f110258;
	public static final int share_save_only = 0x7f110259;
	public static final int share_saved = 0x7f11025a;
	public static final int share_saved_failed = 0x7f11025b;
	public static final int share_saved_success = 0x7f11025c;
	public static final int share_success = 0x7f11025d;
	public static final int share_success_and_get_qing_bean = 0x7f11025e;
	public static final int share_tra = 0x7f11025f;
	public static final int share_ww = 0x7f110260;
	public static final int share_wx = 0x7f110261;
	public static final int sharev2_html_title = 0x7f110262;
	public static final int sharev2_share_title = 0x7f110263;
	public static final int sharev2_share_title_short = 0x7f110264;
	public static final int skip_after_seconds = 0x7f110265;
	public static final int special_time_limit = 0x7f110266;
	public static final int status_bar_notification_info_overflow = 0x7f110268;
	/**
	 * status_bar_notification_info_overflow is 0x7f110268 and this field is 0x7f110281, leaving
	 * the 24 numbers 0x7f110269 through 0x7f110280 without a field.
	 */
	public static final int student_resource_enroll_title = 0x7f110281;
	public static final int text_activity_not_started = 0x7f110284;
	public static final int text_admin = 0x7f110288;
	public static final int text_arrange_course = 0x7f110291;
	public static final int text_assessment_assistant_content = 0x7f110292;
	public static final int text_assessment_assistant_title = 0x7f110293;
	public static final int text_audio_click_to_play = 0x7f110294;
	public static final int text_audio_download_failed = 0x7f110295;
	public static final int text_audio_downloading = 0x7f110296;
	public static final int text_audio_duration = 0x7f110297;
	public static final int text_audio_record_time_too_short = 0x7f110298;
	public static final int text_audio_record_unknown_error = 0x7f110299;
	public static final int text_back_nav = 0x7f11029a;
	public static final int text_change_order = 0x7f1102b1;
	public static final int text_change_teacher = 0x7f1102b2;
	/**
	 * text_class_hour_v2_expire_time (0x7f1102b3) and text_course_time_expire_time (0x7f1102c8)
	 * are unrelated ids despite the similar names.
	 */
	public static final int text_class_hour_v2_expire_time = 0x7f1102b3;
	public static final int text_close_nav = 0x7f1102b4;
	public static final int text_coupon = 0x7f1102b6;
	public static final int text_coupon_no_used = 0x7f1102b7;
	public static final int text_coupon_no_valid = 0x7f1102b8;
	/**
	 * The text_course_time_ fields run from 0x7f1102bc to 0x7f1102e3, 40 fields on 40 consecutive
	 * numbers in name order.
	 */
	public static final int text_course_time = 0x7f1102bc;
	public static final int text_course_time_activity_free = 0x7f1102bd;
	public static final int text_course_time_add_order_success = 0x7f1102be;
	public static final int text_course_time_apply_refund = 0x7f1102bf;
	public static final int text_course_time_cancel_order_cancel = 0x7f1102c0;
	public static final int text_course_time_cancel_order_success = 0x7f1102c1;
	public static final int text_course_time_cancel_order_title = 0x7f1102c2;
	public static final int text_course_time_check_contract = 0x7f1102c3;
	public static final int text_course_time_check_contract_protocol = 0x7f1102c4;
	public static final int text_course_time_check_refund = 0x7f1102c5;
	public static final int text_course_time_custom_title = 0x7f1102c6;
	public static final int text_course_time_effect_time = 0x7f1102c7;
	public static final int text_course_time_expire_time = 0x7f1102c8;
	public static final int text_course_time_free = 0x7f1102c9;
	public static final int text_course_time_invoice_applying = 0x7f1102ca;
	public static final int text_course_time_invoice_fail = 0x7f1102cb;
	public static final int text_course_time_invoice_reject = 0x7f1102cc;
	public static final int text_course_time_invoice_waiting = 0x7f1102cd;
	public static final int text_course_time_least_course_number = 0x7f1102ce;
	public static final int text_course_time_normal = 0x7f1102cf;
	public static final int text_course_time_not_refund = 0x7f1102d0;
	public static final int text_course_time_notice_to_pay_content = 0x7f1102d1;
	public static final int text_course_time_order_id = 0x7f1102d2;
	public static final int text_course_time_order_info = 0x7f1102d3;
	public static final int text_course_time_order_time = 0x7f1102d4;
	public static final int text_course_time_pay_count = 0x7f1102d5;
	public static final int text_course_time_pay_method = 0x7f1102d6;
	public static final int text_course_time_pay_time = 0x7f1102d7;
	public static final int text_course_time_price_detail = 0x7f1102d8;
	public static final int text_course_time_quality_supervision = 0x7f1102d9;
	public static final int text_course_time_send_invoice = 0x7f1102da;
	public static final int text_course_time_service_package = 0x7f1102db;
	public static final int text_course_time_share_contract_content = 0x7f1102dc;
	public static final int text_course_time_share_contract_title = 0x7f1102dd;
	public static final int text_course_time_share_order_content = 0x7f1102de;
	public static final int text_course_time_share_order_title = 0x7f1102df;
	public static final int text_course_time_single_price = 0x7f1102e0;
	public static final int text_course_time_total_price = 0x7f1102e1;
	public static final int text_course_time_total_refund = 0x7f1102e2;
	public static final int text_course_time_wait_to_sign = 0x7f1102e3;
	public static final int text_course_to_calendar_fail = 0x7f1102e4;
	public static final int text_course_to_calendar_suc = 0x7f1102e5;
	public static final int text_disable_upload_file = 0x7f1102ec;
	public static final int text_done = 0x7f1102f1;
	public static final int text_edit = 0x7f1102f2;
	public static final int text_go_there = 0x7f1102f5;
	public static final int text_hint_image_captcha = 0x7f110302;
	public static final int text_hint_image_captcha_v2 = 0x7f110303;
	public static final int text_i_know = 0x7f110308;
	public static final int text_input_limit_text = 0x7f110309;
	public static final int text_invoice_info = 0x7f11030c;
	public static final int text_live_play_lock_time = 0x7f11030f;
	public static final int text_live_play_lock_title = 0x7f110310;
	public static final int text_live_replay_lock_title = 0x7f110311;
	public static final int text_msg_check_later = 0x7f110317;
	public static final int text_msg_check_now = 0x7f110318;
	public static final int text_msg_new_msg_detail = 0x7f110319;
	public static final int text_navi_address_invalid = 0x7f11031a;
	public static final int text_navi_distance = 0x7f11031b;
	public static final int text_online_free = 0x7f110321;
	public static final int text_please_input_keywords = 0x7f110323;
	public static final int text_ptr_loading_refresh = 0x7f110325;
	public static final int text_ptr_loading_start = 0x7f110326;
	public static final int text_release_to_view = 0x7f110328;
	public static final int text_sel_all = 0x7f110338;
	public static final int text_sel_all_cancle = 0x7f110339;
	public static final int text_select = 0x7f11033a;
	/**
	 * Ids follow the names, not the time of day: afternoon 0x7f11033f, evening 0x7f110340, morning
	 * 0x7f110341. A list meant to go morning, afternoon, evening has to name the fields in that
	 * order rather than count up from the lowest id; the text_time_range_ trio at 0x7f110349 to
	 * 0x7f11034b is ordered the same way.
	 */
	public static final int text_set_course_time_afternoon = 0x7f11033f;
	public static final int text_set_course_time_evening = 0x7f110340;
	public static final int text_set_course_time_morning = 0x7f110341;
	public static final int text_submit = 0x7f110342;
	public static final int text_submit_order = 0x7f110343;
	public static final int text_time_after_tomorrow = 0x7f110346;
	public static final int text_time_can_be_selected = 0x7f110347;
	public static final int text_time_invalid = 0x7f110348;
	public static final int text_time_range_afternoon = 0x7f110349;
	public static final int text_time_range_evening = 0x7f11034a;
	public static final int text_time_range_morning = 0x7f11034b;
	public static final int text_time_selected = 0x7f11034c;
	public static final int text_time_selected_result = 0x7f11034d;
	public static final int text_time_slice_student_lesson = 0x7f11034e;
	public static final int text_time_slice_student_old_lesson = 0x7f11034f;
	public static final int text_time_slice_student_old_lesson_ta = 0x7f110350;
	public static final int text_time_slice_teacher_lesson = 0x7f110351;
	public static final int text_time_slice_teacher_lesson_ta = 0x7f110352;
	public static final int text_time_slice_teacher_old_lesson = 0x7f110353;
	public static final int text_time_student_lesson = 0x7f110354;
	public static final int text_time_teacher_invalid = 0x7f110355;
	public static final int text_time_teacher_lesson = 0x7f110356;
	public static final int text_time_teacher_valid = 0x7f110357;
	/**
	 * Calendar order is not id order here: text_time_after_tomorrow is 0x7f110346, today
	 * 0x7f110358, tomorrow 0x7f110359, yesterday 0x7f11035b.
	 */
	public static final int text_time_today = 0x7f110358;
	public static final int text_time_tomorrow = 0x7f110359;
	public static final int text_time_valid = 0x7f11035a;
	public static final int text_time_yesterday = 0x7f11035b;
	public static final int text_title_attend_class_address = 0x7f11035c;
	public static final int text_title_teacher_address = 0x7f11035d;
	public static final int text_to_pay_amount = 0x7f11035f;
	public static final int text_unknown_distance = 0x7f110360;
	public static final int text_video_play_no_network = 0x7f110369;
	public static final int text_video_play_retry = 0x7f11036a;
	public static final int text_video_play_server_error = 0x7f11036b;
	public static final int text_video_play_wif_to_mobile = 0x7f11036c;
	public static final int text_view_more = 0x7f11036d;
	public static final int through_train_relationship = 0x7f11036e;
	public static final int tip_html_copy_link = 0x7f11036f;
	public static final int tips_account_not_match = 0x7f110370;
	public static final int tips_add_picture = 0x7f110371;
	public static final int tips_audio_play_failed = 0x7f110372;
	public static final int tips_flashlight_not_support = 0x7f110373;
	public static final int tips_idcard_hand = 0x7f110374;
	public static final int tips_idcard_negative = 0x7f110375;
	public static final int tips_idcard_positive = 0x7f110376;
	public static final int tips_open_camera_failed = 0x7f110377;
	public static final int title_amap_navi = 0x7f110378;
	public static final int title_dlg_default_select_picture = 0x7f11037b;
	public static final int title_velrator_tips = 0x7f11038a;
	public static final int to_expand_hint = 0x7f110390;
	public static final int to_shrink_hint = 0x7f110391;
	public static final int toast_loading = 0x7f110392;
	public static final int toast_no_camera_permission = 0x7f110393;
	public static final int try_again = 0x7f110394;
	public static final int txt_search_city = 0x7f110395;
	public static final int unknown = 0x7f110396;
	public static final int unknown_city_text = 0x7f110397;
	public static final int unknown_error = 0x7f110398;
	public static final int upgrade_already_latest_version = 0x7f110399;
	public static final int upgrade_check_version_failed = 0x7f11039a;
	public static final int upgrade_default_error = 0x7f11039b;
	public static final int upgrade_mobile_net = 0x7f11039c;
	public static final int upgrade_version_title = 0x7f11039d;
	public static final int upload_file_not_exist = 0x7f11039e;
	public static final int upload_pic = 0x7f11039f;
	/**
	 * The http and https header ids are adjacent, 0x7f1103a0 and 0x7f1103a1, in that order because
	 * "http" is a prefix of "https".
	 */
	public static final int url_header_http = 0x7f1103a0;
	public static final int url_header_https = 0x7f1103a1;
	public static final int verify_failed = 0x7f1103ad;
	public static final int video = 0x7f1103ae;
	public static final int voice = 0x7f1103af;
	public static final int voice_call = 0x7f1103b0;
	public static final int waiver_of_amendment = 0x7f1103b1;
	public static final int webview_loading_ind = 0x7f1103b2;
	public static final int webview_retry = 0x7f1103b3;
	public static final int webview_retry_detail = 0x7f1103b4;
	public static final int webview_retry_title = 0x7f1103b5;
	/**
	 * The seven week day ids span 0x7f1103b6 to 0x7f1103bc in alphabetical order, so friday is
	 * lowest and wednesday highest. Subtracting the lowest id does not give a day index: monday is
	 * 0x7f1103b7, offset 1, while sunday is 0x7f1103b9, offset 3.
	 */
	public static final int week_friday_simple = 0x7f1103b6;
	public static final int week_monday_simple = 0x7f1103b7;
	public static final int week_saturday_simple = 0x7f1103b8;
	public static final int week_sunday_simple = 0x7f1103b9;
	public static final int week_thursday_simple = 0x7f1103ba;
	public static final int week_tuesday_simple = 0x7f1103bb;
	public static final int week_wednesday_simple = 0x7f1103bc;
	public static final int weibo_share_bottom_tip = 0x7f1103bd;
	public static final int weibo_share_cancel = 0x7f1103be;
	public static final int weibo_share_failed = 0x7f1103bf;
	public static final int weibo_share_send = 0x7f1103c0;
	public static final int weibo_share_title = 0x7f1103c1;
	/**
	 * yes is 0x7f1103c2, far from no at 0x7f1101ba and ok at 0x7f1101c7, since each is placed by
	 * its own name.
	 */
	public static final int yes = 0x7f1103c2;
	public static final int zip_file_error = 0x7f1103c3;
	public static final int zxing_app_name = 0x7f1103c4;
	public static final int zxing_button_ok = 0x7f1103c5;
	public static final int zxing_msg_camera_framework_bug = 0x7f1103c6;
	/**
	 * Highest id in the class: 0x7f1103c7 is 2131820544 + 967 = 2131821511. The class declares 612
	 * fields between that and 0x7f110000, a span of 968 numbers.
	 */
	public static final int zxing_msg_default_status = 0x7f1103c7;

	static {
		// Runs once when the class is initialized, after every field initializer above because it
		// comes last in the text. Each blank final declared above must be assigned here exactly
		// once: leaving one out or assigning one twice fails to compile. Code in other classes
		// reading any of these fields makes this class initialize first, so they see these values,
		// never the default 0.
		confirm_logout = 0x7f1100a3;
		// 0x7f110132 lies one above im_logout_group and one below ind_kindly_remind.
		ind_dialog_title = 0x7f110132;
		// The remaining assignments are all profile_ names, listed in ascending value order from
		// 0x7f1101e2 to 0x7f110226.
		profile_add_address_faile = 0x7f1101e2;
		profile_add_address_title = 0x7f1101e3;
		profile_add_failed = 0x7f1101e4;
		profile_city_list_text = 0x7f1101e8;
		profile_commonly_used_address_are_full = 0x7f1101e9;
		profile_delete_address = 0x7f1101eb;
		profile_delete_failed = 0x7f1101ec;
		profile_delete_successfully = 0x7f1101ed;
		profile_dlg_cancel = 0x7f1101ee;
		// profile_dlg_confirm2 gets 0x7f1101f0, one above the constant profile_dlg_confirm at
		// 0x7f1101ef.
		profile_dlg_confirm2 = 0x7f1101f0;
		profile_edit_address_title = 0x7f1101f5;
		profile_is_delete_address = 0x7f1101f8;
		profile_locating_city_text = 0x7f1101f9;
		profile_location_city_error_text = 0x7f1101fa;
		profile_location_city_no_permission = 0x7f1101fb;
		// 0x7f1101fe, so this field's value is above profile_male (0x7f1101fd) although it is
		// declared above that field.
		profile_maps_are_positioning_or_location_error = 0x7f1101fe;
		profile_modify_failure = 0x7f110200;
		profile_modify_success = 0x7f110201;
		profile_network_abnormal_tips = 0x7f110202;
		// 0x7f110204 sits between the constants profile_nick at 0x7f110203 and
		// profile_nick_name_character_count at 0x7f110205.
		profile_nick_name_can_not_be_empty = 0x7f110204;
		profile_nolimit_city_text = 0x7f110208;
		profile_select_city_title = 0x7f11020d;
		profile_set_default_address_successfully = 0x7f11020f;
		profile_set_default_address_unsuccessfully = 0x7f110210;
		profile_text_input_address_ind = 0x7f110215;
		profile_text_invalid_location = 0x7f110216;
		profile_the_input_address_is_not_correct = 0x7f11021a;
		profile_unknown_city_text = 0x7f11021c;
		profile_upload_img_failed = 0x7f11021d;
		// Largest value set in this block, 0x7f110226; the next number, 0x7f110227, is the
		// constant quit.
		profile_you_can_only_enter_chinese_english_digital = 0x7f110226;
	}

}
