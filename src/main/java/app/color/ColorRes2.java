/*
 * ColorRes2 is a table of public static final int fields, with no methods, and other code reads
 * the fields by name. The values run from 0x7f060000 to 0x7f0601ff. They rise in declaration
 * order, and the declarations are sorted by character code: digits first, then uppercase letters,
 * then underscore, then lowercase. A few offsets in that range are left without a field. Most
 * fields are constant expressions, which javac copies into every class that reads them. Four
 * fields are blank finals set in the static block, so reading one of them loads the field at run
 * time and first initializes ColorRes2.
 */
package app.color;

/**
 * The class is final, so it cannot be subclassed, and every member is static. Callers write
 * ColorRes2.name, and no per-instance state exists.
 */
public final class ColorRes2 {
  /**
   * a_button_enabled holds the lowest value in the table. Each later field is one above the field
   * before it, except across the skipped offsets. For example, abc_tint_switch_track is the field
   * at zero-based position 24 and holds 0x7f060018, which is 24 above this base.
   */
  public static final int a_button_enabled = 0x7f060000;

  /**
   * The abc_ names sort after a_button_enabled because the underscore in "a_" (0x5F) sorts below
   * the 'b' in "ab" (0x62). The table's order follows this raw character-code comparison, not
   * dictionary order.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060001;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060002;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060003;

  public static final int abc_btn_colored_text_material = 0x7f060004;

  public static final int abc_color_highlight_material = 0x7f060005;

  public static final int abc_hint_foreground_material_dark = 0x7f060006;

  public static final int abc_hint_foreground_material_light = 0x7f060007;

  public static final int abc_input_method_navigation_guard = 0x7f060008;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f060009;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06000a;

  public static final int abc_primary_text_material_dark = 0x7f06000b;

  public static final int abc_primary_text_material_light = 0x7f06000c;

  public static final int abc_search_url_text = 0x7f06000d;

  public static final int abc_search_url_text_normal = 0x7f06000e;

  public static final int abc_search_url_text_pressed = 0x7f06000f;

  public static final int abc_search_url_text_selected = 0x7f060010;

  public static final int abc_secondary_text_material_dark = 0x7f060011;

  public static final int abc_secondary_text_material_light = 0x7f060012;

  public static final int abc_tint_btn_checkable = 0x7f060013;

  public static final int abc_tint_default = 0x7f060014;

  public static final int abc_tint_edittext = 0x7f060015;

  public static final int abc_tint_seek_thumb = 0x7f060016;

  public static final int abc_tint_spinner = 0x7f060017;

  public static final int abc_tint_switch_track = 0x7f060018;

  public static final int accent_blue = 0x7f060019;

  public static final int accent_blue_dark = 0x7f06001a;

  public static final int accent_blue_light = 0x7f06001b;

  public static final int accent_green = 0x7f06001c;

  public static final int accent_green_light = 0x7f06001d;

  public static final int accent_light_blue = 0x7f06001e;

  public static final int accent_material_dark = 0x7f06001f;

  public static final int accent_material_light = 0x7f060020;

  public static final int accent_orange = 0x7f060021;

  public static final int accent_orange_deep = 0x7f060022;

  /**
   * accent_orange_ff6600 (0x7f060023) and orange_ff6600 (0x7f06016c) share a suffix but hold
   * different values. Replacing one with the other in calling code selects a different entry.
   */
  public static final int accent_orange_ff6600 = 0x7f060023;

  public static final int accent_orange_ff7b35 = 0x7f060024;

  public static final int accent_orange_light = 0x7f060025;

  public static final int accent_orange_stroke_button_text_selector = 0x7f060026;

  public static final int accent_purple = 0x7f060027;

  public static final int accent_red = 0x7f060028;

  public static final int accent_red_light = 0x7f060029;

  public static final int accent_yellow = 0x7f06002a;

  public static final int background_floating_material_dark = 0x7f06002b;

  public static final int background_floating_material_light = 0x7f06002c;

  public static final int background_material_dark = 0x7f06002d;

  public static final int background_material_light = 0x7f06002e;

  public static final int badge_red = 0x7f06002f;

  public static final int bar_gray = 0x7f060030;

  public static final int bar_green = 0x7f060031;

  public static final int bar_orange = 0x7f060032;

  public static final int bar_purple = 0x7f060033;

  public static final int bg_bottom_nav_color = 0x7f060034;

  public static final int bg_color = 0x7f060035;

  public static final int bg_fe412D = 0x7f060036;

  public static final int bg_ffe8e1 = 0x7f060037;

  public static final int bg_list_color = 0x7f060038;

  public static final int bg_list_item_color = 0x7f060039;

  public static final int bg_share_dlg = 0x7f06003a;

  public static final int bg_special_top_nav_color = 0x7f06003b;

  public static final int bg_top_nav_color = 0x7f06003c;

  /**
   * black (0x7f06003d) and black_000000 (0x7f06003e) are separate fields with consecutive values,
   * not aliases of one entry.
   */
  public static final int black = 0x7f06003d;

  public static final int black_000000 = 0x7f06003e;

  public static final int black_1f1f1f = 0x7f06003f;

  public static final int black_242424 = 0x7f060040;

  public static final int black_252c34 = 0x7f060041;

  public static final int black_333333 = 0x7f060042;

  /**
   * black_35343D comes before black_3C8CF6, which comes before black_3a3a3a. Digits sort below
   * uppercase letters, and uppercase letters sort below lowercase ones.
   */
  public static final int black_35343D = 0x7f060043;

  /**
   * The value here, 0x7f060044, comes from this field's place in the sequence. The hex digits in
   * the name play no part in it.
   */
  public static final int black_3C8CF6 = 0x7f060044;

  public static final int black_3a3a3a = 0x7f060045;

  public static final int black_424242 = 0x7f060046;

  public static final int black_4F4D58 = 0x7f060047;

  /**
   * The name carries eight hex digits where most carry six, but the value still follows the
   * sequence: 0x7f060048, one above black_4F4D58.
   */
  public static final int black_55000000 = 0x7f060048;

  public static final int black_848A91 = 0x7f060049;

  public static final int black_CC000000 = 0x7f06004a;

  public static final int black_DD000000 = 0x7f06004b;

  public static final int black_light = 0x7f06004c;

  /**
   * blue_005FFF holds 0x7f06004d. The next offset, 0x4e, is not written on any declaration here;
   * it is supplied by the static block for blue_00aafa.
   */
  public static final int blue_005FFF = 0x7f06004d;

  /**
   * This field has no initializer, so it is a blank final and the static block must assign it
   * exactly once. Because it is not a constant expression, it cannot be a switch case label or an
   * annotation value, and each read goes through the field after ColorRes2 is initialized.
   */
  public static final int blue_00aafa;

  /**
   * blue_00aafa_tran_10 and blue_00aafa_tran_50 are constant expressions, unlike blue_00aafa.
   * javac copies their values into the classes that read them, so editing a value here reaches
   * those classes only when they are recompiled.
   */
  public static final int blue_00aafa_tran_10 = 0x7f06004f;

  public static final int blue_00aafa_tran_50 = 0x7f060050;

  public static final int blue_1289FC = 0x7f060051;

  public static final int blue_1DA1F2 = 0x7f060052;

  public static final int blue_2C3440 = 0x7f060053;

  public static final int blue_3378EB = 0x7f060054;

  public static final int blue_3378eb_333_text_selector = 0x7f060055;

  public static final int blue_3479EC = 0x7f060056;

  public static final int blue_3C8CF6 = 0x7f060057;

  public static final int blue_3eb0ff = 0x7f060058;

  public static final int blue_4385F5 = 0x7f060059;

  public static final int blue_45cafe = 0x7f06005a;

  public static final int blue_4F7AFF = 0x7f06005b;

  public static final int blue_52A6FF = 0x7f06005c;

  public static final int blue_52B1F9 = 0x7f06005d;

  public static final int blue_8BB4F7 = 0x7f06005e;

  public static final int blue_E5EEFF = 0x7f06005f;

  public static final int blue_F2FBFF = 0x7f060060;

  public static final int blue_F4F8FA = 0x7f060061;

  public static final int blue_F5F8FF = 0x7f060062;

  public static final int blue_F5FCFF = 0x7f060063;

  public static final int blue_b6b6b6 = 0x7f060064;

  /**
   * blue_f5fcff (0x7f060065) and blue_F5FCFF (0x7f060063) differ only in letter case. Java names
   * are case-sensitive, so these are two fields with two values. blue_b6b6b6 falls between them
   * because an uppercase F sorts below a lowercase b.
   */
  public static final int blue_f5fcff = 0x7f060065;

  public static final int blue_fff0faff = 0x7f060066;

  public static final int blue_indicator = 0x7f060067;

  public static final int blue_stroke_button_text_selector = 0x7f060068;

  public static final int bright_foreground_disabled_material_dark = 0x7f060069;

  public static final int bright_foreground_disabled_material_light = 0x7f06006a;

  public static final int bright_foreground_inverse_material_dark = 0x7f06006b;

  public static final int bright_foreground_inverse_material_light = 0x7f06006c;

  public static final int bright_foreground_material_dark = 0x7f06006d;

  public static final int bright_foreground_material_light = 0x7f06006e;

  public static final int brown_9E6A37 = 0x7f06006f;

  public static final int burlywood = 0x7f060070;

  public static final int button_material_dark = 0x7f060071;

  public static final int button_material_light = 0x7f060072;

  public static final int card_view_gold = 0x7f060073;

  public static final int card_view_gold_solid = 0x7f060074;

  public static final int cardview_dark_background = 0x7f060075;

  public static final int cardview_light_background = 0x7f060076;

  public static final int cardview_shadow_end_color = 0x7f060077;

  public static final int cardview_shadow_start_color = 0x7f060078;

  public static final int ch_red = 0x7f060079;

  /**
   * checkbox_themeable_attribute_color holds 0x7f06007a, and the next field jumps to 0x7f06007c.
   * No field in this table holds 0x7f06007b.
   */
  public static final int checkbox_themeable_attribute_color = 0x7f06007a;

  /**
   * contact_assistant sits at zero-based position 123 but holds offset 0x7c, which is 124. From
   * here on, a field's offset is ahead of its position, so neither can be worked out from the
   * other without counting the gaps before it.
   */
  public static final int contact_assistant = 0x7f06007c;

  /**
   * cursor_color holds 0x7f06007d, and the next field starts at 0x7f060080. Adding one to
   * cursor_color gives 0x7f06007e, which no field here holds, so neighbouring entries must be
   * reached by name, not by arithmetic on values.
   */
  public static final int cursor_color = 0x7f06007d;

  /**
   * design_bottom_navigation_shadow_color sits at position 125 and holds offset 0x80, which is
   * 128. After the three gaps so far, offsets run three ahead of positions.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f060080;

  public static final int design_box_stroke_color = 0x7f060081;

  public static final int design_dark_default_color_background = 0x7f060082;

  public static final int design_dark_default_color_error = 0x7f060083;

  public static final int design_dark_default_color_on_background = 0x7f060084;

  public static final int design_dark_default_color_on_error = 0x7f060085;

  public static final int design_dark_default_color_on_primary = 0x7f060086;

  public static final int design_dark_default_color_on_secondary = 0x7f060087;

  public static final int design_dark_default_color_on_surface = 0x7f060088;

  /**
   * design_dark_default_color_primary (0x7f060089) and design_default_color_primary (0x7f060096)
   * are distinct values. The dark_ names form one run, and the names without dark_ form another
   * that sorts after it.
   */
  public static final int design_dark_default_color_primary = 0x7f060089;

  public static final int design_dark_default_color_primary_dark = 0x7f06008a;

  public static final int design_dark_default_color_primary_variant = 0x7f06008b;

  public static final int design_dark_default_color_secondary = 0x7f06008c;

  public static final int design_dark_default_color_secondary_variant = 0x7f06008d;

  public static final int design_dark_default_color_surface = 0x7f06008e;

  public static final int design_default_color_background = 0x7f06008f;

  public static final int design_default_color_error = 0x7f060090;

  /**
   * Like the dark_ run above it, this run keeps its members in strict character order. Hence
   * on_background, on_error, on_primary, on_secondary and on_surface hold consecutive values 0x91
   * to 0x95.
   */
  public static final int design_default_color_on_background = 0x7f060091;

  public static final int design_default_color_on_error = 0x7f060092;

  public static final int design_default_color_on_primary = 0x7f060093;

  public static final int design_default_color_on_secondary = 0x7f060094;

  public static final int design_default_color_on_surface = 0x7f060095;

  public static final int design_default_color_primary = 0x7f060096;

  public static final int design_default_color_primary_dark = 0x7f060097;

  public static final int design_default_color_primary_variant = 0x7f060098;

  public static final int design_default_color_secondary = 0x7f060099;

  public static final int design_default_color_secondary_variant = 0x7f06009a;

  public static final int design_default_color_surface = 0x7f06009b;

  public static final int design_error = 0x7f06009c;

  public static final int design_fab_shadow_end_color = 0x7f06009d;

  public static final int design_fab_shadow_mid_color = 0x7f06009e;

  public static final int design_fab_shadow_start_color = 0x7f06009f;

  public static final int design_fab_stroke_end_inner_color = 0x7f0600a0;

  public static final int design_fab_stroke_end_outer_color = 0x7f0600a1;

  public static final int design_fab_stroke_top_inner_color = 0x7f0600a2;

  public static final int design_fab_stroke_top_outer_color = 0x7f0600a3;

  public static final int design_icon_tint = 0x7f0600a4;

  public static final int design_snackbar_background_color = 0x7f0600a5;

  public static final int dim_foreground_disabled_material_dark = 0x7f0600a6;

  public static final int dim_foreground_disabled_material_light = 0x7f0600a7;

  public static final int dim_foreground_material_dark = 0x7f0600a8;

  public static final int dim_foreground_material_light = 0x7f0600a9;

  public static final int divider_color = 0x7f0600aa;

  public static final int divider_list_color = 0x7f0600ab;

  public static final int divider_nav_color = 0x7f0600ac;

  public static final int dlg_check_item_color = 0x7f0600ad;

  public static final int error_color_material_dark = 0x7f0600ae;

  public static final int error_color_material_light = 0x7f0600af;

  public static final int exo_edit_mode_background_color = 0x7f0600b0;

  public static final int exo_error_message_background_color = 0x7f0600b1;

  public static final int foreground_material_dark = 0x7f0600b2;

  public static final int foreground_material_light = 0x7f0600b3;

  public static final int gallery_bucket_list_decoration_color = 0x7f0600b4;

  public static final int gallery_bucket_list_item_normal_color = 0x7f0600b5;

  public static final int gallery_bucket_list_item_pressed_color = 0x7f0600b6;

  public static final int gallery_default_checkbox_button_tint_color = 0x7f0600b7;

  public static final int gallery_default_checkbox_text_color = 0x7f0600b8;

  public static final int gallery_default_color_statusbar = 0x7f0600b9;

  public static final int gallery_default_color_toolbar_bg = 0x7f0600ba;

  public static final int gallery_default_color_toolbar_icon = 0x7f0600bb;

  public static final int gallery_default_color_toolbar_text = 0x7f0600bc;

  public static final int gallery_default_page_bg = 0x7f0600bd;

  public static final int gallery_default_take_image_text_color = 0x7f0600be;

  public static final int gallery_default_toolbar_divider_bg = 0x7f0600bf;

  public static final int gallery_default_toolbar_over_button_normal_color = 0x7f0600c0;

  public static final int gallery_default_toolbar_over_button_pressed_color = 0x7f0600c1;

  public static final int gallery_default_toolbar_over_button_text_color = 0x7f0600c2;

  public static final int gallery_default_toolbar_text_color = 0x7f0600c3;

  public static final int gallery_default_toolbar_widget_color = 0x7f0600c4;

  public static final int gallery_media_grid_block_color = 0x7f0600c5;

  public static final int gallery_take_image_item_bg = 0x7f0600c6;

  public static final int gallery_text_color_selector = 0x7f0600c7;

  public static final int gray = 0x7f0600c8;

  public static final int gray_3d3d3d = 0x7f0600c9;

  public static final int gray_3e3e3e = 0x7f0600ca;

  public static final int gray_585858 = 0x7f0600cb;

  public static final int gray_5a5f65 = 0x7f0600cc;

  public static final int gray_666666 = 0x7f0600cd;

  public static final int gray_6c6c6f = 0x7f0600ce;

  public static final int gray_787878 = 0x7f0600cf;

  public static final int gray_848A8F = 0x7f0600d0;

  public static final int gray_848A91 = 0x7f0600d1;

  public static final int gray_888 = 0x7f0600d2;

  public static final int gray_92969A = 0x7f0600d3;

  public static final int gray_999999 = 0x7f0600d4;

  public static final int gray_9b9b9b = 0x7f0600d5;

  public static final int gray_9f9f9f = 0x7f0600d6;

  public static final int gray_AFB3B7 = 0x7f0600d7;

  public static final int gray_C2C5C8 = 0x7f0600d8;

  public static final int gray_CCCCCC = 0x7f0600d9;

  public static final int gray_D8D8D8 = 0x7f0600da;

  public static final int gray_DDDDDD = 0x7f0600db;

  public static final int gray_DFDFDF = 0x7f0600dc;

  public static final int gray_F3F3F3 = 0x7f0600dd;

  public static final int gray_F6F6F6 = 0x7f0600de;

  public static final int gray_F9FFFD = 0x7f0600df;

  /**
   * Three fields here differ only in case or length: gray_CCCCCC (0x7f0600d9), gray_cccccc
   * (0x7f0600e0) and gray_ffcccccc (0x7f0600e9). Each has its own value.
   */
  public static final int gray_cccccc = 0x7f0600e0;

  /**
   * gray_dark is another blank final. The static block sets it to 0x7f0600e1, the slot between
   * gray_cccccc (0xe0) and gray_dark_deep (0xe2). It sorts before gray_dark_deep because a name
   * that is a prefix of another sorts first.
   */
  public static final int gray_dark;

  public static final int gray_dark_deep = 0x7f0600e2;

  public static final int gray_ebebeb = 0x7f0600e3;

  public static final int gray_f0f0f0 = 0x7f0600e4;

  /**
   * gray_f6f6f6 (0x7f0600e5) and gray_F6F6F6 (0x7f0600de) are separate fields with separate
   * values, in the same way as the gray_cccccc family above.
   */
  public static final int gray_f6f6f6 = 0x7f0600e5;

  public static final int gray_f8f8f8 = 0x7f0600e6;

  public static final int gray_f9b9b9b = 0x7f0600e7;

  public static final int gray_fe = 0x7f0600e8;

  public static final int gray_ffcccccc = 0x7f0600e9;

  public static final int gray_ffebebeb = 0x7f0600ea;

  public static final int gray_fff7f7f9 = 0x7f0600eb;

  public static final int gray_filter = 0x7f0600ec;

  public static final int gray_light = 0x7f0600ed;

  public static final int gray_light_dark = 0x7f0600ee;

  public static final int gray_light_deep = 0x7f0600ef;

  public static final int gray_light_light = 0x7f0600f0;

  public static final int gray_orange_selector = 0x7f0600f1;

  public static final int green_0AC373 = 0x7f0600f2;

  public static final int green_16C46C = 0x7f0600f3;

  public static final int green_17D692 = 0x7f0600f4;

  public static final int green_1AD974 = 0x7f0600f5;

  public static final int green_23cd77 = 0x7f0600f6;

  public static final int green_33CC7E = 0x7f0600f7;

  public static final int green_4FD792 = 0x7f0600f8;

  public static final int green_F5FFFC = 0x7f0600f9;

  public static final int green_F6FFFA = 0x7f0600fa;

  public static final int green_stroke_button_text_selector = 0x7f0600fb;

  public static final int highlighted_text_material_dark = 0x7f0600fc;

  /**
   * highlighted_text_material_light holds 0x7f0600fd. The following field holds 0x7f0600ff, so
   * offset 0xfe has no field.
   */
  public static final int highlighted_text_material_light = 0x7f0600fd;

  /**
   * home_bottom_tab_text_color_selector holds 0x7f0600ff, and the next field jumps to 0x7f060101,
   * leaving offset 0x100 unused. A value can move into a new hundreds digit without a field at the
   * round number.
   */
  public static final int home_bottom_tab_text_color_selector = 0x7f0600ff;

  /**
   * item_select_first_base_option sits at zero-based position 252 and holds offset 0x101, which is
   * 257. The five unused offsets before it (0x7b, 0x7e, 0x7f, 0xfe, 0x100) account for the
   * difference of five.
   */
  public static final int item_select_first_base_option = 0x7f060101;

  public static final int login_line = 0x7f060102;

  public static final int login_tab_text_color_selector = 0x7f060103;

  public static final int material_blue_grey_800 = 0x7f060104;

  public static final int material_blue_grey_900 = 0x7f060105;

  public static final int material_blue_grey_950 = 0x7f060106;

  public static final int material_deep_teal_200 = 0x7f060107;

  public static final int material_deep_teal_500 = 0x7f060108;

  public static final int material_grey_100 = 0x7f060109;

  public static final int material_grey_300 = 0x7f06010a;

  public static final int material_grey_50 = 0x7f06010b;

  public static final int material_grey_600 = 0x7f06010c;

  public static final int material_grey_800 = 0x7f06010d;

  public static final int material_grey_850 = 0x7f06010e;

  public static final int material_grey_900 = 0x7f06010f;

  public static final int material_on_background_disabled = 0x7f060110;

  public static final int material_on_background_emphasis_high_type = 0x7f060111;

  public static final int material_on_background_emphasis_medium = 0x7f060112;

  public static final int material_on_primary_disabled = 0x7f060113;

  public static final int material_on_primary_emphasis_high_type = 0x7f060114;

  public static final int material_on_primary_emphasis_medium = 0x7f060115;

  public static final int material_on_surface_disabled = 0x7f060116;

  public static final int material_on_surface_emphasis_high_type = 0x7f060117;

  public static final int material_on_surface_emphasis_medium = 0x7f060118;

  public static final int material_on_surface_stroke = 0x7f060119;

  public static final int material_slider_active_tick_marks_color = 0x7f06011a;

  public static final int material_slider_active_track_color = 0x7f06011b;

  public static final int material_slider_halo_color = 0x7f06011c;

  public static final int material_slider_inactive_tick_marks_color = 0x7f06011d;

  public static final int material_slider_inactive_track_color = 0x7f06011e;

  public static final int material_slider_thumb_color = 0x7f06011f;

  public static final int me_page_statusbar = 0x7f060120;

  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060121;

  public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f060122;

  public static final int mtrl_bottom_nav_item_tint = 0x7f060123;

  public static final int mtrl_bottom_nav_ripple_color = 0x7f060124;

  public static final int mtrl_btn_bg_color_selector = 0x7f060125;

  public static final int mtrl_btn_ripple_color = 0x7f060126;

  public static final int mtrl_btn_stroke_color_selector = 0x7f060127;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060128;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060129;

  public static final int mtrl_btn_text_color_disabled = 0x7f06012a;

  public static final int mtrl_btn_text_color_selector = 0x7f06012b;

  public static final int mtrl_btn_transparent_bg_color = 0x7f06012c;

  public static final int mtrl_calendar_item_stroke_color = 0x7f06012d;

  public static final int mtrl_calendar_selected_range = 0x7f06012e;

  public static final int mtrl_card_view_foreground = 0x7f06012f;

  public static final int mtrl_card_view_ripple = 0x7f060130;

  public static final int mtrl_chip_background_color = 0x7f060131;

  public static final int mtrl_chip_close_icon_tint = 0x7f060132;

  public static final int mtrl_chip_ripple_color = 0x7f060133;

  public static final int mtrl_chip_surface_color = 0x7f060134;

  public static final int mtrl_chip_text_color = 0x7f060135;

  public static final int mtrl_choice_chip_background_color = 0x7f060136;

  public static final int mtrl_choice_chip_ripple_color = 0x7f060137;

  public static final int mtrl_choice_chip_text_color = 0x7f060138;

  public static final int mtrl_error = 0x7f060139;

  public static final int mtrl_fab_bg_color_selector = 0x7f06013a;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f06013b;

  public static final int mtrl_fab_ripple_color = 0x7f06013c;

  public static final int mtrl_filled_background_color = 0x7f06013d;

  public static final int mtrl_filled_icon_tint = 0x7f06013e;

  public static final int mtrl_filled_stroke_color = 0x7f06013f;

  public static final int mtrl_indicator_text_color = 0x7f060140;

  public static final int mtrl_navigation_item_background_color = 0x7f060141;

  public static final int mtrl_navigation_item_icon_tint = 0x7f060142;

  public static final int mtrl_navigation_item_text_color = 0x7f060143;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060144;

  public static final int mtrl_outlined_icon_tint = 0x7f060145;

  public static final int mtrl_outlined_stroke_color = 0x7f060146;

  public static final int mtrl_popupmenu_overlay_color = 0x7f060147;

  public static final int mtrl_scrim_color = 0x7f060148;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f060149;

  public static final int mtrl_tabs_icon_color_selector = 0x7f06014a;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06014b;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06014c;

  public static final int mtrl_tabs_ripple_color = 0x7f06014d;

  public static final int mtrl_text_btn_text_color_selector = 0x7f06014e;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f06014f;

  public static final int mtrl_textinput_disabled_color = 0x7f060150;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060151;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060152;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060153;

  public static final int network_error_gray = 0x7f060154;

  public static final int notification_action_color_filter = 0x7f060155;

  public static final int notification_icon_bg_color = 0x7f060156;

  public static final int notification_material_background_media_default_color = 0x7f060157;

  public static final int orange_B07625 = 0x7f060158;

  public static final int orange_F5A623 = 0x7f060159;

  public static final int orange_F89B00 = 0x7f06015a;

  public static final int orange_FD9F06 = 0x7f06015b;

  public static final int orange_FDBF75 = 0x7f06015c;

  public static final int orange_FEF9F0 = 0x7f06015d;

  public static final int orange_FF6B00 = 0x7f06015e;

  public static final int orange_FF7B35 = 0x7f06015f;

  public static final int orange_FF8720 = 0x7f060160;

  public static final int orange_FF893B = 0x7f060161;

  public static final int orange_FF8A09 = 0x7f060162;

  public static final int orange_FF9C1D = 0x7f060163;

  public static final int orange_FF9F21 = 0x7f060164;

  public static final int orange_FFA900 = 0x7f060165;

  public static final int orange_FFAA72 = 0x7f060166;

  public static final int orange_FFF4F1 = 0x7f060167;

  public static final int orange_FFF9E7 = 0x7f060168;

  public static final int orange_FFFBF3 = 0x7f060169;

  public static final int orange_disabled = 0x7f06016a;

  public static final int orange_fa6400 = 0x7f06016b;

  /**
   * orange_ff6600 holds 0x7f06016c. accent_orange_ff6600 holds 0x7f060023, so the same colour-like
   * suffix maps to two different entries depending on the prefix.
   */
  public static final int orange_ff6600 = 0x7f06016c;

  public static final int orange_ff763a = 0x7f06016d;

  /**
   * orange_ff7b35 (0x7f06016e), orange_FF7B35 (0x7f06015f) and accent_orange_ff7b35 (0x7f060024)
   * are three separate fields. The uppercase form sorts far earlier because 'F' is below every
   * lowercase letter.
   */
  public static final int orange_ff7b35 = 0x7f06016e;

  /**
   * The three orange_ff7b35_*_text_selector fields hold consecutive values 0x16f, 0x170 and 0x171,
   * ordered by the digits 333, 666 and 999 in their names.
   */
  public static final int orange_ff7b35_333_text_selector = 0x7f06016f;

  public static final int orange_ff7b35_666_text_selector = 0x7f060170;

  public static final int orange_ff7b35_999_text_selector = 0x7f060171;

  public static final int orange_fff2e9 = 0x7f060172;

  public static final int orange_fffaf3 = 0x7f060173;

  public static final int orange_fffff3ed = 0x7f060174;

  public static final int orange_fffffbf3 = 0x7f060175;

  public static final int order_tab = 0x7f060176;

  public static final int pay_bottom = 0x7f060177;

  public static final int pay_title_color = 0x7f060178;

  public static final int pickerview_bgColor_default = 0x7f060179;

  public static final int pickerview_bgColor_overlay = 0x7f06017a;

  public static final int pickerview_bg_topbar = 0x7f06017b;

  public static final int pickerview_timebtn_nor = 0x7f06017c;

  public static final int pickerview_timebtn_pre = 0x7f06017d;

  public static final int pickerview_top_cancel = 0x7f06017e;

  public static final int pickerview_topbar_title = 0x7f06017f;

  public static final int pickerview_wheelview_textcolor_center = 0x7f060180;

  public static final int pickerview_wheelview_textcolor_divider = 0x7f060181;

  public static final int pickerview_wheelview_textcolor_out = 0x7f060182;

  public static final int pink_FEF0F1 = 0x7f060183;

  public static final int pink_FF9D8C = 0x7f060184;

  public static final int pink_FFF6E9 = 0x7f060185;

  public static final int pink_FFF6F6 = 0x7f060186;

  public static final int pink_FFF8F5 = 0x7f060187;

  public static final int possible_result_points = 0x7f060188;

  public static final int price = 0x7f060189;

  public static final int primary_blue = 0x7f06018a;

  public static final int primary_blue_light = 0x7f06018b;

  public static final int primary_blue_transparent = 0x7f06018c;

  public static final int primary_dark_material_dark = 0x7f06018d;

  public static final int primary_dark_material_light = 0x7f06018e;

  public static final int primary_green = 0x7f06018f;

  public static final int primary_material_dark = 0x7f060190;

  public static final int primary_material_light = 0x7f060191;

  public static final int primary_orange = 0x7f060192;

  public static final int primary_student = 0x7f060193;

  public static final int primary_student_tran_10 = 0x7f060194;

  public static final int primary_student_tran_50 = 0x7f060195;

  public static final int primary_text_default_material_dark = 0x7f060196;

  public static final int primary_text_default_material_light = 0x7f060197;

  public static final int primary_text_disabled_material_dark = 0x7f060198;

  public static final int primary_text_disabled_material_light = 0x7f060199;

  /**
   * profile_tab_text_color_selector_lecture is the third blank final. The static block sets it to
   * 0x7f06019a, between primary_text_disabled_material_light (0x199) and profile_text_selector
   * (0x19b).
   */
  public static final int profile_tab_text_color_selector_lecture;

  public static final int profile_text_selector = 0x7f06019b;

  public static final int pure_black = 0x7f06019c;

  public static final int purple = 0x7f06019d;

  public static final int radiobutton_themeable_attribute_color = 0x7f06019e;

  public static final int red = 0x7f06019f;

  public static final int red_FF0000 = 0x7f0601a0;

  public static final int red_FF2C00 = 0x7f0601a1;

  public static final int red_FF4A49 = 0x7f0601a2;

  public static final int red_FF4A49_transparent_11 = 0x7f0601a3;

  public static final int red_FF5F43 = 0x7f0601a4;

  /**
   * red_ff0000 (0x7f0601a5) and red_FF0000 (0x7f0601a0) differ only in case. They are distinct
   * fields, and the uppercase one sorts five places earlier.
   */
  public static final int red_ff0000 = 0x7f0601a5;

  public static final int red_ff4d28 = 0x7f0601a6;

  public static final int red_ff5353 = 0x7f0601a7;

  public static final int red_ffe9e9 = 0x7f0601a8;

  /**
   * result_points and result_view (0x1a9 and 0x1aa) are separate from possible_result_points
   * (0x188) and from the zxing_ variants near the end of the table. Similar names never share a
   * value here.
   */
  public static final int result_points = 0x7f0601a9;

  public static final int result_view = 0x7f0601aa;

  public static final int ripple_material_dark = 0x7f0601ab;

  public static final int ripple_material_light = 0x7f0601ac;

  public static final int secondary_text_default_material_dark = 0x7f0601ad;

  public static final int secondary_text_default_material_light = 0x7f0601ae;

  public static final int secondary_text_disabled_material_dark = 0x7f0601af;

  public static final int secondary_text_disabled_material_light = 0x7f0601b0;

  public static final int select_course_grade_text_selector = 0x7f0601b1;

  public static final int select_course_time_block_text_selector = 0x7f0601b2;

  public static final int spring_red_2018 = 0x7f0601b3;

  public static final int stages_bg = 0x7f0601b4;

  public static final int student_button_enabled = 0x7f0601b5;

  public static final int student_button_hover = 0x7f0601b6;

  public static final int student_green = 0x7f0601b7;

  public static final int suo_ping_bg = 0x7f0601b8;

  public static final int switch_thumb_disabled_material_dark = 0x7f0601b9;

  public static final int switch_thumb_disabled_material_light = 0x7f0601ba;

  public static final int switch_thumb_material_dark = 0x7f0601bb;

  public static final int switch_thumb_material_light = 0x7f0601bc;

  public static final int switch_thumb_normal_material_dark = 0x7f0601bd;

  public static final int switch_thumb_normal_material_light = 0x7f0601be;

  public static final int ta_free_course = 0x7f0601bf;

  public static final int tab_text_color_selector = 0x7f0601c0;

  public static final int tab_top_text_color_666_333_selector = 0x7f0601c1;

  public static final int tab_top_text_color_selector = 0x7f0601c2;

  public static final int tag_style_text_selector = 0x7f0601c3;

  public static final int tag_style_text_stroke_selector = 0x7f0601c4;

  public static final int tag_text_item_default_text_selector = 0x7f0601c5;

  public static final int tag_text_item_select_course_time_range_selector = 0x7f0601c6;

  public static final int tag_text_item_text_selector = 0x7f0601c7;

  public static final int teacher_blue = 0x7f0601c8;

  public static final int teacher_blue_deep = 0x7f0601c9;

  public static final int teacher_button_enabled = 0x7f0601ca;

  public static final int teacher_button_hover = 0x7f0601cb;

  public static final int teacher_warning_red = 0x7f0601cc;

  public static final int test_mtrl_calendar_day = 0x7f0601cd;

  public static final int test_mtrl_calendar_day_selected = 0x7f0601ce;

  public static final int tip_red = 0x7f0601cf;

  public static final int tip_red_deep = 0x7f0601d0;

  public static final int tip_red_normal = 0x7f0601d1;

  public static final int tooltip_background_dark = 0x7f0601d2;

  public static final int tooltip_background_light = 0x7f0601d3;

  public static final int translucence_black = 0x7f0601d4;

  public static final int translucent_background = 0x7f0601d5;

  public static final int transparent = 0x7f0601d6;

  public static final int transparent_30 = 0x7f0601d7;

  public static final int transparent_40 = 0x7f0601d8;

  public static final int transparent_80 = 0x7f0601d9;

  public static final int transparent_black_34 = 0x7f0601da;

  public static final int transparent_black_50 = 0x7f0601db;

  public static final int transparent_black_80 = 0x7f0601dc;

  public static final int transparent_dark = 0x7f0601dd;

  public static final int transparent_orange_10 = 0x7f0601de;

  public static final int transparent_orange_15 = 0x7f0601df;

  public static final int transparent_pressed = 0x7f0601e0;

  public static final int transparent_white_10 = 0x7f0601e1;

  public static final int transparent_white_20 = 0x7f0601e2;

  public static final int transparent_white_30 = 0x7f0601e3;

  public static final int transparent_white_60 = 0x7f0601e4;

  public static final int transparent_white_70 = 0x7f0601e5;

  public static final int transparent_white_80 = 0x7f0601e6;

  public static final int viewfinder_laser = 0x7f0601e7;

  public static final int viewfinder_mask = 0x7f0601e8;

  /**
   * The while_ fields sort before white because 'l' (0x6c) is below 't' (0x74). Their values,
   * 0x1e9 to 0x1ed, run up to the slot that white takes.
   */
  public static final int while_fff5f8ff = 0x7f0601e9;

  public static final int while_fff5fcff = 0x7f0601ea;

  public static final int while_fff5fffc = 0x7f0601eb;

  public static final int while_fffef9f0 = 0x7f0601ec;

  public static final int while_fffff2e9 = 0x7f0601ed;

  /**
   * white is the fourth blank final. The static block sets it to 0x7f0601ee, between
   * while_fffff2e9 (0x1ed) and white_e6e6e6 (0x1ef). Because it is not a constant expression, it
   * cannot be a switch case label, unlike white_e6e6e6.
   */
  public static final int white;

  public static final int white_e6e6e6 = 0x7f0601ef;

  public static final int white_f5f5f5 = 0x7f0601f0;

  public static final int white_f8f8f8 = 0x7f0601f1;

  public static final int white_light = 0x7f0601f2;

  public static final int white_line_bg = 0x7f0601f3;

  public static final int whole_solid_button_text_selector = 0x7f0601f4;

  public static final int whole_white_solid_button_green_text_selector = 0x7f0601f5;

  /**
   * zxing_custom_possible_result_points (0x1f6), zxing_possible_result_points (0x1fa) and
   * possible_result_points (0x188) are three different values. The custom_ variants sort before
   * the plain zxing_ ones because 'c' is below 'p', 'r', 's', 't' and 'v'.
   */
  public static final int zxing_custom_possible_result_points = 0x7f0601f6;

  public static final int zxing_custom_result_view = 0x7f0601f7;

  public static final int zxing_custom_viewfinder_laser = 0x7f0601f8;

  public static final int zxing_custom_viewfinder_mask = 0x7f0601f9;

  public static final int zxing_possible_result_points = 0x7f0601fa;

  public static final int zxing_result_view = 0x7f0601fb;

  public static final int zxing_status_text = 0x7f0601fc;

  public static final int zxing_transparent = 0x7f0601fd;

  public static final int zxing_viewfinder_laser = 0x7f0601fe;

  /**
   * zxing_viewfinder_mask holds 0x7f0601ff, the highest value in the table. Every value lies
   * between 0x7f060000 and 0x7f0601ff, so the part above the low nine bits is the same for all
   * fields.
   */
  public static final int zxing_viewfinder_mask = 0x7f0601ff;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // The static block assigns the four blank finals once, when ColorRes2 is initialized. A blank
    // static final must be definitely assigned exactly once, so removing a line here, or also
    // giving the field an initializer at its declaration, stops the class from compiling.
    // 0x7f06004e fills the slot between blue_005FFF (0x4d) and blue_00aafa_tran_10 (0x4f).
    blue_00aafa = 0x7f06004e;
    // 0x7f0600e1 fills the slot between gray_cccccc (0xe0) and gray_dark_deep (0xe2).
    gray_dark = 0x7f0600e1;
    // 0x7f06019a fills the slot between primary_text_disabled_material_light (0x199) and
    // profile_text_selector (0x19b).
    profile_tab_text_color_selector_lecture = 0x7f06019a;
    // 0x7f0601ee fills the slot between while_fffff2e9 (0x1ed) and white_e6e6e6 (0x1ef). With this
    // assignment, every offset from 0x1ef down to 0x101 belongs to some field.
    white = 0x7f0601ee;
  }
}
