/*
 * Holds a flat table of named int constants and nothing else: there are no methods and no state
 * beyond these static fields. The fields are declared in ASCII order of their names, with
 * uppercase names first, and the hex values rise in that same order. As a result each value is
 * distinct, and a larger value belongs to a name further down the list. Most fields have
 * compile-time constant initializers, which javac copies into the code that reads them. Five are
 * blank finals that the static block at the end fills in, so callers read those from this class at
 * run time, after its initialization has run. Callers look a value up by field name; nothing here
 * maps a value back to a name.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the compiler
 * supplies a public no-argument one. Because every member is static, an instance would carry no
 * data, and callers reach the values through the class name.
 */
public final class IdRes2 {

  /**
   * All values share the upper half 0x7f09, so in decimal they run from 2131296257 (0x7f090001) up
   * to 2131297510 (0x7f0904e6). That range is below Integer.MAX_VALUE (0x7fffffff), so every value
   * is positive, and a signed int comparison orders two ids the same way their hex forms do.
   */
  public static final int A_Z_NUMBER = 0x7f090001;

  /**
   * A static final int with a constant initializer is a constant variable. javac copies its value
   * into each class that reads it, and such a read does not trigger initialization of this class.
   * If the value is changed, every caller must be recompiled, or it keeps using the old number.
   */
  public static final int BOTTOM_END = 0x7f090002;

  public static final int BOTTOM_START = 0x7f090003;

  public static final int CHINESE_ENGLISH = 0x7f090004;

  public static final int CHINESE_ENGLISH_NUMBER = 0x7f090005;

  /**
   * This value is 0x7f090006, but the next field, EMAIL, is 0x7f090008, two higher. Code must not
   * find a neighbouring id by adding one to a field's value; the next name and the next number do
   * not always line up.
   */
  public static final int CHINESE_ENGLISH_SPACE_DOT = 0x7f090006;

  /**
   * EMAIL sorts after the CHINESE_ENGLISH group because 'E' comes after 'C' in ASCII. Its value is
   * 0x7f090008, two more than CHINESE_ENGLISH_SPACE_DOT's 0x7f090006, which shows that the
   * ordering rule keeps values rising without making them contiguous.
   */
  public static final int EMAIL = 0x7f090008;

  /**
   * Java names are case-sensitive, so FILL and fill (further down) are two separate fields with
   * different values: 0x7f090009 here and 0x7f09015a there. Using one in place of the other gives
   * a different id, and the compiler will not catch it because both are plain int.
   */
  public static final int FILL = 0x7f090009;

  public static final int GRADIENT = 0x7f09000b;

  /**
   * NONE (0x7f09000d) and the lowercase none (0x7f0902d0) are separate fields. A lookup that
   * changes the case of a name can land on the wrong value without any error.
   */
  public static final int NONE = 0x7f09000d;

  /**
   * NO_CHINESE follows NONE because 'N' (0x4e) sorts before '_' (0x5f), so the ASCII comparison
   * puts "NON" ahead of "NO_". This explains why a name with an underscore can appear after a
   * longer-looking name that shares its prefix.
   */
  public static final int NO_CHINESE = 0x7f09000e;

  public static final int NO_CHINESE_EMOJI = 0x7f09000f;

  public static final int NO_EMOJI = 0x7f090010;

  public static final int NUMBER = 0x7f090011;

  public static final int PASSWORD = 0x7f090012;

  /**
   * PROGRESS (0x7f090013) is a separate field from the lowercase progress (0x7f0902f4), and also
   * from progress_circular, progress_horizontal and progress_toast. Each has its own value, so
   * pick the exact name rather than relying on case or prefix.
   */
  public static final int PROGRESS = 0x7f090013;

  public static final int STROKE = 0x7f090015;

  public static final int TOP_END = 0x7f090017;

  public static final int TOP_START = 0x7f090018;

  /**
   * The lowercase names start here, after TOP_START, because every uppercase letter sorts before
   * every lowercase letter in ASCII. The value steps from 0x7f090018 to 0x7f09001d, so this jump
   * between neighbours is five, not one.
   */
  public static final int ac_screen_container = 0x7f09001d;

  public static final int ac_tool_bar = 0x7f09001e;

  public static final int accessibility_action_clickable_span = 0x7f09001f;

  /**
   * The 32 accessibility_custom_action_N fields fill one contiguous run, from 0x7f090020 to
   * 0x7f09003f. Within that run they follow string order, not numeric order. For example,
   * 0x7f090020 plus 2 gives 0x7f090022, which is accessibility_custom_action_10, not _2. Look each
   * one up by its name.
   */
  public static final int accessibility_custom_action_0 = 0x7f090020;

  /**
   * accessibility_custom_action_1 is 0x7f090021, one above _0. The next field after it is _10, not
   * _2, because the string "10" sorts before "2".
   */
  public static final int accessibility_custom_action_1 = 0x7f090021;

  /**
   * accessibility_custom_action_10 is 0x7f090022. It comes directly after _1 because string order
   * compares '1' and then the following character. Suffixes 10 through 19 therefore take
   * 0x7f090022 to 0x7f09002b, before _2 appears.
   */
  public static final int accessibility_custom_action_10 = 0x7f090022;

  public static final int accessibility_custom_action_11 = 0x7f090023;

  public static final int accessibility_custom_action_12 = 0x7f090024;

  public static final int accessibility_custom_action_13 = 0x7f090025;

  public static final int accessibility_custom_action_14 = 0x7f090026;

  public static final int accessibility_custom_action_15 = 0x7f090027;

  public static final int accessibility_custom_action_16 = 0x7f090028;

  public static final int accessibility_custom_action_17 = 0x7f090029;

  public static final int accessibility_custom_action_18 = 0x7f09002a;

  public static final int accessibility_custom_action_19 = 0x7f09002b;

  /**
   * accessibility_custom_action_2 is 0x7f09002c, twelve above _0 rather than two. The gap is
   * filled by _10 to _19 (ten fields), plus _1 (one field), plus the step to this one.
   */
  public static final int accessibility_custom_action_2 = 0x7f09002c;

  public static final int accessibility_custom_action_20 = 0x7f09002d;

  public static final int accessibility_custom_action_21 = 0x7f09002e;

  public static final int accessibility_custom_action_22 = 0x7f09002f;

  public static final int accessibility_custom_action_23 = 0x7f090030;

  public static final int accessibility_custom_action_24 = 0x7f090031;

  public static final int accessibility_custom_action_25 = 0x7f090032;

  public static final int accessibility_custom_action_26 = 0x7f090033;

  public static final int accessibility_custom_action_27 = 0x7f090034;

  public static final int accessibility_custom_action_28 = 0x7f090035;

  public static final int accessibility_custom_action_29 = 0x7f090036;

  public static final int accessibility_custom_action_3 = 0x7f090037;

  public static final int accessibility_custom_action_30 = 0x7f090038;

  /**
   * accessibility_custom_action_31 is 0x7f090039. After it come _4 to _9 at 0x7f09003a to
   * 0x7f09003f, so the highest value in the run belongs to _9, not _31.
   */
  public static final int accessibility_custom_action_31 = 0x7f090039;

  public static final int accessibility_custom_action_4 = 0x7f09003a;

  public static final int accessibility_custom_action_5 = 0x7f09003b;

  public static final int accessibility_custom_action_6 = 0x7f09003c;

  public static final int accessibility_custom_action_7 = 0x7f09003d;

  public static final int accessibility_custom_action_8 = 0x7f09003e;

  public static final int accessibility_custom_action_9 = 0x7f09003f;

  /**
   * action0 (0x7f090040) sorts before action_bar (0x7f090041) because '0' (0x30) is lower than '_'
   * (0x5f) in ASCII. Both also come after every accessibility_ name, since "acce" sorts before
   * "acti".
   */
  public static final int action0 = 0x7f090040;

  public static final int action_bar = 0x7f090041;

  public static final int action_bar_activity_content = 0x7f090042;

  public static final int action_bar_container = 0x7f090043;

  public static final int action_bar_root = 0x7f090044;

  public static final int action_bar_spinner = 0x7f090045;

  public static final int action_bar_subtitle = 0x7f090046;

  public static final int action_bar_title = 0x7f090047;

  public static final int action_container = 0x7f090048;

  public static final int action_context_bar = 0x7f090049;

  public static final int action_divider = 0x7f09004a;

  public static final int action_image = 0x7f09004b;

  public static final int action_menu_divider = 0x7f09004c;

  public static final int action_menu_presenter = 0x7f09004d;

  public static final int action_mode_bar = 0x7f09004e;

  public static final int action_mode_bar_stub = 0x7f09004f;

  public static final int action_mode_close_button = 0x7f090050;

  public static final int action_text = 0x7f090051;

  public static final int actions = 0x7f090052;

  public static final int activity_chooser_view_content = 0x7f090053;

  public static final int add = 0x7f090055;

  public static final int aiv_advertisement = 0x7f090056;

  public static final int aiv_icon = 0x7f090058;

  public static final int aiv_image = 0x7f090059;

  public static final int alertTitle = 0x7f09005a;

  public static final int alignBounds = 0x7f09005b;

  public static final int alignMargins = 0x7f09005c;

  public static final int amap_map3d_city_header = 0x7f09005f;

  public static final int amap_map3d_city_header_image = 0x7f090060;

  public static final int amap_map3d_city_listview = 0x7f090061;

  public static final int amap_map3d_dialog_cancle = 0x7f090062;

  public static final int amap_map3d_dialog_delete = 0x7f090063;

  public static final int amap_map3d_dialog_status = 0x7f090064;

  public static final int amap_map3d_dialog_title = 0x7f090065;

  public static final int amap_map3d_divider1 = 0x7f090066;

  public static final int amap_map3d_download_header = 0x7f090067;

  public static final int amap_map3d_download_header_image = 0x7f090068;

  public static final int amap_map3d_download_header_text = 0x7f090069;

  public static final int amap_map3d_download_listview = 0x7f09006a;

  public static final int amap_map3d_download_progress_status = 0x7f09006b;

  public static final int amap_map3d_download_status_image = 0x7f09006c;

  public static final int amap_map3d_download_status_layout = 0x7f09006d;

  public static final int amap_map3d_download_title_back = 0x7f09006e;

  public static final int amap_map3d_download_title_layout = 0x7f09006f;

  public static final int amap_map3d_download_title_text = 0x7f090070;

  public static final int amap_map3d_footer = 0x7f090071;

  public static final int amap_map3d_group_image = 0x7f090072;

  public static final int amap_map3d_group_text = 0x7f090073;

  public static final int amap_map3d_header = 0x7f090074;

  public static final int amap_map3d_name = 0x7f090075;

  public static final int amap_map3d_name_size = 0x7f090076;

  public static final int amap_map3d_progress = 0x7f090077;

  public static final int amap_map3d_search_input = 0x7f090078;

  public static final int amap_map3d_search_input_clean = 0x7f090079;

  public static final int amap_map3d_search_input_searchimg = 0x7f09007a;

  public static final int amap_map3d_search_listview = 0x7f09007b;

  public static final int async = 0x7f09007c;

  public static final int audio_current_duration = 0x7f09007d;

  public static final int audio_duration = 0x7f09007e;

  public static final int audio_duration_container = 0x7f09007f;

  public static final int audio_play = 0x7f090080;

  public static final int audio_play_pb = 0x7f090081;

  public static final int audio_status = 0x7f090082;

  public static final int audio_stop = 0x7f090083;

  public static final int auto = 0x7f090084;

  public static final int automatic = 0x7f090085;

  /**
   * backId (0x7f090088) comes before background (0x7f090089) because uppercase 'I' sorts before
   * lowercase 'g'. With mixed-case names, the sorted position can differ from what a
   * case-insensitive reading suggests.
   */
  public static final int backId = 0x7f090088;

  public static final int background = 0x7f090089;

  public static final int badge_delete = 0x7f09008a;

  public static final int banner_indicator = 0x7f09008b;

  public static final int banner_viewpager = 0x7f09008c;

  public static final int blade_view = 0x7f09008f;

  public static final int blocking = 0x7f090090;

  public static final int both = 0x7f090091;

  public static final int bottom = 0x7f090092;

  /**
   * btnCancel (0x7f090093) and btn_cancel (0x7f090096) are different fields with different values.
   * The camel-case form sorts first because 'C' is lower than '_' in ASCII.
   */
  public static final int btnCancel = 0x7f090093;

  public static final int btnSubmit = 0x7f090094;

  public static final int btn_add = 0x7f090095;

  /**
   * Because of the ordering rule, btn_cancel (0x7f090096) sits three above btnCancel and right
   * after btn_add (0x7f090095). It does not sit next to the camel-case field of the same words.
   */
  public static final int btn_cancel = 0x7f090096;

  public static final int btn_delete = 0x7f090097;

  public static final int btn_done = 0x7f090098;

  public static final int btn_edit = 0x7f090099;

  public static final int btn_retry = 0x7f09009a;

  public static final int btn_save = 0x7f09009b;

  public static final int btn_switch = 0x7f09009c;

  public static final int btn_take = 0x7f09009d;

  /**
   * This field has no initializer, so it is a blank final and not a constant variable. The
   * compiler requires the static block to assign it exactly once. It cannot be used as a switch
   * case label, and each read from another class fetches it at run time, first running this
   * class's initialization if it has not already run.
   */
  public static final int btn_upgrade;

  public static final int buttonPanel = 0x7f09009f;

  public static final int button_avatar = 0x7f0900a0;

  public static final int calendar_day_paged_view = 0x7f0900a1;

  public static final int calendar_day_ptr_page = 0x7f0900a2;

  public static final int calendar_workspace = 0x7f0900a3;

  public static final int cancel_action = 0x7f0900a5;

  public static final int cancel_button = 0x7f0900a6;

  public static final int cb_check = 0x7f0900a7;

  public static final int cb_only_test_class = 0x7f0900a8;

  public static final int cb_page_check = 0x7f0900a9;

  public static final int center = 0x7f0900ab;

  public static final int centerCrop = 0x7f0900ac;

  public static final int centerInside = 0x7f0900ad;

  public static final int chat_head = 0x7f0900b1;

  public static final int chat_nick = 0x7f0900b2;

  /**
   * check_box (0x7f0900b3) and checkbox (0x7f0900b4) differ only by an underscore and are separate
   * fields. check_box sorts first because '_' (0x5f) is below 'b' (0x62).
   */
  public static final int check_box = 0x7f0900b3;

  /**
   * checkbox (0x7f0900b4) is one above check_box and one below checked (0x7f0900b5). Here three
   * related names happen to fall on consecutive values, but that pattern does not hold everywhere
   * in the table.
   */
  public static final int checkbox = 0x7f0900b4;

  public static final int checked = 0x7f0900b5;

  public static final int chip = 0x7f0900b6;

  public static final int chip1 = 0x7f0900b7;

  public static final int chip2 = 0x7f0900b8;

  public static final int chip3 = 0x7f0900b9;

  public static final int chip_group = 0x7f0900ba;

  public static final int choice = 0x7f0900bb;

  public static final int chronometer = 0x7f0900bc;

  /**
   * clMultiple (0x7f0900be) and clSingle come before cl_background because 'M' and 'S' sort below
   * '_'. The value then steps from 0x7f0900bf to 0x7f0900c1.
   */
  public static final int clMultiple = 0x7f0900be;

  public static final int clSingle = 0x7f0900bf;

  public static final int cl_background = 0x7f0900c1;

  public static final int cl_bottom = 0x7f0900c2;

  public static final int cl_bottom_outer = 0x7f0900c3;

  public static final int cl_content = 0x7f0900c5;

  public static final int cl_text = 0x7f0900ce;

  public static final int cl_title = 0x7f0900d0;

  public static final int cl_top_bar = 0x7f0900d1;

  public static final int clear_text = 0x7f0900d5;

  public static final int cmb_summary = 0x7f0900d8;

  /**
   * comp_dialog_recycler_content (0x7f0900db) sorts ahead of every compat_dlg_ field because
   * "comp_" beats "compa": '_' is 0x5f and 'a' is 0x61.
   */
  public static final int comp_dialog_recycler_content = 0x7f0900db;

  public static final int compat_dlg_btn_panel = 0x7f0900dc;

  public static final int compat_dlg_btn_up_divider = 0x7f0900dd;

  public static final int compat_dlg_btn_ver_divider1 = 0x7f0900de;

  public static final int compat_dlg_btn_ver_divider2 = 0x7f0900df;

  public static final int compat_dlg_cancel = 0x7f0900e0;

  public static final int compat_dlg_check = 0x7f0900e1;

  public static final int compat_dlg_check_panel = 0x7f0900e2;

  public static final int compat_dlg_content_panel = 0x7f0900e3;

  public static final int compat_dlg_custom_panel = 0x7f0900e4;

  public static final int compat_dlg_grid = 0x7f0900e5;

  public static final int compat_dlg_input = 0x7f0900e6;

  public static final int compat_dlg_input_clear = 0x7f0900e7;

  public static final int compat_dlg_input_panel = 0x7f0900e8;

  public static final int compat_dlg_input_surplus = 0x7f0900e9;

  public static final int compat_dlg_input_tips = 0x7f0900ea;

  public static final int compat_dlg_loading = 0x7f0900eb;

  public static final int compat_dlg_message = 0x7f0900ec;

  public static final int compat_dlg_negative_btn = 0x7f0900ed;

  public static final int compat_dlg_neutral_btn = 0x7f0900ee;

  public static final int compat_dlg_positive_btn = 0x7f0900ef;

  public static final int compat_dlg_progress = 0x7f0900f0;

  public static final int compat_dlg_progress_msg = 0x7f0900f1;

  public static final int compat_dlg_share_footer_text = 0x7f0900f2;

  public static final int compat_dlg_sub_title = 0x7f0900f3;

  public static final int compat_dlg_tips = 0x7f0900f4;

  /**
   * compat_dlg_title is a blank final filled by the static block with 0x7f0900f5. That value sits
   * between compat_dlg_tips (0x7f0900f4) and compat_dlg_title_panel (0x7f0900f6), matching its
   * place in name order. As with the other blank finals, it cannot be used where Java requires a
   * constant expression.
   */
  public static final int compat_dlg_title;

  public static final int compat_dlg_title_panel = 0x7f0900f6;

  public static final int confirm_button = 0x7f0900f7;

  public static final int container = 0x7f0900f8;

  public static final int content = 0x7f0900f9;

  public static final int contentPanel = 0x7f0900fa;

  public static final int content_container = 0x7f0900fb;

  public static final int coordinator = 0x7f0900fc;

  public static final int crash_progress = 0x7f0900ff;

  public static final int crop_image = 0x7f090100;

  public static final int custom = 0x7f090104;

  public static final int customPanel = 0x7f090105;

  public static final int cut = 0x7f090106;

  public static final int dataBinding = 0x7f090107;

  public static final int date_picker_actions = 0x7f090108;

  public static final int day = 0x7f090109;

  /**
   * decode (0x7f09010a), decode_failed and decode_succeeded are separate from zxing_decode
   * (0x7f0904df), zxing_decode_failed and zxing_decode_succeeded near the end. Two fields with
   * similar names never share a value here.
   */
  public static final int decode = 0x7f09010a;

  public static final int decode_failed = 0x7f09010b;

  public static final int decode_succeeded = 0x7f09010c;

  public static final int decor_content_parent = 0x7f09010d;

  public static final int default_activity_button = 0x7f09010e;

  public static final int design_bottom_sheet = 0x7f09010f;

  public static final int design_menu_item_action_area = 0x7f090110;

  public static final int design_menu_item_action_area_stub = 0x7f090111;

  public static final int design_menu_item_text = 0x7f090112;

  public static final int design_navigation_view = 0x7f090113;

  public static final int dialog_button = 0x7f090114;

  public static final int dismiss = 0x7f090119;

  public static final int divider_discount = 0x7f09011a;

  public static final int divider_should_pay = 0x7f09011b;

  public static final int dlg_audio_record_countdown_total_secs = 0x7f09011c;

  public static final int dlg_audio_record_duration = 0x7f09011d;

  public static final int dlg_audio_record_progress = 0x7f09011e;

  public static final int dlg_audio_record_tips = 0x7f09011f;

  public static final int dlg_audio_record_view = 0x7f090120;

  public static final int done_cancel_bar = 0x7f090121;

  public static final int dropdown_menu = 0x7f090122;

  public static final int edit_query = 0x7f090123;

  /**
   * em_bigview_TextView (0x7f090124) sorts before em_bigview_imageView (0x7f090125) because
   * uppercase 'T' is below lowercase 'i'. Any new field must fit the same ASCII order for values
   * to keep rising.
   */
  public static final int em_bigview_TextView = 0x7f090124;

  public static final int em_bigview_imageView = 0x7f090125;

  public static final int em_notification_content = 0x7f090126;

  public static final int em_notification_date = 0x7f090127;

  public static final int em_notification_icon = 0x7f090128;

  public static final int em_notification_style = 0x7f090129;

  public static final int em_notification_title = 0x7f09012a;

  public static final int empty_gif_icon = 0x7f09012b;

  public static final int empty_icon = 0x7f09012c;

  public static final int empty_text = 0x7f09012d;

  public static final int empty_title = 0x7f09012e;

  public static final int end = 0x7f09012f;

  public static final int end_padder = 0x7f090130;

  /**
   * etUrl (0x7f090134) comes before the et_ group, which starts at et_content (0x7f090136),
   * because 'U' sorts below '_'.
   */
  public static final int etUrl = 0x7f090134;

  public static final int et_content = 0x7f090136;

  public static final int et_dst_host = 0x7f090137;

  public static final int et_edit_info = 0x7f090138;

  public static final int et_input = 0x7f090139;

  public static final int et_limit = 0x7f09013b;

  public static final int et_normal = 0x7f09013c;

  public static final int et_ori_host = 0x7f09013d;

  public static final int et_search_city = 0x7f09013e;

  public static final int exo_artwork = 0x7f090141;

  public static final int exo_buffering = 0x7f090142;

  public static final int exo_content_frame = 0x7f090143;

  public static final int exo_controller = 0x7f090144;

  public static final int exo_controller_placeholder = 0x7f090145;

  public static final int exo_duration = 0x7f090146;

  public static final int exo_error_message = 0x7f090147;

  public static final int exo_ffwd = 0x7f090148;

  public static final int exo_next = 0x7f090149;

  public static final int exo_overlay = 0x7f09014a;

  public static final int exo_pause = 0x7f09014b;

  public static final int exo_play = 0x7f09014c;

  public static final int exo_position = 0x7f09014d;

  public static final int exo_prev = 0x7f09014e;

  public static final int exo_progress = 0x7f09014f;

  public static final int exo_repeat_toggle = 0x7f090150;

  public static final int exo_rew = 0x7f090151;

  public static final int exo_shuffle = 0x7f090152;

  public static final int exo_shutter = 0x7f090153;

  public static final int exo_subtitles = 0x7f090154;

  public static final int exo_track_selection_view = 0x7f090155;

  public static final int expand = 0x7f090156;

  public static final int expand_activities_button = 0x7f090157;

  public static final int expanded_menu = 0x7f090158;

  public static final int fade = 0x7f090159;

  public static final int fill = 0x7f09015a;

  public static final int filled = 0x7f09015d;

  public static final int fit = 0x7f09015e;

  public static final int fitBottomStart = 0x7f09015f;

  public static final int fitCenter = 0x7f090160;

  public static final int fitEnd = 0x7f090161;

  public static final int fitStart = 0x7f090162;

  public static final int fitXY = 0x7f090164;

  public static final int fixed = 0x7f090165;

  public static final int fixed_height = 0x7f090166;

  public static final int fixed_width = 0x7f090167;

  public static final int fl_avatar_container = 0x7f090168;

  /**
   * fl_content is the third blank final. The static block assigns it 0x7f09016b, which is
   * 2131296619 in decimal, between fl_avatar_container (0x7f090168) and floating (0x7f090170).
   * Code in other classes reads it at run time rather than from an inlined copy.
   */
  public static final int fl_content;

  public static final int floating = 0x7f090170;

  public static final int focusCrop = 0x7f090171;

  public static final int forever = 0x7f090172;

  public static final int frag_screen_container = 0x7f090173;

  public static final int frag_screen_drawer_layout = 0x7f090174;

  public static final int frag_tool_bar = 0x7f090175;

  public static final int fragment_container = 0x7f090176;

  public static final int fragment_container_view_tag = 0x7f090177;

  public static final int fragment_layout = 0x7f090178;

  /**
   * full_screen_fragment_container is 0x7f090193, while the field before it, fragment_layout, is
   * 0x7f090178. That is a step of 27 between neighbours, another reason not to derive one id from
   * another by arithmetic.
   */
  public static final int full_screen_fragment_container = 0x7f090193;

  public static final int getui_big_bigtext_defaultView = 0x7f090194;

  public static final int getui_big_bigview_defaultView = 0x7f090195;

  public static final int getui_big_defaultView = 0x7f090196;

  public static final int getui_big_default_Content = 0x7f090197;

  public static final int getui_big_imageView_headsup = 0x7f090198;

  public static final int getui_big_imageView_headsup2 = 0x7f090199;

  public static final int getui_big_notification = 0x7f09019a;

  public static final int getui_big_notification_content = 0x7f09019b;

  public static final int getui_big_notification_date = 0x7f09019c;

  public static final int getui_big_notification_icon = 0x7f09019d;

  public static final int getui_big_notification_icon2 = 0x7f09019e;

  public static final int getui_big_notification_title = 0x7f09019f;

  public static final int getui_big_notification_title_center = 0x7f0901a0;

  public static final int getui_big_text_headsup = 0x7f0901a1;

  public static final int getui_bigview_banner = 0x7f0901a2;

  public static final int getui_bigview_expanded = 0x7f0901a3;

  public static final int getui_headsup_banner = 0x7f0901a4;

  public static final int getui_icon_headsup = 0x7f0901a5;

  public static final int getui_message_headsup = 0x7f0901a6;

  /**
   * getui_notification_L (0x7f0901a7) sorts ahead of getui_notification__style2_title (0x7f0901af)
   * and getui_notification_bg (0x7f0901b0). This is because 'L' is 0x4c, below '_' (0x5f), which
   * in turn is below 'b'.
   */
  public static final int getui_notification_L = 0x7f0901a7;

  public static final int getui_notification_L_context = 0x7f0901a8;

  public static final int getui_notification_L_icon = 0x7f0901a9;

  public static final int getui_notification_L_line1 = 0x7f0901aa;

  public static final int getui_notification_L_line2 = 0x7f0901ab;

  public static final int getui_notification_L_line3 = 0x7f0901ac;

  public static final int getui_notification_L_right_icon = 0x7f0901ad;

  public static final int getui_notification_L_time = 0x7f0901ae;

  /**
   * The double underscore in this name places it after every getui_notification_L name and before
   * getui_notification_bg. The second '_' is compared against 'b' and sorts first.
   */
  public static final int getui_notification__style2_title = 0x7f0901af;

  public static final int getui_notification_bg = 0x7f0901b0;

  public static final int getui_notification_date = 0x7f0901b1;

  public static final int getui_notification_download_L = 0x7f0901b2;

  public static final int getui_notification_download_content = 0x7f0901b3;

  public static final int getui_notification_download_content_L = 0x7f0901b4;

  public static final int getui_notification_download_info_L = 0x7f0901b5;

  public static final int getui_notification_download_progressBar_L = 0x7f0901b6;

  public static final int getui_notification_download_progressbar = 0x7f0901b7;

  public static final int getui_notification_download_title_L = 0x7f0901b8;

  public static final int getui_notification_headsup = 0x7f0901b9;

  public static final int getui_notification_icon = 0x7f0901ba;

  public static final int getui_notification_icon2 = 0x7f0901bb;

  public static final int getui_notification_l_layout = 0x7f0901bc;

  public static final int getui_notification_style1 = 0x7f0901bd;

  public static final int getui_notification_style1_content = 0x7f0901be;

  public static final int getui_notification_style1_title = 0x7f0901bf;

  public static final int getui_notification_style2 = 0x7f0901c0;

  public static final int getui_notification_style3 = 0x7f0901c1;

  public static final int getui_notification_style3_content = 0x7f0901c2;

  public static final int getui_notification_style4 = 0x7f0901c3;

  public static final int getui_notification_title_L = 0x7f0901c4;

  public static final int getui_root_view = 0x7f0901c5;

  public static final int getui_time_headsup = 0x7f0901c6;

  public static final int getui_title_headsup = 0x7f0901c7;

  public static final int ghost_view = 0x7f0901c8;

  public static final int ghost_view_holder = 0x7f0901c9;

  public static final int gone = 0x7f0901cb;

  public static final int grid = 0x7f0901cc;

  public static final int gridview = 0x7f0901cd;

  public static final int group_divider = 0x7f0901d0;

  public static final int gv_photo_list = 0x7f0901d3;

  public static final int hardware = 0x7f0901d4;

  public static final int home = 0x7f0901d7;

  public static final int homework = 0x7f0901d9;

  public static final int horizontal = 0x7f0901da;

  public static final int horizontalLinear = 0x7f0901db;

  public static final int hour = 0x7f0901dc;

  public static final int html_view = 0x7f0901dd;

  public static final int icon = 0x7f0901de;

  public static final int icon_group = 0x7f0901e1;

  public static final int image = 0x7f0901e4;

  public static final int imageView = 0x7f0901e5;

  public static final int image_shot = 0x7f0901e6;

  public static final int img_content = 0x7f0901e7;

  public static final int img_icon = 0x7f0901e9;

  public static final int img_indicator_icon = 0x7f0901ea;

  public static final int img_loading = 0x7f0901eb;

  public static final int img_subicon = 0x7f0901ec;

  public static final int img_unread_remain = 0x7f0901ed;

  public static final int include_title = 0x7f0901ee;

  public static final int info = 0x7f0901f1;

  public static final int input_clear = 0x7f0901f2;

  public static final int input_tips = 0x7f0901f3;

  public static final int invisible = 0x7f0901f4;

  public static final int italic = 0x7f0901f5;

  public static final int item_date = 0x7f0901f7;

  public static final int item_effect_time = 0x7f0901f8;

  public static final int item_list = 0x7f0901f9;

  public static final int item_order_id = 0x7f0901fa;

  public static final int item_order_time = 0x7f0901fb;

  public static final int item_pay_count = 0x7f0901fc;

  public static final int item_pay_method = 0x7f0901fd;

  public static final int item_pay_time = 0x7f0901fe;

  public static final int item_should_pay = 0x7f0901ff;

  public static final int item_simple_title_value_action_img = 0x7f090200;

  public static final int item_simple_title_value_action_title = 0x7f090201;

  public static final int item_simple_title_value_action_value = 0x7f090202;

  public static final int item_single_price = 0x7f090203;

  public static final int item_title = 0x7f090204;

  public static final int item_total_price = 0x7f090205;

  public static final int item_touch_helper_previous_elevation = 0x7f090206;

  public static final int item_value_voucher = 0x7f090207;

  public static final int iv_async = 0x7f090212;

  public static final int iv_avatar = 0x7f090213;

  public static final int iv_back = 0x7f090214;

  public static final int iv_bucket_cover = 0x7f090215;

  public static final int iv_camera_image = 0x7f090217;

  public static final int iv_cancel_floatlayer = 0x7f090218;

  public static final int iv_choose = 0x7f090219;

  public static final int iv_close = 0x7f09021c;

  public static final int iv_comp_dialog_header = 0x7f09021d;

  public static final int iv_comp_dialog_header_close = 0x7f09021e;

  public static final int iv_content_1 = 0x7f09021f;

  public static final int iv_content_2 = 0x7f090220;

  public static final int iv_content_3 = 0x7f090221;

  public static final int iv_delete = 0x7f090224;

  public static final int iv_dialog_floatlayer = 0x7f090226;

  public static final int iv_env_sel = 0x7f090229;

  public static final int iv_hint = 0x7f09022e;

  public static final int iv_hint_icon = 0x7f09022f;

  public static final int iv_image = 0x7f090231;

  public static final int iv_image_out = 0x7f090232;

  public static final int iv_img_content = 0x7f090233;

  public static final int iv_left = 0x7f090234;

  public static final int iv_load_full = 0x7f090236;

  public static final int iv_loading = 0x7f090238;

  public static final int iv_market = 0x7f090239;

  public static final int iv_media_image = 0x7f09023b;

  public static final int iv_no_result = 0x7f09023d;

  public static final int iv_param_select = 0x7f090240;

  public static final int iv_photo = 0x7f090241;

  public static final int iv_right = 0x7f090245;

  public static final int iv_select = 0x7f090247;

  public static final int iv_share = 0x7f090248;

  public static final int iv_share_item_icon = 0x7f090249;

  public static final int iv_status = 0x7f09024a;

  public static final int iv_title = 0x7f09024d;

  public static final int key_calendar_page_index = 0x7f09024f;

  public static final int key_calendar_view_type = 0x7f090250;

  public static final int key_list_max_height = 0x7f090251;

  public static final int labeled = 0x7f090252;

  public static final int largeLabel = 0x7f090253;

  public static final int launch_product_query = 0x7f090254;

  public static final int layout = 0x7f090255;

  public static final int layout_aspect = 0x7f090256;

  /**
   * layout_download is a blank final set to 0x7f090257 (decimal 2131296855) in the static block.
   * That value lies between layout_aspect (0x7f090256) and layout_ptr_loading_with_gif_text
   * (0x7f090259).
   */
  public static final int layout_download;

  public static final int layout_ptr_loading_with_gif_text = 0x7f090259;

  public static final int layout_ptr_loading_with_gif_view = 0x7f09025a;

  public static final int layout_ptr_loading_with_lottie_text = 0x7f09025b;

  public static final int layout_ptr_loading_with_lottie_view = 0x7f09025c;

  public static final int layout_retry = 0x7f09025d;

  public static final int layout_setting_item_title = 0x7f09025e;

  public static final int left = 0x7f09025f;

  public static final int line1 = 0x7f090263;

  public static final int line3 = 0x7f090264;

  public static final int list = 0x7f090266;

  public static final int listMode = 0x7f090267;

  public static final int list_city_hot = 0x7f090268;

  public static final int list_item = 0x7f090269;

  public static final int llContent = 0x7f090274;

  public static final int llOtherItems = 0x7f090276;

  public static final int ll_bg = 0x7f090278;

  public static final int ll_camera = 0x7f090279;

  public static final int ll_city_visiting = 0x7f09027a;

  public static final int ll_content = 0x7f09027b;

  public static final int ll_empty_view = 0x7f09027c;

  public static final int ll_hint = 0x7f09027d;

  public static final int ll_normal_msg = 0x7f090283;

  public static final int ll_save = 0x7f090288;

  public static final int ll_share_friend = 0x7f09028a;

  public static final int ll_share_wx = 0x7f09028b;

  public static final int lottie_layer_name = 0x7f090290;

  public static final int lv = 0x7f090291;

  public static final int lv_param = 0x7f090293;

  public static final int lv_ptr = 0x7f090294;

  public static final int lv_search_city_result = 0x7f090295;

  public static final int lv_select_city_result = 0x7f090296;

  /**
   * mTvPages (0x7f090297) and mViewPager (0x7f090298) sort before masked (0x7f09029a) because the
   * uppercase second letter beats any lowercase one.
   */
  public static final int mTvPages = 0x7f090297;

  public static final int mViewPager = 0x7f090298;

  public static final int masked = 0x7f09029a;

  public static final int media_actions = 0x7f09029b;

  public static final int menu_view_more = 0x7f09029f;

  public static final int message = 0x7f0902a0;

  public static final int min = 0x7f0902a2;

  public static final int mini = 0x7f0902a3;

  public static final int month = 0x7f0902a4;

  public static final int month_grid = 0x7f0902a5;

  public static final int month_navigation_bar = 0x7f0902a6;

  public static final int month_navigation_fragment_toggle = 0x7f0902a7;

  public static final int month_navigation_next = 0x7f0902a8;

  public static final int month_navigation_previous = 0x7f0902a9;

  public static final int month_title = 0x7f0902aa;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0902ab;

  public static final int mtrl_calendar_days_of_week = 0x7f0902ac;

  public static final int mtrl_calendar_frame = 0x7f0902ad;

  public static final int mtrl_calendar_main_pane = 0x7f0902ae;

  public static final int mtrl_calendar_months = 0x7f0902af;

  public static final int mtrl_calendar_selection_frame = 0x7f0902b0;

  public static final int mtrl_calendar_text_input_frame = 0x7f0902b1;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0902b2;

  public static final int mtrl_card_checked_layer_id = 0x7f0902b3;

  public static final int mtrl_child_content_container = 0x7f0902b4;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0902b5;

  public static final int mtrl_motion_snapshot_view = 0x7f0902b6;

  public static final int mtrl_picker_fullscreen = 0x7f0902b7;

  public static final int mtrl_picker_header = 0x7f0902b8;

  public static final int mtrl_picker_header_selection_text = 0x7f0902b9;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0902ba;

  public static final int mtrl_picker_header_toggle = 0x7f0902bb;

  public static final int mtrl_picker_text_input_date = 0x7f0902bc;

  public static final int mtrl_picker_text_input_range_end = 0x7f0902bd;

  public static final int mtrl_picker_text_input_range_start = 0x7f0902be;

  public static final int mtrl_picker_title_text = 0x7f0902bf;

  public static final int multiply = 0x7f0902c0;

  public static final int navigation_header_container = 0x7f0902ca;

  /**
   * noId (0x7f0902cd) sorts ahead of no_result, none and normal because 'I' is below '_' and every
   * lowercase letter. It also has no link to the uppercase NO_ and NONE fields near the top, whose
   * values are all below 0x7f090011.
   */
  public static final int noId = 0x7f0902cd;

  public static final int no_result = 0x7f0902cf;

  public static final int none = 0x7f0902d0;

  public static final int normal = 0x7f0902d1;

  public static final int not_find = 0x7f0902d2;

  public static final int notification_background = 0x7f0902d3;

  public static final int notification_main_column = 0x7f0902d4;

  public static final int notification_main_column_container = 0x7f0902d5;

  public static final int nsv_scroll = 0x7f0902d7;

  public static final int off = 0x7f0902d8;

  public static final int on = 0x7f0902d9;

  public static final int onAttachStateChangeListener = 0x7f0902da;

  public static final int onDateChanged = 0x7f0902db;

  public static final int options1 = 0x7f0902dd;

  public static final int options2 = 0x7f0902de;

  public static final int options3 = 0x7f0902df;

  public static final int optionspicker = 0x7f0902e0;

  public static final int outline = 0x7f0902e1;

  public static final int outmost_container = 0x7f0902e2;

  public static final int packed = 0x7f0902e3;

  public static final int parallax = 0x7f0902e4;

  /**
   * parent (0x7f0902e5), parentPanel (0x7f0902e6) and parent_matrix (0x7f0902e7) are three
   * consecutive values. A bare prefix sorts before its longer forms, and 'P' sorts before '_'.
   */
  public static final int parent = 0x7f0902e5;

  public static final int parentPanel = 0x7f0902e6;

  public static final int parent_matrix = 0x7f0902e7;

  public static final int password_toggle = 0x7f0902e8;

  public static final int pathId = 0x7f0902e9;

  /**
   * pb_download is the last of the five blank finals. The static block assigns it 0x7f0902ec
   * (decimal 2131297004), placing it after pathId (0x7f0902e9) and just before pb_load_more
   * (0x7f0902ed).
   */
  public static final int pb_download;

  public static final int pb_load_more = 0x7f0902ed;

  public static final int pb_loading = 0x7f0902ee;

  public static final int pb_progress = 0x7f0902ef;

  public static final int percent = 0x7f0902f1;

  public static final int picker_view = 0x7f0902f2;

  public static final int pin = 0x7f0902f3;

  public static final int progress = 0x7f0902f4;

  public static final int progress_circular = 0x7f0902f5;

  public static final int progress_horizontal = 0x7f0902f6;

  public static final int progress_toast = 0x7f0902f7;

  public static final int ptr_classic_header_rotate_view = 0x7f0902f8;

  public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0902f9;

  public static final int ptr_classic_header_rotate_view_header_text = 0x7f0902fa;

  public static final int ptr_classic_header_rotate_view_header_title = 0x7f0902fb;

  public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0902fc;

  public static final int ptr_grid = 0x7f0902fd;

  public static final int ptr_layout = 0x7f0902fe;

  public static final int ptr_list = 0x7f0902ff;

  public static final int ptr_recyclerview = 0x7f090300;

  public static final int ptr_scroll = 0x7f090301;

  public static final int quit = 0x7f090306;

  public static final int radio = 0x7f090307;

  public static final int rb_selected = 0x7f090308;

  public static final int recyclerview = 0x7f09030a;

  public static final int resource_count = 0x7f09030b;

  public static final int restart = 0x7f09030c;

  public static final int restart_preview = 0x7f09030d;

  public static final int return_scan_result = 0x7f09030e;

  public static final int reveal = 0x7f09030f;

  public static final int reverse = 0x7f090310;

  public static final int right = 0x7f090311;

  public static final int right_icon = 0x7f090312;

  public static final int right_side = 0x7f090313;

  public static final int rl = 0x7f090314;

  public static final int rlContent = 0x7f090315;

  public static final int rl_bottom_bar = 0x7f090316;

  public static final int rl_bucket_overview = 0x7f090317;

  public static final int rl_course_time = 0x7f090318;

  public static final int rl_discount = 0x7f090319;

  public static final int rl_main = 0x7f09031a;

  public static final int rl_page_root_view = 0x7f09031c;

  public static final int rl_root_view = 0x7f09031d;

  public static final int rl_select_city = 0x7f09031e;

  public static final int rl_video_controller_bottom = 0x7f09031f;

  public static final int rounded = 0x7f090320;

  public static final int row_index_key = 0x7f090321;

  public static final int rv = 0x7f090322;

  public static final int rv_bucket = 0x7f090324;

  public static final int rv_manual_host_list = 0x7f090327;

  public static final int rv_media = 0x7f090328;

  public static final int rv_photo = 0x7f09032a;

  public static final int rv_topbar = 0x7f09032b;

  public static final int save_non_transition_alpha = 0x7f09032c;

  public static final int save_overlay_view = 0x7f09032d;

  public static final int scale = 0x7f09032f;

  public static final int screen = 0x7f090330;

  public static final int scrollIndicatorDown = 0x7f090332;

  public static final int scrollIndicatorUp = 0x7f090333;

  /**
   * scrollView (0x7f090334) and scrollview (0x7f090336) differ only in the case of one letter.
   * They are separate fields, with scrollable (0x7f090335) between them, because 'V' < 'a' < 'v'
   * in ASCII.
   */
  public static final int scrollView = 0x7f090334;

  public static final int scrollable = 0x7f090335;

  /**
   * scrollview is two above scrollView. Swapping the two names compiles without complaint but
   * yields a different id.
   */
  public static final int scrollview = 0x7f090336;

  public static final int search_badge = 0x7f090337;

  public static final int search_bar = 0x7f090338;

  public static final int search_button = 0x7f090339;

  public static final int search_close_btn = 0x7f09033a;

  public static final int search_edit_frame = 0x7f09033b;

  public static final int search_go_btn = 0x7f09033c;

  public static final int search_mag_icon = 0x7f09033d;

  public static final int search_plate = 0x7f09033e;

  public static final int search_src_text = 0x7f09033f;

  public static final int search_voice_btn = 0x7f090340;

  public static final int second = 0x7f090341;

  public static final int secondaryProgress = 0x7f090342;

  public static final int seeBar = 0x7f090343;

  public static final int seeBar2 = 0x7f090344;

  public static final int seeBar3 = 0x7f090345;

  public static final int select_dialog_listview = 0x7f090346;

  public static final int selected = 0x7f090347;

  public static final int setting_content_layout = 0x7f090349;

  public static final int setting_item_action_ind = 0x7f09034a;

  public static final int setting_item_new_ind = 0x7f09034b;

  public static final int setting_item_title = 0x7f09034c;

  public static final int setting_title_icon = 0x7f09034d;

  public static final int setting_title_layout = 0x7f09034e;

  public static final int sgvMultiple = 0x7f09034f;

  public static final int sgvSingle = 0x7f090350;

  public static final int shortcut = 0x7f090352;

  public static final int shrink = 0x7f090356;

  public static final int simpleSwitch = 0x7f090357;

  public static final int slide = 0x7f090359;

  public static final int smallLabel = 0x7f09035a;

  public static final int snackbar_action = 0x7f09035b;

  public static final int snackbar_text = 0x7f09035c;

  public static final int software = 0x7f09035f;

  public static final int spacer = 0x7f090360;

  public static final int split_action_bar = 0x7f090361;

  public static final int spread = 0x7f090362;

  public static final int spread_inside = 0x7f090363;

  public static final int src_atop = 0x7f090364;

  public static final int src_in = 0x7f090365;

  public static final int src_over = 0x7f090366;

  public static final int srv = 0x7f090367;

  /**
   * ssiDevPage, ssiTestPage and ssiUiStandardPage (0x7f090368 to 0x7f09036a) all precede the ssi_
   * group, which starts at ssi_bff_dev (0x7f09036c), because uppercase letters sort below '_'.
   */
  public static final int ssiDevPage = 0x7f090368;

  public static final int ssiTestPage = 0x7f090369;

  public static final int ssiUiStandardPage = 0x7f09036a;

  public static final int ssi_bff_dev = 0x7f09036c;

  public static final int ssi_common_components = 0x7f09036d;

  public static final int ssi_host_manual_setting = 0x7f09036e;

  public static final int ssi_host_show_local_time = 0x7f09036f;

  public static final int ssi_host_show_network_time = 0x7f090370;

  public static final int ssi_host_switch = 0x7f090371;

  public static final int ssi_local_time = 0x7f090372;

  public static final int ssi_mock_part_switch = 0x7f090373;

  public static final int ssi_mock_proto_switch = 0x7f090374;

  public static final int ssi_mock_switch = 0x7f090375;

  public static final int ssi_request_log = 0x7f090378;

  public static final int ssi_setting_detail = 0x7f090379;

  public static final int ssi_standard_real_v3 = 0x7f09037a;

  public static final int ssi_standard_v3 = 0x7f09037b;

  public static final int ssi_test_env = 0x7f09037c;

  public static final int ssi_test_h5 = 0x7f09037d;

  public static final int ssi_test_setting = 0x7f09037e;

  public static final int ssi_test_url_code = 0x7f09037f;

  public static final int start = 0x7f090381;

  public static final int status_bar_latest_event_content = 0x7f090382;

  public static final int stretch = 0x7f090383;

  public static final int stub_setting_item_value = 0x7f090384;

  public static final int studyTrace = 0x7f090385;

  public static final int styleCustomChoice = 0x7f090386;

  public static final int styleMultiChoice = 0x7f090387;

  public static final int styleSingleChoice = 0x7f090388;

  public static final int submenuarrow = 0x7f090389;

  public static final int submit_area = 0x7f09038a;

  public static final int surface_view = 0x7f09038b;

  public static final int switch_1 = 0x7f09038c;

  public static final int switch_btn = 0x7f09038d;

  public static final int switch_view = 0x7f09038f;

  public static final int tabMode = 0x7f090390;

  public static final int tab_icon = 0x7f090393;

  public static final int tab_icon_text_content = 0x7f090394;

  public static final int tab_remain = 0x7f090396;

  public static final int tab_text = 0x7f090397;

  public static final int table_partition_data = 0x7f090398;

  public static final int table_partition_ver = 0x7f090399;

  public static final int tagGrade = 0x7f09039a;

  public static final int tagStyleCustom = 0x7f09039b;

  public static final int tagStyleDeprecated = 0x7f09039c;

  public static final int tagStyleMultiChoice = 0x7f09039d;

  public static final int tagStyleSingleChoice = 0x7f09039e;

  public static final int tag_accessibility_actions = 0x7f09039f;

  public static final int tag_accessibility_clickable_spans = 0x7f0903a0;

  public static final int tag_accessibility_heading = 0x7f0903a1;

  public static final int tag_accessibility_pane_title = 0x7f0903a2;

  public static final int tag_first = 0x7f0903a3;

  public static final int tag_screen_reader_focusable = 0x7f0903a7;

  public static final int tag_second = 0x7f0903a8;

  public static final int tag_style_layout = 0x7f0903a9;

  public static final int tag_transition_group = 0x7f0903aa;

  public static final int tag_unhandled_key_event_manager = 0x7f0903ab;

  public static final int tag_unhandled_key_listeners = 0x7f0903ac;

  public static final int tbvDemo = 0x7f0903ad;

  public static final int test_checkbox_android_button_tint = 0x7f0903ae;

  public static final int test_checkbox_app_button_tint = 0x7f0903af;

  public static final int test_radiobutton_android_button_tint = 0x7f0903b0;

  public static final int test_radiobutton_app_button_tint = 0x7f0903b1;

  public static final int text = 0x7f0903b2;

  public static final int text2 = 0x7f0903b3;

  public static final int textSpacerNoButtons = 0x7f0903b5;

  public static final int textSpacerNoTitle = 0x7f0903b6;

  public static final int textWatcher = 0x7f0903b8;

  public static final int text_input_end_icon = 0x7f0903b9;

  public static final int text_input_start_icon = 0x7f0903ba;

  public static final int textinput_counter = 0x7f0903bb;

  public static final int textinput_error = 0x7f0903bc;

  public static final int textinput_helper_text = 0x7f0903bd;

  public static final int textinput_placeholder = 0x7f0903be;

  public static final int textinput_prefix_text = 0x7f0903bf;

  public static final int textinput_suffix_text = 0x7f0903c0;

  public static final int texture_view = 0x7f0903c1;

  public static final int time = 0x7f0903c2;

  public static final int time_adapter_img = 0x7f0903c7;

  public static final int time_adapter_text = 0x7f0903c8;

  public static final int time_adapter_view = 0x7f0903c9;

  public static final int timeline_spirit = 0x7f0903ca;

  public static final int timeline_subtitle = 0x7f0903cb;

  public static final int timeline_title = 0x7f0903cc;

  public static final int timepicker = 0x7f0903cd;

  public static final int tip = 0x7f0903ce;

  public static final int title = 0x7f0903cf;

  public static final int titleDividerNoCustom = 0x7f0903d0;

  public static final int titleId = 0x7f0903d1;

  public static final int titleLayoutId = 0x7f0903d2;

  public static final int title_template = 0x7f0903d3;

  public static final int tl_content = 0x7f0903d4;

  public static final int toolbar = 0x7f0903d8;

  public static final int top = 0x7f0903d9;

  public static final int topPanel = 0x7f0903da;

  public static final int touch_outside = 0x7f0903dc;

  public static final int transition_current_scene = 0x7f0903dd;

  public static final int transition_layout_save = 0x7f0903de;

  public static final int transition_position = 0x7f0903df;

  public static final int transition_scene_layoutid_cache = 0x7f0903e0;

  public static final int transition_transform = 0x7f0903e1;

  public static final int tslMulti = 0x7f0903e2;

  public static final int tslSingle = 0x7f0903e3;

  public static final int ttivTag = 0x7f0903e4;

  /**
   * The tv-prefixed camel-case names, from tvAlertColor (0x7f0903e6) through tvView (0x7f09040d),
   * come before tv_1 (0x7f09040e). Every uppercase letter sorts below '_', so the whole camel-case
   * group precedes the underscore group.
   */
  public static final int tvAlertColor = 0x7f0903e6;

  public static final int tvBlackGray1 = 0x7f0903e7;

  public static final int tvBlackGray2 = 0x7f0903e8;

  public static final int tvBlackGray3 = 0x7f0903e9;

  public static final int tvBlackGray4 = 0x7f0903ea;

  public static final int tvBlackGray5 = 0x7f0903eb;

  public static final int tvBlackGray6 = 0x7f0903ec;

  public static final int tvBuilder = 0x7f0903ee;

  public static final int tvBusinessColor = 0x7f0903ef;

  public static final int tvBusinessGradient = 0x7f0903f0;

  public static final int tvCondition = 0x7f0903f1;

  public static final int tvExtTips = 0x7f0903f5;

  public static final int tvExtensionFunction = 0x7f0903f6;

  public static final int tvGradientTile = 0x7f0903f7;

  public static final int tvGroupTypeName = 0x7f0903f8;

  public static final int tvLogSender = 0x7f0903fb;

  public static final int tvMultipleResult = 0x7f0903fc;

  public static final int tvMultipleTitle = 0x7f0903fd;

  public static final int tvOptionColor = 0x7f0903ff;

  public static final int tvPrimaryColor = 0x7f090400;

  public static final int tvPrimaryGradient = 0x7f090401;

  public static final int tvSingleResult = 0x7f090403;

  public static final int tvSingleTitle = 0x7f090404;

  public static final int tvSingletonHolder = 0x7f090405;

  public static final int tvSingletonTips = 0x7f090406;

  public static final int tvSolidTile = 0x7f090407;

  public static final int tvStarter = 0x7f090408;

  public static final int tvTipsBgGreen = 0x7f09040a;

  public static final int tvTipsBgOrange = 0x7f09040b;

  public static final int tvTitle = 0x7f09040c;

  public static final int tvView = 0x7f09040d;

  public static final int tv_1 = 0x7f09040e;

  public static final int tv_2 = 0x7f09040f;

  public static final int tv_bucket_name = 0x7f090419;

  public static final int tv_calendar_selected_day = 0x7f09041a;

  public static final int tv_camera_txt = 0x7f09041c;

  public static final int tv_cancel = 0x7f09041d;

  public static final int tv_city_hot = 0x7f090423;

  public static final int tv_city_locating = 0x7f090424;

  public static final int tv_city_name = 0x7f090425;

  public static final int tv_city_visiting = 0x7f090426;

  public static final int tv_close = 0x7f090427;

  public static final int tv_confirm = 0x7f090428;

  public static final int tv_content = 0x7f090429;

  public static final int tv_content_1 = 0x7f09042a;

  public static final int tv_content_2 = 0x7f09042b;

  public static final int tv_content_3 = 0x7f09042c;

  public static final int tv_course_day_date = 0x7f09042e;

  public static final int tv_course_day_status = 0x7f09042f;

  public static final int tv_course_time = 0x7f090431;

  public static final int tv_course_time_value = 0x7f090432;

  public static final int tv_crash_repair_detail = 0x7f090434;

  public static final int tv_desc = 0x7f090436;

  public static final int tv_dst_host = 0x7f090437;

  public static final int tv_empty_hint = 0x7f09043a;

  public static final int tv_env_title = 0x7f09043c;

  public static final int tv_error_tip = 0x7f09043d;

  public static final int tv_expire_day = 0x7f09043e;

  public static final int tv_expire_time = 0x7f09043f;

  public static final int tv_folder_name = 0x7f090440;

  public static final int tv_head = 0x7f090445;

  public static final int tv_hint = 0x7f090446;

  public static final int tv_hint_text = 0x7f090447;

  public static final int tv_indicator_text = 0x7f090449;

  public static final int tv_item_partition = 0x7f09044a;

  public static final int tv_last_message = 0x7f09044d;

  public static final int tv_load_more = 0x7f09044e;

  public static final int tv_load_more_full = 0x7f09044f;

  public static final int tv_loading_msg = 0x7f090450;

  public static final int tv_market = 0x7f090451;

  public static final int tv_network_ind_retry = 0x7f090456;

  public static final int tv_network_ind_title = 0x7f090457;

  public static final int tv_nick = 0x7f090458;

  public static final int tv_num = 0x7f09045a;

  public static final int tv_num_tip = 0x7f09045b;

  public static final int tv_number = 0x7f09045c;

  public static final int tv_online_free = 0x7f09045d;

  public static final int tv_ori_host = 0x7f09045e;

  public static final int tv_over_action = 0x7f09045f;

  public static final int tv_page_desc = 0x7f090460;

  public static final int tv_page_index = 0x7f090461;

  public static final int tv_param_content = 0x7f090462;

  public static final int tv_percent = 0x7f090463;

  public static final int tv_pinned = 0x7f090464;

  public static final int tv_preview = 0x7f090466;

  public static final int tv_preview_vr = 0x7f090467;

  public static final int tv_price = 0x7f090468;

  public static final int tv_region_flag = 0x7f09046c;

  public static final int tv_region_from = 0x7f09046d;

  public static final int tv_region_to = 0x7f09046e;

  public static final int tv_retry = 0x7f090473;

  public static final int tv_save = 0x7f090474;

  public static final int tv_search_cancel = 0x7f090476;

  public static final int tv_search_content = 0x7f090477;

  public static final int tv_seconds = 0x7f090478;

  public static final int tv_send_mail = 0x7f09047a;

  public static final int tv_share_item_title = 0x7f09047c;

  public static final int tv_status = 0x7f09047d;

  /**
   * tv_sub_title (0x7f09047e) and tv_subtitle (0x7f09047f) are distinct fields on consecutive
   * values. The underscore form sorts first because '_' is below 't'.
   */
  public static final int tv_sub_title = 0x7f09047e;

  public static final int tv_subtitle = 0x7f09047f;

  public static final int tv_summary = 0x7f090480;

  public static final int tv_switch_hint = 0x7f090481;

  public static final int tv_switch_value = 0x7f090482;

  /**
   * tv_sys_msg (0x7f090483) sorts before tv_system_message_content (0x7f090484) because "sys_"
   * beats "syst": '_' is below 't'.
   */
  public static final int tv_sys_msg = 0x7f090483;

  public static final int tv_system_message_content = 0x7f090484;

  public static final int tv_text = 0x7f090486;

  public static final int tv_time = 0x7f090487;

  public static final int tv_tips = 0x7f090489;

  public static final int tv_title = 0x7f09048a;

  public static final int tv_toolbar_title = 0x7f09048b;

  public static final int tv_type = 0x7f09048d;

  public static final int tv_unread_numbers = 0x7f09048e;

  public static final int tv_unread_sys_msg_numbers = 0x7f09048f;

  public static final int tv_value = 0x7f090490;

  public static final int unchecked = 0x7f090492;

  public static final int under_line = 0x7f090493;

  public static final int uniform = 0x7f090494;

  public static final int unlabeled = 0x7f090495;

  public static final int up = 0x7f090496;

  public static final int v_alpha_bottom = 0x7f090499;

  public static final int v_line = 0x7f09049b;

  public static final int vc_pause = 0x7f09049e;

  public static final int vc_play_progress = 0x7f09049f;

  public static final int vc_resize = 0x7f0904a0;

  public static final int vc_time_current = 0x7f0904a1;

  public static final int vc_time_total = 0x7f0904a2;

  public static final int vertical = 0x7f0904a3;

  public static final int verticalLinear = 0x7f0904a4;

  public static final int video_controller = 0x7f0904a5;

  public static final int video_desc = 0x7f0904a6;

  public static final int video_loading = 0x7f0904a7;

  public static final int video_pause = 0x7f0904a8;

  public static final int video_play_view = 0x7f0904a9;

  public static final int view_back_to_today = 0x7f0904ab;

  public static final int view_center = 0x7f0904ad;

  public static final int view_custom = 0x7f0904ae;

  public static final int view_empty = 0x7f0904af;

  public static final int view_image_out_bg = 0x7f0904b0;

  public static final int view_info = 0x7f0904b1;

  public static final int view_invoice = 0x7f0904b2;

  public static final int view_load_more_content = 0x7f0904b4;

  public static final int view_load_more_full_content = 0x7f0904b5;

  public static final int view_offset_helper = 0x7f0904b7;

  public static final int view_page_delete = 0x7f0904b9;

  public static final int view_page_download = 0x7f0904ba;

  public static final int view_pager = 0x7f0904bb;

  public static final int view_pager_page = 0x7f0904bc;

  public static final int view_price = 0x7f0904bd;

  public static final int view_service_package = 0x7f0904be;

  public static final int view_switch_day = 0x7f0904bf;

  public static final int view_title = 0x7f0904c0;

  public static final int visible = 0x7f0904c3;

  public static final int visible_removing_fragment_view_tag = 0x7f0904c4;

  public static final int vp_image = 0x7f0904c6;

  public static final int vs_comp_dialog_console = 0x7f0904c7;

  public static final int vs_comp_dialog_content = 0x7f0904c8;

  public static final int vs_comp_dialog_footer = 0x7f0904c9;

  public static final int vs_comp_dialog_header = 0x7f0904ca;

  public static final int vs_comp_dialog_title = 0x7f0904cb;

  public static final int vs_content = 0x7f0904cc;

  public static final int webview = 0x7f0904d0;

  public static final int withinBounds = 0x7f0904d3;

  public static final int wrap = 0x7f0904d4;

  public static final int wrap_content = 0x7f0904d5;

  public static final int year = 0x7f0904d6;

  public static final int yesId = 0x7f0904d7;

  public static final int zero_corner_chip = 0x7f0904d8;

  public static final int zoom = 0x7f0904d9;

  public static final int zxing_back_button = 0x7f0904da;

  public static final int zxing_barcode_scanner = 0x7f0904db;

  public static final int zxing_barcode_surface = 0x7f0904dc;

  public static final int zxing_camera_closed = 0x7f0904dd;

  public static final int zxing_camera_error = 0x7f0904de;

  /**
   * zxing_decode is 0x7f0904df, far from the plain decode field at 0x7f09010a. The zxing_ prefix
   * puts this whole group at the very end of the name order, since 'z' is the highest lowercase
   * letter.
   */
  public static final int zxing_decode = 0x7f0904df;

  public static final int zxing_decode_failed = 0x7f0904e0;

  public static final int zxing_decode_succeeded = 0x7f0904e1;

  public static final int zxing_possible_result_points = 0x7f0904e2;

  public static final int zxing_preview_failed = 0x7f0904e3;

  public static final int zxing_prewiew_size_ready = 0x7f0904e4;

  public static final int zxing_status_view = 0x7f0904e5;

  /**
   * This is the last field and holds the largest value, 0x7f0904e6 (decimal 2131297510). Any value
   * read from this class falls at or below it.
   */
  public static final int zxing_viewfinder_view = 0x7f0904e6;

  static {
    // Java requires each blank final static to be assigned exactly once before class
    // initialization completes. Deleting an assignment here, or adding an initializer to the
    // declaration while keeping this line, is a compile error. The value 0x7f09009e (decimal
    // 2131296414) fits between btn_take and buttonPanel.
    btn_upgrade = 0x7f09009e;
    // Sets compat_dlg_title to 0x7f0900f5 (decimal 2131296501), one below compat_dlg_title_panel,
    // which keeps the rising order intact.
    compat_dlg_title = 0x7f0900f5;
    // Sets fl_content to 0x7f09016b. The two fields before and after it in name order hold
    // 0x7f090168 and 0x7f090170, so the value sits in the gap between them.
    fl_content = 0x7f09016b;
    // Sets layout_download to 0x7f090257, one above layout_aspect. The next name,
    // layout_ptr_loading_with_gif_text, is two higher at 0x7f090259.
    layout_download = 0x7f090257;
    // Sets pb_download to 0x7f0902ec. These assignments run in textual order as part of class
    // initialization, which completes before any outside read of these five fields returns.
    pb_download = 0x7f0902ec;
  }
}
