/*
 * Re-exports the resource ids of the R.color table under the same names, so other code can refer
 * to ColorResources.x instead of R.color.x. R is not imported, so Java resolves it to the R type
 * in this same package, app.resources2; if that R moves to another package, this class needs an
 * import to keep compiling. Each field is a single assignment that copies one id, so the class
 * holds no logic, shares no mutable state and needs no call order. Its fields are set when the
 * class is initialized, unless the copied R.color fields are compile-time constants, in which case
 * javac inlines them.
 */
package app.resources2;

/**
 * 颜色资源文件 R.color
 */
public final class ColorResources {

    /**
     * The value is an Android resource id, not a packed color. Resolve it with
     * ContextCompat.getColor(context, a_button_enabled) or Resources.getColor before passing it to
     * APIs that take a color, such as TextView.setTextColor(int). Passing the id straight to such
     * an API does not fail; it paints with an arbitrary color taken from the id's bits. APIs whose
     * parameter is a resource id, such as View.setBackgroundResource, take the field unchanged.
     */
    public static final int a_button_enabled = R.color.a_button_enabled;
    /**
     * Each field compiles only while a matching entry exists in R.color. Deleting or renaming a
     * color resource breaks this line before anything fails at runtime, so the fields here have to
     * be edited in step with the resource files. The reverse does not hold: adding a resource
     * creates no field here until a line is written for it.
     */
    public static final int abc_background_cache_hint_selector_material_dark = R.color.abc_background_cache_hint_selector_material_dark;
    public static final int abc_background_cache_hint_selector_material_light = R.color.abc_background_cache_hint_selector_material_light;
    public static final int abc_btn_colored_borderless_text_material = R.color.abc_btn_colored_borderless_text_material;
    public static final int abc_btn_colored_text_material = R.color.abc_btn_colored_text_material;
    /**
     * Resource ids are assigned when R is generated and can change from one build to the next.
     * Store these ints only in memory for the current process, never in preferences, files or
     * saved state that a newer build of the app could read back.
     */
    public static final int abc_color_highlight_material = R.color.abc_color_highlight_material;
    public static final int abc_hint_foreground_material_dark = R.color.abc_hint_foreground_material_dark;
    public static final int abc_hint_foreground_material_light = R.color.abc_hint_foreground_material_light;
    public static final int abc_input_method_navigation_guard = R.color.abc_input_method_navigation_guard;
    public static final int abc_primary_text_disable_only_material_dark = R.color.abc_primary_text_disable_only_material_dark;
    public static final int abc_primary_text_disable_only_material_light = R.color.abc_primary_text_disable_only_material_light;
    public static final int abc_primary_text_material_dark = R.color.abc_primary_text_material_dark;
    public static final int abc_primary_text_material_light = R.color.abc_primary_text_material_light;
    /**
     * The fields abc_search_url_text, abc_search_url_text_normal, _pressed and _selected are four
     * independent copies of four separate R.color entries. Any link between them, such as one
     * being a state list built from the others, lives in the resource files; nothing in this class
     * connects them.
     */
    public static final int abc_search_url_text = R.color.abc_search_url_text;
    public static final int abc_search_url_text_normal = R.color.abc_search_url_text_normal;
    public static final int abc_search_url_text_pressed = R.color.abc_search_url_text_pressed;
    public static final int abc_search_url_text_selected = R.color.abc_search_url_text_selected;
    public static final int abc_secondary_text_material_dark = R.color.abc_secondary_text_material_dark;
    public static final int abc_secondary_text_material_light = R.color.abc_secondary_text_material_light;
    /**
     * Whether an id resolves to a single color or to a color state list is decided by the
     * resource, not by this int. ContextCompat.getColorStateList works for both kinds. getColor on
     * a state-list resource returns only that list's default color, so the pressed, checked or
     * disabled variants are lost.
     */
    public static final int abc_tint_btn_checkable = R.color.abc_tint_btn_checkable;
    public static final int abc_tint_default = R.color.abc_tint_default;
    public static final int abc_tint_edittext = R.color.abc_tint_edittext;
    public static final int abc_tint_seek_thumb = R.color.abc_tint_seek_thumb;
    public static final int abc_tint_spinner = R.color.abc_tint_spinner;
    public static final int abc_tint_switch_track = R.color.abc_tint_switch_track;
    /**
     * The accent_ fields form one run in the list. The list is kept in ASCII order of the field
     * names, so underscore sorts before lower-case letters and upper-case letters sort before
     * lower-case ones. Placing a new field by that rule keeps this run, and runs like it,
     * together.
     */
    public static final int accent_blue = R.color.accent_blue;
    public static final int accent_blue_dark = R.color.accent_blue_dark;
    public static final int accent_blue_light = R.color.accent_blue_light;
    public static final int accent_green = R.color.accent_green;
    public static final int accent_green_light = R.color.accent_green_light;
    public static final int accent_light_blue = R.color.accent_light_blue;
    public static final int accent_material_dark = R.color.accent_material_dark;
    public static final int accent_material_light = R.color.accent_material_light;
    public static final int accent_orange = R.color.accent_orange;
    public static final int accent_orange_deep = R.color.accent_orange_deep;
    /**
     * accent_orange_ff6600 and orange_ff6600 copy two different R.color entries, so they carry
     * different ids. Editing the color behind one leaves the other unchanged. No code reads the
     * suffix of a field name; the color comes only from the resource it names.
     */
    public static final int accent_orange_ff6600 = R.color.accent_orange_ff6600;
    public static final int accent_orange_ff7b35 = R.color.accent_orange_ff7b35;
    public static final int accent_orange_light = R.color.accent_orange_light;
    /**
     * A name ending in _selector gives no guarantee about the resource type; the _selector entries
     * here are resolved like any other. If the resource is a state list, use getColorStateList or
     * a ColorStateList-taking setter to keep its per-state colors.
     */
    public static final int accent_orange_stroke_button_text_selector = R.color.accent_orange_stroke_button_text_selector;
    public static final int accent_purple = R.color.accent_purple;
    public static final int accent_red = R.color.accent_red;
    public static final int accent_red_light = R.color.accent_red_light;
    public static final int accent_yellow = R.color.accent_yellow;
    public static final int background_floating_material_dark = R.color.background_floating_material_dark;
    public static final int background_floating_material_light = R.color.background_floating_material_light;
    public static final int background_material_dark = R.color.background_material_dark;
    public static final int background_material_light = R.color.background_material_light;
    public static final int badge_red = R.color.badge_red;
    public static final int bar_gray = R.color.bar_gray;
    public static final int bar_green = R.color.bar_green;
    public static final int bar_orange = R.color.bar_orange;
    public static final int bar_purple = R.color.bar_purple;
    /**
     * The bg_ fields are plain copies like the rest; the prefix is only part of the identifier.
     * bg_fe412D mixes upper and lower case, and because Java identifiers are case-sensitive,
     * callers must match that spelling exactly.
     */
    public static final int bg_bottom_nav_color = R.color.bg_bottom_nav_color;
    public static final int bg_color = R.color.bg_color;
    public static final int bg_fe412D = R.color.bg_fe412D;
    public static final int bg_ffe8e1 = R.color.bg_ffe8e1;
    public static final int bg_list_color = R.color.bg_list_color;
    public static final int bg_list_item_color = R.color.bg_list_item_color;
    public static final int bg_share_dlg = R.color.bg_share_dlg;
    public static final int bg_special_top_nav_color = R.color.bg_special_top_nav_color;
    public static final int bg_top_nav_color = R.color.bg_top_nav_color;
    /**
     * black, black_000000 and pure_black further down are three separate fields with three
     * separate R.color entries. Code that compares ids with == treats them as different even if
     * the resources define the same color. To test whether two of them look alike, resolve both
     * with getColor and compare the results.
     */
    public static final int black = R.color.black;
    public static final int black_000000 = R.color.black_000000;
    public static final int black_1f1f1f = R.color.black_1f1f1f;
    public static final int black_242424 = R.color.black_242424;
    public static final int black_252c34 = R.color.black_252c34;
    public static final int black_333333 = R.color.black_333333;
    public static final int black_35343D = R.color.black_35343D;
    public static final int black_3C8CF6 = R.color.black_3C8CF6;
    public static final int black_3a3a3a = R.color.black_3a3a3a;
    public static final int black_424242 = R.color.black_424242;
    public static final int black_4F4D58 = R.color.black_4F4D58;
    /**
     * black_55000000, black_CC000000 and black_DD000000 are ordinary ids like their neighbors. Any
     * alpha they carry comes from the resource definition and is applied only when the id is
     * resolved; the int stored here has no alpha component of its own.
     */
    public static final int black_55000000 = R.color.black_55000000;
    public static final int black_848A91 = R.color.black_848A91;
    public static final int black_CC000000 = R.color.black_CC000000;
    public static final int black_DD000000 = R.color.black_DD000000;
    public static final int black_light = R.color.black_light;
    /**
     * The blue_ run holds several pairs that differ only by letter case, for example blue_F5FCFF
     * and blue_f5fcff. Each field copies the R.color entry with exactly its own spelling. Merging
     * the two names into one would declare the same field twice and fail to compile, so a merge
     * has to remove one field and move all its callers first.
     */
    public static final int blue_005FFF = R.color.blue_005FFF;
    public static final int blue_00aafa = R.color.blue_00aafa;
    public static final int blue_00aafa_tran_10 = R.color.blue_00aafa_tran_10;
    public static final int blue_00aafa_tran_50 = R.color.blue_00aafa_tran_50;
    public static final int blue_1289FC = R.color.blue_1289FC;
    public static final int blue_1DA1F2 = R.color.blue_1DA1F2;
    public static final int blue_2C3440 = R.color.blue_2C3440;
    public static final int blue_3378EB = R.color.blue_3378EB;
    public static final int blue_3378eb_333_text_selector = R.color.blue_3378eb_333_text_selector;
    public static final int blue_3479EC = R.color.blue_3479EC;
    public static final int blue_3C8CF6 = R.color.blue_3C8CF6;
    public static final int blue_3eb0ff = R.color.blue_3eb0ff;
    public static final int blue_4385F5 = R.color.blue_4385F5;
    public static final int blue_45cafe = R.color.blue_45cafe;
    public static final int blue_4F7AFF = R.color.blue_4F7AFF;
    public static final int blue_52A6FF = R.color.blue_52A6FF;
    public static final int blue_52B1F9 = R.color.blue_52B1F9;
    public static final int blue_8BB4F7 = R.color.blue_8BB4F7;
    public static final int blue_E5EEFF = R.color.blue_E5EEFF;
    public static final int blue_F2FBFF = R.color.blue_F2FBFF;
    public static final int blue_F4F8FA = R.color.blue_F4F8FA;
    public static final int blue_F5F8FF = R.color.blue_F5F8FF;
    /**
     * blue_F5FCFF sits before blue_b6b6b6 and blue_f5fcff because upper-case letters sort before
     * lower-case ones. Keep new blue_ names in that order so both case variants of a name can
     * still be found by scanning the list.
     */
    public static final int blue_F5FCFF = R.color.blue_F5FCFF;
    public static final int blue_b6b6b6 = R.color.blue_b6b6b6;
    public static final int blue_f5fcff = R.color.blue_f5fcff;
    public static final int blue_fff0faff = R.color.blue_fff0faff;
    /**
     * blue_indicator and blue_stroke_button_text_selector follow the numbered blue_ names because
     * 'i' and 's' sort after the digits and upper-case letters. They are independent ids, like the
     * other blue_ fields.
     */
    public static final int blue_indicator = R.color.blue_indicator;
    public static final int blue_stroke_button_text_selector = R.color.blue_stroke_button_text_selector;
    /**
     * These foreground fields are paired by a _dark and a _light suffix. The pairing is only a
     * naming pattern: choosing between them for the current theme is up to the caller, since this
     * class picks neither.
     */
    public static final int bright_foreground_disabled_material_dark = R.color.bright_foreground_disabled_material_dark;
    public static final int bright_foreground_disabled_material_light = R.color.bright_foreground_disabled_material_light;
    public static final int bright_foreground_inverse_material_dark = R.color.bright_foreground_inverse_material_dark;
    public static final int bright_foreground_inverse_material_light = R.color.bright_foreground_inverse_material_light;
    public static final int bright_foreground_material_dark = R.color.bright_foreground_material_dark;
    public static final int bright_foreground_material_light = R.color.bright_foreground_material_light;
    public static final int brown_9E6A37 = R.color.brown_9E6A37;
    public static final int burlywood = R.color.burlywood;
    public static final int button_material_dark = R.color.button_material_dark;
    public static final int button_material_light = R.color.button_material_light;
    /**
     * card_view_gold and card_view_gold_solid are two entries, separate from the cardview_ fields
     * that follow. The underscore in card_view makes them sort ahead of cardview because '_' comes
     * before 'v' in ASCII.
     */
    public static final int card_view_gold = R.color.card_view_gold;
    public static final int card_view_gold_solid = R.color.card_view_gold_solid;
    public static final int cardview_dark_background = R.color.cardview_dark_background;
    public static final int cardview_light_background = R.color.cardview_light_background;
    public static final int cardview_shadow_end_color = R.color.cardview_shadow_end_color;
    public static final int cardview_shadow_start_color = R.color.cardview_shadow_start_color;
    public static final int ch_red = R.color.ch_red;
    public static final int checkbox_themeable_attribute_color = R.color.checkbox_themeable_attribute_color;
    public static final int contact_assistant = R.color.contact_assistant;
    public static final int cursor_color = R.color.cursor_color;
    /**
     * The design_ run follows a fixed pattern, design_dark_default_color_x next to
     * design_default_color_x. Each member of a pair is its own field and id; adding an x to one
     * half does not create the other half.
     */
    public static final int design_bottom_navigation_shadow_color = R.color.design_bottom_navigation_shadow_color;
    public static final int design_box_stroke_color = R.color.design_box_stroke_color;
    public static final int design_dark_default_color_background = R.color.design_dark_default_color_background;
    public static final int design_dark_default_color_error = R.color.design_dark_default_color_error;
    public static final int design_dark_default_color_on_background = R.color.design_dark_default_color_on_background;
    public static final int design_dark_default_color_on_error = R.color.design_dark_default_color_on_error;
    public static final int design_dark_default_color_on_primary = R.color.design_dark_default_color_on_primary;
    public static final int design_dark_default_color_on_secondary = R.color.design_dark_default_color_on_secondary;
    public static final int design_dark_default_color_on_surface = R.color.design_dark_default_color_on_surface;
    public static final int design_dark_default_color_primary = R.color.design_dark_default_color_primary;
    public static final int design_dark_default_color_primary_dark = R.color.design_dark_default_color_primary_dark;
    public static final int design_dark_default_color_primary_variant = R.color.design_dark_default_color_primary_variant;
    public static final int design_dark_default_color_secondary = R.color.design_dark_default_color_secondary;
    public static final int design_dark_default_color_secondary_variant = R.color.design_dark_default_color_secondary_variant;
    public static final int design_dark_default_color_surface = R.color.design_dark_default_color_surface;
    /**
     * design_default_color_* continues the design_ run. Like every field here, it copies the id so
     * that callers can depend on this class rather than on R.color directly.
     */
    public static final int design_default_color_background = R.color.design_default_color_background;
    public static final int design_default_color_error = R.color.design_default_color_error;
    public static final int design_default_color_on_background = R.color.design_default_color_on_background;
    public static final int design_default_color_on_error = R.color.design_default_color_on_error;
    public static final int design_default_color_on_primary = R.color.design_default_color_on_primary;
    public static final int design_default_color_on_secondary = R.color.design_default_color_on_secondary;
    public static final int design_default_color_on_surface = R.color.design_default_color_on_surface;
    public static final int design_default_color_primary = R.color.design_default_color_primary;
    public static final int design_default_color_primary_dark = R.color.design_default_color_primary_dark;
    public static final int design_default_color_primary_variant = R.color.design_default_color_primary_variant;
    public static final int design_default_color_secondary = R.color.design_default_color_secondary;
    public static final int design_default_color_secondary_variant = R.color.design_default_color_secondary_variant;
    public static final int design_default_color_surface = R.color.design_default_color_surface;
    public static final int design_error = R.color.design_error;
    public static final int design_fab_shadow_end_color = R.color.design_fab_shadow_end_color;
    public static final int design_fab_shadow_mid_color = R.color.design_fab_shadow_mid_color;
    public static final int design_fab_shadow_start_color = R.color.design_fab_shadow_start_color;
    public static final int design_fab_stroke_end_inner_color = R.color.design_fab_stroke_end_inner_color;
    public static final int design_fab_stroke_end_outer_color = R.color.design_fab_stroke_end_outer_color;
    public static final int design_fab_stroke_top_inner_color = R.color.design_fab_stroke_top_inner_color;
    public static final int design_fab_stroke_top_outer_color = R.color.design_fab_stroke_top_outer_color;
    /**
     * design_icon_tint and design_snackbar_background_color are resolved the same way as the rest.
     * If either resource is a state list, getColor returns only its default color.
     */
    public static final int design_icon_tint = R.color.design_icon_tint;
    public static final int design_snackbar_background_color = R.color.design_snackbar_background_color;
    public static final int dim_foreground_disabled_material_dark = R.color.dim_foreground_disabled_material_dark;
    public static final int dim_foreground_disabled_material_light = R.color.dim_foreground_disabled_material_light;
    public static final int dim_foreground_material_dark = R.color.dim_foreground_material_dark;
    public static final int dim_foreground_material_light = R.color.dim_foreground_material_light;
    /**
     * divider_color, divider_list_color and divider_nav_color are three distinct ids. Choosing one
     * for a divider is up to the caller; nothing in this class derives one from another.
     */
    public static final int divider_color = R.color.divider_color;
    public static final int divider_list_color = R.color.divider_list_color;
    public static final int divider_nav_color = R.color.divider_nav_color;
    public static final int dlg_check_item_color = R.color.dlg_check_item_color;
    public static final int error_color_material_dark = R.color.error_color_material_dark;
    public static final int error_color_material_light = R.color.error_color_material_light;
    /**
     * The exo_ fields mirror two entries of R.color. They compile only while resources with these
     * exact names are part of the app's merged resources.
     */
    public static final int exo_edit_mode_background_color = R.color.exo_edit_mode_background_color;
    public static final int exo_error_message_background_color = R.color.exo_error_message_background_color;
    public static final int foreground_material_dark = R.color.foreground_material_dark;
    public static final int foreground_material_light = R.color.foreground_material_light;
    /**
     * The gallery_ run is the largest block with one prefix. Its entries stay together only
     * because the list is sorted; a new gallery_ field goes inside this run, in ASCII order, after
     * the last name that sorts before it.
     */
    public static final int gallery_bucket_list_decoration_color = R.color.gallery_bucket_list_decoration_color;
    public static final int gallery_bucket_list_item_normal_color = R.color.gallery_bucket_list_item_normal_color;
    public static final int gallery_bucket_list_item_pressed_color = R.color.gallery_bucket_list_item_pressed_color;
    public static final int gallery_default_checkbox_button_tint_color = R.color.gallery_default_checkbox_button_tint_color;
    public static final int gallery_default_checkbox_text_color = R.color.gallery_default_checkbox_text_color;
    public static final int gallery_default_color_statusbar = R.color.gallery_default_color_statusbar;
    public static final int gallery_default_color_toolbar_bg = R.color.gallery_default_color_toolbar_bg;
    public static final int gallery_default_color_toolbar_icon = R.color.gallery_default_color_toolbar_icon;
    public static final int gallery_default_color_toolbar_text = R.color.gallery_default_color_toolbar_text;
    public static final int gallery_default_page_bg = R.color.gallery_default_page_bg;
    public static final int gallery_default_take_image_text_color = R.color.gallery_default_take_image_text_color;
    public static final int gallery_default_toolbar_divider_bg = R.color.gallery_default_toolbar_divider_bg;
    /**
     * gallery_default_toolbar_over_button_normal_color and _pressed_color are two separate ids.
     * Any pressed-state behavior comes from the caller or from a resource that combines them, not
     * from this class.
     */
    public static final int gallery_default_toolbar_over_button_normal_color = R.color.gallery_default_toolbar_over_button_normal_color;
    public static final int gallery_default_toolbar_over_button_pressed_color = R.color.gallery_default_toolbar_over_button_pressed_color;
    public static final int gallery_default_toolbar_over_button_text_color = R.color.gallery_default_toolbar_over_button_text_color;
    public static final int gallery_default_toolbar_text_color = R.color.gallery_default_toolbar_text_color;
    public static final int gallery_default_toolbar_widget_color = R.color.gallery_default_toolbar_widget_color;
    public static final int gallery_media_grid_block_color = R.color.gallery_media_grid_block_color;
    public static final int gallery_take_image_item_bg = R.color.gallery_take_image_item_bg;
    public static final int gallery_text_color_selector = R.color.gallery_text_color_selector;
    /**
     * gray is the bare name and sorts first in the gray_ run, because the name ends before any
     * character that the suffixed names add. The suffixed names then follow in ASCII order.
     */
    public static final int gray = R.color.gray;
    public static final int gray_3d3d3d = R.color.gray_3d3d3d;
    public static final int gray_3e3e3e = R.color.gray_3e3e3e;
    public static final int gray_585858 = R.color.gray_585858;
    public static final int gray_5a5f65 = R.color.gray_5a5f65;
    public static final int gray_666666 = R.color.gray_666666;
    public static final int gray_6c6c6f = R.color.gray_6c6c6f;
    public static final int gray_787878 = R.color.gray_787878;
    public static final int gray_848A8F = R.color.gray_848A8F;
    public static final int gray_848A91 = R.color.gray_848A91;
    /**
     * gray_888 is an ordinary id like its neighbors. Its short suffix does not make it related to
     * any other gray_ field; it copies only R.color.gray_888.
     */
    public static final int gray_888 = R.color.gray_888;
    public static final int gray_92969A = R.color.gray_92969A;
    public static final int gray_999999 = R.color.gray_999999;
    public static final int gray_9b9b9b = R.color.gray_9b9b9b;
    public static final int gray_9f9f9f = R.color.gray_9f9f9f;
    public static final int gray_AFB3B7 = R.color.gray_AFB3B7;
    public static final int gray_C2C5C8 = R.color.gray_C2C5C8;
    /**
     * gray_CCCCCC here and gray_cccccc further down, as well as gray_F6F6F6 and gray_f6f6f6, are
     * case-only pairs. Each pair is two fields copying two resource entries, and callers can reach
     * either one by its exact spelling.
     */
    public static final int gray_CCCCCC = R.color.gray_CCCCCC;
    public static final int gray_D8D8D8 = R.color.gray_D8D8D8;
    public static final int gray_DDDDDD = R.color.gray_DDDDDD;
    public static final int gray_DFDFDF = R.color.gray_DFDFDF;
    public static final int gray_F3F3F3 = R.color.gray_F3F3F3;
    public static final int gray_F6F6F6 = R.color.gray_F6F6F6;
    public static final int gray_F9FFFD = R.color.gray_F9FFFD;
    /**
     * gray_cccccc comes after gray_F9FFFD because lower-case 'c' sorts after upper-case 'F'. It is
     * a separate entry from gray_CCCCCC, and from gray_ffcccccc a few lines below.
     */
    public static final int gray_cccccc = R.color.gray_cccccc;
    public static final int gray_dark = R.color.gray_dark;
    public static final int gray_dark_deep = R.color.gray_dark_deep;
    public static final int gray_ebebeb = R.color.gray_ebebeb;
    public static final int gray_f0f0f0 = R.color.gray_f0f0f0;
    public static final int gray_f6f6f6 = R.color.gray_f6f6f6;
    public static final int gray_f8f8f8 = R.color.gray_f8f8f8;
    /**
     * gray_f9b9b9b and gray_9b9b9b are two different fields with two different ids, even though
     * one name contains the other. A search for one name in source code also matches the other, so
     * use whole-word search when renaming either.
     */
    public static final int gray_f9b9b9b = R.color.gray_f9b9b9b;
    public static final int gray_fe = R.color.gray_fe;
    public static final int gray_ffcccccc = R.color.gray_ffcccccc;
    public static final int gray_ffebebeb = R.color.gray_ffebebeb;
    public static final int gray_fff7f7f9 = R.color.gray_fff7f7f9;
    /**
     * gray_filter, gray_light and the gray_light_* fields follow the hex-style names because
     * lower-case letters after 'f' sort later. gray_light_dark and gray_light_deep are separate
     * ids, as are gray_light and gray_light_light.
     */
    public static final int gray_filter = R.color.gray_filter;
    public static final int gray_light = R.color.gray_light;
    public static final int gray_light_dark = R.color.gray_light_dark;
    public static final int gray_light_deep = R.color.gray_light_deep;
    public static final int gray_light_light = R.color.gray_light_light;
    /**
     * gray_orange_selector closes the gray_ run. Resolve it with a state-list-aware API if the
     * resource behind it is a state list.
     */
    public static final int gray_orange_selector = R.color.gray_orange_selector;
    /**
     * The green_ fields each copy their own R.color entry. green_stroke_button_text_selector comes
     * last in the run because 's' sorts after both the digits and the upper-case letters used in
     * the other suffixes.
     */
    public static final int green_0AC373 = R.color.green_0AC373;
    public static final int green_16C46C = R.color.green_16C46C;
    public static final int green_17D692 = R.color.green_17D692;
    public static final int green_1AD974 = R.color.green_1AD974;
    public static final int green_23cd77 = R.color.green_23cd77;
    public static final int green_33CC7E = R.color.green_33CC7E;
    public static final int green_4FD792 = R.color.green_4FD792;
    public static final int green_F5FFFC = R.color.green_F5FFFC;
    public static final int green_F6FFFA = R.color.green_F6FFFA;
    public static final int green_stroke_button_text_selector = R.color.green_stroke_button_text_selector;
    public static final int highlighted_text_material_dark = R.color.highlighted_text_material_dark;
    public static final int highlighted_text_material_light = R.color.highlighted_text_material_light;
    /**
     * The home_, item_, login_ and me_ fields refer to single named entries. Like all fields here,
     * they can be used in any place that takes a color resource id, such as XML-free view setup in
     * code.
     */
    public static final int home_bottom_tab_text_color_selector = R.color.home_bottom_tab_text_color_selector;
    public static final int item_select_first_base_option = R.color.item_select_first_base_option;
    public static final int login_line = R.color.login_line;
    public static final int login_tab_text_color_selector = R.color.login_tab_text_color_selector;
    /**
     * The material_grey_ numbers sort as text, not as numbers: 50 comes after 300 because the
     * character '5' sorts after '3'. Follow the same text order when adding another material_
     * entry.
     */
    public static final int material_blue_grey_800 = R.color.material_blue_grey_800;
    public static final int material_blue_grey_900 = R.color.material_blue_grey_900;
    public static final int material_blue_grey_950 = R.color.material_blue_grey_950;
    public static final int material_deep_teal_200 = R.color.material_deep_teal_200;
    public static final int material_deep_teal_500 = R.color.material_deep_teal_500;
    public static final int material_grey_100 = R.color.material_grey_100;
    public static final int material_grey_300 = R.color.material_grey_300;
    public static final int material_grey_50 = R.color.material_grey_50;
    public static final int material_grey_600 = R.color.material_grey_600;
    public static final int material_grey_800 = R.color.material_grey_800;
    public static final int material_grey_850 = R.color.material_grey_850;
    public static final int material_grey_900 = R.color.material_grey_900;
    /**
     * The material_on_* and material_slider_* fields are independent ids. Some of them may be
     * state lists; a caller that needs per-state colors should resolve them with
     * getColorStateList.
     */
    public static final int material_on_background_disabled = R.color.material_on_background_disabled;
    public static final int material_on_background_emphasis_high_type = R.color.material_on_background_emphasis_high_type;
    public static final int material_on_background_emphasis_medium = R.color.material_on_background_emphasis_medium;
    public static final int material_on_primary_disabled = R.color.material_on_primary_disabled;
    public static final int material_on_primary_emphasis_high_type = R.color.material_on_primary_emphasis_high_type;
    public static final int material_on_primary_emphasis_medium = R.color.material_on_primary_emphasis_medium;
    public static final int material_on_surface_disabled = R.color.material_on_surface_disabled;
    public static final int material_on_surface_emphasis_high_type = R.color.material_on_surface_emphasis_high_type;
    public static final int material_on_surface_emphasis_medium = R.color.material_on_surface_emphasis_medium;
    public static final int material_on_surface_stroke = R.color.material_on_surface_stroke;
    public static final int material_slider_active_tick_marks_color = R.color.material_slider_active_tick_marks_color;
    public static final int material_slider_active_track_color = R.color.material_slider_active_track_color;
    public static final int material_slider_halo_color = R.color.material_slider_halo_color;
    public static final int material_slider_inactive_tick_marks_color = R.color.material_slider_inactive_tick_marks_color;
    public static final int material_slider_inactive_track_color = R.color.material_slider_inactive_track_color;
    public static final int material_slider_thumb_color = R.color.material_slider_thumb_color;
    public static final int me_page_statusbar = R.color.me_page_statusbar;
    /**
     * The mtrl_ run covers bottom navigation, buttons, chips, tabs and text inputs. Each field is
     * still only an int copied from R.color; it has no effect on a widget until the caller passes
     * it to that widget.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = R.color.mtrl_bottom_nav_colored_item_tint;
    public static final int mtrl_bottom_nav_colored_ripple_color = R.color.mtrl_bottom_nav_colored_ripple_color;
    public static final int mtrl_bottom_nav_item_tint = R.color.mtrl_bottom_nav_item_tint;
    public static final int mtrl_bottom_nav_ripple_color = R.color.mtrl_bottom_nav_ripple_color;
    public static final int mtrl_btn_bg_color_selector = R.color.mtrl_btn_bg_color_selector;
    public static final int mtrl_btn_ripple_color = R.color.mtrl_btn_ripple_color;
    public static final int mtrl_btn_stroke_color_selector = R.color.mtrl_btn_stroke_color_selector;
    public static final int mtrl_btn_text_btn_bg_color_selector = R.color.mtrl_btn_text_btn_bg_color_selector;
    public static final int mtrl_btn_text_btn_ripple_color = R.color.mtrl_btn_text_btn_ripple_color;
    public static final int mtrl_btn_text_color_disabled = R.color.mtrl_btn_text_color_disabled;
    public static final int mtrl_btn_text_color_selector = R.color.mtrl_btn_text_color_selector;
    public static final int mtrl_btn_transparent_bg_color = R.color.mtrl_btn_transparent_bg_color;
    /**
     * mtrl_calendar_item_stroke_color and mtrl_calendar_selected_range are separate from the
     * test_mtrl_calendar_day fields further down. The test_ prefix puts those under t in the
     * sorted list.
     */
    public static final int mtrl_calendar_item_stroke_color = R.color.mtrl_calendar_item_stroke_color;
    public static final int mtrl_calendar_selected_range = R.color.mtrl_calendar_selected_range;
    public static final int mtrl_card_view_foreground = R.color.mtrl_card_view_foreground;
    public static final int mtrl_card_view_ripple = R.color.mtrl_card_view_ripple;
    public static final int mtrl_chip_background_color = R.color.mtrl_chip_background_color;
    public static final int mtrl_chip_close_icon_tint = R.color.mtrl_chip_close_icon_tint;
    public static final int mtrl_chip_ripple_color = R.color.mtrl_chip_ripple_color;
    public static final int mtrl_chip_surface_color = R.color.mtrl_chip_surface_color;
    public static final int mtrl_chip_text_color = R.color.mtrl_chip_text_color;
    public static final int mtrl_choice_chip_background_color = R.color.mtrl_choice_chip_background_color;
    public static final int mtrl_choice_chip_ripple_color = R.color.mtrl_choice_chip_ripple_color;
    public static final int mtrl_choice_chip_text_color = R.color.mtrl_choice_chip_text_color;
    public static final int mtrl_error = R.color.mtrl_error;
    public static final int mtrl_fab_bg_color_selector = R.color.mtrl_fab_bg_color_selector;
    public static final int mtrl_fab_icon_text_color_selector = R.color.mtrl_fab_icon_text_color_selector;
    public static final int mtrl_fab_ripple_color = R.color.mtrl_fab_ripple_color;
    public static final int mtrl_filled_background_color = R.color.mtrl_filled_background_color;
    public static final int mtrl_filled_icon_tint = R.color.mtrl_filled_icon_tint;
    public static final int mtrl_filled_stroke_color = R.color.mtrl_filled_stroke_color;
    /**
     * mtrl_indicator_text_color and the mtrl_navigation_item_* fields continue the run in ASCII
     * order. The fields that end in _tint are ordinary ids like the rest and are resolved the same
     * way.
     */
    public static final int mtrl_indicator_text_color = R.color.mtrl_indicator_text_color;
    public static final int mtrl_navigation_item_background_color = R.color.mtrl_navigation_item_background_color;
    public static final int mtrl_navigation_item_icon_tint = R.color.mtrl_navigation_item_icon_tint;
    public static final int mtrl_navigation_item_text_color = R.color.mtrl_navigation_item_text_color;
    public static final int mtrl_on_primary_text_btn_text_color_selector = R.color.mtrl_on_primary_text_btn_text_color_selector;
    public static final int mtrl_outlined_icon_tint = R.color.mtrl_outlined_icon_tint;
    public static final int mtrl_outlined_stroke_color = R.color.mtrl_outlined_stroke_color;
    public static final int mtrl_popupmenu_overlay_color = R.color.mtrl_popupmenu_overlay_color;
    public static final int mtrl_scrim_color = R.color.mtrl_scrim_color;
    public static final int mtrl_tabs_colored_ripple_color = R.color.mtrl_tabs_colored_ripple_color;
    public static final int mtrl_tabs_icon_color_selector = R.color.mtrl_tabs_icon_color_selector;
    public static final int mtrl_tabs_icon_color_selector_colored = R.color.mtrl_tabs_icon_color_selector_colored;
    public static final int mtrl_tabs_legacy_text_color_selector = R.color.mtrl_tabs_legacy_text_color_selector;
    public static final int mtrl_tabs_ripple_color = R.color.mtrl_tabs_ripple_color;
    public static final int mtrl_text_btn_text_color_selector = R.color.mtrl_text_btn_text_color_selector;
    /**
     * The mtrl_textinput_* fields name box, background and disabled colors as separate ids. A
     * caller that sets up a text field has to resolve and apply each one it uses.
     */
    public static final int mtrl_textinput_default_box_stroke_color = R.color.mtrl_textinput_default_box_stroke_color;
    public static final int mtrl_textinput_disabled_color = R.color.mtrl_textinput_disabled_color;
    public static final int mtrl_textinput_filled_box_default_background_color = R.color.mtrl_textinput_filled_box_default_background_color;
    public static final int mtrl_textinput_focused_box_stroke_color = R.color.mtrl_textinput_focused_box_stroke_color;
    public static final int mtrl_textinput_hovered_box_stroke_color = R.color.mtrl_textinput_hovered_box_stroke_color;
    /**
     * network_error_gray and the notification_* fields copy single entries. They reach a widget
     * only through code that resolves them; declaring them here has no effect on their own.
     */
    public static final int network_error_gray = R.color.network_error_gray;
    public static final int notification_action_color_filter = R.color.notification_action_color_filter;
    public static final int notification_icon_bg_color = R.color.notification_icon_bg_color;
    public static final int notification_material_background_media_default_color = R.color.notification_material_background_media_default_color;
    /**
     * The orange_ run mixes upper-case and lower-case suffixes. Upper-case names such as
     * orange_FF7B35 sort before lower-case ones such as orange_ff7b35, which is why the two
     * spellings sit apart in this run.
     */
    public static final int orange_B07625 = R.color.orange_B07625;
    public static final int orange_F5A623 = R.color.orange_F5A623;
    public static final int orange_F89B00 = R.color.orange_F89B00;
    public static final int orange_FD9F06 = R.color.orange_FD9F06;
    public static final int orange_FDBF75 = R.color.orange_FDBF75;
    public static final int orange_FEF9F0 = R.color.orange_FEF9F0;
    public static final int orange_FF6B00 = R.color.orange_FF6B00;
    public static final int orange_FF7B35 = R.color.orange_FF7B35;
    public static final int orange_FF8720 = R.color.orange_FF8720;
    public static final int orange_FF893B = R.color.orange_FF893B;
    public static final int orange_FF8A09 = R.color.orange_FF8A09;
    public static final int orange_FF9C1D = R.color.orange_FF9C1D;
    public static final int orange_FF9F21 = R.color.orange_FF9F21;
    public static final int orange_FFA900 = R.color.orange_FFA900;
    public static final int orange_FFAA72 = R.color.orange_FFAA72;
    public static final int orange_FFF4F1 = R.color.orange_FFF4F1;
    public static final int orange_FFF9E7 = R.color.orange_FFF9E7;
    public static final int orange_FFFBF3 = R.color.orange_FFFBF3;
    public static final int orange_disabled = R.color.orange_disabled;
    public static final int orange_fa6400 = R.color.orange_fa6400;
    public static final int orange_ff6600 = R.color.orange_ff6600;
    public static final int orange_ff763a = R.color.orange_ff763a;
    /**
     * orange_ff7b35, orange_FF7B35, accent_orange_ff7b35 and accent_orange_FF7B35 are four fields
     * and four ids. The _333, _666 and _999 text selector variants below are further separate
     * entries. None of these fields refers to another, so changing one resource leaves the rest as
     * they were.
     */
    public static final int orange_ff7b35 = R.color.orange_ff7b35;
    public static final int orange_ff7b35_333_text_selector = R.color.orange_ff7b35_333_text_selector;
    public static final int orange_ff7b35_666_text_selector = R.color.orange_ff7b35_666_text_selector;
    public static final int orange_ff7b35_999_text_selector = R.color.orange_ff7b35_999_text_selector;
    public static final int orange_fff2e9 = R.color.orange_fff2e9;
    public static final int orange_fffaf3 = R.color.orange_fffaf3;
    /**
     * orange_fffff3ed and orange_fffffbf3 are ordinary ids. Their suffixes are not parsed, so
     * renaming a resource is only a matter of spelling, as long as this class and every caller
     * change with it.
     */
    public static final int orange_fffff3ed = R.color.orange_fffff3ed;
    public static final int orange_fffffbf3 = R.color.orange_fffffbf3;
    public static final int order_tab = R.color.order_tab;
    public static final int pay_bottom = R.color.pay_bottom;
    public static final int pay_title_color = R.color.pay_title_color;
    /**
     * The pickerview_ fields keep the mixed case of their R.color entries, for example
     * pickerview_bgColor_default. Because identifiers are case-sensitive, a caller has to spell
     * bgColor exactly as written here.
     */
    public static final int pickerview_bgColor_default = R.color.pickerview_bgColor_default;
    public static final int pickerview_bgColor_overlay = R.color.pickerview_bgColor_overlay;
    public static final int pickerview_bg_topbar = R.color.pickerview_bg_topbar;
    public static final int pickerview_timebtn_nor = R.color.pickerview_timebtn_nor;
    public static final int pickerview_timebtn_pre = R.color.pickerview_timebtn_pre;
    public static final int pickerview_top_cancel = R.color.pickerview_top_cancel;
    public static final int pickerview_topbar_title = R.color.pickerview_topbar_title;
    public static final int pickerview_wheelview_textcolor_center = R.color.pickerview_wheelview_textcolor_center;
    public static final int pickerview_wheelview_textcolor_divider = R.color.pickerview_wheelview_textcolor_divider;
    public static final int pickerview_wheelview_textcolor_out = R.color.pickerview_wheelview_textcolor_out;
    /**
     * The pink_ fields are ordinary ids; like all the others, they need to be resolved before they
     * are used as a color value.
     */
    public static final int pink_FEF0F1 = R.color.pink_FEF0F1;
    public static final int pink_FF9D8C = R.color.pink_FF9D8C;
    public static final int pink_FFF6E9 = R.color.pink_FFF6E9;
    public static final int pink_FFF6F6 = R.color.pink_FFF6F6;
    public static final int pink_FFF8F5 = R.color.pink_FFF8F5;
    /**
     * possible_result_points, result_points and result_view here, and viewfinder_laser and
     * viewfinder_mask further down, are separate from the zxing_ and zxing_custom_ fields of
     * similar names at the end. They are distinct ids, so setting one set does not affect the
     * other two.
     */
    public static final int possible_result_points = R.color.possible_result_points;
    public static final int price = R.color.price;
    /**
     * The primary_ fields include _tran_10 and _tran_50 variants of primary_student and a
     * primary_blue_transparent entry. Each is its own resource; the suffix does not compute any
     * transparency from the base color.
     */
    public static final int primary_blue = R.color.primary_blue;
    public static final int primary_blue_light = R.color.primary_blue_light;
    public static final int primary_blue_transparent = R.color.primary_blue_transparent;
    public static final int primary_dark_material_dark = R.color.primary_dark_material_dark;
    public static final int primary_dark_material_light = R.color.primary_dark_material_light;
    public static final int primary_green = R.color.primary_green;
    public static final int primary_material_dark = R.color.primary_material_dark;
    public static final int primary_material_light = R.color.primary_material_light;
    public static final int primary_orange = R.color.primary_orange;
    public static final int primary_student = R.color.primary_student;
    public static final int primary_student_tran_10 = R.color.primary_student_tran_10;
    public static final int primary_student_tran_50 = R.color.primary_student_tran_50;
    /**
     * primary_text_* and secondary_text_* come in _dark and _light pairs. Choosing the member that
     * fits the current theme is left to the caller.
     */
    public static final int primary_text_default_material_dark = R.color.primary_text_default_material_dark;
    public static final int primary_text_default_material_light = R.color.primary_text_default_material_light;
    public static final int primary_text_disabled_material_dark = R.color.primary_text_disabled_material_dark;
    public static final int primary_text_disabled_material_light = R.color.primary_text_disabled_material_light;
    public static final int pure_black = R.color.pure_black;
    public static final int purple = R.color.purple;
    public static final int radiobutton_themeable_attribute_color = R.color.radiobutton_themeable_attribute_color;
    /**
     * red, red_FF0000 and red_ff0000 are three separate fields. red_FF0000 sorts with the
     * upper-case names and red_ff0000 with the lower-case ones, so the two spellings are not next
     * to each other in the list.
     */
    public static final int red = R.color.red;
    public static final int red_FF0000 = R.color.red_FF0000;
    public static final int red_FF2C00 = R.color.red_FF2C00;
    public static final int red_FF4A49 = R.color.red_FF4A49;
    /**
     * red_FF4A49_transparent_11 copies its own R.color entry and is not derived from red_FF4A49 at
     * runtime. Changing the base resource does not change it.
     */
    public static final int red_FF4A49_transparent_11 = R.color.red_FF4A49_transparent_11;
    public static final int red_FF5F43 = R.color.red_FF5F43;
    public static final int red_ff0000 = R.color.red_ff0000;
    public static final int red_ff4d28 = R.color.red_ff4d28;
    public static final int red_ff5353 = R.color.red_ff5353;
    public static final int red_ffe9e9 = R.color.red_ffe9e9;
    public static final int result_points = R.color.result_points;
    public static final int result_view = R.color.result_view;
    public static final int ripple_material_dark = R.color.ripple_material_dark;
    public static final int ripple_material_light = R.color.ripple_material_light;
    public static final int secondary_text_default_material_dark = R.color.secondary_text_default_material_dark;
    public static final int secondary_text_default_material_light = R.color.secondary_text_default_material_light;
    public static final int secondary_text_disabled_material_dark = R.color.secondary_text_disabled_material_dark;
    public static final int secondary_text_disabled_material_light = R.color.secondary_text_disabled_material_light;
    /**
     * The select_course_* fields are resolved like other selector-named ids. If the resource is a
     * state list, getColor returns only its default color.
     */
    public static final int select_course_grade_text_selector = R.color.select_course_grade_text_selector;
    public static final int select_course_time_block_text_selector = R.color.select_course_time_block_text_selector;
    /**
     * spring_red_2018 is an ordinary id; the digits are part of the identifier and are not read by
     * any code.
     */
    public static final int spring_red_2018 = R.color.spring_red_2018;
    public static final int stages_bg = R.color.stages_bg;
    public static final int student_button_enabled = R.color.student_button_enabled;
    public static final int student_button_hover = R.color.student_button_hover;
    public static final int student_green = R.color.student_green;
    public static final int suo_ping_bg = R.color.suo_ping_bg;
    /**
     * The switch_thumb_* fields repeat the _dark and _light pairing. As with the other pairs, the
     * caller chooses which one to resolve.
     */
    public static final int switch_thumb_disabled_material_dark = R.color.switch_thumb_disabled_material_dark;
    public static final int switch_thumb_disabled_material_light = R.color.switch_thumb_disabled_material_light;
    public static final int switch_thumb_material_dark = R.color.switch_thumb_material_dark;
    public static final int switch_thumb_material_light = R.color.switch_thumb_material_light;
    public static final int switch_thumb_normal_material_dark = R.color.switch_thumb_normal_material_dark;
    public static final int switch_thumb_normal_material_light = R.color.switch_thumb_normal_material_light;
    /**
     * The ta_, tab_ and tag_ fields are ordered with "ta_" first because '_' sorts before 'b' and
     * 'g'. The tab_top_text_color_666_333_selector suffix is part of the identifier only and is
     * not read by any code.
     */
    public static final int ta_free_course = R.color.ta_free_course;
    public static final int tab_text_color_selector = R.color.tab_text_color_selector;
    public static final int tab_top_text_color_666_333_selector = R.color.tab_top_text_color_666_333_selector;
    public static final int tab_top_text_color_selector = R.color.tab_top_text_color_selector;
    public static final int tag_style_text_selector = R.color.tag_style_text_selector;
    public static final int tag_style_text_stroke_selector = R.color.tag_style_text_stroke_selector;
    public static final int tag_text_item_default_text_selector = R.color.tag_text_item_default_text_selector;
    public static final int tag_text_item_select_course_time_range_selector = R.color.tag_text_item_select_course_time_range_selector;
    public static final int tag_text_item_text_selector = R.color.tag_text_item_text_selector;
    /**
     * The teacher_* and student_* fields are separate ids with parallel names, such as
     * teacher_button_hover and student_button_hover. Nothing here switches between them; the
     * caller picks one.
     */
    public static final int teacher_blue = R.color.teacher_blue;
    public static final int teacher_blue_deep = R.color.teacher_blue_deep;
    public static final int teacher_button_enabled = R.color.teacher_button_enabled;
    public static final int teacher_button_hover = R.color.teacher_button_hover;
    public static final int teacher_warning_red = R.color.teacher_warning_red;
    /**
     * test_mtrl_calendar_day and test_mtrl_calendar_day_selected are public like every other field
     * and are resolved the same way wherever they are referenced.
     */
    public static final int test_mtrl_calendar_day = R.color.test_mtrl_calendar_day;
    public static final int test_mtrl_calendar_day_selected = R.color.test_mtrl_calendar_day_selected;
    public static final int tip_red = R.color.tip_red;
    public static final int tip_red_deep = R.color.tip_red_deep;
    public static final int tip_red_normal = R.color.tip_red_normal;
    public static final int tooltip_background_dark = R.color.tooltip_background_dark;
    public static final int tooltip_background_light = R.color.tooltip_background_light;
    /**
     * The transparent_ run holds several numbered variants, such as transparent_30,
     * transparent_white_60 and transparent_black_80. Each copies its own R.color entry, so a
     * number in a name has no effect unless the resource defines that color.
     */
    public static final int translucence_black = R.color.translucence_black;
    public static final int translucent_background = R.color.translucent_background;
    public static final int transparent = R.color.transparent;
    public static final int transparent_30 = R.color.transparent_30;
    public static final int transparent_40 = R.color.transparent_40;
    public static final int transparent_80 = R.color.transparent_80;
    public static final int transparent_black_34 = R.color.transparent_black_34;
    public static final int transparent_black_50 = R.color.transparent_black_50;
    public static final int transparent_black_80 = R.color.transparent_black_80;
    public static final int transparent_dark = R.color.transparent_dark;
    public static final int transparent_orange_10 = R.color.transparent_orange_10;
    public static final int transparent_orange_15 = R.color.transparent_orange_15;
    /**
     * transparent_pressed sorts between transparent_orange_15 and transparent_white_10 because 'p'
     * falls between 'o' and 'w'. It is a separate id from the numbered entries.
     */
    public static final int transparent_pressed = R.color.transparent_pressed;
    public static final int transparent_white_10 = R.color.transparent_white_10;
    public static final int transparent_white_20 = R.color.transparent_white_20;
    public static final int transparent_white_30 = R.color.transparent_white_30;
    public static final int transparent_white_60 = R.color.transparent_white_60;
    public static final int transparent_white_70 = R.color.transparent_white_70;
    public static final int transparent_white_80 = R.color.transparent_white_80;
    public static final int viewfinder_laser = R.color.viewfinder_laser;
    public static final int viewfinder_mask = R.color.viewfinder_mask;
    /**
     * The while_ fields sort before white because 'l' precedes 't'. The spelling is shared with
     * the R.color entries, so renaming them means changing the resource names, these fields and
     * every caller together.
     */
    public static final int while_fff5f8ff = R.color.while_fff5f8ff;
    public static final int while_fff5fcff = R.color.while_fff5fcff;
    public static final int while_fff5fffc = R.color.while_fff5fffc;
    public static final int while_fffef9f0 = R.color.while_fffef9f0;
    public static final int while_fffff2e9 = R.color.while_fffff2e9;
    /**
     * white and its suffixed variants are independent ids. white_line_bg and white_light sort
     * after white_f8f8f8 because lower-case letters after 'f' sort later.
     */
    public static final int white = R.color.white;
    public static final int white_e6e6e6 = R.color.white_e6e6e6;
    public static final int white_f5f5f5 = R.color.white_f5f5f5;
    public static final int white_f8f8f8 = R.color.white_f8f8f8;
    public static final int white_light = R.color.white_light;
    public static final int white_line_bg = R.color.white_line_bg;
    /**
     * whole_solid_button_text_selector and whole_white_solid_button_green_text_selector are the
     * last selector-named entries. They need state-list-aware resolution if the resources behind
     * them are state lists.
     */
    public static final int whole_solid_button_text_selector = R.color.whole_solid_button_text_selector;
    public static final int whole_white_solid_button_green_text_selector = R.color.whole_white_solid_button_green_text_selector;
    /**
     * zxing_custom_* and zxing_* come in parallel sets with matching suffixes. They are distinct
     * ids, so code that uses one set is not affected by changes to the colors of the other.
     */
    public static final int zxing_custom_possible_result_points = R.color.zxing_custom_possible_result_points;
    public static final int zxing_custom_result_view = R.color.zxing_custom_result_view;
    public static final int zxing_custom_viewfinder_laser = R.color.zxing_custom_viewfinder_laser;
    public static final int zxing_custom_viewfinder_mask = R.color.zxing_custom_viewfinder_mask;
    public static final int zxing_possible_result_points = R.color.zxing_possible_result_points;
    public static final int zxing_result_view = R.color.zxing_result_view;
    public static final int zxing_status_text = R.color.zxing_status_text;
    public static final int zxing_transparent = R.color.zxing_transparent;
    public static final int zxing_viewfinder_laser = R.color.zxing_viewfinder_laser;
    /**
     * zxing_viewfinder_mask is the last field because "zxing_v" sorts after every other name. A
     * new field that sorts later still goes below it, and any other new field goes at its ASCII
     * position in the list.
     */
    public static final int zxing_viewfinder_mask = R.color.zxing_viewfinder_mask;
}
