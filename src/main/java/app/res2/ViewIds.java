/*
 * Holds a flat table of named int constants, with no methods and no instance state, that other
 * code reads by field name. Two kinds of field sit side by side: most carry their value in the
 * declaration and are compile-time constants that javac copies into every class that reads them,
 * while the rest are blank finals that the static block at the end assigns once, when the class is
 * initialized. That split decides what callers may do: only the first kind can appear in switch
 * case labels or annotation values, and only reads of the second kind make the JVM initialize this
 * class. Fields are laid out in name order, and in the runs traced below the numbers rise along
 * with that order.
 */
package app.res2;

/**
 * Declared final, so no subclass can add or shadow fields, and every member is static, so callers
 * read the values as ViewIds.name without holding an instance. Whether a given name is usable as a
 * switch label depends only on which initialization style its declaration uses, not on where it
 * sits in the list: for example ViewIds.tv_content can be a case label, while ViewIds.tv_title,
 * set in the static block, cannot and must be compared with == in an if chain.
 */
public final class ViewIds {
    /**
     * A static final int with a literal initializer is a constant variable, so a caller compiled
     * against this class stores 2131296257 itself and never reads the field at run time. Changing
     * the number here has no effect on such callers until they are recompiled too. Names come in
     * character-code order, which puts every uppercase name ahead of the lowercase ones:
     * A_Z_NUMBER at 2131296257 then BOTTOM_END at 2131296258.
     */
    public static final int A_Z_NUMBER = 2131296257;
    public static final int BOTTOM_END = 2131296258;
    public static final int BOTTOM_START = 2131296259;
    public static final int CHINESE_ENGLISH = 2131296260;
    public static final int CHINESE_ENGLISH_NUMBER = 2131296261;
    public static final int CHINESE_ENGLISH_SPACE_DOT = 2131296262;
    /**
     * Numbering skips here: CHINESE_ENGLISH_SPACE_DOT holds 2131296262 and EMAIL 2131296264, and
     * no field in the class, inline or in the static block, holds 2131296263. Between EMAIL and
     * NONE the values 2131296265 through 2131296268 are likewise held by no field, so code must
     * not assume consecutive names differ by exactly one.
     */
    public static final int EMAIL = 2131296264;
    /**
     * Java names are case-sensitive, so NONE (2131296269) and the lowercase none further down
     * (2131296976) are two separate fields with different values; swapping one for the other
     * compiles without complaint but yields a different number.
     */
    public static final int NONE = 2131296269;
    public static final int NO_CHINESE = 2131296270;
    public static final int NO_CHINESE_EMOJI = 2131296271;
    public static final int NO_EMOJI = 2131296272;
    public static final int NUMBER = 2131296273;
    public static final int PASSWORD = 2131296274;
    /**
     * TOP_START at 2131296280 ends the uppercase names; the next field, ac_screen_container, gets
     * 2131296285 from the static block, and no field holds 2131296281 through 2131296284.
     */
    public static final int TOP_END = 2131296279;
    public static final int TOP_START = 2131296280;
    /**
     * A blank final: no initializer here, so the compiler requires the static block to assign it
     * exactly once, and a missing or second assignment is a compile error. Because it is not a
     * constant variable, callers emit a real field read, which is what triggers initialization of
     * this class; its value, 2131296285, exists only after the static block has run.
     */
    public static final int ac_screen_container;
    public static final int ac_tool_bar;
    /**
     * Holds 2131296287 and sits directly before the numbered run that follows; ac_tool_bar,
     * assigned 2131296286 in the static block, is the value just below it.
     */
    public static final int accessibility_action_clickable_span = 2131296287;
    /**
     * The 32 numbered fields from _0 to _31 fill 2131296288 through 2131296319 without a gap, but
     * in string order rather than numeric order: _1 is 2131296289, _10 is 2131296290, and _2 only
     * comes at 2131296300. Computing a field's value as _0 plus its index therefore goes wrong
     * past _1: 2131296288 + 2 gives 2131296290, the value of _10, not _2. Code that needs the
     * value for an index has to look it up by name or through a table built from these fields.
     */
    public static final int accessibility_custom_action_0 = 2131296288;
    public static final int accessibility_custom_action_1 = 2131296289;
    public static final int accessibility_custom_action_10 = 2131296290;
    public static final int accessibility_custom_action_11 = 2131296291;
    public static final int accessibility_custom_action_12 = 2131296292;
    public static final int accessibility_custom_action_13 = 2131296293;
    public static final int accessibility_custom_action_14 = 2131296294;
    public static final int accessibility_custom_action_15 = 2131296295;
    public static final int accessibility_custom_action_16 = 2131296296;
    public static final int accessibility_custom_action_17 = 2131296297;
    public static final int accessibility_custom_action_18 = 2131296298;
    public static final int accessibility_custom_action_19 = 2131296299;
    public static final int accessibility_custom_action_2 = 2131296300;
    public static final int accessibility_custom_action_20 = 2131296301;
    public static final int accessibility_custom_action_21 = 2131296302;
    public static final int accessibility_custom_action_22 = 2131296303;
    public static final int accessibility_custom_action_23 = 2131296304;
    public static final int accessibility_custom_action_24 = 2131296305;
    public static final int accessibility_custom_action_25 = 2131296306;
    public static final int accessibility_custom_action_26 = 2131296307;
    public static final int accessibility_custom_action_27 = 2131296308;
    public static final int accessibility_custom_action_28 = 2131296309;
    public static final int accessibility_custom_action_29 = 2131296310;
    public static final int accessibility_custom_action_3 = 2131296311;
    public static final int accessibility_custom_action_30 = 2131296312;
    public static final int accessibility_custom_action_31 = 2131296313;
    public static final int accessibility_custom_action_4 = 2131296314;
    public static final int accessibility_custom_action_5 = 2131296315;
    public static final int accessibility_custom_action_6 = 2131296316;
    public static final int accessibility_custom_action_7 = 2131296317;
    public static final int accessibility_custom_action_8 = 2131296318;
    public static final int accessibility_custom_action_9 = 2131296319;
    /**
     * The twenty fields from action0 to activity_chooser_view_content form one unbroken run,
     * 2131296320 through 2131296339, continuing straight on from _9 at 2131296319. The next value,
     * 2131296340, is held by no field, and add follows at 2131296341.
     */
    public static final int action0 = 2131296320;
    public static final int action_bar = 2131296321;
    public static final int action_bar_activity_content = 2131296322;
    public static final int action_bar_container = 2131296323;
    public static final int action_bar_root = 2131296324;
    public static final int action_bar_spinner = 2131296325;
    public static final int action_bar_subtitle = 2131296326;
    public static final int action_bar_title = 2131296327;
    public static final int action_container = 2131296328;
    public static final int action_context_bar = 2131296329;
    public static final int action_divider = 2131296330;
    public static final int action_image = 2131296331;
    public static final int action_menu_divider = 2131296332;
    public static final int action_menu_presenter = 2131296333;
    public static final int action_mode_bar = 2131296334;
    public static final int action_mode_bar_stub = 2131296335;
    public static final int action_mode_close_button = 2131296336;
    public static final int action_text = 2131296337;
    public static final int actions = 2131296338;
    public static final int activity_chooser_view_content = 2131296339;
    public static final int add = 2131296341;
    /**
     * Three neighbouring names use both styles: aiv_advertisement (2131296342) and aiv_image
     * (2131296345) are set in the static block, while aiv_icon is inline at 2131296344. A switch
     * over these three can only list aiv_icon as a case label; 2131296343 is held by no field.
     */
    public static final int aiv_advertisement;
    public static final int aiv_icon = 2131296344;
    public static final int aiv_image;
    public static final int alertTitle = 2131296346;
    public static final int alignBounds = 2131296347;
    public static final int alignMargins = 2131296348;
    /**
     * The 29 fields sharing this prefix are all inline and fill 2131296351 through 2131296379 with
     * no gap. Because each is a constant variable, all of them are usable as switch labels, and
     * reading any of them leaves this class uninitialized.
     */
    public static final int amap_map3d_city_header = 2131296351;
    public static final int amap_map3d_city_header_image = 2131296352;
    public static final int amap_map3d_city_listview = 2131296353;
    public static final int amap_map3d_dialog_cancle = 2131296354;
    public static final int amap_map3d_dialog_delete = 2131296355;
    public static final int amap_map3d_dialog_status = 2131296356;
    public static final int amap_map3d_dialog_title = 2131296357;
    public static final int amap_map3d_divider1 = 2131296358;
    public static final int amap_map3d_download_header = 2131296359;
    public static final int amap_map3d_download_header_image = 2131296360;
    public static final int amap_map3d_download_header_text = 2131296361;
    public static final int amap_map3d_download_listview = 2131296362;
    public static final int amap_map3d_download_progress_status = 2131296363;
    public static final int amap_map3d_download_status_image = 2131296364;
    public static final int amap_map3d_download_status_layout = 2131296365;
    public static final int amap_map3d_download_title_back = 2131296366;
    public static final int amap_map3d_download_title_layout = 2131296367;
    public static final int amap_map3d_download_title_text = 2131296368;
    public static final int amap_map3d_footer = 2131296369;
    public static final int amap_map3d_group_image = 2131296370;
    public static final int amap_map3d_group_text = 2131296371;
    public static final int amap_map3d_header = 2131296372;
    public static final int amap_map3d_name = 2131296373;
    public static final int amap_map3d_name_size = 2131296374;
    public static final int amap_map3d_progress = 2131296375;
    public static final int amap_map3d_search_input = 2131296376;
    public static final int amap_map3d_search_input_clean = 2131296377;
    public static final int amap_map3d_search_input_searchimg = 2131296378;
    public static final int amap_map3d_search_listview = 2131296379;
    public static final int async = 2131296380;
    /**
     * All seven fields in this group are blank finals, set in the static block to 2131296381
     * through 2131296387 in this same order. Any read of one of them makes the JVM run the static
     * block first, and the JVM's class-initialization lock means a thread that sees the read sees
     * the assigned value, not the default zero.
     */
    public static final int audio_current_duration;
    public static final int audio_duration;
    public static final int audio_duration_container;
    public static final int audio_play;
    public static final int audio_play_pb;
    public static final int audio_status;
    public static final int audio_stop;
    /**
     * auto (2131296388) and automatic (2131296389) resume the inline style straight after the
     * audio group ends at 2131296387.
     */
    public static final int auto = 2131296388;
    public static final int automatic = 2131296389;
    public static final int backId = 2131296392;
    public static final int background = 2131296393;
    public static final int badge_delete = 2131296394;
    public static final int banner_indicator = 2131296395;
    public static final int banner_viewpager = 2131296396;
    public static final int blade_view = 2131296399;
    public static final int blocking = 2131296400;
    public static final int both = 2131296401;
    public static final int bottom = 2131296402;
    /**
     * btnCancel and btnSubmit sort before btn_add because an uppercase letter has a lower
     * character code than the underscore; their static-block values, 2131296403 and 2131296404,
     * match that place, with btn_add at 2131296405.
     */
    public static final int btnCancel;
    public static final int btnSubmit;
    public static final int btn_add;
    public static final int btn_cancel;
    public static final int btn_delete;
    public static final int btn_done;
    public static final int btn_edit;
    /**
     * The only inline field among the button names: btn_retry holds 2131296410 between btn_edit
     * (2131296409) and btn_save (2131296411), both of which get their values in the static block.
     * Moving it into the static block would break any switch that names it as a case label.
     */
    public static final int btn_retry = 2131296410;
    public static final int btn_save;
    public static final int btn_switch;
    public static final int btn_take;
    public static final int buttonPanel = 2131296415;
    public static final int button_avatar = 2131296416;
    public static final int calendar_day_paged_view = 2131296417;
    public static final int calendar_day_ptr_page = 2131296418;
    public static final int calendar_workspace = 2131296419;
    public static final int cancel_action = 2131296421;
    public static final int cancel_button = 2131296422;
    /**
     * cb_check (2131296423) and cb_page_check (2131296425) are blank finals surrounding the inline
     * cb_only_test_class at 2131296424, so the three values are consecutive even though they come
     * from two initialization styles.
     */
    public static final int cb_check;
    public static final int cb_only_test_class = 2131296424;
    public static final int cb_page_check;
    public static final int center = 2131296427;
    public static final int centerCrop = 2131296428;
    public static final int centerInside = 2131296429;
    public static final int chat_head = 2131296433;
    public static final int chat_nick = 2131296434;
    /**
     * check_box (2131296435) and checkbox (2131296436) are distinct fields that differ only by an
     * underscore; a reference to the wrong spelling still compiles and silently yields the
     * neighbouring number.
     */
    public static final int check_box = 2131296435;
    public static final int checkbox = 2131296436;
    public static final int checked = 2131296437;
    public static final int chip = 2131296438;
    public static final int chip1 = 2131296439;
    public static final int chip2 = 2131296440;
    public static final int chip3 = 2131296441;
    public static final int chip_group = 2131296442;
    public static final int choice = 2131296443;
    public static final int chronometer = 2131296444;
    /**
     * clMultiple (2131296446) and clSingle (2131296447) come before cl_background (2131296449) for
     * the same character-code reason as the button names; 2131296448 is held by no field.
     */
    public static final int clMultiple = 2131296446;
    public static final int clSingle = 2131296447;
    public static final int cl_background = 2131296449;
    public static final int cl_bottom = 2131296450;
    public static final int cl_bottom_outer = 2131296451;
    public static final int cl_content = 2131296453;
    public static final int cl_text = 2131296462;
    public static final int cl_title = 2131296464;
    /**
     * Blank final set to 2131296465 in the static block; its inline neighbours cl_title
     * (2131296464) and clear_text (2131296469) leave 2131296466 through 2131296468 held by no
     * field.
     */
    public static final int cl_top_bar;
    public static final int clear_text = 2131296469;
    public static final int cmb_summary = 2131296472;
    /**
     * Blank final at 2131296475, directly before the dialog-prefixed group that starts at
     * 2131296476 on the next line.
     */
    public static final int comp_dialog_recycler_content;
    /**
     * The 27 names from here through compat_dlg_title_panel fill 2131296476 through 2131296502
     * without a gap. All but two are blank finals set in the static block; only compat_dlg_grid
     * and compat_dlg_progress are inline, so those two alone can serve as switch case labels
     * within this group.
     */
    public static final int compat_dlg_btn_panel;
    public static final int compat_dlg_btn_up_divider;
    public static final int compat_dlg_btn_ver_divider1;
    public static final int compat_dlg_btn_ver_divider2;
    public static final int compat_dlg_cancel;
    public static final int compat_dlg_check;
    public static final int compat_dlg_check_panel;
    public static final int compat_dlg_content_panel;
    public static final int compat_dlg_custom_panel;
    /**
     * Inline at 2131296485, wedged between compat_dlg_custom_panel (2131296484) and
     * compat_dlg_input (2131296486), whose values both come from the static block.
     */
    public static final int compat_dlg_grid = 2131296485;
    public static final int compat_dlg_input;
    public static final int compat_dlg_input_clear;
    public static final int compat_dlg_input_panel;
    public static final int compat_dlg_input_surplus;
    public static final int compat_dlg_input_tips;
    public static final int compat_dlg_loading;
    public static final int compat_dlg_message;
    public static final int compat_dlg_negative_btn;
    public static final int compat_dlg_neutral_btn;
    public static final int compat_dlg_positive_btn;
    /**
     * compat_dlg_progress is inline at 2131296496, while the longer name compat_dlg_progress_msg
     * is a blank final set to 2131296497; similar names here do not imply similar initialization.
     */
    public static final int compat_dlg_progress = 2131296496;
    public static final int compat_dlg_progress_msg;
    public static final int compat_dlg_share_footer_text;
    public static final int compat_dlg_sub_title;
    public static final int compat_dlg_tips;
    public static final int compat_dlg_title;
    public static final int compat_dlg_title_panel;
    public static final int confirm_button = 2131296503;
    public static final int container = 2131296504;
    public static final int content = 2131296505;
    public static final int contentPanel = 2131296506;
    /**
     * Blank final at 2131296507, between the inline contentPanel (2131296506) and coordinator
     * (2131296508).
     */
    public static final int content_container;
    public static final int coordinator = 2131296508;
    public static final int crash_progress = 2131296511;
    public static final int crop_image;
    public static final int custom = 2131296516;
    public static final int customPanel = 2131296517;
    public static final int cut = 2131296518;
    public static final int dataBinding = 2131296519;
    public static final int date_picker_actions = 2131296520;
    /**
     * day is a blank final (2131296521); so are hour, min, month, second and year further down, so
     * none of these six can appear in a switch case label.
     */
    public static final int day;
    /**
     * decode (2131296522) and its two suffixed forms are unrelated by value to the zxing_decode
     * fields near the end (2131297503 onward); matching words in names do not mean matching
     * numbers.
     */
    public static final int decode = 2131296522;
    public static final int decode_failed = 2131296523;
    public static final int decode_succeeded = 2131296524;
    public static final int decor_content_parent = 2131296525;
    public static final int default_activity_button = 2131296526;
    public static final int design_bottom_sheet = 2131296527;
    public static final int design_menu_item_action_area = 2131296528;
    public static final int design_menu_item_action_area_stub = 2131296529;
    public static final int design_menu_item_text = 2131296530;
    public static final int design_navigation_view = 2131296531;
    public static final int dialog_button = 2131296532;
    public static final int dismiss = 2131296537;
    public static final int divider_discount;
    public static final int divider_should_pay = 2131296539;
    /**
     * The five record-prefixed fields are all blank finals, assigned 2131296540 through 2131296544
     * in the static block, filling the gap between divider_should_pay (2131296539) and
     * done_cancel_bar (2131296545).
     */
    public static final int dlg_audio_record_countdown_total_secs;
    public static final int dlg_audio_record_duration;
    public static final int dlg_audio_record_progress;
    public static final int dlg_audio_record_tips;
    public static final int dlg_audio_record_view;
    public static final int done_cancel_bar = 2131296545;
    public static final int dropdown_menu = 2131296546;
    public static final int edit_query = 2131296547;
    public static final int em_bigview_TextView = 2131296548;
    public static final int em_bigview_imageView = 2131296549;
    public static final int em_notification_content = 2131296550;
    public static final int em_notification_date = 2131296551;
    public static final int em_notification_icon = 2131296552;
    public static final int em_notification_style = 2131296553;
    public static final int em_notification_title = 2131296554;
    /**
     * The four empty-prefixed fields are blank finals with values 2131296555 through 2131296558,
     * set in the static block in the same order they are declared here.
     */
    public static final int empty_gif_icon;
    public static final int empty_icon;
    public static final int empty_text;
    public static final int empty_title;
    public static final int end = 2131296559;
    public static final int end_padder = 2131296560;
    public static final int etUrl = 2131296564;
    /**
     * et_content (2131296566) and et_dst_host (2131296567) are blank finals, while et_edit_info
     * and et_input, inline at 2131296568 and 2131296569, continue the same run; et_limit,
     * et_normal and et_ori_host return to the static block at 2131296571 through 2131296573.
     */
    public static final int et_content;
    public static final int et_dst_host;
    public static final int et_edit_info = 2131296568;
    public static final int et_input = 2131296569;
    public static final int et_limit;
    public static final int et_normal;
    public static final int et_ori_host;
    public static final int et_search_city = 2131296574;
    /**
     * The 21 inline fields with this prefix fill 2131296577 through 2131296597 without a gap, so
     * every one of them is a compile-time constant that callers copy at compile time.
     */
    public static final int exo_artwork = 2131296577;
    public static final int exo_buffering = 2131296578;
    public static final int exo_content_frame = 2131296579;
    public static final int exo_controller = 2131296580;
    public static final int exo_controller_placeholder = 2131296581;
    public static final int exo_duration = 2131296582;
    public static final int exo_error_message = 2131296583;
    public static final int exo_ffwd = 2131296584;
    public static final int exo_next = 2131296585;
    public static final int exo_overlay = 2131296586;
    public static final int exo_pause = 2131296587;
    public static final int exo_play = 2131296588;
    public static final int exo_position = 2131296589;
    public static final int exo_prev = 2131296590;
    public static final int exo_progress = 2131296591;
    public static final int exo_repeat_toggle = 2131296592;
    public static final int exo_rew = 2131296593;
    public static final int exo_shuffle = 2131296594;
    public static final int exo_shutter = 2131296595;
    public static final int exo_subtitles = 2131296596;
    public static final int exo_track_selection_view = 2131296597;
    public static final int expand = 2131296598;
    public static final int expand_activities_button = 2131296599;
    public static final int expanded_menu = 2131296600;
    public static final int fade = 2131296601;
    public static final int fill = 2131296602;
    public static final int filled = 2131296605;
    public static final int fit = 2131296606;
    public static final int fitBottomStart = 2131296607;
    public static final int fitCenter = 2131296608;
    public static final int fitEnd = 2131296609;
    public static final int fitStart = 2131296610;
    /**
     * fitXY holds 2131296612 while fitStart holds 2131296610; 2131296611 is held by no field,
     * another case where neighbouring names skip a number.
     */
    public static final int fitXY = 2131296612;
    public static final int fixed = 2131296613;
    public static final int fixed_height = 2131296614;
    public static final int fixed_width = 2131296615;
    public static final int fl_avatar_container = 2131296616;
    public static final int floating = 2131296624;
    public static final int focusCrop = 2131296625;
    public static final int forever = 2131296626;
    public static final int frag_screen_container = 2131296627;
    public static final int frag_screen_drawer_layout = 2131296628;
    public static final int frag_tool_bar = 2131296629;
    /**
     * fragment_container is a blank final (2131296630), but fragment_container_view_tag right
     * after it is inline (2131296631); a caller matching both in one switch can only list the
     * second.
     */
    public static final int fragment_container;
    public static final int fragment_container_view_tag = 2131296631;
    public static final int fragment_layout = 2131296632;
    /**
     * Blank final at 2131296659; the previous field, fragment_layout, holds 2131296632, so
     * 2131296633 through 2131296658 are held by no field in the class.
     */
    public static final int full_screen_fragment_container;
    /**
     * The 52 inline fields sharing this prefix fill 2131296660 through 2131296711 with no gap,
     * starting right after full_screen_fragment_container at 2131296659. Several names differ only
     * in letter case or a trailing digit, such as the _L and _l forms, and each is still its own
     * field with its own value.
     */
    public static final int getui_big_bigtext_defaultView = 2131296660;
    public static final int getui_big_bigview_defaultView = 2131296661;
    public static final int getui_big_defaultView = 2131296662;
    public static final int getui_big_default_Content = 2131296663;
    public static final int getui_big_imageView_headsup = 2131296664;
    public static final int getui_big_imageView_headsup2 = 2131296665;
    public static final int getui_big_notification = 2131296666;
    public static final int getui_big_notification_content = 2131296667;
    public static final int getui_big_notification_date = 2131296668;
    public static final int getui_big_notification_icon = 2131296669;
    public static final int getui_big_notification_icon2 = 2131296670;
    public static final int getui_big_notification_title = 2131296671;
    public static final int getui_big_notification_title_center = 2131296672;
    public static final int getui_big_text_headsup = 2131296673;
    public static final int getui_bigview_banner = 2131296674;
    public static final int getui_bigview_expanded = 2131296675;
    public static final int getui_headsup_banner = 2131296676;
    public static final int getui_icon_headsup = 2131296677;
    public static final int getui_message_headsup = 2131296678;
    public static final int getui_notification_L = 2131296679;
    public static final int getui_notification_L_context = 2131296680;
    public static final int getui_notification_L_icon = 2131296681;
    public static final int getui_notification_L_line1 = 2131296682;
    public static final int getui_notification_L_line2 = 2131296683;
    public static final int getui_notification_L_line3 = 2131296684;
    public static final int getui_notification_L_right_icon = 2131296685;
    public static final int getui_notification_L_time = 2131296686;
    public static final int getui_notification__style2_title = 2131296687;
    public static final int getui_notification_bg = 2131296688;
    public static final int getui_notification_date = 2131296689;
    public static final int getui_notification_download_L = 2131296690;
    public static final int getui_notification_download_content = 2131296691;
    public static final int getui_notification_download_content_L = 2131296692;
    public static final int getui_notification_download_info_L = 2131296693;
    public static final int getui_notification_download_progressBar_L = 2131296694;
    public static final int getui_notification_download_progressbar = 2131296695;
    public static final int getui_notification_download_title_L = 2131296696;
    public static final int getui_notification_headsup = 2131296697;
    public static final int getui_notification_icon = 2131296698;
    public static final int getui_notification_icon2 = 2131296699;
    public static final int getui_notification_l_layout = 2131296700;
    public static final int getui_notification_style1 = 2131296701;
    public static final int getui_notification_style1_content = 2131296702;
    public static final int getui_notification_style1_title = 2131296703;
    public static final int getui_notification_style2 = 2131296704;
    public static final int getui_notification_style3 = 2131296705;
    public static final int getui_notification_style3_content = 2131296706;
    public static final int getui_notification_style4 = 2131296707;
    public static final int getui_notification_title_L = 2131296708;
    public static final int getui_root_view = 2131296709;
    public static final int getui_time_headsup = 2131296710;
    public static final int getui_title_headsup = 2131296711;
    public static final int ghost_view = 2131296712;
    public static final int ghost_view_holder = 2131296713;
    public static final int gone = 2131296715;
    public static final int grid = 2131296716;
    public static final int gridview = 2131296717;
    public static final int group_divider = 2131296720;
    public static final int gv_photo_list = 2131296723;
    public static final int hardware = 2131296724;
    public static final int home = 2131296727;
    public static final int homework = 2131296729;
    public static final int horizontal = 2131296730;
    public static final int horizontalLinear = 2131296731;
    /**
     * hour (2131296732) and html_view (2131296733) are both blank finals; the inline icon that
     * follows holds 2131296734.
     */
    public static final int hour;
    public static final int html_view;
    public static final int icon = 2131296734;
    public static final int icon_group = 2131296737;
    public static final int image = 2131296740;
    public static final int imageView = 2131296741;
    public static final int image_shot;
    public static final int img_content = 2131296743;
    public static final int img_icon = 2131296745;
    public static final int img_indicator_icon = 2131296746;
    public static final int img_loading = 2131296747;
    public static final int img_subicon = 2131296748;
    public static final int img_unread_remain = 2131296749;
    public static final int include_title = 2131296750;
    public static final int info = 2131296753;
    public static final int input_clear = 2131296754;
    public static final int input_tips = 2131296755;
    public static final int invisible = 2131296756;
    public static final int italic = 2131296757;
    public static final int item_date = 2131296759;
    /**
     * The item-prefixed names switch style almost field by field: item_effect_time (2131296760) is
     * a blank final, item_list (2131296761) inline, then the order, pay and should-pay names are
     * blank finals from 2131296762 to 2131296767, the three item_simple names are inline at
     * 2131296768 through 2131296770, and the price and voucher names return to the static block.
     */
    public static final int item_effect_time;
    public static final int item_list = 2131296761;
    public static final int item_order_id;
    public static final int item_order_time;
    public static final int item_pay_count;
    public static final int item_pay_method;
    public static final int item_pay_time;
    public static final int item_should_pay;
    public static final int item_simple_title_value_action_img = 2131296768;
    public static final int item_simple_title_value_action_title = 2131296769;
    public static final int item_simple_title_value_action_value = 2131296770;
    public static final int item_single_price;
    public static final int item_title = 2131296772;
    public static final int item_total_price;
    public static final int item_touch_helper_previous_elevation = 2131296774;
    public static final int item_value_voucher;
    /**
     * In the iv-prefixed names, about half are inline and half are set in the static block, in no
     * pattern that follows the name; check each declaration before using one as a switch label.
     * For instance iv_avatar is inline at 2131296787 while iv_back, just after, is a blank final
     * at 2131296788.
     */
    public static final int iv_async = 2131296786;
    public static final int iv_avatar = 2131296787;
    public static final int iv_back;
    public static final int iv_bucket_cover;
    public static final int iv_camera_image;
    public static final int iv_cancel_floatlayer = 2131296792;
    public static final int iv_choose = 2131296793;
    public static final int iv_close;
    public static final int iv_comp_dialog_header;
    public static final int iv_comp_dialog_header_close;
    public static final int iv_content_1 = 2131296799;
    public static final int iv_content_2 = 2131296800;
    public static final int iv_content_3 = 2131296801;
    public static final int iv_delete;
    public static final int iv_dialog_floatlayer = 2131296806;
    public static final int iv_env_sel;
    public static final int iv_hint = 2131296814;
    public static final int iv_hint_icon;
    public static final int iv_image = 2131296817;
    public static final int iv_image_out = 2131296818;
    public static final int iv_img_content = 2131296819;
    public static final int iv_left;
    public static final int iv_load_full;
    public static final int iv_loading;
    public static final int iv_market;
    public static final int iv_media_image;
    public static final int iv_no_result = 2131296829;
    public static final int iv_param_select = 2131296832;
    public static final int iv_photo = 2131296833;
    public static final int iv_right;
    public static final int iv_select;
    public static final int iv_share;
    public static final int iv_share_item_icon;
    public static final int iv_status = 2131296842;
    public static final int iv_title = 2131296845;
    /**
     * key_calendar_page_index (2131296847) and key_calendar_view_type (2131296848) are inline, but
     * key_list_max_height is a blank final set to 2131296849 in the static block.
     */
    public static final int key_calendar_page_index = 2131296847;
    public static final int key_calendar_view_type = 2131296848;
    public static final int key_list_max_height;
    public static final int labeled = 2131296850;
    public static final int largeLabel = 2131296851;
    public static final int launch_product_query = 2131296852;
    public static final int layout = 2131296853;
    /**
     * Of the layout-prefixed names, only the lottie pair (2131296859, 2131296860) and
     * layout_setting_item_title (2131296862) are inline; layout_aspect, layout_download, the gif
     * pair and layout_retry are blank finals, and 2131296856 is held by no field.
     */
    public static final int layout_aspect;
    public static final int layout_download;
    public static final int layout_ptr_loading_with_gif_text;
    public static final int layout_ptr_loading_with_gif_view;
    public static final int layout_ptr_loading_with_lottie_text = 2131296859;
    public static final int layout_ptr_loading_with_lottie_view = 2131296860;
    public static final int layout_retry;
    public static final int layout_setting_item_title = 2131296862;
    public static final int left = 2131296863;
    public static final int line1 = 2131296867;
    public static final int line3 = 2131296868;
    public static final int list = 2131296870;
    public static final int listMode = 2131296871;
    public static final int list_city_hot = 2131296872;
    public static final int list_item = 2131296873;
    /**
     * llContent (2131296884) and llOtherItems (2131296886) come before ll_bg (2131296888) because
     * their uppercase letters sort below the underscore.
     */
    public static final int llContent = 2131296884;
    public static final int llOtherItems = 2131296886;
    public static final int ll_bg = 2131296888;
    public static final int ll_camera;
    public static final int ll_city_visiting = 2131296890;
    public static final int ll_content = 2131296891;
    public static final int ll_empty_view;
    public static final int ll_hint;
    public static final int ll_normal_msg = 2131296899;
    public static final int ll_save;
    public static final int ll_share_friend;
    public static final int ll_share_wx;
    public static final int lottie_layer_name = 2131296912;
    public static final int lv = 2131296913;
    public static final int lv_param = 2131296915;
    public static final int lv_ptr = 2131296916;
    public static final int lv_search_city_result = 2131296917;
    public static final int lv_select_city_result = 2131296918;
    /**
     * mTvPages (2131296919) and mViewPager (2131296920) are blank finals; T sorts before V, so the
     * static block assigns them in this same order.
     */
    public static final int mTvPages;
    public static final int mViewPager;
    public static final int masked = 2131296922;
    public static final int media_actions = 2131296923;
    public static final int menu_view_more;
    public static final int message = 2131296928;
    /**
     * min (2131296930) and month (2131296932) are blank finals, while mini, between them, is
     * inline at 2131296931, so the three values are consecutive despite mixing styles.
     */
    public static final int min;
    public static final int mini = 2131296931;
    public static final int month;
    public static final int month_grid = 2131296933;
    public static final int month_navigation_bar = 2131296934;
    public static final int month_navigation_fragment_toggle = 2131296935;
    public static final int month_navigation_next = 2131296936;
    public static final int month_navigation_previous = 2131296937;
    public static final int month_title = 2131296938;
    /**
     * The 21 inline fields with this prefix fill 2131296939 through 2131296959 with no gap,
     * picking up right after month_title at 2131296938.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131296939;
    public static final int mtrl_calendar_days_of_week = 2131296940;
    public static final int mtrl_calendar_frame = 2131296941;
    public static final int mtrl_calendar_main_pane = 2131296942;
    public static final int mtrl_calendar_months = 2131296943;
    public static final int mtrl_calendar_selection_frame = 2131296944;
    public static final int mtrl_calendar_text_input_frame = 2131296945;
    public static final int mtrl_calendar_year_selector_frame = 2131296946;
    public static final int mtrl_card_checked_layer_id = 2131296947;
    public static final int mtrl_child_content_container = 2131296948;
    public static final int mtrl_internal_children_alpha_tag = 2131296949;
    public static final int mtrl_motion_snapshot_view = 2131296950;
    public static final int mtrl_picker_fullscreen = 2131296951;
    public static final int mtrl_picker_header = 2131296952;
    public static final int mtrl_picker_header_selection_text = 2131296953;
    public static final int mtrl_picker_header_title_and_selection = 2131296954;
    public static final int mtrl_picker_header_toggle = 2131296955;
    public static final int mtrl_picker_text_input_date = 2131296956;
    public static final int mtrl_picker_text_input_range_end = 2131296957;
    public static final int mtrl_picker_text_input_range_start = 2131296958;
    public static final int mtrl_picker_title_text = 2131296959;
    public static final int multiply = 2131296960;
    public static final int navigation_header_container = 2131296970;
    public static final int noId = 2131296973;
    public static final int no_result = 2131296975;
    /**
     * Lowercase none holds 2131296976; the uppercase NONE near the top is a separate field holding
     * 2131296269, so the two never compare equal.
     */
    public static final int none = 2131296976;
    public static final int normal = 2131296977;
    public static final int not_find = 2131296978;
    public static final int notification_background = 2131296979;
    public static final int notification_main_column = 2131296980;
    public static final int notification_main_column_container = 2131296981;
    public static final int nsv_scroll = 2131296983;
    public static final int off = 2131296984;
    public static final int on = 2131296985;
    public static final int onAttachStateChangeListener = 2131296986;
    public static final int onDateChanged = 2131296987;
    /**
     * The three numbered option fields and optionspicker are blank finals, set to 2131296989
     * through 2131296992; onDateChanged at 2131296987 leaves 2131296988 held by no field.
     */
    public static final int options1;
    public static final int options2;
    public static final int options3;
    public static final int optionspicker;
    public static final int outline = 2131296993;
    public static final int outmost_container;
    public static final int packed = 2131296995;
    public static final int parallax = 2131296996;
    public static final int parent = 2131296997;
    public static final int parentPanel = 2131296998;
    public static final int parent_matrix = 2131296999;
    public static final int password_toggle = 2131297000;
    public static final int pathId = 2131297001;
    /**
     * The four pb-prefixed fields are blank finals with values 2131297004 through 2131297007, so
     * reading any one of them initializes the class.
     */
    public static final int pb_download;
    public static final int pb_load_more;
    public static final int pb_loading;
    public static final int pb_progress;
    public static final int percent = 2131297009;
    public static final int picker_view = 2131297010;
    public static final int pin = 2131297011;
    public static final int progress = 2131297012;
    public static final int progress_circular = 2131297013;
    public static final int progress_horizontal = 2131297014;
    public static final int progress_toast;
    /**
     * The five inline ptr_classic names fill 2131297016 through 2131297020 without a gap, directly
     * after progress_toast, a blank final at 2131297015.
     */
    public static final int ptr_classic_header_rotate_view = 2131297016;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131297017;
    public static final int ptr_classic_header_rotate_view_header_text = 2131297018;
    public static final int ptr_classic_header_rotate_view_header_title = 2131297019;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131297020;
    public static final int ptr_grid = 2131297021;
    /**
     * ptr_layout is the one blank final among the ptr-prefixed names, set to 2131297022 between
     * the inline ptr_grid (2131297021) and ptr_list (2131297023).
     */
    public static final int ptr_layout;
    public static final int ptr_list = 2131297023;
    public static final int ptr_recyclerview = 2131297024;
    public static final int ptr_scroll = 2131297025;
    public static final int quit = 2131297030;
    public static final int radio = 2131297031;
    public static final int rb_selected;
    public static final int recyclerview;
    public static final int resource_count = 2131297035;
    public static final int restart = 2131297036;
    public static final int restart_preview = 2131297037;
    public static final int return_scan_result = 2131297038;
    public static final int reveal = 2131297039;
    public static final int reverse = 2131297040;
    public static final int right = 2131297041;
    public static final int right_icon = 2131297042;
    public static final int right_side = 2131297043;
    public static final int rl = 2131297044;
    /**
     * rlContent (2131297045) is a blank final that sorts after the inline rl (2131297044) and
     * before rl_bottom_bar (2131297046), because C sorts below the underscore.
     */
    public static final int rlContent;
    public static final int rl_bottom_bar = 2131297046;
    public static final int rl_bucket_overview;
    public static final int rl_course_time;
    public static final int rl_discount;
    public static final int rl_main;
    public static final int rl_page_root_view;
    public static final int rl_root_view;
    public static final int rl_select_city = 2131297054;
    public static final int rl_video_controller_bottom;
    public static final int rounded = 2131297056;
    public static final int row_index_key = 2131297057;
    /**
     * The rv-prefixed fields are all blank finals: rv at 2131297058 through rv_topbar at
     * 2131297067, with 2131297059, 2131297061, 2131297062 and 2131297065 held by no field in the
     * class.
     */
    public static final int rv;
    public static final int rv_bucket;
    public static final int rv_manual_host_list;
    public static final int rv_media;
    public static final int rv_photo;
    public static final int rv_topbar;
    public static final int save_non_transition_alpha = 2131297068;
    public static final int save_overlay_view = 2131297069;
    public static final int scale = 2131297071;
    public static final int screen = 2131297072;
    public static final int scrollIndicatorDown = 2131297074;
    public static final int scrollIndicatorUp = 2131297075;
    /**
     * scrollView, inline at 2131297076, and scrollview, a blank final at 2131297078, differ only
     * in one letter's case; the first can be a switch label and the second cannot, so a typo here
     * changes both the value and what the compiler accepts.
     */
    public static final int scrollView = 2131297076;
    public static final int scrollable = 2131297077;
    public static final int scrollview;
    public static final int search_badge = 2131297079;
    public static final int search_bar = 2131297080;
    public static final int search_button = 2131297081;
    public static final int search_close_btn = 2131297082;
    public static final int search_edit_frame = 2131297083;
    public static final int search_go_btn = 2131297084;
    public static final int search_mag_icon = 2131297085;
    public static final int search_plate = 2131297086;
    public static final int search_src_text = 2131297087;
    public static final int search_voice_btn = 2131297088;
    /**
     * second is a blank final at 2131297089, followed by the inline secondaryProgress at
     * 2131297090.
     */
    public static final int second;
    public static final int secondaryProgress = 2131297090;
    /**
     * The three seeBar fields are blank finals with values 2131297091 through 2131297093; the
     * unnumbered seeBar sorts first because it is a prefix of the other two.
     */
    public static final int seeBar;
    public static final int seeBar2;
    public static final int seeBar3;
    public static final int select_dialog_listview = 2131297094;
    public static final int selected = 2131297095;
    /**
     * Of the setting-prefixed names, only setting_title_icon (2131297101) is inline; the content
     * layout, the three item names and the title layout are blank finals with values 2131297097
     * through 2131297102.
     */
    public static final int setting_content_layout;
    public static final int setting_item_action_ind;
    public static final int setting_item_new_ind;
    public static final int setting_item_title;
    public static final int setting_title_icon = 2131297101;
    public static final int setting_title_layout;
    public static final int sgvMultiple;
    public static final int sgvSingle;
    public static final int shortcut = 2131297106;
    public static final int shrink = 2131297110;
    public static final int simpleSwitch;
    public static final int slide = 2131297113;
    public static final int smallLabel = 2131297114;
    public static final int snackbar_action = 2131297115;
    public static final int snackbar_text = 2131297116;
    public static final int software = 2131297119;
    public static final int spacer = 2131297120;
    public static final int split_action_bar = 2131297121;
    public static final int spread = 2131297122;
    public static final int spread_inside = 2131297123;
    public static final int src_atop = 2131297124;
    public static final int src_in = 2131297125;
    public static final int src_over = 2131297126;
    /**
     * srv and the three camelCase ssi names are blank finals with values 2131297127 through
     * 2131297130; being uppercase after ssi, the camelCase names sort before the ssi_ ones that
     * follow.
     */
    public static final int srv;
    public static final int ssiDevPage;
    public static final int ssiTestPage;
    public static final int ssiUiStandardPage;
    /**
     * The inline ssi_ names run from 2131297132 to 2131297151; ssi_mock_switch holds 2131297141
     * and ssi_request_log 2131297144, so 2131297142 and 2131297143 are held by no field.
     */
    public static final int ssi_bff_dev = 2131297132;
    public static final int ssi_common_components = 2131297133;
    public static final int ssi_host_manual_setting = 2131297134;
    public static final int ssi_host_show_local_time = 2131297135;
    public static final int ssi_host_show_network_time = 2131297136;
    public static final int ssi_host_switch = 2131297137;
    public static final int ssi_local_time = 2131297138;
    public static final int ssi_mock_part_switch = 2131297139;
    public static final int ssi_mock_proto_switch = 2131297140;
    public static final int ssi_mock_switch = 2131297141;
    public static final int ssi_request_log = 2131297144;
    public static final int ssi_setting_detail = 2131297145;
    public static final int ssi_standard_real_v3 = 2131297146;
    public static final int ssi_standard_v3 = 2131297147;
    public static final int ssi_test_env = 2131297148;
    public static final int ssi_test_h5 = 2131297149;
    /**
     * The only blank final inside the ssi_ group, set to 2131297150 in the static block between
     * the inline ssi_test_h5 (2131297149) and ssi_test_url_code (2131297151).
     */
    public static final int ssi_test_setting;
    public static final int ssi_test_url_code = 2131297151;
    public static final int start = 2131297153;
    public static final int status_bar_latest_event_content = 2131297154;
    public static final int stretch = 2131297155;
    public static final int stub_setting_item_value;
    public static final int studyTrace = 2131297157;
    public static final int styleCustomChoice = 2131297158;
    public static final int styleMultiChoice = 2131297159;
    public static final int styleSingleChoice = 2131297160;
    public static final int submenuarrow = 2131297161;
    public static final int submit_area = 2131297162;
    public static final int surface_view = 2131297163;
    /**
     * switch_1 (2131297164) and switch_view (2131297167) are blank finals around the inline
     * switch_btn (2131297165); 2131297166 is held by no field.
     */
    public static final int switch_1;
    public static final int switch_btn = 2131297165;
    public static final int switch_view;
    public static final int tabMode = 2131297168;
    /**
     * tab_icon (2131297171), tab_remain (2131297174) and tab_text (2131297175) are blank finals,
     * while tab_icon_text_content is inline at 2131297172.
     */
    public static final int tab_icon;
    public static final int tab_icon_text_content = 2131297172;
    public static final int tab_remain;
    public static final int tab_text;
    public static final int table_partition_data = 2131297176;
    public static final int table_partition_ver = 2131297177;
    /**
     * tagGrade is a blank final at 2131297178 and sorts before tagStyleCustom (2131297179) because
     * G is below S; both sort before every tag_ name.
     */
    public static final int tagGrade;
    public static final int tagStyleCustom = 2131297179;
    public static final int tagStyleDeprecated = 2131297180;
    public static final int tagStyleMultiChoice = 2131297181;
    public static final int tagStyleSingleChoice = 2131297182;
    public static final int tag_accessibility_actions = 2131297183;
    public static final int tag_accessibility_clickable_spans = 2131297184;
    public static final int tag_accessibility_heading = 2131297185;
    public static final int tag_accessibility_pane_title = 2131297186;
    public static final int tag_first = 2131297187;
    public static final int tag_screen_reader_focusable = 2131297191;
    public static final int tag_second = 2131297192;
    public static final int tag_style_layout = 2131297193;
    public static final int tag_transition_group = 2131297194;
    public static final int tag_unhandled_key_event_manager = 2131297195;
    public static final int tag_unhandled_key_listeners = 2131297196;
    /**
     * Blank final at 2131297197, ahead of the four inline test-prefixed names at 2131297198
     * through 2131297201.
     */
    public static final int tbvDemo;
    public static final int test_checkbox_android_button_tint = 2131297198;
    public static final int test_checkbox_app_button_tint = 2131297199;
    public static final int test_radiobutton_android_button_tint = 2131297200;
    public static final int test_radiobutton_app_button_tint = 2131297201;
    public static final int text = 2131297202;
    public static final int text2 = 2131297203;
    public static final int textSpacerNoButtons = 2131297205;
    public static final int textSpacerNoTitle = 2131297206;
    public static final int textWatcher = 2131297208;
    public static final int text_input_end_icon = 2131297209;
    public static final int text_input_start_icon = 2131297210;
    public static final int textinput_counter = 2131297211;
    public static final int textinput_error = 2131297212;
    public static final int textinput_helper_text = 2131297213;
    public static final int textinput_placeholder = 2131297214;
    public static final int textinput_prefix_text = 2131297215;
    public static final int textinput_suffix_text = 2131297216;
    public static final int texture_view = 2131297217;
    public static final int time = 2131297218;
    public static final int timeline_spirit = 2131297226;
    public static final int timeline_subtitle = 2131297227;
    public static final int timeline_title = 2131297228;
    public static final int timepicker;
    public static final int tip = 2131297230;
    public static final int title = 2131297231;
    public static final int titleDividerNoCustom = 2131297232;
    public static final int titleId = 2131297233;
    public static final int titleLayoutId = 2131297234;
    public static final int title_template = 2131297235;
    public static final int tl_content = 2131297236;
    /**
     * toolbar is a blank final at 2131297240; the inline tl_content before it holds 2131297236 and
     * top after it 2131297241.
     */
    public static final int toolbar;
    public static final int top = 2131297241;
    public static final int topPanel = 2131297242;
    public static final int touch_outside = 2131297244;
    public static final int transition_current_scene = 2131297245;
    public static final int transition_layout_save = 2131297246;
    public static final int transition_position = 2131297247;
    public static final int transition_scene_layoutid_cache = 2131297248;
    public static final int transition_transform = 2131297249;
    /**
     * tslMulti, tslSingle and ttivTag are blank finals with values 2131297250 through 2131297252,
     * just before the camelCase tv names.
     */
    public static final int tslMulti;
    public static final int tslSingle;
    public static final int ttivTag;
    /**
     * The camelCase tv names such as tvAlertColor (2131297254) sort before every tv_ name, since
     * uppercase letters are below the underscore; tvView at 2131297293 is the last of them, and
     * tv_1 follows at 2131297294.
     */
    public static final int tvAlertColor = 2131297254;
    public static final int tvBlackGray1 = 2131297255;
    public static final int tvBlackGray2 = 2131297256;
    public static final int tvBlackGray3 = 2131297257;
    public static final int tvBlackGray4 = 2131297258;
    public static final int tvBlackGray5 = 2131297259;
    public static final int tvBlackGray6 = 2131297260;
    public static final int tvBuilder = 2131297262;
    public static final int tvBusinessColor = 2131297263;
    public static final int tvBusinessGradient = 2131297264;
    public static final int tvCondition = 2131297265;
    public static final int tvExtTips = 2131297269;
    public static final int tvExtensionFunction = 2131297270;
    public static final int tvGradientTile = 2131297271;
    public static final int tvGroupTypeName;
    public static final int tvLogSender = 2131297275;
    public static final int tvMultipleResult;
    public static final int tvMultipleTitle = 2131297277;
    public static final int tvOptionColor = 2131297279;
    public static final int tvPrimaryColor = 2131297280;
    public static final int tvPrimaryGradient = 2131297281;
    public static final int tvSingleResult;
    public static final int tvSingleTitle = 2131297284;
    public static final int tvSingletonHolder = 2131297285;
    public static final int tvSingletonTips = 2131297286;
    public static final int tvSolidTile = 2131297287;
    public static final int tvStarter = 2131297288;
    public static final int tvTipsBgGreen = 2131297290;
    public static final int tvTipsBgOrange = 2131297291;
    /**
     * Three fields hold a title under similar names: tvTitle is a blank final at 2131297292,
     * tv_title a blank final at 2131297418, and title inline at 2131297231. They are three
     * different numbers, so code must use the exact name that matches the value it compares
     * against.
     */
    public static final int tvTitle;
    public static final int tvView = 2131297293;
    public static final int tv_1 = 2131297294;
    public static final int tv_2 = 2131297295;
    public static final int tv_bucket_name;
    public static final int tv_calendar_selected_day = 2131297306;
    public static final int tv_camera_txt;
    public static final int tv_cancel = 2131297309;
    public static final int tv_city_hot = 2131297315;
    public static final int tv_city_locating = 2131297316;
    public static final int tv_city_name = 2131297317;
    public static final int tv_city_visiting = 2131297318;
    public static final int tv_close;
    public static final int tv_confirm = 2131297320;
    public static final int tv_content = 2131297321;
    public static final int tv_content_1 = 2131297322;
    public static final int tv_content_2 = 2131297323;
    public static final int tv_content_3 = 2131297324;
    public static final int tv_course_day_date = 2131297326;
    public static final int tv_course_day_status = 2131297327;
    public static final int tv_course_time = 2131297329;
    public static final int tv_course_time_value;
    public static final int tv_crash_repair_detail = 2131297332;
    public static final int tv_desc;
    public static final int tv_dst_host;
    public static final int tv_empty_hint = 2131297338;
    public static final int tv_env_title;
    public static final int tv_error_tip;
    public static final int tv_expire_day;
    public static final int tv_expire_time = 2131297343;
    public static final int tv_folder_name;
    public static final int tv_head = 2131297349;
    public static final int tv_hint;
    public static final int tv_hint_text;
    public static final int tv_indicator_text = 2131297353;
    public static final int tv_item_partition = 2131297354;
    public static final int tv_last_message = 2131297357;
    public static final int tv_load_more;
    public static final int tv_load_more_full;
    public static final int tv_loading_msg;
    public static final int tv_market;
    public static final int tv_network_ind_retry;
    public static final int tv_network_ind_title;
    public static final int tv_nick = 2131297368;
    public static final int tv_num = 2131297370;
    public static final int tv_num_tip = 2131297371;
    public static final int tv_number = 2131297372;
    public static final int tv_online_free = 2131297373;
    public static final int tv_ori_host;
    public static final int tv_over_action;
    public static final int tv_page_desc = 2131297376;
    public static final int tv_page_index = 2131297377;
    public static final int tv_param_content = 2131297378;
    public static final int tv_percent;
    public static final int tv_pinned = 2131297380;
    public static final int tv_preview;
    public static final int tv_preview_vr;
    public static final int tv_price;
    public static final int tv_region_flag = 2131297388;
    public static final int tv_region_from = 2131297389;
    public static final int tv_region_to = 2131297390;
    public static final int tv_retry;
    public static final int tv_save = 2131297396;
    public static final int tv_search_cancel = 2131297398;
    public static final int tv_search_content = 2131297399;
    public static final int tv_seconds;
    public static final int tv_send_mail;
    public static final int tv_share_item_title;
    public static final int tv_status;
    public static final int tv_sub_title = 2131297406;
    public static final int tv_subtitle = 2131297407;
    public static final int tv_summary = 2131297408;
    public static final int tv_switch_hint;
    public static final int tv_switch_value;
    public static final int tv_sys_msg = 2131297411;
    public static final int tv_system_message_content = 2131297412;
    public static final int tv_text = 2131297414;
    public static final int tv_time = 2131297415;
    public static final int tv_tips = 2131297417;
    /**
     * tv_title and tv_toolbar_title (2131297418, 2131297419) are both blank finals; tv_tips before
     * them is inline at 2131297417.
     */
    public static final int tv_title;
    public static final int tv_toolbar_title;
    public static final int tv_type;
    public static final int tv_unread_numbers;
    public static final int tv_unread_sys_msg_numbers = 2131297423;
    public static final int tv_value;
    public static final int unchecked = 2131297426;
    public static final int under_line = 2131297427;
    public static final int uniform = 2131297428;
    public static final int unlabeled = 2131297429;
    public static final int up = 2131297430;
    /**
     * v_alpha_bottom (2131297433), v_line (2131297435) and the five vc-prefixed names (2131297438
     * through 2131297442) are all blank finals, so no switch can list any of them.
     */
    public static final int v_alpha_bottom;
    public static final int v_line;
    public static final int vc_pause;
    public static final int vc_play_progress;
    public static final int vc_resize;
    public static final int vc_time_current;
    public static final int vc_time_total;
    public static final int vertical = 2131297443;
    public static final int verticalLinear = 2131297444;
    /**
     * The five video-prefixed fields are blank finals with values 2131297445 through 2131297449,
     * between the inline verticalLinear (2131297444) and view_back_to_today (2131297451).
     */
    public static final int video_controller;
    public static final int video_desc;
    public static final int video_loading;
    public static final int video_pause;
    public static final int video_play_view;
    public static final int view_back_to_today = 2131297451;
    public static final int view_center = 2131297453;
    public static final int view_custom = 2131297454;
    public static final int view_empty;
    public static final int view_image_out_bg = 2131297456;
    public static final int view_info = 2131297457;
    public static final int view_invoice = 2131297458;
    public static final int view_load_more_content;
    public static final int view_load_more_full_content;
    public static final int view_offset_helper = 2131297463;
    public static final int view_page_delete = 2131297465;
    public static final int view_page_download = 2131297466;
    /**
     * view_pager (2131297467) and view_pager_page (2131297468) are blank finals; view_price after
     * them is inline at 2131297469.
     */
    public static final int view_pager;
    public static final int view_pager_page;
    public static final int view_price = 2131297469;
    public static final int view_service_package = 2131297470;
    public static final int view_switch_day = 2131297471;
    public static final int view_title = 2131297472;
    public static final int visible = 2131297475;
    public static final int visible_removing_fragment_view_tag = 2131297476;
    public static final int vp_image = 2131297478;
    /**
     * The five vs_comp_dialog names are inline and fill 2131297479 through 2131297483, so they
     * remain compile-time constants even though the nearby comp_dialog_recycler_content is a blank
     * final.
     */
    public static final int vs_comp_dialog_console = 2131297479;
    public static final int vs_comp_dialog_content = 2131297480;
    public static final int vs_comp_dialog_footer = 2131297481;
    public static final int vs_comp_dialog_header = 2131297482;
    public static final int vs_comp_dialog_title = 2131297483;
    public static final int vs_content = 2131297484;
    /**
     * webview is a blank final at 2131297488; withinBounds, inline at 2131297491, leaves
     * 2131297489 and 2131297490 held by no field.
     */
    public static final int webview;
    public static final int withinBounds = 2131297491;
    public static final int wrap = 2131297492;
    public static final int wrap_content = 2131297493;
    /**
     * year is the last blank final in name order, set to 2131297494; the inline yesId right after
     * it holds 2131297495.
     */
    public static final int year;
    public static final int yesId = 2131297495;
    public static final int zero_corner_chip = 2131297496;
    public static final int zoom = 2131297497;
    /**
     * The thirteen inline fields at the end fill 2131297498 through 2131297510 without a gap;
     * 2131297510 is the largest value in the class, still well under the int maximum of
     * 2147483647.
     */
    public static final int zxing_back_button = 2131297498;
    public static final int zxing_barcode_scanner = 2131297499;
    public static final int zxing_barcode_surface = 2131297500;
    public static final int zxing_camera_closed = 2131297501;
    public static final int zxing_camera_error = 2131297502;
    public static final int zxing_decode = 2131297503;
    public static final int zxing_decode_failed = 2131297504;
    public static final int zxing_decode_succeeded = 2131297505;
    public static final int zxing_possible_result_points = 2131297506;
    public static final int zxing_preview_failed = 2131297507;
    public static final int zxing_prewiew_size_ready = 2131297508;
    public static final int zxing_status_view = 2131297509;
    public static final int zxing_viewfinder_view = 2131297510;

    static {
        // Runs once, when the JVM first initializes the class, which a read of any blank final
        // triggers; reads of inline constants do not. Every statement assigns a literal and
        // touches no other class, so the order of the lines only needs to match the declarations
        // for readability, not for correctness. Each blank final must appear here exactly once:
        // leaving one out or assigning it twice is a compile error.
        ac_screen_container = 2131296285;
        ac_tool_bar = 2131296286;
        aiv_advertisement = 2131296342;
        aiv_image = 2131296345;
        audio_current_duration = 2131296381;
        audio_duration = 2131296382;
        audio_duration_container = 2131296383;
        audio_play = 2131296384;
        audio_play_pb = 2131296385;
        audio_status = 2131296386;
        audio_stop = 2131296387;
        btnCancel = 2131296403;
        btnSubmit = 2131296404;
        btn_add = 2131296405;
        btn_cancel = 2131296406;
        btn_delete = 2131296407;
        btn_done = 2131296408;
        btn_edit = 2131296409;
        btn_save = 2131296411;
        btn_switch = 2131296412;
        btn_take = 2131296413;
        cb_check = 2131296423;
        cb_page_check = 2131296425;
        cl_top_bar = 2131296465;
        // These assignments give the blank finals of the dialog-prefixed group their values; they
        // skip 2131296485 and 2131296496, which compat_dlg_grid and compat_dlg_progress already
        // hold inline.
        comp_dialog_recycler_content = 2131296475;
        compat_dlg_btn_panel = 2131296476;
        compat_dlg_btn_up_divider = 2131296477;
        compat_dlg_btn_ver_divider1 = 2131296478;
        compat_dlg_btn_ver_divider2 = 2131296479;
        compat_dlg_cancel = 2131296480;
        compat_dlg_check = 2131296481;
        compat_dlg_check_panel = 2131296482;
        compat_dlg_content_panel = 2131296483;
        compat_dlg_custom_panel = 2131296484;
        compat_dlg_input = 2131296486;
        compat_dlg_input_clear = 2131296487;
        compat_dlg_input_panel = 2131296488;
        compat_dlg_input_surplus = 2131296489;
        compat_dlg_input_tips = 2131296490;
        compat_dlg_loading = 2131296491;
        compat_dlg_message = 2131296492;
        compat_dlg_negative_btn = 2131296493;
        compat_dlg_neutral_btn = 2131296494;
        compat_dlg_positive_btn = 2131296495;
        compat_dlg_progress_msg = 2131296497;
        compat_dlg_share_footer_text = 2131296498;
        compat_dlg_sub_title = 2131296499;
        compat_dlg_tips = 2131296500;
        compat_dlg_title = 2131296501;
        compat_dlg_title_panel = 2131296502;
        content_container = 2131296507;
        crop_image = 2131296512;
        // day gets its value here rather than inline, which is why it cannot be a switch case
        // label even though the value, 2131296521, is fixed.
        day = 2131296521;
        divider_discount = 2131296538;
        dlg_audio_record_countdown_total_secs = 2131296540;
        dlg_audio_record_duration = 2131296541;
        dlg_audio_record_progress = 2131296542;
        dlg_audio_record_tips = 2131296543;
        dlg_audio_record_view = 2131296544;
        empty_gif_icon = 2131296555;
        empty_icon = 2131296556;
        empty_text = 2131296557;
        empty_title = 2131296558;
        et_content = 2131296566;
        et_dst_host = 2131296567;
        et_limit = 2131296571;
        et_normal = 2131296572;
        et_ori_host = 2131296573;
        // fragment_container and full_screen_fragment_container are assigned 2131296630 and
        // 2131296659; the latter sits just below the 52-field inline run that starts at
        // 2131296660.
        fragment_container = 2131296630;
        full_screen_fragment_container = 2131296659;
        hour = 2131296732;
        html_view = 2131296733;
        image_shot = 2131296742;
        item_effect_time = 2131296760;
        item_order_id = 2131296762;
        item_order_time = 2131296763;
        item_pay_count = 2131296764;
        item_pay_method = 2131296765;
        item_pay_time = 2131296766;
        item_should_pay = 2131296767;
        item_single_price = 2131296771;
        item_total_price = 2131296773;
        item_value_voucher = 2131296775;
        iv_back = 2131296788;
        iv_bucket_cover = 2131296789;
        iv_camera_image = 2131296791;
        iv_close = 2131296796;
        iv_comp_dialog_header = 2131296797;
        iv_comp_dialog_header_close = 2131296798;
        iv_delete = 2131296804;
        iv_env_sel = 2131296809;
        iv_hint_icon = 2131296815;
        iv_left = 2131296820;
        iv_load_full = 2131296822;
        iv_loading = 2131296824;
        iv_market = 2131296825;
        iv_media_image = 2131296827;
        iv_right = 2131296837;
        iv_select = 2131296839;
        iv_share = 2131296840;
        iv_share_item_icon = 2131296841;
        key_list_max_height = 2131296849;
        layout_aspect = 2131296854;
        layout_download = 2131296855;
        layout_ptr_loading_with_gif_text = 2131296857;
        layout_ptr_loading_with_gif_view = 2131296858;
        layout_retry = 2131296861;
        ll_camera = 2131296889;
        ll_empty_view = 2131296892;
        ll_hint = 2131296893;
        ll_save = 2131296904;
        ll_share_friend = 2131296906;
        ll_share_wx = 2131296907;
        mTvPages = 2131296919;
        mViewPager = 2131296920;
        menu_view_more = 2131296927;
        min = 2131296930;
        month = 2131296932;
        // The option fields get consecutive values 2131296989 through 2131296992 in the order
        // declared.
        options1 = 2131296989;
        options2 = 2131296990;
        options3 = 2131296991;
        optionspicker = 2131296992;
        outmost_container = 2131296994;
        pb_download = 2131297004;
        pb_load_more = 2131297005;
        pb_loading = 2131297006;
        pb_progress = 2131297007;
        progress_toast = 2131297015;
        ptr_layout = 2131297022;
        rb_selected = 2131297032;
        recyclerview = 2131297034;
        rlContent = 2131297045;
        rl_bucket_overview = 2131297047;
        rl_course_time = 2131297048;
        rl_discount = 2131297049;
        rl_main = 2131297050;
        rl_page_root_view = 2131297052;
        rl_root_view = 2131297053;
        rl_video_controller_bottom = 2131297055;
        // The rv fields are assigned here with the gaps noted at their declarations; a new rv
        // field placed into one of those gaps would need its number checked against every other
        // field, inline ones included.
        rv = 2131297058;
        rv_bucket = 2131297060;
        rv_manual_host_list = 2131297063;
        rv_media = 2131297064;
        rv_photo = 2131297066;
        rv_topbar = 2131297067;
        scrollview = 2131297078;
        second = 2131297089;
        seeBar = 2131297091;
        seeBar2 = 2131297092;
        seeBar3 = 2131297093;
        setting_content_layout = 2131297097;
        setting_item_action_ind = 2131297098;
        setting_item_new_ind = 2131297099;
        setting_item_title = 2131297100;
        setting_title_layout = 2131297102;
        sgvMultiple = 2131297103;
        sgvSingle = 2131297104;
        simpleSwitch = 2131297111;
        srv = 2131297127;
        ssiDevPage = 2131297128;
        ssiTestPage = 2131297129;
        ssiUiStandardPage = 2131297130;
        ssi_test_setting = 2131297150;
        stub_setting_item_value = 2131297156;
        // switch_1 and switch_view skip 2131297165 because the inline switch_btn already holds
        // that value.
        switch_1 = 2131297164;
        switch_view = 2131297167;
        tab_icon = 2131297171;
        tab_remain = 2131297174;
        tab_text = 2131297175;
        tagGrade = 2131297178;
        tbvDemo = 2131297197;
        timepicker = 2131297229;
        toolbar = 2131297240;
        tslMulti = 2131297250;
        tslSingle = 2131297251;
        ttivTag = 2131297252;
        tvGroupTypeName = 2131297272;
        tvMultipleResult = 2131297276;
        tvSingleResult = 2131297283;
        tvTitle = 2131297292;
        tv_bucket_name = 2131297305;
        tv_camera_txt = 2131297308;
        tv_close = 2131297319;
        tv_course_time_value = 2131297330;
        tv_desc = 2131297334;
        tv_dst_host = 2131297335;
        tv_env_title = 2131297340;
        tv_error_tip = 2131297341;
        tv_expire_day = 2131297342;
        tv_folder_name = 2131297344;
        tv_hint = 2131297350;
        tv_hint_text = 2131297351;
        tv_load_more = 2131297358;
        tv_load_more_full = 2131297359;
        tv_loading_msg = 2131297360;
        tv_market = 2131297361;
        tv_network_ind_retry = 2131297366;
        tv_network_ind_title = 2131297367;
        tv_ori_host = 2131297374;
        tv_over_action = 2131297375;
        tv_percent = 2131297379;
        tv_preview = 2131297382;
        tv_preview_vr = 2131297383;
        tv_price = 2131297384;
        tv_retry = 2131297395;
        tv_seconds = 2131297400;
        tv_send_mail = 2131297402;
        tv_share_item_title = 2131297404;
        tv_status = 2131297405;
        tv_switch_hint = 2131297409;
        tv_switch_value = 2131297410;
        // tv_title and tvTitle (assigned earlier, 2131297292) are set from different literals, so
        // the two never compare equal.
        tv_title = 2131297418;
        tv_toolbar_title = 2131297419;
        tv_type = 2131297421;
        tv_unread_numbers = 2131297422;
        tv_value = 2131297424;
        v_alpha_bottom = 2131297433;
        v_line = 2131297435;
        vc_pause = 2131297438;
        vc_play_progress = 2131297439;
        vc_resize = 2131297440;
        vc_time_current = 2131297441;
        vc_time_total = 2131297442;
        video_controller = 2131297445;
        video_desc = 2131297446;
        video_loading = 2131297447;
        video_pause = 2131297448;
        video_play_view = 2131297449;
        view_empty = 2131297455;
        view_load_more_content = 2131297460;
        view_load_more_full_content = 2131297461;
        view_pager = 2131297467;
        view_pager_page = 2131297468;
        webview = 2131297488;
        // The last assignment; after this line the class is initialized, and every blank final
        // holds its final value for all threads that read it afterward.
        year = 2131297494;
    }
}
