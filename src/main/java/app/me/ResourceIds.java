/*
 * Holds one public static final int field for each listed entry of this package's R.id, named
 * exactly like its source entry and set from it in its own declaration, so ResourceIds.name always
 * equals R.id.name. There are no methods, no mutable state and no call order to keep: every field
 * gets its value when the class is initialized and cannot be reassigned afterwards. No initializer
 * reads another field, so the order of declarations never changes a value. Whether a field counts
 * as a Java compile-time constant depends only on its R.id source, because a static final copy of
 * a non-constant value stays non-constant.
 */
package app.me;

/**
 * 供java代码静态使用拷贝R中的资源
 */
public final class ResourceIds{
    /**
     * R is written without a qualifier or an import, so Java resolves it to app.me.R in this same
     * package; moving the class to another package would change or break that lookup. A use such
     * as case ResourceIds.back: in a switch compiles only when R.id.back is itself declared final
     * with a constant initializer; otherwise the case label is rejected as not constant.
     */
    public static final int back = R.id.back;
    /**
     * bottom has no tie to BOTTOM_END, BOTTOM_START, fl_bottom or cl_bottom further down. A field
     * is bound to the R.id entry of identical spelling, so choosing a field by meaning rather than
     * by exact spelling reads a different R.id entry.
     */
    public static final int bottom = R.id.bottom;
    public static final int toolbar = R.id.toolbar;
    /**
     * The block from back down to tv_title does not follow character-code order, unlike most runs
     * below it. Since every initializer is independent, a new entry can go here or in a sorted run
     * without changing any value; only finding it later is affected.
     */
    public static final int tl_course_bt = R.id.tl_course_bt;
    public static final int tl_course_tag = R.id.tl_course_tag;
    /**
     * tab_layout, tab_text, tab_host and tab_icon sit in this unsorted block, while
     * tab_icon_text_content and tab_remain sit in the sorted run under t, so a search for every
     * tab_ field has to cover both places.
     */
    public static final int tab_layout = R.id.tab_layout;
    public static final int tab_text = R.id.tab_text;
    public static final int ctv_tag = R.id.ctv_tag;
    public static final int tv_add_doudou = R.id.tv_add_doudou;
    /**
     * cl_modul_name, cl_modul_icon and cl_modul_tag are kept here, apart from the other cl_ fields
     * and from clMultiple and clSingle in the sorted run under c.
     */
    public static final int cl_modul_name = R.id.cl_modul_name;
    public static final int cl_modul_icon = R.id.cl_modul_icon;
    public static final int cl_modul_tag = R.id.cl_modul_tag;
    /**
     * img_head_pic is the only img_ field in this block; the rest of the img_ fields form a sorted
     * run after image_shot.
     */
    public static final int img_head_pic = R.id.img_head_pic;
    public static final int fl_bottom = R.id.fl_bottom;
    public static final int rc_module = R.id.rc_module;
    public static final int tab_host = R.id.tab_host;
    public static final int tab_icon = R.id.tab_icon;
    /**
     * course_state and course_content are separate from the tv_course_ fields further down; each
     * reads only the R.id entry that shares its full name.
     */
    public static final int course_state = R.id.course_state;
    public static final int course_content = R.id.course_content;
    /**
     * cl_top_bar, cl_start_class and cl_top_container belong to the same cl_ prefix as the sorted
     * cl_ run below, yet are declared in this block.
     */
    public static final int cl_top_bar = R.id.cl_top_bar;
    public static final int cl_start_class = R.id.cl_start_class;
    public static final int cl_top_container = R.id.cl_top_container;
    /**
     * viewpager, view_pager and mViewPager are three different Java identifiers, each copying the
     * R.id entry of the same spelling; dropping or adding an underscore or a leading m picks
     * another field.
     */
    public static final int viewpager = R.id.viewpager;
    public static final int view_top_line = R.id.view_top_line;
    /**
     * ptr_recyclerview is declared here rather than beside ptr_grid, ptr_layout, ptr_list and
     * ptr_scroll in the ptr_ run further down.
     */
    public static final int ptr_recyclerview = R.id.ptr_recyclerview;
    public static final int guideJumpToAppView = R.id.guideJumpToAppView;
    public static final int tv_course_time = R.id.tv_course_time;
    public static final int tv_teacher_name = R.id.tv_teacher_name;
    public static final int tv_course_name = R.id.tv_course_name;
    public static final int history_homework = R.id.history_homework;
    public static final int tv_more_print = R.id.tv_more_print;
    public static final int tv_more_history = R.id.tv_more_history;
    /**
     * full_screen_fragment_container, fragment_container, frag_screen_container and
     * fragment_layout each mirror their own R.id entry; none is an alias of another.
     */
    public static final int full_screen_fragment_container = R.id.full_screen_fragment_container;
    public static final int view_calendar_container = R.id.view_calendar_container;
    public static final int tv_calendar_title = R.id.tv_calendar_title;
    /**
     * tv_unread_numbers and tv_unread_sys_msg_numbers differ only by an inner part of the name,
     * and both differ from img_unread_remain; each is looked up by its exact spelling.
     */
    public static final int tv_unread_numbers = R.id.tv_unread_numbers;
    /**
     * tvJump uses camel case, so it is a different identifier from any snake-case tv_ field; Java
     * names are case-sensitive, and the R.id entry must be spelled tvJump too.
     */
    public static final int tvJump = R.id.tvJump;
    public static final int iv_load_more = R.id.iv_load_more;
    /**
     * v_indicator is kept here, while the other v_ fields, v_alpha_bottom, v_line and
     * v_top_container, form a run near the end of the class.
     */
    public static final int v_indicator = R.id.v_indicator;
    /**
     * tv_back_to_today and view_back_to_today further down are independent fields, each tied to
     * the R.id entry of its own name.
     */
    public static final int tv_back_to_today = R.id.tv_back_to_today;
    public static final int tv_print = R.id.tv_print;
    public static final int tv_tip = R.id.tv_tip;
    public static final int tv_know = R.id.tv_know;
    public static final int tv_remind = R.id.tv_remind;
    /**
     * tv_title, tvTitle, title and titleId are four separate fields copying four separate R.id
     * entries; a caller has to use the one whose spelling matches the id it needs.
     */
    public static final int tv_title = R.id.tv_title;

    /**
     * The capitalised fields start a run that does follow character-code order, and it sorts ahead
     * of the lower-case names: A is 65 and a is 97, so A_Z_NUMBER precedes ac_screen_container.
     * New all-capital entries belong in this run to keep that order.
     */
    public static final int A_Z_NUMBER = R.id.A_Z_NUMBER;
    public static final int BOTTOM_END = R.id.BOTTOM_END;
    public static final int BOTTOM_START = R.id.BOTTOM_START;
    public static final int CHINESE_ENGLISH = R.id.CHINESE_ENGLISH;
    public static final int CHINESE_ENGLISH_NUMBER = R.id.CHINESE_ENGLISH_NUMBER;
    public static final int CHINESE_ENGLISH_SPACE_DOT = R.id.CHINESE_ENGLISH_SPACE_DOT;

    public static final int EMAIL = R.id.EMAIL;
    /**
     * FILL and fill further down are two distinct fields, because Java identifiers are
     * case-sensitive; ResourceIds.FILL reads R.id.FILL and ResourceIds.fill reads R.id.fill, and
     * neither value is derived from the other.
     */
    public static final int FILL = R.id.FILL;

    public static final int GRADIENT = R.id.GRADIENT;
    /**
     * NONE, none and noId each copy their own R.id entry. The NO_ fields that follow keep strict
     * order by character code: NO_CHINESE comes before NO_CHINESE_EMOJI because a name that is a
     * prefix of another sorts first.
     */
    public static final int NONE = R.id.NONE;
    public static final int NO_CHINESE = R.id.NO_CHINESE;
    public static final int NO_CHINESE_EMOJI = R.id.NO_CHINESE_EMOJI;
    public static final int NO_EMOJI = R.id.NO_EMOJI;
    /**
     * NUMBER has no link to tv_number, tv_num or tv_num_tip; they share letters only.
     */
    public static final int NUMBER = R.id.NUMBER;
    /**
     * PASSWORD and password_toggle are separate R.id entries; upper and lower case never merge two
     * names into one field.
     */
    public static final int PASSWORD = R.id.PASSWORD;
    /**
     * PROGRESS and progress both exist, in different places in the class, one in the capital run
     * and one in the lower-case run, and each reads its own R.id entry.
     */
    public static final int PROGRESS = R.id.PROGRESS;
    public static final int STROKE = R.id.STROKE;
    /**
     * TOP_END and TOP_START read R.id entries other than top, start and end in the lower-case
     * runs.
     */
    public static final int TOP_END = R.id.TOP_END;
    public static final int TOP_START = R.id.TOP_START;

    /**
     * ac_screen_container and frag_screen_container share the screen_container ending but are
     * unrelated fields, as are ac_tool_bar and frag_tool_bar.
     */
    public static final int ac_screen_container = R.id.ac_screen_container;

    public static final int ac_tool_bar = R.id.ac_tool_bar;
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    /**
     * The 32 accessibility_custom_action fields, numbered 0 to 31, are ordered as text, not as
     * numbers: after _1 come _10 to _19 and only then _2, since the character 1 sorts before 2. No
     * array holds them, so code needing action k at run time must name each field itself.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    /**
     * action0 precedes action_bar because the digit 0 (48) sorts before the underscore (95);
     * actions, with a trailing s, comes after every action_ name for the same reason, as s (115)
     * follows the underscore.
     */
    public static final int action0 = R.id.action0;
    public static final int action_bar = R.id.action_bar;
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    public static final int action_bar_container = R.id.action_bar_container;
    public static final int action_bar_root = R.id.action_bar_root;
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    public static final int action_bar_title = R.id.action_bar_title;
    public static final int action_container = R.id.action_container;
    public static final int action_context_bar = R.id.action_context_bar;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_menu_divider = R.id.action_menu_divider;
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    /**
     * action_mode_bar precedes action_mode_bar_stub because a name that is a prefix of a longer
     * one sorts first; both are independent fields.
     */
    public static final int action_mode_bar = R.id.action_mode_bar;
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;

    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    public static final int add = R.id.add;
    /**
     * aiv_advertisement, aiv_icon and aiv_image share only a prefix; their R.id entries are
     * separate.
     */
    public static final int aiv_advertisement = R.id.aiv_advertisement;

    public static final int aiv_icon = R.id.aiv_icon;

    public static final int aiv_image = R.id.aiv_image;
    /**
     * alertTitle keeps its camel-case capital T, so the matching R.id entry must also be written
     * alertTitle.
     */
    public static final int alertTitle = R.id.alertTitle;
    public static final int alignBounds = R.id.alignBounds;
    public static final int alignMargins = R.id.alignMargins;

    /**
     * The 29 amap_map3d_ fields from here through amap_map3d_search_listview are declared with two
     * spaces after public, which has no effect in Java. Each name must keep the exact spelling of
     * its R.id entry, since a changed spelling would find no R.id field and the class would not
     * compile.
     */
    public  static final int amap_map3d_city_header = R.id.amap_map3d_city_header;
    public  static final int amap_map3d_city_header_image = R.id.amap_map3d_city_header_image;
    public  static final int amap_map3d_city_listview = R.id.amap_map3d_city_listview;
    public  static final int amap_map3d_dialog_cancle = R.id.amap_map3d_dialog_cancle;
    public  static final int amap_map3d_dialog_delete = R.id.amap_map3d_dialog_delete;
    public  static final int amap_map3d_dialog_status = R.id.amap_map3d_dialog_status;
    public  static final int amap_map3d_dialog_title = R.id.amap_map3d_dialog_title;
    public  static final int amap_map3d_divider1 = R.id.amap_map3d_divider1;
    public  static final int amap_map3d_download_header = R.id.amap_map3d_download_header;
    public  static final int amap_map3d_download_header_image = R.id.amap_map3d_download_header_image;
    public  static final int amap_map3d_download_header_text = R.id.amap_map3d_download_header_text;
    public  static final int amap_map3d_download_listview = R.id.amap_map3d_download_listview;
    public  static final int amap_map3d_download_progress_status = R.id.amap_map3d_download_progress_status;
    public  static final int amap_map3d_download_status_image = R.id.amap_map3d_download_status_image;
    public  static final int amap_map3d_download_status_layout = R.id.amap_map3d_download_status_layout;
    public  static final int amap_map3d_download_title_back = R.id.amap_map3d_download_title_back;
    public  static final int amap_map3d_download_title_layout = R.id.amap_map3d_download_title_layout;
    public  static final int amap_map3d_download_title_text = R.id.amap_map3d_download_title_text;
    public  static final int amap_map3d_footer = R.id.amap_map3d_footer;
    public  static final int amap_map3d_group_image = R.id.amap_map3d_group_image;
    public  static final int amap_map3d_group_text = R.id.amap_map3d_group_text;
    public  static final int amap_map3d_header = R.id.amap_map3d_header;
    public  static final int amap_map3d_name = R.id.amap_map3d_name;
    public  static final int amap_map3d_name_size = R.id.amap_map3d_name_size;
    public  static final int amap_map3d_progress = R.id.amap_map3d_progress;
    public  static final int amap_map3d_search_input = R.id.amap_map3d_search_input;
    public  static final int amap_map3d_search_input_clean = R.id.amap_map3d_search_input_clean;
    public  static final int amap_map3d_search_input_searchimg = R.id.amap_map3d_search_input_searchimg;
    public  static final int amap_map3d_search_listview = R.id.amap_map3d_search_listview;

    /**
     * async and iv_async stand together here, although the other iv_ fields sit in a run much
     * further down; a search for iv_ fields should also look here.
     */
    public static final int async = R.id.async;
    public static final int iv_async = R.id.iv_async;
    /**
     * The audio_ fields form one run, while av_audio_play and the dlg_audio_record_ fields sit
     * under other prefixes; each still maps to the R.id entry of the same name.
     */
    public static final int audio_current_duration = R.id.audio_current_duration;
    public static final int audio_duration = R.id.audio_duration;
    public static final int audio_duration_container = R.id.audio_duration_container;
    public static final int audio_play = R.id.audio_play;

    public static final int audio_play_pb = R.id.audio_play_pb;
    public static final int audio_status = R.id.audio_status;
    public static final int audio_stop = R.id.audio_stop;
    public static final int auto = R.id.auto;
    public static final int automatic = R.id.automatic;

    public static final int av_audio_play = R.id.av_audio_play;
    /**
     * backId, back and iv_back are three separate identifiers; the Id suffix is part of the name
     * and does not mean this field holds something other than an R.id integer.
     */
    public static final int backId = R.id.backId;
    public static final int background = R.id.background;

    public static final int badge_delete = R.id.badge_delete;
    /**
     * banner_indicator and banner_viewpager are independent of viewpager, view_pager and the
     * indicator fields elsewhere.
     */
    public static final int banner_indicator = R.id.banner_indicator;
    public static final int banner_viewpager = R.id.banner_viewpager;
    public static final int blade_view = R.id.blade_view;
    public static final int blocking = R.id.blocking;
    public static final int both = R.id.both;
    /**
     * btnCancel and btnSubmit sort ahead of btn_add because capitals C (67) and S (83) come before
     * the underscore (95). They are separate from btn_cancel, cancel_button, cancel_action and
     * tv_cancel, which each read their own R.id entry.
     */
    public static final int btnCancel = R.id.btnCancel;
    public static final int btnSubmit = R.id.btnSubmit;
    public static final int btn_add = R.id.btn_add;
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_delete = R.id.btn_delete;
    public static final int btn_done = R.id.btn_done;
    public static final int btn_edit = R.id.btn_edit;
    public static final int btn_retry = R.id.btn_retry;
    public static final int btn_save = R.id.btn_save;
    public static final int btn_switch = R.id.btn_switch;
    public static final int btn_take = R.id.btn_take;
    public static final int btn_upgrade = R.id.btn_upgrade;
    /**
     * buttonPanel and button_avatar differ in case and underscore, so they are unrelated
     * identifiers.
     */
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int button_avatar = R.id.button_avatar;
    /**
     * The calendar_ run covers only names starting with calendar; key_calendar_page_index,
     * key_calendar_view_type, view_calendar_container and the tv_calendar_ fields are elsewhere in
     * the class.
     */
    public static final int calendar_day_paged_view = R.id.calendar_day_paged_view;
    public static final int calendar_day_ptr_page = R.id.calendar_day_ptr_page;
    public static final int calendar_workspace = R.id.calendar_workspace;
    public static final int cancel_action = R.id.cancel_action;
    public static final int cancel_button = R.id.cancel_button;
    /**
     * cb_check, cb_only_test_class and cb_page_check share a prefix only, and are separate from
     * check_box, checkbox and checked.
     */
    public static final int cb_check = R.id.cb_check;
    public static final int cb_only_test_class = R.id.cb_only_test_class;
    public static final int cb_page_check = R.id.cb_page_check;
    public static final int cd_module = R.id.cd_module;
    public static final int center = R.id.center;
    public static final int centerCrop = R.id.centerCrop;
    public static final int centerInside = R.id.centerInside;
    public static final int chat_head = R.id.chat_head;
    public static final int chat_nick = R.id.chat_nick;
    /**
     * check_box comes before checkbox because the underscore (95) sorts before b (98); the two
     * names are different Java identifiers and copy different R.id entries.
     */
    public static final int check_box = R.id.check_box;
    public static final int checkbox = R.id.checkbox;
    public static final int checked = R.id.checked;
    /**
     * chip, chip1, chip2, chip3 and chip_group are five fields; digits sort before the underscore,
     * so chip3 precedes chip_group. zero_corner_chip near the end is separate.
     */
    public static final int chip = R.id.chip;
    public static final int chip1 = R.id.chip1;
    public static final int chip2 = R.id.chip2;
    public static final int chip3 = R.id.chip3;
    public static final int chip_group = R.id.chip_group;
    public static final int choice = R.id.choice;
    public static final int chronometer = R.id.chronometer;
    /**
     * clMultiple and clSingle sit before cl_background because capitals sort before the
     * underscore; the same Multiple and Single pairing appears again in sgvMultiple, sgvSingle,
     * tslMulti, tslSingle and the tv camel fields, each its own R.id entry.
     */
    public static final int clMultiple = R.id.clMultiple;
    public static final int clSingle = R.id.clSingle;
    public static final int cl_background = R.id.cl_background;

    public static final int cl_bottom = R.id.cl_bottom;
    public static final int cl_bottom_outer = R.id.cl_bottom_outer;
    public static final int cl_contact = R.id.cl_contact;

    public static final int cl_content = R.id.cl_content;
    public static final int cl_tag = R.id.cl_tag;
    public static final int cl_text = R.id.cl_text;
    public static final int cl_tiaoke = R.id.cl_tiaoke;
    public static final int cl_title = R.id.cl_title;
    public static final int cl_xuke = R.id.cl_xuke;
    public static final int clear_text = R.id.clear_text;
    public static final int cmb_summary = R.id.cmb_summary;
    /**
     * comp_dialog_recycler_content is separate from iv_comp_dialog_header,
     * iv_comp_dialog_header_close and the vs_comp_dialog_ fields near the end.
     */
    public static final int comp_dialog_recycler_content = R.id.comp_dialog_recycler_content;
    /**
     * The 27 compat_dlg_ fields from here through compat_dlg_title_panel each copy one R.id entry;
     * no field is computed from another, so removing one affects only code that names it.
     */
    public static final int compat_dlg_btn_panel = R.id.compat_dlg_btn_panel;
    public static final int compat_dlg_btn_up_divider = R.id.compat_dlg_btn_up_divider;
    public static final int compat_dlg_btn_ver_divider1 = R.id.compat_dlg_btn_ver_divider1;
    public static final int compat_dlg_btn_ver_divider2 = R.id.compat_dlg_btn_ver_divider2;

    public static final int compat_dlg_cancel = R.id.compat_dlg_cancel;
    public static final int compat_dlg_check = R.id.compat_dlg_check;
    public static final int compat_dlg_check_panel = R.id.compat_dlg_check_panel;
    public static final int compat_dlg_content_panel = R.id.compat_dlg_content_panel;
    public static final int compat_dlg_custom_panel = R.id.compat_dlg_custom_panel;
    public static final int compat_dlg_grid = R.id.compat_dlg_grid;
    public static final int compat_dlg_input = R.id.compat_dlg_input;
    public static final int compat_dlg_input_clear = R.id.compat_dlg_input_clear;
    public static final int compat_dlg_input_panel = R.id.compat_dlg_input_panel;
    public static final int compat_dlg_input_surplus = R.id.compat_dlg_input_surplus;
    public static final int compat_dlg_input_tips = R.id.compat_dlg_input_tips;
    public static final int compat_dlg_loading = R.id.compat_dlg_loading;
    public static final int compat_dlg_message = R.id.compat_dlg_message;
    public static final int compat_dlg_negative_btn = R.id.compat_dlg_negative_btn;
    public static final int compat_dlg_neutral_btn = R.id.compat_dlg_neutral_btn;
    public static final int compat_dlg_positive_btn = R.id.compat_dlg_positive_btn;
    public static final int compat_dlg_progress = R.id.compat_dlg_progress;
    public static final int compat_dlg_progress_msg = R.id.compat_dlg_progress_msg;
    public static final int compat_dlg_share_footer_text = R.id.compat_dlg_share_footer_text;
    public static final int compat_dlg_sub_title = R.id.compat_dlg_sub_title;
    public static final int compat_dlg_tips = R.id.compat_dlg_tips;
    public static final int compat_dlg_title = R.id.compat_dlg_title;
    public static final int compat_dlg_title_panel = R.id.compat_dlg_title_panel;
    public static final int confirm_button = R.id.confirm_button;
    /**
     * container, content, contentPanel and content_container are four separate fields;
     * contentPanel precedes content_container since P (80) sorts before the underscore.
     */
    public static final int container = R.id.container;
    public static final int content = R.id.content;
    public static final int contentPanel = R.id.contentPanel;
    public static final int content_container = R.id.content_container;

    public static final int coordinator = R.id.coordinator;
    public static final int crash_progress = R.id.crash_progress;
    public static final int crop_image = R.id.crop_image;

    /**
     * ctv_apprise, ctv_tag and tv_apprise differ only by a leading c or a suffix, and each reads a
     * separate R.id entry.
     */
    public static final int ctv_apprise = R.id.ctv_apprise;
    public static final int custom = R.id.custom;
    public static final int customPanel = R.id.customPanel;
    public static final int cut = R.id.cut;
    public static final int dataBinding = R.id.dataBinding;
    public static final int date_picker_actions = R.id.date_picker_actions;
    public static final int day = R.id.day;
    /**
     * decode, decode_failed and decode_succeeded are distinct from zxing_decode,
     * zxing_decode_failed and zxing_decode_succeeded near the end; the prefix is part of the name.
     */
    public static final int decode = R.id.decode;
    public static final int decode_failed = R.id.decode_failed;
    public static final int decode_succeeded = R.id.decode_succeeded;
    public static final int decor_content_parent = R.id.decor_content_parent;
    public static final int default_activity_button = R.id.default_activity_button;
    /**
     * The design_ fields each copy one R.id entry; design_menu_item_action_area and
     * design_menu_item_action_area_stub are separate despite the shared prefix.
     */
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    public static final int design_navigation_view = R.id.design_navigation_view;
    public static final int dialog_button = R.id.dialog_button;
    public static final int dismiss = R.id.dismiss;
    public static final int divider_discount = R.id.divider_discount;
    public static final int divider_should_pay = R.id.divider_should_pay;
    /**
     * The dlg_audio_record_ fields run from countdown_total_secs to view in text order; duration
     * sorts before progress because d precedes p.
     */
    public static final int dlg_audio_record_countdown_total_secs = R.id.dlg_audio_record_countdown_total_secs;
    public static final int dlg_audio_record_duration = R.id.dlg_audio_record_duration;

    public static final int dlg_audio_record_progress = R.id.dlg_audio_record_progress;
    public static final int dlg_audio_record_tips = R.id.dlg_audio_record_tips;
    public static final int dlg_audio_record_view = R.id.dlg_audio_record_view;
    public static final int done_cancel_bar = R.id.done_cancel_bar;
    public static final int dropdown_menu = R.id.dropdown_menu;
    public static final int edit_query = R.id.edit_query;
    /**
     * em_bigview_TextView and em_bigview_imageView keep their inner capitals; case differences
     * make em_bigview_TextView sort first, since T (84) precedes i (105).
     */
    public static final int em_bigview_TextView = R.id.em_bigview_TextView;
    public static final int em_bigview_imageView = R.id.em_bigview_imageView;

    public static final int em_notification_content = R.id.em_notification_content;
    public static final int em_notification_date = R.id.em_notification_date;
    public static final int em_notification_icon = R.id.em_notification_icon;
    public static final int em_notification_style = R.id.em_notification_style;
    public static final int em_notification_title = R.id.em_notification_title;
    /**
     * empty_gif_icon, empty_icon, empty_text and empty_title are separate from iv_empty, tv_empty,
     * tv_empty_hint, view_empty and ll_empty_view.
     */
    public static final int empty_gif_icon = R.id.empty_gif_icon;
    public static final int empty_icon = R.id.empty_icon;
    public static final int empty_text = R.id.empty_text;
    public static final int empty_title = R.id.empty_title;

    /**
     * end and end_padder are independent, and end has no link to start, TOP_END or BOTTOM_END.
     */
    public static final int end = R.id.end;
    public static final int end_padder = R.id.end_padder;

    /**
     * etUrl precedes et_content because U (85) sorts before the underscore (95); all et_ names
     * below keep that order.
     */
    public static final int etUrl = R.id.etUrl;
    public static final int et_content = R.id.et_content;
    /**
     * et_dst_host and et_ori_host pair with tv_dst_host and tv_ori_host further down, but the four
     * fields are unrelated in value; each reads its own R.id entry.
     */
    public static final int et_dst_host = R.id.et_dst_host;
    public static final int et_edit_info = R.id.et_edit_info;
    public static final int et_input = R.id.et_input;

    public static final int et_limit = R.id.et_limit;
    public static final int et_normal = R.id.et_normal;

    public static final int et_ori_host = R.id.et_ori_host;
    public static final int et_search_city = R.id.et_search_city;

    /**
     * The 21 exo_ fields from exo_artwork to exo_track_selection_view copy one R.id entry each;
     * exo_position sorts before exo_prev because o precedes r.
     */
    public static final int exo_artwork = R.id.exo_artwork;
    public static final int exo_buffering = R.id.exo_buffering;
    public static final int exo_content_frame = R.id.exo_content_frame;
    public static final int exo_controller = R.id.exo_controller;
    public static final int exo_controller_placeholder = R.id.exo_controller_placeholder;
    public static final int exo_duration = R.id.exo_duration;
    public static final int exo_error_message = R.id.exo_error_message;
    public static final int exo_ffwd = R.id.exo_ffwd;
    public static final int exo_next = R.id.exo_next;
    public static final int exo_overlay = R.id.exo_overlay;
    public static final int exo_pause = R.id.exo_pause;
    public static final int exo_play = R.id.exo_play;
    public static final int exo_position = R.id.exo_position;
    public static final int exo_prev = R.id.exo_prev;

    public static final int exo_progress = R.id.exo_progress;

    public static final int exo_repeat_toggle = R.id.exo_repeat_toggle;
    public static final int exo_rew = R.id.exo_rew;
    public static final int exo_shuffle = R.id.exo_shuffle;
    public static final int exo_shutter = R.id.exo_shutter;
    public static final int exo_subtitles = R.id.exo_subtitles;
    public static final int exo_track_selection_view = R.id.exo_track_selection_view;
    public static final int expand = R.id.expand;
    public static final int expand_activities_button = R.id.expand_activities_button;
    public static final int expanded_menu = R.id.expanded_menu;
    /**
     * fade, fill, filled and fit are separate fields; fill precedes filled because a prefix sorts
     * first, and fill is not the capital FILL field.
     */
    public static final int fade = R.id.fade;
    public static final int fill = R.id.fill;
    public static final int filled = R.id.filled;
    public static final int fit = R.id.fit;
    /**
     * fitBottomStart through fitXY follow character-code order; fitBottomStart precedes fitCenter
     * because B (66) precedes C (67).
     */
    public static final int fitBottomStart = R.id.fitBottomStart;
    public static final int fitCenter = R.id.fitCenter;
    public static final int fitEnd = R.id.fitEnd;
    public static final int fitStart = R.id.fitStart;
    public static final int fitXY = R.id.fitXY;
    public static final int fixed = R.id.fixed;

    /**
     * fixed, fixed_height and fixed_width each read their own R.id entry.
     */
    public static final int fixed_height = R.id.fixed_height;
    public static final int fixed_width = R.id.fixed_width;

    /**
     * fl_avatar_container and fl_content sit in the sorted run, while fl_bottom sits in the
     * unsorted block at the top of the class.
     */
    public static final int fl_avatar_container = R.id.fl_avatar_container;

    public static final int fl_content = R.id.fl_content;
    public static final int floating = R.id.floating;
    public static final int focusCrop = R.id.focusCrop;
    public static final int forever = R.id.forever;

    /**
     * frag_screen_container, frag_screen_drawer_layout and frag_tool_bar precede
     * fragment_container because the underscore (95) sorts before m (109).
     */
    public static final int frag_screen_container = R.id.frag_screen_container;
    public static final int frag_screen_drawer_layout = R.id.frag_screen_drawer_layout;
    public static final int frag_tool_bar = R.id.frag_tool_bar;
    public static final int fragment_container = R.id.fragment_container;
    public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
    public static final int fragment_layout = R.id.fragment_layout;

    /**
     * The getui_ fields run from here through getui_title_headsup, keeping each R.id name exactly,
     * including capitals and doubled underscores, since only an identical spelling compiles.
     */
    public static final int getui_big_bigtext_defaultView = R.id.getui_big_bigtext_defaultView;

    public static final int getui_big_bigview_defaultView = R.id.getui_big_bigview_defaultView;

    public static final int getui_big_defaultView = R.id.getui_big_defaultView;
    public static final int getui_big_default_Content = R.id.getui_big_default_Content;
    public static final int getui_big_imageView_headsup = R.id.getui_big_imageView_headsup;
    public static final int getui_big_imageView_headsup2 = R.id.getui_big_imageView_headsup2;
    public static final int getui_big_notification = R.id.getui_big_notification;

    public static final int getui_big_notification_content = R.id.getui_big_notification_content;

    public static final int getui_big_notification_date = R.id.getui_big_notification_date;
    public static final int getui_big_notification_icon = R.id.getui_big_notification_icon;
    public static final int getui_big_notification_icon2 = R.id.getui_big_notification_icon2;
    public static final int getui_big_notification_title = R.id.getui_big_notification_title;

    public static final int getui_big_notification_title_center = R.id.getui_big_notification_title_center;

    public static final int getui_big_text_headsup = R.id.getui_big_text_headsup;
    public static final int getui_bigview_banner = R.id.getui_bigview_banner;
    public static final int getui_bigview_expanded = R.id.getui_bigview_expanded;
    public static final int getui_headsup_banner = R.id.getui_headsup_banner;
    public static final int getui_icon_headsup = R.id.getui_icon_headsup;
    public static final int getui_message_headsup = R.id.getui_message_headsup;
    /**
     * getui_notification_L sorts before getui_notification_bg and getui_notification_l_layout
     * because L (76) is smaller than both the underscore (95) and l (108); getui_notification_L
     * and getui_notification_l_layout are different identifiers.
     */
    public static final int getui_notification_L = R.id.getui_notification_L;
    public static final int getui_notification_L_context = R.id.getui_notification_L_context;

    public static final int getui_notification_L_icon = R.id.getui_notification_L_icon;
    public static final int getui_notification_L_line1 = R.id.getui_notification_L_line1;
    public static final int getui_notification_L_line2 = R.id.getui_notification_L_line2;
    public static final int getui_notification_L_line3 = R.id.getui_notification_L_line3;
    public static final int getui_notification_L_right_icon = R.id.getui_notification_L_right_icon;
    public static final int getui_notification_L_time = R.id.getui_notification_L_time;
    /**
     * getui_notification__style2_title has two underscores in a row, which place it after
     * getui_notification_L_time (L is 76, the underscore 95) and before getui_notification_bg.
     */
    public static final int getui_notification__style2_title = R.id.getui_notification__style2_title;

    public static final int getui_notification_bg = R.id.getui_notification_bg;
    public static final int getui_notification_date = R.id.getui_notification_date;
    public static final int getui_notification_download_L = R.id.getui_notification_download_L;
    public static final int getui_notification_download_content = R.id.getui_notification_download_content;
    public static final int getui_notification_download_content_L = R.id.getui_notification_download_content_L;
    public static final int getui_notification_download_info_L = R.id.getui_notification_download_info_L;

    public static final int getui_notification_download_progressBar_L = R.id.getui_notification_download_progressBar_L;

    public static final int getui_notification_download_progressbar = R.id.getui_notification_download_progressbar;
    public static final int getui_notification_download_title_L = R.id.getui_notification_download_title_L;
    public static final int getui_notification_headsup = R.id.getui_notification_headsup;
    public static final int getui_notification_icon = R.id.getui_notification_icon;
    public static final int getui_notification_icon2 = R.id.getui_notification_icon2;
    public static final int getui_notification_l_layout = R.id.getui_notification_l_layout;
    public static final int getui_notification_style1 = R.id.getui_notification_style1;
    public static final int getui_notification_style1_content = R.id.getui_notification_style1_content;
    public static final int getui_notification_style1_title = R.id.getui_notification_style1_title;
    public static final int getui_notification_style2 = R.id.getui_notification_style2;
    public static final int getui_notification_style3 = R.id.getui_notification_style3;
    public static final int getui_notification_style3_content = R.id.getui_notification_style3_content;
    public static final int getui_notification_style4 = R.id.getui_notification_style4;
    public static final int getui_notification_title_L = R.id.getui_notification_title_L;
    public static final int getui_root_view = R.id.getui_root_view;
    public static final int getui_time_headsup = R.id.getui_time_headsup;
    public static final int getui_title_headsup = R.id.getui_title_headsup;

    /**
     * ghost_view and ghost_view_holder are independent fields with a shared prefix.
     */
    public static final int ghost_view = R.id.ghost_view;
    public static final int ghost_view_holder = R.id.ghost_view_holder;

    /**
     * gone, invisible and visible hold R.id integers copied from R.id.gone, R.id.invisible and
     * R.id.visible, not the visibility constants of View.
     */
    public static final int gone = R.id.gone;
    public static final int grid = R.id.grid;

    /**
     * gridview, grid, gv_photo_list and ptr_grid share no value through their names; each is tied
     * only to its own R.id entry.
     */
    public static final int gridview = R.id.gridview;
    public static final int group_divider = R.id.group_divider;

    public static final int gv_photo_list = R.id.gv_photo_list;
    /**
     * hardware and software are independent R.id copies, as are home and homework.
     */
    public static final int hardware = R.id.hardware;
    public static final int home = R.id.home;
    public static final int homework = R.id.homework;
    /**
     * horizontal and horizontalLinear pair by name with vertical and verticalLinear near the end,
     * but no field depends on another.
     */
    public static final int horizontal = R.id.horizontal;
    public static final int horizontalLinear = R.id.horizontalLinear;
    public static final int hour = R.id.hour;
    public static final int html_view = R.id.html_view;
    public static final int icon = R.id.icon;

    /**
     * icon_group, image, imageView and image_shot are separate; imageView precedes image_shot
     * because V (86) precedes the underscore.
     */
    public static final int icon_group = R.id.icon_group;
    public static final int image = R.id.image;
    public static final int imageView = R.id.imageView;
    public static final int image_shot = R.id.image_shot;

    /**
     * The img_ run, img_content through img_unread_remain, does not include img_head_pic, which
     * stands in the unsorted block at the top.
     */
    public static final int img_content = R.id.img_content;
    public static final int img_icon = R.id.img_icon;
    public static final int img_indicator_icon = R.id.img_indicator_icon;
    public static final int img_loading = R.id.img_loading;
    public static final int img_subicon = R.id.img_subicon;
    public static final int img_unread_remain = R.id.img_unread_remain;
    public static final int include_title = R.id.include_title;
    public static final int info = R.id.info;
    public static final int input_clear = R.id.input_clear;
    public static final int input_tips = R.id.input_tips;
    public static final int invisible = R.id.invisible;
    public static final int italic = R.id.italic;
    /**
     * The item_ fields run from item_container to item_value_voucher;
     * item_touch_helper_previous_elevation is one of them and follows the same one-to-one copy.
     */
    public static final int item_container = R.id.item_container;
    public static final int item_date = R.id.item_date;
    public static final int item_effect_time = R.id.item_effect_time;
    public static final int item_list = R.id.item_list;
    public static final int item_order_id = R.id.item_order_id;
    public static final int item_order_time = R.id.item_order_time;
    public static final int item_pay_count = R.id.item_pay_count;
    public static final int item_pay_method = R.id.item_pay_method;
    public static final int item_pay_time = R.id.item_pay_time;
    public static final int item_should_pay = R.id.item_should_pay;
    public static final int item_simple_title_value_action_img = R.id.item_simple_title_value_action_img;
    public static final int item_simple_title_value_action_title = R.id.item_simple_title_value_action_title;
    public static final int item_simple_title_value_action_value = R.id.item_simple_title_value_action_value;
    public static final int item_single_price = R.id.item_single_price;
    public static final int item_title = R.id.item_title;
    public static final int item_total_price = R.id.item_total_price;
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    public static final int item_value_voucher = R.id.item_value_voucher;
    /**
     * ivArrow and iv_arrow are adjacent but distinct identifiers; ivArrow comes first because A
     * (65) sorts before the underscore (95).
     */
    public static final int ivArrow = R.id.ivArrow;
    public static final int iv_arrow = R.id.iv_arrow;
    /**
     * The iv_ run continues down to iv_title in text order; iv_content_1, iv_content_2 and
     * iv_content_3 are three separate fields with no array behind them.
     */
    public static final int iv_avatar = R.id.iv_avatar;
    public static final int iv_back = R.id.iv_back;
    public static final int iv_bucket_cover = R.id.iv_bucket_cover;
    public static final int iv_camera_image = R.id.iv_camera_image;
    public static final int iv_cancel_floatlayer = R.id.iv_cancel_floatlayer;
    public static final int iv_choose = R.id.iv_choose;

    public static final int iv_close = R.id.iv_close;
    public static final int iv_comp_dialog_header = R.id.iv_comp_dialog_header;
    public static final int iv_comp_dialog_header_close = R.id.iv_comp_dialog_header_close;
    public static final int iv_content_1 = R.id.iv_content_1;
    public static final int iv_content_2 = R.id.iv_content_2;
    public static final int iv_content_3 = R.id.iv_content_3;
    public static final int iv_course_type = R.id.iv_course_type;
    public static final int iv_course_way = R.id.iv_course_way;
    public static final int iv_delete = R.id.iv_delete;
    public static final int iv_dialog_floatlayer = R.id.iv_dialog_floatlayer;

    public static final int iv_empty = R.id.iv_empty;

    public static final int iv_env_sel = R.id.iv_env_sel;
    public static final int iv_head = R.id.iv_head;

    public static final int iv_hint = R.id.iv_hint;
    public static final int iv_hint_icon = R.id.iv_hint_icon;
    public static final int iv_icon = R.id.iv_icon;
    public static final int iv_image = R.id.iv_image;
    public static final int iv_image_out = R.id.iv_image_out;
    public static final int iv_img_content = R.id.iv_img_content;
    public static final int iv_left = R.id.iv_left;
    public static final int iv_load_full = R.id.iv_load_full;

    public static final int iv_loading = R.id.iv_loading;
    public static final int iv_market = R.id.iv_market;
    public static final int iv_media_image = R.id.iv_media_image;
    public static final int iv_no_result = R.id.iv_no_result;
    public static final int iv_offline = R.id.iv_offline;
    public static final int iv_param_select = R.id.iv_param_select;
    public static final int iv_photo = R.id.iv_photo;

    public static final int iv_quality = R.id.iv_quality;
    public static final int iv_right = R.id.iv_right;
    public static final int iv_select = R.id.iv_select;
    public static final int iv_share = R.id.iv_share;
    public static final int iv_share_item_icon = R.id.iv_share_item_icon;
    public static final int iv_status = R.id.iv_status;
    public static final int iv_title = R.id.iv_title;
    /**
     * key_calendar_page_index, key_calendar_view_type and key_list_max_height are R.id integers
     * like every other field here.
     */
    public static final int key_calendar_page_index = R.id.key_calendar_page_index;
    public static final int key_calendar_view_type = R.id.key_calendar_view_type;
    public static final int key_list_max_height = R.id.key_list_max_height;
    public static final int labeled = R.id.labeled;
    public static final int largeLabel = R.id.largeLabel;
    public static final int launch_product_query = R.id.launch_product_query;
    public static final int layout = R.id.layout;

    /**
     * layout_aspect and layout_download precede the layout_ptr_loading_with_ fields because a and
     * d sort before p.
     */
    public static final int layout_aspect = R.id.layout_aspect;
    public static final int layout_download = R.id.layout_download;

    /**
     * layout_ptr_loading_with_gif_text and _gif_view precede the _lottie_ pair because g (103)
     * precedes l (108).
     */
    public static final int layout_ptr_loading_with_gif_text = R.id.layout_ptr_loading_with_gif_text;
    public static final int layout_ptr_loading_with_gif_view = R.id.layout_ptr_loading_with_gif_view;
    public static final int layout_ptr_loading_with_lottie_text = R.id.layout_ptr_loading_with_lottie_text;
    public static final int layout_ptr_loading_with_lottie_view = R.id.layout_ptr_loading_with_lottie_view;
    public static final int layout_retry = R.id.layout_retry;
    public static final int layout_setting_item_title = R.id.layout_setting_item_title;
    /**
     * left and right are separate fields, and line, line1 and line3 are three independent ones;
     * line1 precedes line3 by their last digit.
     */
    public static final int left = R.id.left;
    public static final int line = R.id.line;
    public static final int line1 = R.id.line1;

    public static final int line3 = R.id.line3;
    public static final int list = R.id.list;
    public static final int listMode = R.id.listMode;
    /**
     * list_city_hot and tv_city_hot share a suffix only; list_item follows because c precedes i.
     */
    public static final int list_city_hot = R.id.list_city_hot;

    public static final int list_item = R.id.list_item;

    /**
     * llContent and llOtherItems precede ll_bg because C (67) and O (79) sort before the
     * underscore (95).
     */
    public static final int llContent = R.id.llContent;
    public static final int llOtherItems = R.id.llOtherItems;
    public static final int ll_bg = R.id.ll_bg;
    public static final int ll_camera = R.id.ll_camera;
    public static final int ll_city_visiting = R.id.ll_city_visiting;

    public static final int ll_content = R.id.ll_content;
    public static final int ll_empty_view = R.id.ll_empty_view;
    public static final int ll_hint = R.id.ll_hint;

    public static final int ll_message_title = R.id.ll_message_title;

    public static final int ll_normal_msg = R.id.ll_normal_msg;
    public static final int ll_save = R.id.ll_save;

    public static final int ll_share_friend = R.id.ll_share_friend;
    public static final int ll_share_wx = R.id.ll_share_wx;
    public static final int ll_title = R.id.ll_title;

    /**
     * lottie_layer_name copies R.id.lottie_layer_name under exactly that name.
     */
    public static final int lottie_layer_name = R.id.lottie_layer_name;

    /**
     * lv, lv_param, lv_ptr, lv_search_city_result and lv_select_city_result each copy their own
     * R.id entry; lv sorts first as the shortest prefix.
     */
    public static final int lv = R.id.lv;
    public static final int lv_param = R.id.lv_param;

    public static final int lv_ptr = R.id.lv_ptr;
    public static final int lv_search_city_result = R.id.lv_search_city_result;

    public static final int lv_select_city_result = R.id.lv_select_city_result;
    /**
     * mTvPages and mViewPager keep the leading m as part of the name, so they are unrelated to
     * tvTitle or viewpager.
     */
    public static final int mTvPages = R.id.mTvPages;

    public static final int mViewPager = R.id.mViewPager;
    public static final int masked = R.id.masked;
    public static final int media_actions = R.id.media_actions;
    public static final int menu_course_detail = R.id.menu_course_detail;

    public static final int menu_view_more = R.id.menu_view_more;
    public static final int message = R.id.message;
    public static final int min = R.id.min;
    public static final int mini = R.id.mini;

    /**
     * month, month_grid and the month_navigation_ fields are separate from mtrl_calendar_months
     * further down.
     */
    public static final int month = R.id.month;
    public static final int month_grid = R.id.month_grid;
    public static final int month_navigation_bar = R.id.month_navigation_bar;
    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
    public static final int month_navigation_next = R.id.month_navigation_next;
    public static final int month_navigation_previous = R.id.month_navigation_previous;
    public static final int month_title = R.id.month_title;
    /**
     * The 21 mtrl_ fields from mtrl_calendar_day_selector_frame through mtrl_picker_title_text
     * each copy one R.id entry; mtrl_calendar_ names precede mtrl_card_ because l (108) precedes r
     * (114).
     */
    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;
    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;


    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
    public static final int mtrl_picker_header = R.id.mtrl_picker_header;
    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
    /**
     * multiply, screen and the src_ fields are R.id integers, not blend-mode values.
     */
    public static final int multiply = R.id.multiply;

    public static final int navigation_header_container = R.id.navigation_header_container;





    /**
     * noId and yesId keep the Id suffix as part of their names; they are not derived from
     * no_result or none.
     */
    public static final int noId = R.id.noId;
    public static final int no_result = R.id.no_result;
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int not_find = R.id.not_find;
    /**
     * notification_background, notification_main_column and notification_main_column_container are
     * separate from the getui_ and em_ notification fields.
     */
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;


    /**
     * off, on and the on-prefixed camel fields sort with on first, then
     * onAttachStateChangeListener, then onDateChanged by A before D.
     */
    public static final int nsv_scroll = R.id.nsv_scroll;
    public static final int off = R.id.off;
    public static final int on = R.id.on;
    public static final int onAttachStateChangeListener = R.id.onAttachStateChangeListener;
    public static final int onDateChanged = R.id.onDateChanged;
    /**
     * options1, options2 and options3 are separate fields with no array over them, and
     * optionspicker is a fourth one.
     */
    public static final int options1 = R.id.options1;
    public static final int options2 = R.id.options2;
    public static final int options3 = R.id.options3;
    public static final int optionspicker = R.id.optionspicker;
    public static final int outline = R.id.outline;
    public static final int outmost_container = R.id.outmost_container;
    public static final int packed = R.id.packed;
    public static final int parallax = R.id.parallax;
    public static final int parent = R.id.parent;
    public static final int parentPanel = R.id.parentPanel;
    public static final int parent_matrix = R.id.parent_matrix;
    /**
     * password_toggle is unrelated to PASSWORD; pathId keeps its Id suffix.
     */
    public static final int password_toggle = R.id.password_toggle;
    public static final int pathId = R.id.pathId;
    /**
     * pb_download, pb_load_more, pb_loading and pb_progress each read their own R.id entry;
     * pb_load_more precedes pb_loading because the underscore (95) precedes i (105).
     */
    public static final int pb_download = R.id.pb_download;
    public static final int pb_load_more = R.id.pb_load_more;

    public static final int pb_loading = R.id.pb_loading;

    public static final int pb_progress = R.id.pb_progress;
    public static final int percent = R.id.percent;
    public static final int picker_view = R.id.picker_view;
    public static final int pin = R.id.pin;

    /**
     * progress, progress_circular and progress_horizontal are separate from PROGRESS, pb_progress
     * and crash_progress.
     */
    public static final int progress = R.id.progress;
    public static final int progress_circular = R.id.progress_circular;
    public static final int progress_horizontal = R.id.progress_horizontal;

    public static final int progress_toast = R.id.progress_toast;
    /**
     * The ptr_ fields here cover ptr_classic_header_rotate_view and its children, then ptr_grid,
     * ptr_layout, ptr_list and ptr_scroll; ptr_recyclerview sits in the unsorted block at the top.
     */
    public static final int ptr_classic_header_rotate_view = R.id.ptr_classic_header_rotate_view;
    public static final int ptr_classic_header_rotate_view_header_last_update = R.id.ptr_classic_header_rotate_view_header_last_update;
    public static final int ptr_classic_header_rotate_view_header_text = R.id.ptr_classic_header_rotate_view_header_text;
    public static final int ptr_classic_header_rotate_view_header_title = R.id.ptr_classic_header_rotate_view_header_title;
    public static final int ptr_classic_header_rotate_view_progressbar = R.id.ptr_classic_header_rotate_view_progressbar;
    public static final int ptr_grid = R.id.ptr_grid;
    public static final int ptr_layout = R.id.ptr_layout;
    public static final int ptr_list = R.id.ptr_list;

    public static final int ptr_scroll = R.id.ptr_scroll;
    public static final int quit = R.id.quit;
    public static final int radio = R.id.radio;
    public static final int rb_selected = R.id.rb_selected;
    public static final int recyclerview = R.id.recyclerview;
    public static final int resource_count = R.id.resource_count;
    public static final int restart = R.id.restart;
    public static final int restart_preview = R.id.restart_preview;
    public static final int return_scan_result = R.id.return_scan_result;
    public static final int reveal = R.id.reveal;
    public static final int reverse = R.id.reverse;
    public static final int right = R.id.right;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    /**
     * rl and rlContent precede rl_bottom_bar because rl is a prefix and C (67) precedes the
     * underscore (95).
     */
    public static final int rl = R.id.rl;
    public static final int rlContent = R.id.rlContent;
    public static final int rl_bottom_bar = R.id.rl_bottom_bar;
    public static final int rl_bucket_overview = R.id.rl_bucket_overview;
    public static final int rl_course_time = R.id.rl_course_time;
    public static final int rl_discount = R.id.rl_discount;
    public static final int rl_main = R.id.rl_main;
    public static final int rl_page_root_view = R.id.rl_page_root_view;
    public static final int rl_root_view = R.id.rl_root_view;
    public static final int rl_select_city = R.id.rl_select_city;
    public static final int rl_video_controller_bottom = R.id.rl_video_controller_bottom;
    public static final int rounded = R.id.rounded;
    public static final int row_index_key = R.id.row_index_key;
    /**
     * rv, rv_bucket, rv_content, rv_manual_host_list, rv_media, rv_photo and rv_topbar each copy
     * their own R.id entry.
     */
    public static final int rv = R.id.rv;
    public static final int rv_bucket = R.id.rv_bucket;
    public static final int rv_content = R.id.rv_content;

    public static final int rv_manual_host_list = R.id.rv_manual_host_list;
    public static final int rv_media = R.id.rv_media;
    public static final int rv_photo = R.id.rv_photo;

    public static final int rv_topbar = R.id.rv_topbar;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int scale = R.id.scale;
    public static final int screen = R.id.screen;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView, scrollable and scrollview follow
     * character-code order; scrollView and scrollview are different identifiers that differ only
     * in the case of V.
     */
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView = R.id.scrollView;
    public static final int scrollable = R.id.scrollable;
    public static final int scrollview = R.id.scrollview;
    /**
     * The search_ fields from search_badge to search_voice_btn are independent of
     * tv_search_cancel, tv_search_content and et_search_city.
     */
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int second = R.id.second;
    public static final int secondaryProgress = R.id.secondaryProgress;
    /**
     * seeBar, seeBar2 and seeBar3 are three independent fields; seeBar sorts first as a prefix of
     * the others.
     */
    public static final int seeBar = R.id.seeBar;
    public static final int seeBar2 = R.id.seeBar2;
    public static final int seeBar3 = R.id.seeBar3;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int selected = R.id.selected;
    /**
     * setting_content_layout through setting_title_layout are separate from
     * layout_setting_item_title and stub_setting_item_value, which sit under other prefixes.
     */
    public static final int setting_content_layout = R.id.setting_content_layout;
    public static final int setting_item_action_ind = R.id.setting_item_action_ind;
    public static final int setting_item_new_ind = R.id.setting_item_new_ind;
    public static final int setting_item_title = R.id.setting_item_title;
    public static final int setting_title_icon = R.id.setting_title_icon;
    public static final int setting_title_layout = R.id.setting_title_layout;
    /**
     * sgvMultiple precedes sgvSingle because M (77) precedes S (83).
     */
    public static final int sgvMultiple = R.id.sgvMultiple;
    public static final int sgvSingle = R.id.sgvSingle;
    public static final int shadow = R.id.shadow;
    public static final int shortcut = R.id.shortcut;
    public static final int shrink = R.id.shrink;
    public static final int simpleSwitch = R.id.simpleSwitch;
    public static final int slide = R.id.slide;
    public static final int smallLabel = R.id.smallLabel;
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int software = R.id.software;
    public static final int spacer = R.id.spacer;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int srv = R.id.srv;
    /**
     * ssiDevPage, ssiTestPage and ssiUiStandardPage precede the ssi_ run because D, T and U all
     * sort before the underscore.
     */
    public static final int ssiDevPage = R.id.ssiDevPage;
    public static final int ssiTestPage = R.id.ssiTestPage;
    public static final int ssiUiStandardPage = R.id.ssiUiStandardPage;

    /**
     * The ssi_ fields through ssi_test_url_code each copy their own R.id entry; ssi_host_ names
     * precede ssi_local_time because h precedes l.
     */
    public static final int ssi_bff_dev = R.id.ssi_bff_dev;
    public static final int ssi_common_components = R.id.ssi_common_components;
    public static final int ssi_host_manual_setting = R.id.ssi_host_manual_setting;
    public static final int ssi_host_show_local_time = R.id.ssi_host_show_local_time;
    public static final int ssi_host_show_network_time = R.id.ssi_host_show_network_time;
    public static final int ssi_host_switch = R.id.ssi_host_switch;
    public static final int ssi_local_time = R.id.ssi_local_time;
    public static final int ssi_mock_part_switch = R.id.ssi_mock_part_switch;
    public static final int ssi_mock_proto_switch = R.id.ssi_mock_proto_switch;
    public static final int ssi_mock_switch = R.id.ssi_mock_switch;

    public static final int ssi_request_log = R.id.ssi_request_log;
    public static final int ssi_setting_detail = R.id.ssi_setting_detail;
    public static final int ssi_standard_real_v3 = R.id.ssi_standard_real_v3;
    public static final int ssi_standard_v3 = R.id.ssi_standard_v3;
    public static final int ssi_test_env = R.id.ssi_test_env;
    public static final int ssi_test_h5 = R.id.ssi_test_h5;
    public static final int ssi_test_setting = R.id.ssi_test_setting;
    public static final int ssi_test_url_code = R.id.ssi_test_url_code;
    public static final int start = R.id.start;

    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    public static final int stretch = R.id.stretch;
    public static final int stub_setting_item_value = R.id.stub_setting_item_value;
    /**
     * styleCustomChoice, styleMultiChoice and styleSingleChoice pair by name with tagStyleCustom,
     * tagStyleMultiChoice and tagStyleSingleChoice, but all six are independent.
     */
    public static final int studyTrace = R.id.studyTrace;
    public static final int styleCustomChoice = R.id.styleCustomChoice;
    public static final int styleMultiChoice = R.id.styleMultiChoice;
    public static final int styleSingleChoice = R.id.styleSingleChoice;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    public static final int surface_view = R.id.surface_view;
    public static final int switch_1 = R.id.switch_1;

    /**
     * switch_btn, switch_1, switch_view, simpleSwitch and btn_switch are five separate fields;
     * switch_1 precedes switch_btn because 1 (49) precedes b (98).
     */
    public static final int switch_btn = R.id.switch_btn;
    public static final int switch_view = R.id.switch_view;
    public static final int tabMode = R.id.tabMode;
    public static final int tab_icon_text_content = R.id.tab_icon_text_content;
    public static final int tab_remain = R.id.tab_remain;

    public static final int table_partition_data = R.id.table_partition_data;
    public static final int table_partition_ver = R.id.table_partition_ver;
    /**
     * tagGrade and the tagStyle fields precede tag_accessibility_actions because capitals sort
     * before the underscore; tag_first and tag_second are separate fields.
     */
    public static final int tagGrade = R.id.tagGrade;
    public static final int tagStyleCustom = R.id.tagStyleCustom;
    public static final int tagStyleDeprecated = R.id.tagStyleDeprecated;
    public static final int tagStyleMultiChoice = R.id.tagStyleMultiChoice;
    public static final int tagStyleSingleChoice = R.id.tagStyleSingleChoice;
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static final int tag_first = R.id.tag_first;
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static final int tag_second = R.id.tag_second;
    public static final int tag_style_layout = R.id.tag_style_layout;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    /**
     * tbvDemo and the test_ fields each copy one R.id entry; test_checkbox_ names precede
     * test_radiobutton_ because c precedes r.
     */
    public static final int tbvDemo = R.id.tbvDemo;
    public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;
    public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;
    public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;
    public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;
    /**
     * text, text2, textSpacerNoButtons, textSpacerNoTitle and textWatcher follow code order: the
     * digit 2 (50) precedes S (83), which precedes W (87).
     */
    public static final int text = R.id.text;

    public static final int text2 = R.id.text2;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int textWatcher = R.id.textWatcher;
    /**
     * text_input_end_icon and text_input_start_icon precede the textinput_ fields because the
     * underscore (95) precedes i (105); text_input_ and textinput_ are different prefixes.
     */
    public static final int text_input_end_icon = R.id.text_input_end_icon;
    public static final int text_input_start_icon = R.id.text_input_start_icon;
    public static final int textinput_counter = R.id.textinput_counter;
    public static final int textinput_error = R.id.textinput_error;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    public static final int textinput_placeholder = R.id.textinput_placeholder;
    public static final int textinput_prefix_text = R.id.textinput_prefix_text;
    public static final int textinput_suffix_text = R.id.textinput_suffix_text;
    public static final int texture_view = R.id.texture_view;


    /**
     * time, the time_adapter_ fields, timeline_spirit, timeline_subtitle, timeline_title and
     * timepicker are all separate; time_ precedes timeline_ because the underscore precedes l.
     */
    public static final int time = R.id.time;


    public static final int time_adapter_img = R.id.time_adapter_img;
    public static final int time_adapter_text = R.id.time_adapter_text;
    public static final int time_adapter_view = R.id.time_adapter_view;
    public static final int timeline_spirit = R.id.timeline_spirit;
    public static final int timeline_subtitle = R.id.timeline_subtitle;
    public static final int timeline_title = R.id.timeline_title;

    public static final int timepicker = R.id.timepicker;
    public static final int tip = R.id.tip;
    /**
     * title, titleDividerNoCustom, titleId, titleLayoutId and title_template each map to their own
     * R.id entry; the camel names precede title_template since capitals sort before the
     * underscore.
     */
    public static final int title = R.id.title;


    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int titleId = R.id.titleId;
    public static final int titleLayoutId = R.id.titleLayoutId;
    public static final int title_template = R.id.title_template;
    public static final int tl_content = R.id.tl_content;

    /**
     * top, topPanel and top_bg are separate; topPanel precedes top_bg because P (80) precedes the
     * underscore.
     */
    public static final int top = R.id.top;
    public static final int topPanel = R.id.topPanel;

    public static final int top_bg = R.id.top_bg;
    public static final int touch_outside = R.id.touch_outside;
    /**
     * The transition_ fields from transition_current_scene to transition_transform copy one R.id
     * entry each.
     */
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    public static final int transition_transform = R.id.transition_transform;
    /**
     * tslMulti, tslSingle and ttivTag each copy their own R.id entry; tsl precedes ttiv because s
     * precedes t.
     */
    public static final int tslMulti = R.id.tslMulti;
    public static final int tslSingle = R.id.tslSingle;
    public static final int ttivTag = R.id.ttivTag;
    /**
     * The camel tv fields run from tvAlertColor to tvView and all precede tv_1, because every
     * capital, at most 90, sorts before the underscore at 95. tvBlackGray1 through tvBlackGray6
     * are six separate fields, not an array.
     */
    public static final int tvAlertColor = R.id.tvAlertColor;
    public static final int tvBlackGray1 = R.id.tvBlackGray1;
    public static final int tvBlackGray2 = R.id.tvBlackGray2;
    public static final int tvBlackGray3 = R.id.tvBlackGray3;
    public static final int tvBlackGray4 = R.id.tvBlackGray4;
    public static final int tvBlackGray5 = R.id.tvBlackGray5;
    public static final int tvBlackGray6 = R.id.tvBlackGray6;
    public static final int tvBuilder = R.id.tvBuilder;
    public static final int tvBusinessColor = R.id.tvBusinessColor;
    public static final int tvBusinessGradient = R.id.tvBusinessGradient;
    public static final int tvCondition = R.id.tvCondition;
    public static final int tvExtTips = R.id.tvExtTips;
    public static final int tvExtensionFunction = R.id.tvExtensionFunction;
    public static final int tvGradientTile = R.id.tvGradientTile;
    public static final int tvGroupTypeName = R.id.tvGroupTypeName;
    public static final int tvLogSender = R.id.tvLogSender;
    public static final int tvMultipleResult = R.id.tvMultipleResult;
    public static final int tvMultipleTitle = R.id.tvMultipleTitle;
    public static final int tvOptionColor = R.id.tvOptionColor;
    public static final int tvPrimaryColor = R.id.tvPrimaryColor;
    public static final int tvPrimaryGradient = R.id.tvPrimaryGradient;
    public static final int tvSingleResult = R.id.tvSingleResult;
    public static final int tvSingleTitle = R.id.tvSingleTitle;
    public static final int tvSingletonHolder = R.id.tvSingletonHolder;
    public static final int tvSingletonTips = R.id.tvSingletonTips;
    public static final int tvSolidTile = R.id.tvSolidTile;
    public static final int tvStarter = R.id.tvStarter;
    public static final int tvTipsBgGreen = R.id.tvTipsBgGreen;
    public static final int tvTipsBgOrange = R.id.tvTipsBgOrange;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvView = R.id.tvView;
    /**
     * The snake-case tv_ run starts here and continues to tv_value; tv_1 and tv_2 precede
     * tv_apprise because digits sort before letters.
     */
    public static final int tv_1 = R.id.tv_1;

    public static final int tv_2 = R.id.tv_2;
    public static final int tv_apprise = R.id.tv_apprise;

    public static final int tv_bucket_name = R.id.tv_bucket_name;

    /**
     * tv_calendar_selected_day sits in the sorted run, while tv_calendar_title sits in the
     * unsorted block at the top.
     */
    public static final int tv_calendar_selected_day = R.id.tv_calendar_selected_day;
    public static final int tv_camera_txt = R.id.tv_camera_txt;
    public static final int tv_cancel = R.id.tv_cancel;

    /**
     * tv_card_edit, tv_card_message, tv_card_time and tv_card_title each read their own R.id
     * entry.
     */
    public static final int tv_card_edit = R.id.tv_card_edit;
    public static final int tv_card_message = R.id.tv_card_message;
    public static final int tv_card_time = R.id.tv_card_time;
    public static final int tv_card_title = R.id.tv_card_title;
    /**
     * tv_city_hot, tv_city_locating, tv_city_name and tv_city_visiting are independent of
     * list_city_hot, ll_city_visiting and et_search_city.
     */
    public static final int tv_city_hot = R.id.tv_city_hot;
    public static final int tv_city_locating = R.id.tv_city_locating;
    public static final int tv_city_name = R.id.tv_city_name;
    public static final int tv_city_visiting = R.id.tv_city_visiting;
    public static final int tv_close = R.id.tv_close;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_content_1 = R.id.tv_content_1;
    public static final int tv_content_2 = R.id.tv_content_2;
    public static final int tv_content_3 = R.id.tv_content_3;
    public static final int tv_course = R.id.tv_course;

    /**
     * tv_course_day_date and tv_course_day_status are separate from tv_course_time, tv_course_name
     * and tv_course_time_value, which share only their opening.
     */
    public static final int tv_course_day_date = R.id.tv_course_day_date;
    public static final int tv_course_day_status = R.id.tv_course_day_status;

    public static final int tv_course_time_value = R.id.tv_course_time_value;
    public static final int tv_course_way = R.id.tv_course_way;
    public static final int tv_crash_repair_detail = R.id.tv_crash_repair_detail;
    public static final int tv_desc = R.id.tv_desc;
    public static final int tv_dst_host = R.id.tv_dst_host;
    public static final int tv_empty = R.id.tv_empty;
    public static final int tv_empty_hint = R.id.tv_empty_hint;
    public static final int tv_env_title = R.id.tv_env_title;
    public static final int tv_error_tip = R.id.tv_error_tip;
    public static final int tv_expire_day = R.id.tv_expire_day;
    public static final int tv_expire_time = R.id.tv_expire_time;
    public static final int tv_folder_name = R.id.tv_folder_name;


    public static final int tv_grade_course = R.id.tv_grade_course;
    public static final int tv_grade_name = R.id.tv_grade_name;
    public static final int tv_head = R.id.tv_head;
    public static final int tv_hint = R.id.tv_hint;
    public static final int tv_hint_text = R.id.tv_hint_text;

    public static final int tv_indicator_text = R.id.tv_indicator_text;
    public static final int tv_item_partition = R.id.tv_item_partition;


    public static final int tv_last_message = R.id.tv_last_message;
    public static final int tv_load_more = R.id.tv_load_more;
    public static final int tv_load_more_full = R.id.tv_load_more_full;
    public static final int tv_loading_msg = R.id.tv_loading_msg;
    public static final int tv_market = R.id.tv_market;

    public static final int tv_name = R.id.tv_name;
    public static final int tv_network_ind_retry = R.id.tv_network_ind_retry;
    public static final int tv_network_ind_title = R.id.tv_network_ind_title;
    public static final int tv_nick = R.id.tv_nick;

    public static final int tv_num = R.id.tv_num;
    public static final int tv_num_tip = R.id.tv_num_tip;
    public static final int tv_number = R.id.tv_number;
    public static final int tv_online_free = R.id.tv_online_free;
    public static final int tv_ori_host = R.id.tv_ori_host;

    public static final int tv_over_action = R.id.tv_over_action;
    public static final int tv_page_desc = R.id.tv_page_desc;
    public static final int tv_page_index = R.id.tv_page_index;
    public static final int tv_param_content = R.id.tv_param_content;
    public static final int tv_percent = R.id.tv_percent;

    public static final int tv_pinned = R.id.tv_pinned;
    public static final int tv_policy = R.id.tv_policy;
    public static final int tv_preview = R.id.tv_preview;
    public static final int tv_preview_vr = R.id.tv_preview_vr;
    public static final int tv_price = R.id.tv_price;

    /**
     * tv_region_flag, tv_region_from and tv_region_to each copy their own R.id entry.
     */
    public static final int tv_region_flag = R.id.tv_region_flag;
    public static final int tv_region_from = R.id.tv_region_from;
    public static final int tv_region_to = R.id.tv_region_to;

    public static final int tv_retry = R.id.tv_retry;
    public static final int tv_save = R.id.tv_save;

    public static final int tv_search_cancel = R.id.tv_search_cancel;
    public static final int tv_search_content = R.id.tv_search_content;
    public static final int tv_seconds = R.id.tv_seconds;

    public static final int tv_send_mail = R.id.tv_send_mail;
    public static final int tv_share_item_title = R.id.tv_share_item_title;
    public static final int tv_status = R.id.tv_status;
    public static final int tv_sub_title = R.id.tv_sub_title;
    public static final int tv_subtitle = R.id.tv_subtitle;

    /**
     * tv_summary and cmb_summary share only a suffix; tv_switch_hint and tv_switch_value are
     * separate from the switch_ fields.
     */
    public static final int tv_summary = R.id.tv_summary;
    public static final int tv_switch_hint = R.id.tv_switch_hint;
    public static final int tv_switch_value = R.id.tv_switch_value;
    public static final int tv_sys_msg = R.id.tv_sys_msg;
    public static final int tv_system_message_content = R.id.tv_system_message_content;
    public static final int tv_text = R.id.tv_text;

    public static final int tv_time = R.id.tv_time;
    public static final int tv_tips = R.id.tv_tips;

    public static final int tv_toolbar_title = R.id.tv_toolbar_title;
    public static final int tv_type = R.id.tv_type;
    public static final int tv_unread_sys_msg_numbers = R.id.tv_unread_sys_msg_numbers;
    public static final int tv_value = R.id.tv_value;
    /**
     * unchecked is separate from checked, and under_line is separate from line and v_line.
     */
    public static final int unchecked = R.id.unchecked;
    public static final int under_line = R.id.under_line;
    public static final int uniform = R.id.uniform;
    public static final int unlabeled = R.id.unlabeled;
    public static final int up = R.id.up;
    /**
     * v_alpha_bottom, v_line and v_top_container form the v_ run here; v_line and view_line are
     * different fields.
     */
    public static final int v_alpha_bottom = R.id.v_alpha_bottom;

    public static final int v_line = R.id.v_line;
    public static final int v_top_container = R.id.v_top_container;
    /**
     * vc_pause, vc_play_progress, vc_resize, vc_time_current and vc_time_total are independent of
     * the video_ and exo_ fields.
     */
    public static final int vc_pause = R.id.vc_pause;
    public static final int vc_play_progress = R.id.vc_play_progress;
    public static final int vc_resize = R.id.vc_resize;
    public static final int vc_time_current = R.id.vc_time_current;
    public static final int vc_time_total = R.id.vc_time_total;
    public static final int vertical = R.id.vertical;
    public static final int verticalLinear = R.id.verticalLinear;
    /**
     * video_controller through video_play_view each copy their own R.id entry, and
     * video_controller is unrelated to exo_controller.
     */
    public static final int video_controller = R.id.video_controller;
    public static final int video_desc = R.id.video_desc;
    public static final int video_loading = R.id.video_loading;
    public static final int video_pause = R.id.video_pause;
    public static final int video_play_view = R.id.video_play_view;
    /**
     * The view_ fields from view_back_to_today to view_title follow text order; view_pager and
     * view_pager_page are two fields, with the shorter name first.
     */
    public static final int view_back_to_today = R.id.view_back_to_today;

    public static final int view_center = R.id.view_center;
    public static final int view_custom = R.id.view_custom;
    public static final int view_empty = R.id.view_empty;
    public static final int view_image_out_bg = R.id.view_image_out_bg;
    public static final int view_info = R.id.view_info;
    public static final int view_invoice = R.id.view_invoice;
    public static final int view_line = R.id.view_line;
    public static final int view_load_more_content = R.id.view_load_more_content;
    public static final int view_load_more_full_content = R.id.view_load_more_full_content;

    public static final int view_offset_helper = R.id.view_offset_helper;

    public static final int view_page_delete = R.id.view_page_delete;
    public static final int view_page_download = R.id.view_page_download;
    public static final int view_pager = R.id.view_pager;
    public static final int view_pager_page = R.id.view_pager_page;
    public static final int view_price = R.id.view_price;

    public static final int view_service_package = R.id.view_service_package;
    public static final int view_switch_day = R.id.view_switch_day;
    public static final int view_title = R.id.view_title;

    /**
     * visible and visible_removing_fragment_view_tag share a prefix only.
     */
    public static final int visible = R.id.visible;
    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;

    /**
     * vp_image precedes the vs_comp_dialog_ fields and vs_content because p precedes s.
     */
    public static final int vp_image = R.id.vp_image;
    public static final int vs_comp_dialog_console = R.id.vs_comp_dialog_console;
    public static final int vs_comp_dialog_content = R.id.vs_comp_dialog_content;
    public static final int vs_comp_dialog_footer = R.id.vs_comp_dialog_footer;
    public static final int vs_comp_dialog_header = R.id.vs_comp_dialog_header;
    public static final int vs_comp_dialog_title = R.id.vs_comp_dialog_title;
    public static final int vs_content = R.id.vs_content;
    /**
     * webview, withinBounds, wrap, wrap_content, year, yesId, zero_corner_chip and zoom each
     * mirror their own R.id entry; wrap precedes wrap_content as its prefix.
     */
    public static final int webview = R.id.webview;
    public static final int withinBounds = R.id.withinBounds;
    public static final int wrap = R.id.wrap;
    public static final int wrap_content = R.id.wrap_content;
    public static final int year = R.id.year;

    public static final int yesId = R.id.yesId;
    public static final int zero_corner_chip = R.id.zero_corner_chip;
    public static final int zoom = R.id.zoom;
    /**
     * The 13 zxing_ fields from zxing_back_button to zxing_viewfinder_view each copy one R.id
     * entry and close the class; since no field depends on another, new entries may be appended
     * after them.
     */
    public static final int zxing_back_button = R.id.zxing_back_button;
    public static final int zxing_barcode_scanner = R.id.zxing_barcode_scanner;
    public static final int zxing_barcode_surface = R.id.zxing_barcode_surface;

    public static final int zxing_camera_closed = R.id.zxing_camera_closed;

    public static final int zxing_camera_error = R.id.zxing_camera_error;
    public static final int zxing_decode = R.id.zxing_decode;
    public static final int zxing_decode_failed = R.id.zxing_decode_failed;
    public static final int zxing_decode_succeeded = R.id.zxing_decode_succeeded;
    public static final int zxing_possible_result_points = R.id.zxing_possible_result_points;
    public static final int zxing_preview_failed = R.id.zxing_preview_failed;
    public static final int zxing_prewiew_size_ready = R.id.zxing_prewiew_size_ready;
    public static final int zxing_status_view = R.id.zxing_status_view;
    public static final int zxing_viewfinder_view = R.id.zxing_viewfinder_view;

}
